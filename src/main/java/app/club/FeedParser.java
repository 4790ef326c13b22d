/*
 * Fetches entries from several web pages, feeds and a Twitter timeline, and stores each one as a
 * NewsItem in the shared NewsStore. Each page method sends an If-Modified-Since header built from
 * the time saved in the default SharedPreferences under that URL. It then decodes the bytes,
 * selects entries with Jsoup CSS selectors and fills in title, body (a copy of the title), link,
 * source name and timestamp. Every item goes through storeEntry, which chooses between insert and
 * update and sets the new flag. Every method except the timeline fetch saves the current time
 * under the URL key once its loop finishes.
 */
package app.club;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.github.kevinsawicki.http.HttpRequest;

import org.joda.time.DateTime;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.news.NewsStore;
import app.sports.NewsCard;
import app.sports.NewsItem;

import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

public class FeedParser {

    /**
     * Static, so each FeedParser construction replaces the store for every instance, and
     * storeEntry uses whichever store was set last.
     */
    private static NewsStore store = null;
    /**
     * Holds the boolean "first_run" read by storeEntry and, keyed by URL, the last fetch time in
     * milliseconds (0 when a URL has never been fetched).
     */
    private final SharedPreferences prefs;

    public FeedParser(NewsStore newsStore, Context context) {
        store = newsStore;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Inserts an unseen item or updates a known one. While "first_run" is missing or true, no item
     * is marked new. After that, an inserted item is new only if its timestamp is later than
     * exactly 24 hours ago. An updated item is always set not new. A null title throws before
     * anything is stored.
     */
    private void storeEntry(NewsItem newsitem) {
        // Apostrophes are stripped before containsNewsItem runs, so both the lookup and the stored
        // row use the stripped title.
        newsitem.setTitle(newsitem.getTitle().replace("'", ""));
        if (!store.containsNewsItem(newsitem)) {
            if (!prefs.getBoolean("first_run", true)) {
                // not the first run, only items from the last day are marked as new
                DateTime dateTimeNow = new DateTime(System.currentTimeMillis());
                dateTimeNow = dateTimeNow.minusDays(1);
                // Example: a run at 10:00 gives a cutoff of 10:00 the day before; an item stamped
                // 10:30 that day is new, one stamped 09:30 is not.
                if (dateTimeNow.isBefore(newsitem.getTimestamp())) {
                    newsitem.setNew(true);
                    store.insertNewsItem(newsitem);
                } else {
                    newsitem.setNew(false);
                    store.insertNewsItem(newsitem);
                }
            } else {
                // first run, nothing is marked as new
                newsitem.setNew(false);
                store.insertNewsItem(newsitem);
            }
        } else {
            newsitem.setNew(false);
            store.updateNewsItem(newsitem);
        }
    }

    private static String extractFirstUrl(String in) {
        final Matcher m = Pattern.compile(
                "\\(?\\b(https?://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]").matcher(in);
        String url = "";
        if (m.find()) {
            url = m.group();
            if (url.startsWith("(") && url.endsWith(")")) {
                url = url.substring(1, url.length() - 1);
            }
        }
        return url;
    }

    /**
     * Returns the link unchanged; every parse method passes its link through here.
     */
    public String toLink(String link) {
        return link;
    }

    /**
     * Listing Source using Jsoup
     */
    public void parseListingSource(NewsCard card) {
        // Both the page address and the preferences key come from card.getImageUrl(). Any
        // exception, from the request, a number or a date, ends the method in the catch below.
        // Items stored so far stay, the fetch time is not updated, and the next call sends the
        // older time again.
        try {
            Document doc;
            // A server that finds nothing changed since the sent time replies without a body, so
            // no entries match and only the fetch time is refreshed.
            InputStream inputStream = HttpRequest.get(card.getImageUrl()).ifModifiedSince(prefs.getLong(card.getImageUrl(), 0)).stream();
            byte[] b = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                // Copies the response in 8 KB chunks until read returns -1, so the whole body is
                // in memory before decoding.
                while ((bytesRead = inputStream.read(b)) != -1) {
                    baos.write(b, 0, bytesRead);
                }
            } finally {
                // Closing in finally releases the stream even when a read fails; the exception
                // still reaches the outer catch.
                inputStream.close();
            }
            // The bytes are decoded as UTF-8 before Jsoup parses them.
            doc = Jsoup.parse(baos.toString("utf-8"));

            if (doc.title() != null) {
                Log.d("doc title", doc.title());
            }
            Elements articles = doc.select("div.listline.standardlist");

            Log.d("EB size", articles.size() + "");

            for (Element article : articles) {
                // Entries with class overlay-ekstra, or whose link href contains any of three
                // fragments, fall into the empty branch and are not stored.
                if ((article.hasClass("overlay-ekstra")) || (article.select("a").attr("href").contains("filmmagasinet"))
                        || (article.select("a").attr("href").contains("flash")) || (article.select("a").attr("href").contains("sportogspil"))) {
                } else {
                    NewsItem newsitem = new NewsItem();

                    newsitem.setLink(toLink(article.select("a").attr("href")));
                    newsitem.setTitle(article.select("div.listtitle.line").text());
                    newsitem.setBody(newsitem.getTitle());

                    newsitem.setSourceName(card.getSubtitle());

                    // the timestamp is either relative (minutes, hours, yesterday) or a full date
                    SimpleDateFormat format = new SimpleDateFormat("dd  MMM yyyy");
                    // Dots become spaces, so a day written with a trailing dot leaves the two
                    // spaces that the pattern expects. Only the October abbreviation is rewritten,
                    // in both capitalizations.
                    String date = article.select("span.timestamp.divider-before").text().replace(".", " ").replace("Okt", "Oct")
                            .replace("okt", "oct");

                    // Relative texts are checked first. For "min", every digit in the text is
                    // joined and taken as minutes back from now, so "12 min" gives now minus 12
                    // minutes. A text with no digit leaves "", and parseInt then throws and ends
                    // the method.
                    if (date.contains("min")) {
                        date = date.replaceAll("\\D+", "");
                        newsitem.setTimestamp(new DateTime(System.currentTimeMillis()).minusMinutes(Integer.parseInt(date)).getMillis());
                    } else if (date.contains("time") || date.contains("timer")) {
                        date = date.replaceAll("\\D+", "");
                        newsitem.setTimestamp(new DateTime(System.currentTimeMillis()).minusHours(Integer.parseInt(date)).getMillis());
                    } else if (date.contains("i går")) {
                        // Yesterday keeps the current time of day, just one day back.
                        newsitem.setTimestamp(new DateTime(System.currentTimeMillis()).minusDays(1).getMillis());
                    } else {
                        // Any other text must fit the full-date pattern; a ParseException ends the
                        // method through the outer catch.
                        newsitem.setTimestamp(format.parse(date).getTime());
                    }

                    storeEntry(newsitem);
                }
            }

            // Reached only when every entry was handled; the next request sends this time as
            // If-Modified-Since.
            prefs.edit().putLong(card.getImageUrl(), System.currentTimeMillis()).apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chat Source using Jsoup
     */
    public void parseChatSource(String url, String source) {

        Document doc = null;

        // This method has no catch. A failing request, or an unparsable hour or minute, propagates
        // to the caller, and the fetch time is then not saved.
        doc = Jsoup.parse(HttpRequest.get(url).ifModifiedSince(prefs.getLong(url, 0)).body());
        Log.d("doc title", doc.title());

        Elements articles = doc.select("div.chatLine");

        for (Element article : articles) {
            NewsItem newsitem = new NewsItem();

            // The title is "author: message", with each '[' replaced by a quote plus "<b>[" and
            // each ']' by "]</b>".
            newsitem.setTitle(
                    (article.select("span.author").text() + ": " + article.select("div.body").text()).replace("[", "\"<b>[").replace(
                            "]", "]</b>"));
            newsitem.setBody(newsitem.getTitle());
            newsitem.setSourceName(source);

            // The link is the href of the first anchor in the message body, or "" when the message
            // has none.
            newsitem.setLink(toLink(article.select("div.body").select("a").attr("href")));

            // relative days are resolved from the clock time in the date text
            String date = article.select("span.date").text();
            if (date.contains("i går")) {

                // Finds the earliest clock time in the text: H:mm or HH:mm, with optional seconds
                // and am/pm. If nothing matches, date keeps the whole text, and without a colon
                // the substring calls below throw.
                String regex = ".*?" + "((?:(?:[0-1][0-9])|(?:[2][0-3])|(?:[0-9])):(?:[0-5][0-9])(?::[0-5][0-9])?(?:\\s?(?:am|AM|pm|PM))?)";

                Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
                Matcher m = p.matcher(date);
                if (m.find()) {
                    date = m.group(1);
                }
                // The extracted "H:mm" or "HH:mm" text: the hour before the colon, the two digits
                // after it the minute.
                int hour = Integer.parseInt(date.substring(0, date.indexOf(':')));
                // The minute is exactly the two characters after the colon, so seconds and am/pm
                // are ignored: "9:05 pm" gives hour 9, not 21.
                int minute = Integer.parseInt(date.substring(date.indexOf(':') + 1, date.indexOf(':') + 3));

                // Date.getHours and getMinutes read the clock in the device's default time zone.
                Date nowDate = new Date(System.currentTimeMillis());
                // Moves the current time back one day, then shifts it to the given clock time.
                // Example: now 16:45 and "i går 14:30" gives now − 1 day − 2 h − 15 min,
                // which is yesterday at 14:30. The current seconds are kept.
                long timestamp = nowDate.getTime() - DateUtils.DAY_IN_MILLIS - ((nowDate.getHours() - hour) * 60 * 60 * 1000)
                        - ((nowDate.getMinutes() - minute) * 60 * 1000);
                newsitem.setTimestamp(new Date(timestamp).getTime());

            } else if (date.contains("i dag")) {

                String regex = ".*?" + "((?:(?:[0-1][0-9])|(?:[2][0-3])|(?:[0-9])):(?:[0-5][0-9])(?::[0-5][0-9])?(?:\\s?(?:am|AM|pm|PM))?)";

                Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
                Matcher m = p.matcher(date);
                if (m.find()) {
                    date = m.group(1);
                }
                int hour = Integer.parseInt(date.substring(0, date.indexOf(':')));
                int minute = Integer.parseInt(date.substring(date.indexOf(':') + 1, date.indexOf(':') + 3));

                Date nowDate = new Date(System.currentTimeMillis());
                // Example: at 16:45, "i dag 09:10" gives now − 7 h − 35 min, which is today at
                // 09:10. A clock time later than now makes the differences negative, so the result
                // lies in the future.
                long timestamp = nowDate.getTime() - ((nowDate.getHours() - hour) * 60 * 60 * 1000) - ((nowDate.getMinutes() - minute) * 60 * 1000);
                newsitem.setTimestamp(new Date(timestamp).getTime());
            } else if (date.contains("i forgårs")) {

                String regex = ".*?" + "((?:(?:[0-1][0-9])|(?:[2][0-3])|(?:[0-9])):(?:[0-5][0-9])(?::[0-5][0-9])?(?:\\s?(?:am|AM|pm|PM))?)";

                Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
                Matcher m = p.matcher(date);
                if (m.find()) {
                    date = m.group(1);
                }
                int hour = Integer.parseInt(date.substring(0, date.indexOf(':')));
                int minute = Integer.parseInt(date.substring(date.indexOf(':') + 1, date.indexOf(':') + 3));

                Date nowDate = new Date(System.currentTimeMillis());
                // Same shift with two days back: at 16:45, "i forgårs 08:00" lands two days ago at
                // 08:00, with the current seconds kept.
                long timestamp = nowDate.getTime() - 2 * DateUtils.DAY_IN_MILLIS - ((nowDate.getHours() - hour) * 60 * 60 * 1000)
                        - ((nowDate.getMinutes() - minute) * 60 * 1000);
                newsitem.setTimestamp(new Date(timestamp).getTime());
            } else {
                date = article.select("span.date").text();

                date = date.replaceAll("d.", "");
                date = date.replaceAll(", kl", "");
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

                try {
                    // On a ParseException the timestamp is not set here, and the item is still
                    // stored below.
                    newsitem.setTimestamp(format.parse(date).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            storeEntry(newsitem);
        }

        // Saved only when no exception escaped the loop.
        prefs.edit().putLong(url, System.currentTimeMillis()).apply();

    }

    /**
     * Article Source using Jsoup
     */
    public void parseArticleSource(NewsCard card) {
        try {
            Document doc;
            InputStream inputStream = HttpRequest.get(card.getImageUrl()).ifModifiedSince(prefs.getLong(card.getImageUrl(), 0)).stream();
            byte[] b = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                while ((bytesRead = inputStream.read(b)) != -1) {
                    baos.write(b, 0, bytesRead);
                }
            } finally {
                inputStream.close();
            }
            // This page is decoded as ISO-8859-1 instead of UTF-8.
            doc = Jsoup.parse(baos.toString("iso-8859-1"));

            if (doc.title() != null) {
                Log.d("doc title", doc.title());
            }
            Elements articles = doc.select("div.wrapper.box").select("article");

            for (Element article : articles) {
                NewsItem newsitem = new NewsItem();

                // Link and title both come from the anchor inside the h2.h1 heading.
                newsitem.setLink(toLink(article.select("h2.h1").select("a").attr("href")));
                String title = article.select("h2.h1").select("a").text();
                newsitem.setTitle(title);
                newsitem.setBody(title);
                newsitem.setSourceName(card.getSubtitle());

                // Month names are parsed in English, whatever the device locale.
                SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
                String date = article.select("div.byline").text();
                // Keeps the text from two characters after the first '-' (skipping the dash and a
                // space), then drops dots. With no '-', indexOf gives -1 and the text from index 1
                // is parsed.
                date = date.substring(date.indexOf("-") + 2).replace(".", "");
                // A date that does not fit "dd MMMM yyyy" stops the whole page in the outer catch.
                newsitem.setTimestamp(format.parse(date).getTime());

                storeEntry(newsitem);
            }

            prefs.edit().putLong(card.getImageUrl(), System.currentTimeMillis()).apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Search Source using Jsoup
     */
    public void parseSearchSource(String url, String source) {
        try {
            InputStream inputStream = HttpRequest.get(url).ifModifiedSince(prefs.getLong(url, 0)).stream();
            byte[] b = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                while ((bytesRead = inputStream.read(b)) != -1) {
                    baos.write(b, 0, bytesRead);
                }
            } finally {
                inputStream.close();
            }
            Document doc = Jsoup.parse(baos.toString("UTF-8"));

            Log.d("doc title", doc.title());

            Elements articles = doc.select("tr.even");
            // Even rows are collected before odd rows, so items are stored in that order, not in
            // table order.
            articles.addAll(doc.select("tr.odd"));

            for (Element article : articles) {
                NewsItem newsitem = new NewsItem();

                newsitem.setTitle(article.select("td.views-field.views-field-title.search_td_common.search_title_width")
                        .select("a[href]").text());
                newsitem.setBody(newsitem.getTitle());
                // The href is relative, so the fixed site address is prepended.
                newsitem.setLink(toLink("http://www.tipsbladet.dk"
                        + article.select("td.views-field.views-field-title.search_td_common.search_title_width").select("a[href]")
                        .attr("href")));
                // The created column must read "yyyy-MM-dd HH:mm"; otherwise the method stops in
                // the catch below.
                newsitem.setTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(
                        article.select("td.views-field.views-field-created.active.search_date_width.search_td_common").text()).getTime());
                newsitem.setSourceName(source);

                storeEntry(newsitem);
            }

            prefs.edit().putLong(url, System.currentTimeMillis()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads each list item under div.news as an entry. Every item is stamped with the current time
     * because no date is read from the page. After the first run, storeEntry therefore marks every
     * newly inserted item as new.
     */
    public void parseNewsSource(NewsCard card) {
        try {
            Document doc;
            InputStream inputStream = HttpRequest.get(card.getImageUrl()).ifModifiedSince(prefs.getLong(card.getImageUrl(), 0)).stream();
            byte[] b = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                while ((bytesRead = inputStream.read(b)) != -1) {
                    baos.write(b, 0, bytesRead);
                }
            } finally {
                inputStream.close();
            }
            doc = Jsoup.parse(baos.toString("utf-8"));

            if (doc.title() != null) {
                Log.d("doc title", doc.title());
            }
            Elements articles = doc.select("div.news").select("li");

            for (Element article : articles) {
                NewsItem newsitem = new NewsItem();

                // The href is appended to a fixed site root.
                newsitem.setLink(toLink("http://www.fckfc.dk/" + article.select("a").attr("href")));
                String title = article.select("a").text();
                newsitem.setTitle(title);
                newsitem.setBody(title);
                newsitem.setSourceName(card.getSubtitle());
                newsitem.setTimestamp(System.currentTimeMillis());

                storeEntry(newsitem);
            }

            prefs.edit().putLong(card.getImageUrl(), System.currentTimeMillis()).apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * The dates are collected first and matched to the article links by position.
     */
    public void parseBoldSource(String url, String source) {
        Document doc = null;

        // Holds the page's timestamps in document order. counter indexes this list and advances
        // only for links that are kept.
        ArrayList<Date> dates = new ArrayList<Date>();
        int counter = 0;
        try {
            InputStream inputStream = HttpRequest.get(url).ifModifiedSince(prefs.getLong(url, 0)).stream();
            byte[] b = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                while ((bytesRead = inputStream.read(b)) != -1) {
                    baos.write(b, 0, bytesRead);
                }
            } finally {
                inputStream.close();
            }
            doc = Jsoup.parse(baos.toString("iso-8859-1"));

            if (doc.title() != null) {
                Log.d("doc title", doc.title());
            }

            Elements dateStamps = doc.select("font.tekstsmall");

            for (Element article : dateStamps) {
                // Each font.tekstsmall text must read "dd/MM/yy HH:mm". One bad stamp ends the
                // page before any item is stored, because all dates are parsed first.
                dates.add(new SimpleDateFormat("dd/MM/yy HH:mm").parse(article.text()));
            }

            Elements articles = doc.select("a.tekst[href]");

            for (Element article : articles) {

                // Links whose markup contains "arkiv.php" are skipped and use up no date, so the
                // n-th kept link gets the n-th timestamp.
                if (!article.toString().contains("arkiv.php")) {
                    NewsItem newsitem = new NewsItem();

                    // Each run of non-digits in the href becomes one space, so "x.php?id=42" gives
                    // " 42" after the fixed prefix.
                    newsitem.setLink(toLink("http://www.bold.dk/nyt/index.php?vis=" + article.attr("href").replaceAll("[^0-9]+", " ")));
                    newsitem.setTitle(article.text());
                    newsitem.setBody(newsitem.getTitle());
                    newsitem.setSourceName(source);

                    // With fewer dates than kept links, get throws IndexOutOfBoundsException.
                    // Items stored so far stay, and the fetch time is not saved.
                    newsitem.setTimestamp((dates.get(counter)).getTime());
                    counter++;

                    storeEntry(newsitem);
                }
            }

            prefs.edit().putLong(url, System.currentTimeMillis()).apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * The timeline is fetched with Twitter4J instead of being parsed with Jsoup.
     */
    public void fetchTwitterTimeline(String handle, String source) {
        // The account's own retweets are left out, and requests go over SSL.
        ConfigurationBuilder cb = new ConfigurationBuilder();
        cb.setIncludeMyRetweetEnabled(false);
        cb.setUseSSL(true);
        cb.setDebugEnabled(true).setOAuthConsumerKey("YOUR_CONSUMER_KEY")
                .setOAuthConsumerSecret("YOUR_CONSUMER_SECRET")
                .setOAuthAccessToken("YOUR_ACCESS_TOKEN")
                .setOAuthAccessTokenSecret("YOUR_ACCESS_TOKEN_SECRET");

        Twitter twitter = new TwitterFactory(cb.build()).getInstance();

        // The listener only logs when the limit is reached; nothing here waits or retries.
        twitter.addRateLimitStatusListener(new TwitterRateLimitListener(this));
        try {
            List<Status> statuses = null;
            // A TwitterException from this call skips the whole timeline. No fetch time is kept
            // for the handle, so each call asks for the full timeline.
            statuses = twitter.getUserTimeline(handle);

            for (Status status : statuses) {
                NewsItem newsitem = new NewsItem();
                // The tweet's creation time becomes the timestamp, so storeEntry's one-day rule
                // applies to the tweet's age.
                newsitem.setTimestamp(status.getCreatedAt().getTime());
                newsitem.setTitle(status.getText());
                newsitem.setBody(newsitem.getTitle());
                // The link is the first URL in the tweet text, or "" when it has none.
                newsitem.setLink(toLink(extractFirstUrl(status.getText())));
                newsitem.setSourceName(source);

                storeEntry(newsitem);
            }
        } catch (TwitterException e) {
            e.printStackTrace();
        }
    }

    /**
     * RSS/Atom feed source using Jsoup
     */
    public void parseRssFeed(String source, String link) {
        Document doc = null;
        int counter = 0;
        boolean cutOff = false;
        // Only read and close errors are caught below; anything the request call itself throws
        // reaches the caller.
        InputStream inputStream = HttpRequest.get(link).ifModifiedSince(prefs.getLong(link, 0)).stream();
        byte[] b = new byte[8192];
        int bytesRead;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            while ((bytesRead = inputStream.read(b)) != -1) {
                baos.write(b, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            cutOff = true;
        }
        try {
            inputStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // A body cut off mid-download is neither parsed nor counted as fetched.
        if (cutOff) {
            return;
        }
        try {
            // Two named sources are decoded as ISO-8859-1, all others as UTF-8.
            if (source.equalsIgnoreCase("SoenderjyskE.dk") || source.equalsIgnoreCase("Bold.dk")) {
                doc = Jsoup.parse(baos.toString("ISO-8859-1"));
            } else {
                doc = Jsoup.parse(baos.toString("UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("doc title", doc.title());

        Elements articles;

        // One source is read as Atom (<entry>), every other as RSS (<item>).
        if (!source.equalsIgnoreCase("BT.dk")) {
            articles = doc.select("item");
        } else {
            articles = doc.select("entry");
        }

        for (Element article : articles) {
            // Only the first 30 items are stored; later ones are still iterated but skipped.
            if (counter < 30) {
                NewsItem newsitem = new NewsItem();

                // Takes the first http or https URL anywhere in the item's markup. Removing "amp;"
                // turns "&amp;" back into "&".
                String regex = ".*?" + "((?:http|https)(?::\\/{2}[\\w]+)(?:[\\/|\\.]?)(?:[^\\s\"]*))";

                // Jsoup's HTML parser treats <link> as an empty element, so the URL is read from
                // the item's markup rather than the tag's text. The match runs up to the first
                // whitespace or double quote.
                Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
                Matcher m = p.matcher(article.toString());
                if (m.find()) {
                    newsitem.setLink(toLink(m.group(1).replaceAll("amp;", "")));
                }

                newsitem.setTitle(article.select("title").text());
                newsitem.setBody(newsitem.getTitle());

                try {
                    // The RFC 822 form is tried first, read from <published> for the Atom source
                    // and from <pubDate> otherwise.
                    SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
                    if (source.equalsIgnoreCase("BT.dk")) {
                        newsitem.setTimestamp(format.parse(article.select("published").text()).getTime());
                    } else {
                        newsitem.setTimestamp(format.parse(article.select("pubDate").text()).getTime());
                    }

                } catch (ParseException e) {

                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                    String date;

                    if (source.equalsIgnoreCase("BT.dk")) {
                        date = article.select("published").text();
                    } else {
                        date = article.select("pubDate").text();
                    }
                    // The fallback removes every space and turns every 'T' into a space, so
                    // "yyyy-MM-ddTHH:mm:ss+zone" becomes "yyyy-MM-dd HH:mm:ss+zone". Parsing stops
                    // after the seconds, so the zone suffix is not read and local time is assumed.
                    date = date.replace(" ", "").replace("T", " ");

                    try {
                        if (source.equalsIgnoreCase("SoenderjyskE.dk")) {

                            // For this source the fallback uses the current time instead of
                            // parsing.
                            newsitem.setTimestamp(System.currentTimeMillis());

                        } else {
                            newsitem.setTimestamp(format.parse(date).getTime());
                        }
                    } catch (ParseException e2) {
                        // If the fallback also fails, the item is stored without a timestamp set
                        // here.
                        e2.printStackTrace();
                    }
                }

                newsitem.setSourceName(source);

                storeEntry(newsitem);

                counter++;
            }
        }

        // Saved even when some items had unparsable dates.
        prefs.edit().putLong(link, System.currentTimeMillis()).apply();

    }

    /**
     * Brøndby Source using Jsoup
     */
    public void parseBrondbySource(String url, String source) {

        try {
            Document doc;
            // Same fetch and error handling as the other page parsers: any exception ends the
            // page, and the fetch time is then not saved.
            InputStream inputStream = HttpRequest.get(url).ifModifiedSince(prefs.getLong(url, 0)).stream();
            byte[] b = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                while ((bytesRead = inputStream.read(b)) != -1) {
                    baos.write(b, 0, bytesRead);
                }
            } finally {
                inputStream.close();
            }
            doc = Jsoup.parse(baos.toString("iso-8859-1"));

            if (doc.title() != null) {
                Log.d("doc title", doc.title());
            }
            Elements articles = doc.select("div.post-text");

            for (Element article : articles) {
                NewsItem newsitem = new NewsItem();

                // The anchor's relative href is appended to a fixed site path.
                newsitem.setLink(toLink("http://brondby.com/mobil" + article.select("a.brondbyLink").attr("href")));
                newsitem.setTitle(article.select("a.brondbyLink").text());
                newsitem.setBody(newsitem.getTitle());
                newsitem.setSourceName(source);

                // Removing "kl." leaves the spaces on both sides of it, which the pattern's double
                // space expects: "dd-MM yyyy kl. HH:mm" becomes "dd-MM yyyy  HH:mm".
                newsitem.setTimestamp(new SimpleDateFormat("dd-MM yyyy  HH:mm").parse(
                        article.select("time").text().replace("kl.", "")).getTime());

                storeEntry(newsitem);
            }

            prefs.edit().putLong(url, System.currentTimeMillis()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * phpwcms article list source using Jsoup
     */
    public void parsePhpwcmsSource(String url, String source) {
        try {
            Document doc;
            InputStream inputStream = HttpRequest.get(url).ifModifiedSince(prefs.getLong(url, 0)).stream();
            byte[] b = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                while ((bytesRead = inputStream.read(b)) != -1) {
                    baos.write(b, 0, bytesRead);
                }
            } finally {
                inputStream.close();
            }
            // The URL is passed as base URI, which the "abs:href" lookup below needs.
            doc = Jsoup.parse(baos.toString("utf-8"), url);

            if (doc.title() != null) {
                Log.d("doc title", doc.title());
            }
            Elements articles = doc.select("div.phpwcmsArticleListEntry");

            for (Element article : articles) {
                NewsItem newsitem = new NewsItem();

                // "abs:href" makes Jsoup resolve the href against the document's base URI, the page's
                // own address.
                newsitem.setLink(toLink(article.select("a").attr("abs:href")));
                newsitem.setTitle(article.select("div.overskrift").text());
                newsitem.setBody(newsitem.getTitle());

                newsitem.setSourceName(source);

                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

                // The date is not in a separate element; it is read from the same header text that
                // serves as the title.
                String header = article.select("div.overskrift").text();

                // the date is taken from the header text
                Pattern p = Pattern
                        .compile("((?:(?:[0-2]?\\d{1})|(?:[3][01]{1}))[-:\\/.](?:[0]?[1-9]|[1][012])[-:\\/.](?:(?:[1]{1}\\d{1}\\d{1}\\d{1})|(?:[2]{1}\\d{3})))(?![\\d])",
                                Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
                // Takes the first day-month-year group separated by '-', ':', '/' or '.', with a
                // four-digit year starting with 1 or 2 and no digit right after it.
                Matcher m = p.matcher(header);
                if (m.find()) {
                    String date = m.group(1);
                    System.out.print("(" + date + ")\n");
                    // Only dots become dashes before parsing "dd-MM-yyyy", so "d.M.yyyy" becomes
                    // "d-M-yyyy" and parses. A '/' or ':' separator throws and ends the page in
                    // the catch. Without any match, the item is stored with no timestamp set here.
                    newsitem.setTimestamp(format.parse(date.replace(".", "-")).getTime());
                }

                storeEntry(newsitem);
            }

            prefs.edit().putLong(url, System.currentTimeMillis()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kanalsport Source using Jsoup
     */
    public void parseKanalsportSource(String url, String source) {
        try {
            Document doc;
            InputStream inputStream = HttpRequest.get(url).ifModifiedSince(prefs.getLong(url, 0)).stream();
            byte[] b = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                while ((bytesRead = inputStream.read(b)) != -1) {
                    baos.write(b, 0, bytesRead);
                }
            } finally {
                inputStream.close();
            }
            doc = Jsoup.parse(baos.toString("ISO-8859-1"), url);

            if (doc.title() != null) {
                Log.d("doc title", doc.title());
            }
            // Each <b> inside div.content is one entry: a link, plus an optional time in a <span>.
            Elements articles = doc.select("div.content").select("b");

            for (Element article : articles) {
                NewsItem newsitem = new NewsItem();

                newsitem.setLink(toLink(article.select("a").attr("abs:href")));
                newsitem.setTitle(article.select("a").text());
                newsitem.setBody(newsitem.getTitle());

                newsitem.setSourceName(source);

                String lTime = article.select("span").text();
                lTime = lTime.replace("(", "").replace(")", "");
                // After the parentheses are removed, a text with no digit takes the current time
                // in the else branch.
                if (lTime.matches(".*[0-9].*")) {
                    Log.e("kanalsport", "tid:" + lTime);
                    boolean longTime = true;
                    String format = "";
                    // A "/" marks a text that carries a day and month, as "12/05 10:20". Otherwise
                    // the text is taken as a bare "HH:mm".
                    if (lTime.contains("/")) {
                        format = "dd/MM HH:mm";
                        longTime = true;
                    } else {
                        format = "HH:mm";
                        longTime = false;
                    }
                    SimpleDateFormat frmt = new SimpleDateFormat(format);
                    // SimpleDateFormat fills fields missing from the text from 1 January 1970. The
                    // year, and for a bare time also the month and day, are replaced below.
                    Date lDate = frmt.parse(lTime);
                    if (!longTime) {
                        // a time without a date refers to today
                        lDate.setYear(Calendar.getInstance().getTime().getYear());
                        lDate.setMonth(Calendar.getInstance().getTime().getMonth());
                        lDate.setDate(Calendar.getInstance().getTime().getDate());
                    } else {
                        // a day and month without a year refer to this year
                        lDate.setYear(Calendar.getInstance().getTime().getYear());
                    }

                    newsitem.setTimestamp(lDate.getTime());
                } else {
                    newsitem.setTimestamp(Calendar.getInstance().getTime().getTime());
                }

                System.out.println(newsitem);
                storeEntry(newsitem);

            }

            prefs.edit().putLong(url, System.currentTimeMillis()).apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nordjyske Source using Jsoup
     */
    public void parseNordjyskeSource(String url, String source) {
        try {
            Document doc;
            InputStream inputStream = HttpRequest.get(url).ifModifiedSince(prefs.getLong(url, 0)).stream();
            byte[] b = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                while ((bytesRead = inputStream.read(b)) != -1) {
                    baos.write(b, 0, bytesRead);
                }
            } finally {
                inputStream.close();
            }
            doc = Jsoup.parse(baos.toString("iso-8859-1"));

            if (doc.title() != null) {
                Log.d("doc title", doc.title());
            }
            // Each anchor inside div.masonry is one entry; its href is root-relative and gets the
            // fixed site address.
            Elements articles = doc.select("div.masonry").select("a");

            for (Element article : articles) {
                NewsItem newsitem = new NewsItem();

                newsitem.setLink(toLink("http://www.nordjyske.dk" + article.attr("href")));
                String title = article.select("h2.header").text();
                newsitem.setTitle(title);
                newsitem.setBody(title);
                newsitem.setSourceName(source);

                // data-machineTime is "yyyy-MM-ddTHH:mm:ss" with the 'T' replaced by a space;
                // anything after the seconds is not read.
                newsitem.setTimestamp(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
                        article.select("time").attr("data-machineTime").replace("T", " ")).getTime());

                storeEntry(newsitem);
            }

            prefs.edit().putLong(url, System.currentTimeMillis()).apply();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}

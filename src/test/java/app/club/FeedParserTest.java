/*
 * Tests FeedParser's per-site parsers against pages served by a local web stub, checking what ends
 * up in NewsStore. Each test starts and ends with a fresh store and a new LocalWeb, so items and
 * served pages never carry over from one test to the next. A page is registered under a URL with
 * web.serve and the parser is pointed at that URL. The items stored for the source name are then
 * read back and compared. The last two tests cover the RSS path's handling of a broken download
 * and of a refetch.
 */
package app.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.news.NewsStore;
import app.news.SourceKind;
import app.sports.NewsCard;
import app.sports.NewsItem;
import testsupport.Device;
import testsupport.LocalWeb;

@RunWith(RobolectricTestRunner.class)
public class FeedParserTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LocalWeb web;
    private NewsStore store;
    private FeedParser parser;

    @Before
    public void setUp() throws Exception {
        // The reset comes before the store is fetched and given to the parser, so both work on the
        // emptied store.
        Device.freshStore();
        store = NewsStore.getInstance(context);
        parser = new FeedParser(store, context);
        web = LocalWeb.start();
    }

    @After
    public void tearDown() throws Exception {
        web.close();
        // Reset again so items stored here do not reach the next test.
        Device.freshStore();
    }


    /**
     * Returns the bodies of the items stored for source, in the store's order. It fails the test
     * if any item lacks a positive timestamp, so every parser must set a time.
     */
    private List<String> stored(String source) {
        List<String> out = new ArrayList<>();
        for (Object o : store.getItemsBySource(source)) {
            assertTrue(source, ((NewsItem) o).getTimestamp() > 0);
            out.add(((NewsItem) o).getBody());
        }
        return out;
    }

    /**
     * One shape for every parser, so method references and lambdas of different parsers can sit in
     * the same case table.
     */
    interface Parse {
        void run(String url, String source);
    }

    @Test
    public void brondbyKanalsportAndAtomParsersStoreEachItem() {
        Parse brondby = parser::parseBrondbySource, kanalsport = parser::parseKanalsportSource;
        // parseRssFeed takes the source before the URL, so the lambda swaps the two to fit Parse.
        Parse atom = (url, source) -> parser.parseRssFeed(source, url);
        // Each row holds: parser, source name, URL to serve, page body, and the prefix whose " en"
        // and " to" items must both be stored.
        Object[][] cases = {
                {brondby, "Brondby.com", "http://brondby.com/mobil/nyheder",
                        "<div class='post-text'><a class='brondbyLink'>Bif en</a><time>12-05 2014 kl. 18:30</time></div>"
                                + "<div class='post-text'><a class='brondbyLink'>Bif to</a><time>13-05 2014 kl. 18:30</time></div>", "Bif"},
                {kanalsport, "Kanalsport", "http://www.kanalsport.test/fodbold",
                        "<div class='content'><b><a href='/1'>Kanal en</a> <span>(10:20)</span></b>"
                                + "<b><a href='/2'>Kanal to</a> <span>(ny)</span></b></div>", "Kanal"},
                // BT.dk's Facebook page feed is Atom: entry and published
                {atom, "BT.dk", "http://www.facebook.com/feeds/page.php?format=atom10&id=1",
                        "<feed><entry><title>BT en</title><link href='http://bt.test/1'/><published>2014-05-12T10:20:30+02:00"
                                + "</published></entry><entry><title>BT to</title><published>2014-05-13T10:20:30+02:00</published></entry></feed>", "BT"},
        };
        for (Object[] c : cases) {
            String source = (String) c[1];
            web.serve((String) c[2], "text/html", (String) c[3]);
            ((Parse) c[0]).run((String) c[2], source);
            // Sets are compared, so the order in which the parser stores items does not matter.
            assertEquals(source, new HashSet<>(Arrays.asList(c[4] + " en", c[4] + " to")), new HashSet<>(stored(source)));
        }
    }

    @Test
    public void eachPageFormatGivesItsItemsLinkAndTime() {
        // Taken from the clock because the Kanalsport and chat pages give a date without a year or
        // a time for today.
        String year = new SimpleDateFormat("yyyy").format(new Date());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Article sources take a NewsCard rather than a URL, so the lambda wraps the source name
        // and served URL in one of kind SYDSIDEN.
        Parse article = (url, source) -> parser.parseArticleSource(new NewsCard(source, url, SourceKind.SYDSIDEN, 0));
        // Each row holds: parser, source, URL, page, then one expected "body|link|time" string per
        // item. The strings must be listed in sorted order, since the stored items are sorted
        // before the comparison.
        Object[][] cases = {
                {(Parse) parser::parseBrondbySource, "Brondby.com", "http://brondby.com/mobil/nyheder",
                        "<div class='post-text'><a class='brondbyLink' href='/nyhed/1'>Bif en</a><time>12-05 2014 kl. 18:30</time></div>",
                        "Bif en|http://brondby.com/mobil/nyhed/1|2014-05-12 18:30"},
                {article, "SydsidenBrondby.dk", "http://sydsidenbrondby.dk/",
                        "<div class='wrapper box'><article><h2 class='h1'><a href='http://sydsidenbrondby.dk/syd-en'>Syd en</a>"
                                + "</h2><div class='byline'>Ole - 5. June 2014</div></article></div>",
                        "Syd en|http://sydsidenbrondby.dk/syd-en|2014-06-05 00:00"},
                {(Parse) parser::parsePhpwcmsSource, "Wild Tigers", "http://www.wildtigers.dk/index.php?id=31,0,0,1,0,0",
                        "<div class='phpwcmsArticleListEntry'><a href='index.php?id=7'><div class='overskrift'>Tigers en 12-05-2014"
                                + "</div></a></div>", "Tigers en 12-05-2014|http://www.wildtigers.dk/index.php?id=7|2014-05-12 00:00"},
                // a day and month with a slash, in this year
                {(Parse) parser::parseKanalsportSource, "Kanalsport", "http://www.kanalsport.test/fodbold",
                        "<div class='content'><b><a href='/1'>Kanal en</a> <span>(12/05 10:20)</span></b></div>",
                        "Kanal en|http://www.kanalsport.test/1|" + year + "-05-12 10:20"},
                // a full date, and a morning time of today with a one-digit hour
                {(Parse) parser::parseChatSource, "Blok4", "http://blok4.dk/skakt",
                        "<div class='chatLine'><span class='author'>Ole</span><div class='body'>Kom nu</div>"
                                + "<span class='date'>d. 12.05.2014, kl 10:20:30</span></div><div class='chatLine'><span class='author'>Bo"
                                + "</span><div class='body'>Enig</div><span class='date'>i dag 9:05</span></div>",
                        "Bo: Enig||" + today + " 09:05", "Ole: Kom nu||2014-05-12 10:20"},
        };
        // Times are printed to the minute in the default time zone, so seconds in a page, as in
        // 10:20:30, go unchecked.
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Object[] c : cases) {
            String source = (String) c[1];
            web.serve((String) c[2], "text/html", (String) c[3]);
            ((Parse) c[0]).run((String) c[2], source);
            List<String> items = new ArrayList<>();
            for (Object o : store.getItemsBySource(source)) {
                NewsItem item = (NewsItem) o;
                // An empty link, as the chat rows expect, leaves the middle field empty, as in
                // "Bo: Enig||".
                items.add(item.getBody() + "|" + item.getLink() + "|" + minute.format(new Date(item.getTimestamp())));
            }
            // Sorting removes any dependence on store order; in the chat case "Bo" sorts before
            // "Ole".
            Collections.sort(items);
            // subList(4, c.length) takes the expected strings, whose number differs from row to
            // row.
            assertEquals(source, Arrays.asList(c).subList(4, c.length), items);
        }
    }

    @Test
    public void aFeedCutOffMidDownloadStoresNothingAndKeepsNoFetchTime() {
        String url = "http://brondby.com/rss";
        // The served body ends inside the second item's title.
        web.dropAfter(url, "application/rss+xml", "<rss><channel><item><title>Rss en</title>"
                + "<pubDate>Mon, 12 May 2014 10:20:30 GMT</pubDate></item><item><title>Rss");
        parser.parseRssFeed("Brondby.com", url);

        // Even the complete first item must not be stored when the download fails.
        assertEquals(Collections.emptyList(), stored("Brondby.com"));
        // The parser saves its last fetch time in the default preferences under the feed URL; 0
        // means nothing was saved.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(context).getLong(url, 0));
    }

    @Test
    public void refetchStoresNothingTwiceAndSendsIfModifiedSince() throws Exception {
        String url = "http://brondby.com/rss";
        web.serve(url, "application/rss+xml", "<rss><channel><item><title>Rss en</title>"
                + "<pubDate>Mon, 12 May 2014 10:20:30 GMT</pubDate></item><item><title>Rss to</title>"
                + "<pubDate>Tue, 13 May 2014 10:20:30 GMT</pubDate></item></channel></rss>");
        parser.parseRssFeed("Brondby.com", url);
        // The time of the first successful fetch, saved under the URL key.
        long fetched = PreferenceManager.getDefaultSharedPreferences(context).getLong(url, 0);
        // The same feed, served again unchanged.
        parser.parseRssFeed("Brondby.com", url);

        // Exactly the two items, each stored once, in this order.
        assertEquals(Arrays.asList("Rss en", "Rss to"), stored("Brondby.com"));
        // The first request has no saved time to send.
        assertNull(web.requests().get(0).header("If-Modified-Since"));
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        // Compared in whole seconds because the HTTP date format carries no milliseconds; the
        // header must carry the saved fetch time.
        assertEquals(fetched / 1000, http.parse(web.requests().get(1).header("If-Modified-Since")).getTime() / 1000);
    }
}

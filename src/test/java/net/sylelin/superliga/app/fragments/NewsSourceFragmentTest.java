/*
 * Drives NewsSourceFragment under Robolectric for each kind of source a drawer pick can show.
 * LocalWeb answers the feeds, and twitter4j is pointed at the same server through a system
 * property. setUp empties and reopens the NewsStore singleton and starts the server; tearDown
 * undoes all three so no test sees another's stored items or address. show hosts the fragment in a
 * bare activity after storing the club choice, and rows reads each row's body and source while
 * asserting that every row shows a time. The first test checks each source's parsed rows and where
 * a tweet tap leads; the second checks the combined view's order, which sources it fetches, and
 * which stored items count as new.
 */
package net.sylelin.superliga.app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.news.NewsStore;
import app.sports.NewsItem;
import net.sylelin.superliga.app.R;
import testsupport.Device;
import testsupport.LocalWeb;
import testsupport.Tasks;

@RunWith(RobolectricTestRunner.class)
public class NewsSourceFragmentTest {
    /**
     * Holds two http links, so the tap test can show that the first one is opened.
     */
    private static final String TWEET = "Se maalene http://brondby.com/video og billederne http://brondby.com/galleri";
    /**
     * A single https link, to show that the scheme is kept when the link is opened.
     */
    private static final String TWEET_TLS = "Billetter https://brondby.com/billetter";
    private LocalWeb web;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // The store is cleared before getInstance so it opens with no items left from earlier
        // runs.
        Device.freshStore();
        // MainActivity opens the store before it builds its first fragment
        NewsStore.getInstance(RuntimeEnvironment.getApplication());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        web = LocalWeb.start();
        // twitter4j reads this system property for its REST base address, so timeline requests go
        // to the local server. tearDown clears it so it does not reach later tests.
        System.setProperty("twitter4j.restBaseURL", web.base() + "/1.1/");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("twitter4j.restBaseURL");
        web.close();
        // Clearing the store again leaves nothing behind for the next test class.
        Device.freshStore();
    }


    /** tpl once per title/date pair, with $t and $d filled in. */
    private static String each(String tpl, String... titleDate) {
        // Arguments come in pairs, and an odd count runs past the array's end. Example:
        // each("<$t/$d>", "a", "1", "b", "2") gives "<a/1><b/2>".
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < titleDate.length; i += 2)
            s.append(tpl.replace("$t", titleDate[i]).replace("$d", titleDate[i + 1]));
        return s.toString();
    }

    private static String rss(String... titleDate) {
        return "<rss><channel>" + each("<item><title>$t</title><pubDate>$d</pubDate></item>", titleDate)
                + "</channel></rss>";
    }

    private static String rssDate(long millis) {
        // Formats the time the way an RSS pubDate is written, in UTC, so an item's age is set
        // relative to the current time.
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC));
    }

    /** Shows NewsSourceFragment for the choice in a frame, as MainActivity.selectItem does. */
    private ListView show(String choice, String club) {
        prefs.edit().putString("selected_club", club).commit();
        SherlockFragmentActivity host = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new NewsSourceFragment(choice, club)).commit();
        // Running the pending transaction now creates the fragment's view at once, so lv_news can
        // be found on the next line.
        host.getSupportFragmentManager().executePendingTransactions();
        return (ListView) host.findViewById(R.id.lv_news);
    }

    /** Each row's text and source; every row also shows a time. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Every row's time reads as two digits, a colon, two digits, " - " and more text; any
            // row that fails this fails the test.
            assertTrue(((TextView) row.findViewById(R.id.widget_t_date)).getText().toString().matches("\\d\\d:\\d\\d - .+"));
            out.add(((TextView) row.findViewById(R.id.widget_t_body)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.widget_t_source)).getText());
        }
        return out;
    }

    @Test
    public void drawerPickShowsEachKindOfSourceOneRowPerItem() {
        // Columns: club code, source name as shown in the drawer, address the fetch uses, page
        // body, then the expected row texts in sorted order.
        String[][] cases = {
                // club, source, address, page, texts shown (sorted)
                {"BIF", "Brondby.com", "http://brondby.com/rss",
                        rss("Rss en", "Mon, 12 May 2014 10:20:30 GMT", "Rss to", "Wed, 14 May 2014 10:20:30 GMT"), "Rss en", "Rss to"},
                {"BIF", "Brøndby Officiel Twitter", "http://127.0.0.1/1.1/statuses/user_timeline.json"
                        + "?screen_name=%40brondbyif&include_my_retweet=false&include_entities=1&include_rts=1",
                        "[{\"id\":1,\"text\":\"" + TWEET + "\",\"created_at\":\"Mon May 12 10:20:30 +0000 2014\"},"
                                + "{\"id\":2,\"text\":\"" + TWEET_TLS + "\",\"created_at\":\"Tue May 13 10:20:30 +0000 2014\"}]",
                        TWEET_TLS, TWEET},
                // here $t is the author and $d the chat line; two lines are Ole's
                {"BIF", "Blok4", "http://blok4.dk/skakt", each("<div class='chatLine'><span class='author'>$t</span>"
                        + "<div class='body'>$d</div><span class='date'>12.05.2014 10:20:30</span></div>",
                        "Ole", "Kom nu", "Bo", "Enig", "Ole", "Flot spil"), "Bo: Enig", "Ole: Flot spil", "Ole: Kom nu"},
                {"AAB", "Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=aab&periode=&start=&slut=",
                        each("<font class='tekstsmall'>$d</font><a class='tekst' href='vis.php?id=1'>$t</a>"
                                + "<a class='tekst' href='arkiv.php?side=2'>Flere</a>", "Bold en", "12/05/14 10:20", "Bold to", "13/05/14 10:20"),
                        "Bold en", "Bold to"},
                {"BIF", "Tipsbladet", "http://tipsbladet.dk/search/?search_api_views_fulltext=br%C3%B8ndby",
                        "<table>" + each("<tr class='even'><td class='views-field views-field-title search_td_common "
                                + "search_title_width'><a href='/1'>$t</a></td><td class='views-field views-field-created active "
                                + "search_date_width search_td_common'>$d</td></tr>", "Tips en", "2014-05-12 10:20", "Tips to",
                                "2014-05-13 10:20") + "</table>", "Tips en", "Tips to"},
                {"BIF", "Ekstrabladet", "http://ekstrabladet.dk/find/?q=br%C3%B8ndby",
                        each("<div class='listline standardlist'><a href='/1'></a><div class='listtitle line'>$t</div>"
                                + "<span class='timestamp divider-before'>$d</span></div>", "EB en", "12. okt 2014", "EB to", "14 min"),
                        "EB en", "EB to"},
                {"BIF", "SydsidenBrondby.dk", "http://sydsidenbrondby.dk/",
                        "<div class='wrapper box'>" + each("<article><h2 class='h1'><a href='/1'>$t</a></h2>"
                                + "<div class='byline'>Ole - $d</div></article>", "Syd en", "5. June 2014", "Syd to", "5. June 2014")
                                + "</div>", "Syd en", "Syd to"},
                {"AAB", "Nordjyske", "http://www.nordjyske.dk/sport/aab", "<div class='masonry'>" + each("<a href='/1'>"
                        + "<h2 class='header'>$t</h2><time data-machineTime='$d'></time></a>", "Nord en", "2014-05-12T10:20:30",
                        "Nord to", "2014-05-13T10:20:30") + "</div>", "Nord en", "Nord to"},
                {"FCK", "Fckfc.dk", "http://www.fckfc.dk/Fan_Clubben/Nyheder.aspx",
                        "<div class='news'><ul>" + each("<li><a href='$d'>$t</a></li>", "Fan en", "1", "Fan to", "2") + "</ul></div>",
                        "Fan en", "Fan to"},
                {"FCN", "Wild Tigers", "http://www.wildtigers.dk/index.php?id=31,0,0,1,0,0",
                        each("<div class='phpwcmsArticleListEntry'><div class='overskrift'>$t $d</div></div>",
                                "Tigers en", "12-05-2014", "Tigers to", "12-05-2014"), "Tigers en 12-05-2014", "Tigers to 12-05-2014"},
        };
        ListView tweets = null;
        for (String[] c : cases) {
            // The page must be registered before show, because the fetch starts as soon as the
            // fragment is shown.
            web.serve(c[2], "text/html", c[3]);
            ListView list = show(c[1], c[0]);
            // The adapter present right after show is kept, so the wait can tell when the fetch
            // task has replaced it.
            Adapter stored = list.getAdapter();
            // the fetch task puts a fresh adapter on the list when it is done
            Tasks.waitUntil(() -> list.getAdapter() != stored);
            List<String> shown = rows(list);
            // Sorting makes the check about content, not order. For the Twitter case, TWEET_TLS
            // ("Billetter…") sorts before TWEET ("Se…").
            Collections.sort(shown);
            // The source is shown in lower case, so "Brondby.com" rows end in " / brondby.com".
            String src = " / " + c[1].toLowerCase();
            // Expected rows are the case's columns from index 4 on, each with the source suffix
            // added.
            assertEquals(Arrays.stream(c, 4, c.length).map(t -> t + src).collect(Collectors.toList()), shown);
            // The Twitter list is kept so the tap checks below run after every case.
            if (c[1].endsWith("Twitter")) tweets = list;
        }
        // a tap on a tweet opens its first link, an https one too
        for (String[] tweet : new String[][] {{TWEET, "http://brondby.com/video"}, {TWEET_TLS, "https://brondby.com/billetter"}}) {
            for (int i = 0; i < tweets.getAdapter().getCount(); i++) {
                // Rows are found by their NewsItem body, not by position, so the tap hits the
                // intended tweet.
                if (((NewsItem) tweets.getAdapter().getItem(i)).getBody().equals(tweet[0])) {
                    tweets.getAdapter().getView(i, null, tweets).performClick();
                }
            }
            // The started activity's data is the tapped tweet's first link, with http or https
            // kept as written.
            assertEquals(tweet[1], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void visAltShowsTickedSourcesNewestFirstAndFlagsLaterNewsNew() {
        // Only these two BIF sources are ticked; the check below shows that no other source is
        // requested.
        prefs.edit().putBoolean("Brondby.comBIF", true).putBoolean("SydsidenBrondby.dkBIF", true).commit();
        long now = System.currentTimeMillis();
        String rssUrl = "http://brondby.com/rss";
        // An item three hours old, fresh enough that the second round can compare newer and older
        // items against it.
        web.serve(rssUrl, "application/rss+xml", rss("Rss en", rssDate(now - 3 * 3600_000L)));
        web.serve("http://sydsidenbrondby.dk/", "text/html",
                "<div class='wrapper box'><article><h2 class='h1'><a href='/1'>Syd en</a></h2>"
                        + "<div class='byline'>Ole - 5. June 2014</div></article></div>");

        ListView list = show("All", "BIF");
        // first_run reads true when it is unset; the wait ends once loading has stored it as
        // false.
        Tasks.waitUntil(() -> !prefs.getBoolean("first_run", true));
        // Newest first: the RSS item from three hours ago comes before the article with the older
        // byline date.
        assertEquals(Arrays.asList("Rss en / brondby.com", "Syd en / sydsidenbrondby.dk"), rows(list));
        // unticked sources are not fetched
        assertEquals(new HashSet<>(Arrays.asList(rssUrl, "http://sydsidenbrondby.dk/")),
                web.requests().stream().map(r -> r.url).collect(Collectors.toSet()));
        NewsStore store = NewsStore.getInstance(RuntimeEnvironment.getApplication());
        // Nothing counts as new after the first load.
        assertTrue(store.getAllNewItems().isEmpty());

        // later: a fresh item and one from three days ago; only the fresh one is new
        web.serve(rssUrl, "application/rss+xml", rss("Rss en", rssDate(now - 3 * 3600_000L),
                "Rss ny", rssDate(now - 3600_000L), "Rss gammel", rssDate(now - 3 * 86400_000L)));
        // A second show builds a new fragment while the store singleton keeps the items saved by
        // the first one.
        ListView again = show("All", "BIF");
        // Four rows: three RSS items plus the one article.
        Tasks.waitUntil(() -> again.getAdapter().getCount() == 4);
        // Sorted by age: one hour, three hours, three days, then the article with the older byline
        // date.
        assertEquals(Arrays.asList("Rss ny / brondby.com", "Rss en / brondby.com", "Rss gammel / brondby.com",
                "Syd en / sydsidenbrondby.dk"), rows(again));
        List<?> fresh = store.getAllNewItems();
        // Only the item one hour old is new: "Rss en" was already stored, and the three-day-old
        // item is not flagged even though it has not been seen before.
        assertEquals(1, fresh.size());
        assertEquals("Rss ny", ((NewsItem) fresh.get(0)).getBody());
    }
}

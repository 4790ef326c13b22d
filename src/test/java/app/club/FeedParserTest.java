package app.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
        Device.freshStore();
        store = NewsStore.getInstance(context);
        parser = new FeedParser(store, context);
        web = LocalWeb.start();
    }

    @After
    public void tearDown() throws Exception {
        web.close();
        Device.freshStore();
    }


    private List<String> stored(String source) {
        List<String> out = new ArrayList<>();
        for (Object o : store.getItemsBySource(source)) {
            assertTrue(source, ((NewsItem) o).getTimestamp() > 0);
            out.add(((NewsItem) o).getBody());
        }
        return out;
    }

    interface Parse {
        void run(String url, String source);
    }

    @Test
    public void brondbyKanalsportAndAtomParsersStoreEachItem() {
        Parse brondby = parser::parseBrondbySource, kanalsport = parser::parseKanalsportSource;
        Parse atom = (url, source) -> parser.parseRssFeed(source, url);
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
            assertEquals(source, new HashSet<>(Arrays.asList(c[4] + " en", c[4] + " to")), new HashSet<>(stored(source)));
        }
    }

    @Test
    public void refetchStoresNothingTwiceAndSendsIfModifiedSince() throws Exception {
        String url = "http://brondby.com/rss";
        web.serve(url, "application/rss+xml", "<rss><channel><item><title>Rss en</title>"
                + "<pubDate>Mon, 12 May 2014 10:20:30 GMT</pubDate></item><item><title>Rss to</title>"
                + "<pubDate>Tue, 13 May 2014 10:20:30 GMT</pubDate></item></channel></rss>");
        parser.parseRssFeed("Brondby.com", url);
        long fetched = PreferenceManager.getDefaultSharedPreferences(context).getLong(url, 0);
        parser.parseRssFeed("Brondby.com", url);

        assertEquals(Arrays.asList("Rss en", "Rss to"), stored("Brondby.com"));
        assertNull(web.requests().get(0).header("If-Modified-Since"));
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        assertEquals(fetched / 1000, http.parse(web.requests().get(1).header("If-Modified-Since")).getTime() / 1000);
    }
}

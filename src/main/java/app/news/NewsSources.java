/*
 * Builds, on first use, one process-wide table that maps a short club code to a Club carrying that
 * club's list of NewsCard entries. The first getInstance call creates the single instance and then
 * fills the static map one club at a time. For each code it puts a Club with an empty list, builds
 * a fresh list of entries, hands it over with setSources and marks most clubs visible. Later
 * getInstance calls skip the building and return the same instance. Its getClubSources returns the
 * static map itself. Because getClubSources is an instance method, callers must go through
 * getInstance, which runs the fill before the map is first handed out.
 */
package app.news;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import app.sports.Club;
import app.sports.NewsCard;
import net.sylelin.superliga.app.R;

public class NewsSources {
    /**
     * Stays null until the first getInstance call. Once set it is never cleared, and that non-null
     * value is the only thing that keeps the table from being built a second time.
     */
    private static NewsSources instance = null;
    /**
     * Static and created empty when the class loads, so it exists before any instance does. Final
     * fixes only the reference; the entries are added later inside getInstance. Keys are the exact
     * strings used at each put, such as "BIF" or "SØN", and a lookup must match them character for
     * character, including the non-ASCII letter.
     */
    private static final HashMap<String, Club> clubSources = new HashMap<>();

    /**
     * Private so that getInstance is the only place an instance can be made, which ties
     * construction to the one-time filling of the map.
     */
    private NewsSources() {
    }

    // Builds the news sources of every club on first use
    public static NewsSources getInstance() {
        // Only the first call sees null. Because the instance is assigned at the start of this
        // branch, before the map is filled, a step below that threw would leave the instance
        // already set. Later calls would then return it without retrying the fill, keeping
        // whatever entries had been added up to that point.
        if (instance == null) {
            instance = new NewsSources();
            // Declared once, then pointed at a brand-new list before each club. No two clubs are
            // ever handed the same list object, so adding entries for one club cannot reach a list
            // already given to another.
            ArrayList<NewsCard> sources;

            sources = new ArrayList<>();
            // Every club block keeps the same order: put a Club built with an empty list, its code
            // and a raw resource id, then add the entries, then look the Club up again by the same
            // key to call setSources. The put must come first, because get on a key not yet in the
            // map returns null and the following setSources call would throw NullPointerException.
            clubSources.put("BIF", new Club(new ArrayList<NewsCard>(), "BIF", R.raw.bif));
            // Each NewsCard takes a display label, an address, a SourceKind and a drawable
            // resource id. Across this whole table every SourceKind.TWITTER entry carries an
            // "@"-prefixed handle as its address, and every other kind carries an http or https
            // URL.
            sources.add(new NewsCard("Brondby.com", "http://brondby.com/rss", SourceKind.RSS, R.drawable.bif_icon));
            sources.add(new NewsCard("Brøndby Officiel Twitter", "@brondbyif", SourceKind.TWITTER, R.drawable.bif_icon));
            // BIF lists three TWITTER handles, each as its own entry with its own label, so one
            // club can have several entries of the same kind.
            sources.add(new NewsCard("Brøndby IF Live", "@BrondbyLive", SourceKind.TWITTER, R.drawable.bif_icon));
            sources.add(new NewsCard("Brondbysupport.dk", "http://www.bif-support.dk/index.php?option=com_content&view=frontpage&format=feed&type=rss", SourceKind.RSS, R.drawable.bif_support));
            // Kinds such as SourceKind.SYDSIDEN occur once in the table, each tied to a single
            // site's URL. RSS, TWITTER and the search-page kinds recur across many clubs.
            sources.add(new NewsCard("SydsidenBrondby.dk", "http://sydsidenbrondby.dk", SourceKind.SYDSIDEN, R.drawable.bif_syd));
            sources.add(new NewsCard("3point.dk", "http://www.3point.dk/feed/", SourceKind.RSS, R.drawable.tre_point));
            // Search-based URLs carry the club's query already percent-encoded inside the literal.
            // Any new query containing a non-ASCII letter has to be written in escaped form, as
            // this one is.
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/br%C3%B8ndby/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/feed/rss_by_tag/7975", SourceKind.RSS, R.drawable.bolddk_icon));
            // The query is joined onto the URL with +. Both operands are literals, so the result
            // is one compile-time constant string, the same as writing the URL in a single piece.
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "br%C3%B8ndby", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            // URLs with format=atom10 are still given SourceKind.RSS, the same kind as the plain
            // feed URLs, so in this table that kind covers both feed formats.
            sources.add(new NewsCard("BT.dk", "https://www.facebook.com/feeds/page.php?format=atom10&id=189154627791694", SourceKind.RSS, R.drawable.bt_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search/?search_api_views_fulltext=br%C3%B8ndby", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Berlingske Tidende", "http://www.b.dk/taxonomy_rss/4581/site", SourceKind.RSS, R.drawable.b_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/brondby/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            sources.add(new NewsCard("Brondbytransfer", "@brondbytransfer", SourceKind.TWITTER, R.drawable.bif_transfer_logo));
            sources.add(new NewsCard("Tweetegnen", "@tweetegnen", SourceKind.TWITTER, R.drawable.tweetegnen_icon));
            // With this entry BIF reaches 16 entries, the longest list in the table. The ArrayList
            // keeps insertion order, so this is the order in which the entries come back out of
            // the list.
            sources.add(new NewsCard("Blok4", "http://blok4.dk/skakt", SourceKind.B4, R.drawable.blok4_icon));
            // setSources replaces the empty list the Club was constructed with. The Club was put
            // without being kept in a local variable, so it is fetched again by key here.
            clubSources.get("BIF").setSources(sources);
            // Most clubs are marked visible at this point in their block. SIF, LBK, HIK and ACH
            // never get a setVisible call, so they keep whatever visibility a new Club starts
            // with.
            clubSources.get("BIF").setVisible(true);

            // Pointing sources at a new list before the next club keeps the BIF list, already
            // passed to setSources, from collecting the AAB entries.
            sources = new ArrayList<>();
            clubSources.put("AAB", new Club(new ArrayList<NewsCard>(), "AAB", R.raw.aab));
            sources.add(new NewsCard("AAB" + " Officiel Twitter", "@aabsportdk  ", SourceKind.TWITTER, R.drawable.aab_icon));
            sources.add(new NewsCard("Aabsport.dk - fodbold", "http://www.aabsport.dk/rssfeeds/rss_fodbold.aspx", SourceKind.RSS, R.drawable.aab_icon));
            sources.add(new NewsCard("Aabsport.dk - generelt", "http://www.aabsport.dk/rssfeeds/rss_general.aspx", SourceKind.RSS, R.drawable.aab_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/aab/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            // This entry uses SourceKind.BOLDDK with an archive-search URL. The BIF entry under
            // the same label uses a feed URL with SourceKind.RSS, so the kind goes with the form
            // of the URL, not with the label.
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "aab" + "&periode=&start=&slut=", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "aab", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("BT.dk", "https://www.facebook.com/feeds/page.php?format=atom10&id=113828262026400", SourceKind.RSS, R.drawable.bt_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "aab" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Berlingske Tidende", "http://www.b.dk/taxonomy_rss/6321/site", SourceKind.RSS, R.drawable.b_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/aab/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            sources.add(new NewsCard("Nordjyske", "http://www.nordjyske.dk/sport/aab", SourceKind.NORDJYDSKE, R.drawable.nordjyske_icon));
            // AAB sets visibility before its sources, while BIF did the reverse. Both calls act on
            // the same Club, and nothing in this class reads either value between them, so within
            // this method the order makes no difference.
            clubSources.get("AAB").setVisible(true);
            clubSources.get("AAB").setSources(sources);

            sources = new ArrayList<>();
            clubSources.put("EFB", new Club(new ArrayList<NewsCard>(), "EFB", R.raw.efb));
            sources.add(new NewsCard("EFB" + " Officiel Twitter", "@EsbjergfB\u200e", SourceKind.TWITTER, R.drawable.efb_icon));
            sources.add(new NewsCard("EFB.dk", "http://www.efb.dk/includes/doRssFeed.xml?id=2", SourceKind.RSS, R.drawable.efb_icon));
            // SourceKind.BLUEKNIGHTS appears only in this entry, so this one URL is the only
            // address ever paired with it here.
            sources.add(new NewsCard("Blue Knights", "http://www.blueknights.dk/Fanklubben/Nyheder.aspx", SourceKind.BLUEKNIGHTS, R.drawable.blueknights_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/esbjerg/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "esbjerg", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "esbjerg", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("BT.dk", "https://www.facebook.com/feeds/page.php?format=atom10&id=201966586481546", SourceKind.RSS, R.drawable.bt_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "esbjerg" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Berlingske Tidende", "http://www.b.dk/taxonomy_rss/58414/site", SourceKind.RSS, R.drawable.b_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/esbjerg/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            clubSources.get("EFB").setSources(sources);
            clubSources.get("EFB").setVisible(true);

            sources = new ArrayList<>();
            // FCK pairs two TWITTER handles with its own feed and a fan-club page of kind
            // SourceKind.FCKFC, another kind used by a single entry.
            clubSources.put("FCK", new Club(new ArrayList<NewsCard>(), "FCK", R.raw.fck));
            sources.add(new NewsCard("FCK" + " Officiel Twitter", "@FCKobenhavn", SourceKind.TWITTER, R.drawable.fuck_icon));
            sources.add(new NewsCard("FCK.dk", "http://fck.dk/rss/", SourceKind.RSS, R.drawable.fuck_icon));
            sources.add(new NewsCard("F.C. København LIVE!", "@FCKobenhavnLIVE", SourceKind.TWITTER, R.drawable.fuck_icon));
            sources.add(new NewsCard("Fckfc.dk", "http://www.fckfc.dk/Fan_Clubben/Nyheder.aspx", SourceKind.FCKFC, R.drawable.fckfc_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/fck/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "fck", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "fck", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("BT.dk", "https://www.facebook.com/feeds/page.php?format=atom10&id=192162840805292", SourceKind.RSS, R.drawable.bt_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "fck" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Berlingske Tidende", "http://www.b.dk/taxonomy_rss/6320/site", SourceKind.RSS, R.drawable.b_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/fck/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            clubSources.get("FCK").setSources(sources);
            clubSources.get("FCK").setVisible(true);

            sources = new ArrayList<>();
            // SIF gets only five entries. Unlike the clubs before it, no setVisible call follows
            // its setSources.
            clubSources.put("SIF", new Club(new ArrayList<NewsCard>(), "SIF", R.raw.sif));
            sources.add(new NewsCard("SilkeborgIF.com", "http://www.silkeborgif.com/newsrssfeed/", SourceKind.RSS, R.drawable.silkeborg_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/silkeborg/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "silkeborg", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "silkeborg", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "silkeborg" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            clubSources.get("SIF").setSources(sources);

            sources = new ArrayList<>();
            clubSources.put("VFF", new Club(new ArrayList<NewsCard>(), "VFF", R.raw.vff));
            sources.add(new NewsCard("VFF.dk", "http://www.vff.dk/rss", SourceKind.RSS, R.drawable.viborg_icon));
            sources.add(new NewsCard("VFF" + " Official Twitter", "@viborgff", SourceKind.TWITTER, R.drawable.viborg_icon));
            sources.add(new NewsCard("The Green Pride", "http://www.thegreenpride.dk/tgp/feed/", SourceKind.RSS, R.drawable.thegreenpride_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/viborg/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "viborg" + "&periode=&start=&slut=", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "viborg", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("BT.dk", "https://www.facebook.com/feeds/page.php?format=atom10&id=555212977847611", SourceKind.RSS, R.drawable.bt_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "viborg" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Berlingske Tidende", "http://www.b.dk/taxonomy_rss/58865/site", SourceKind.RSS, R.drawable.b_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/viborg/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            clubSources.get("VFF").setSources(sources);
            clubSources.get("VFF").setVisible(true);

            sources = new ArrayList<>();
            // RFC follows the standard order: put first, then the ten entries, then setSources and
            // setVisible by the same key.
            clubSources.put("RFC", new Club(new ArrayList<NewsCard>(), "RFC", R.raw.rfc));
            sources.add(new NewsCard("RFC" + " Officiel Twitter", "@Randers_FC", SourceKind.TWITTER, R.drawable.randers_icon));
            sources.add(new NewsCard("Randersfc.dk", "http://www.randersfc.dk/rss/", SourceKind.RSS, R.drawable.randers_icon));
            sources.add(new NewsCard("Randers FC Support", "http://www.randersfc-support.dk/index.php/nyheder?format=feed&type=rss", SourceKind.RSS, R.drawable.randersfcsupport_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/randers/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "randers" + "&periode=&start=&slut=", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "randers", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("BT.dk", "https://www.facebook.com/feeds/page.php?format=atom10&id=149390778455013", SourceKind.RSS, R.drawable.bt_icon));
            // This search_api_views_fulltext query is two words joined by +, the form-encoded
            // space, while most other clubs search on a single word.
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "randers+fc" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Berlingske Tidende", "http://www.b.dk/taxonomy_rss/7517/site", SourceKind.RSS, R.drawable.b_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/randers/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            clubSources.get("RFC").setSources(sources);
            clubSources.get("RFC").setVisible(true);

            sources = new ArrayList<>();
            clubSources.put("FCN", new Club(new ArrayList<NewsCard>(), "FCN", R.raw.fcn));
            sources.add(new NewsCard("FCN.dk", "http://www.fcn.dk/nyheder/?type=100", SourceKind.RSS, R.drawable.fcn_icon));
            sources.add(new NewsCard("FCN" + " Officiel Twitter", "@FCNordsjaelland\u200e", SourceKind.TWITTER, R.drawable.fcn_icon));
            // SourceKind.WILDTIGERS is another kind used by just this one entry. Its URL carries
            // its page selector as a comma-separated id value.
            sources.add(new NewsCard("Wild Tigers", "http://www.wildtigers.dk/index.php?id=31,0,0,1,0,0", SourceKind.WILDTIGERS, R.drawable.wildtigers_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/fcn/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            // This archive-search query writes its non-ASCII letter as a single-byte %XX escape.
            // The search_api_views_fulltext queries, as in the FCV and SØN blocks, use two-byte
            // escapes such as %C3%A6. A new entry for either URL should follow the form already
            // used for that URL.
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "FC+Nordsj%E6lland" + "&periode=&start=&slut=", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "fcn", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("BT.dk", "https://www.facebook.com/feeds/page.php?format=atom10&id=148775035183257", SourceKind.RSS, R.drawable.bt_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "fcn" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Berlingske Tidende", "http://www.b.dk/taxonomy_rss/206547/site", SourceKind.RSS, R.drawable.b_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/fcn/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            // Like AAB, FCN sets visibility before its sources. The outcome is the same two calls
            // on one Club either way.
            clubSources.get("FCN").setVisible(true);
            clubSources.get("FCN").setSources(sources);

            sources = new ArrayList<>();
            clubSources.put("FCV", new Club(new ArrayList<NewsCard>(), "FCV", R.raw.fcv));
            sources.add(new NewsCard("FCV" + " Officiel Twitter", "@FCV_Vikings\u200e", SourceKind.TWITTER, R.drawable.fcv_icon));
            sources.add(new NewsCard("FCV Vikings", "http://fcvvikings.dk/?type=100", SourceKind.RSS, R.drawable.fcv_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/fcv/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "fc+vestsj%E6lland" + "&periode=&start=&slut=", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "fcv", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("BT.dk", "https://www.facebook.com/feeds/page.php?format=atom10&id=320835631385029", SourceKind.RSS, R.drawable.bt_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "fc+vestsj%C3%A6lland" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Berlingske Tidende", "http://www.b.dk/taxonomy_rss/328746/site", SourceKind.RSS, R.drawable.b_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/fcv/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            // FCV likewise marks itself visible before setSources, ending its block with nine
            // entries.
            clubSources.get("FCV").setVisible(true);
            clubSources.get("FCV").setSources(sources);

            sources = new ArrayList<>();
            clubSources.put("AGF", new Club(new ArrayList<NewsCard>(), "AGF", R.raw.agf));
            sources.add(new NewsCard("AGF" + " Officiel Twitter", "@AGFFodbold\u200e", SourceKind.TWITTER, R.drawable.agf_icon));
            sources.add(new NewsCard("AGF.dk", "http://www.agf.dk/rss/rss.xml", SourceKind.RSS, R.drawable.agf_icon));
            sources.add(new NewsCard("AGF Fan", "http://agffan.dk/feed/", SourceKind.RSS, R.drawable.agffan_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/agf/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "agf" + "&periode=&start=&slut=", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "agf", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("BT.dk", "https://www.facebook.com/feeds/page.php?format=atom10&id=271840776165366", SourceKind.RSS, R.drawable.bt_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "agf" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Berlingske Tidende", "http://www.b.dk/taxonomy_rss/8754/site", SourceKind.RSS, R.drawable.b_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/agf/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            // AGF returns to the setSources-then-setVisible order, with ten entries.
            clubSources.get("AGF").setSources(sources);
            clubSources.get("AGF").setVisible(true);

            sources = new ArrayList<>();
            // The key and code here contain Ø, so callers must pass this exact non-ASCII string.
            // The raw resource uses the ASCII name soen, since Android resource names allow only
            // lowercase a to z, digits and underscore.
            clubSources.put("SØN", new Club(new ArrayList<NewsCard>(), "SØN", R.raw.soen));
            sources.add(new NewsCard("SØN" + " Officiel Twitter", "@SoenderjyskE", SourceKind.TWITTER, R.drawable.sonderjyske_icon));
            sources.add(new NewsCard("SoenderjyskE.dk", "http://www.soenderjyske.dk/Data/S%C3%B8derjysk_HERREFODBOLD_RSS.xml", SourceKind.RSS, R.drawable.sonderjyske_icon));
            sources.add(new NewsCard("Soenderjyskefan.dk", "http://soenderjyskefan.dk/feed/", SourceKind.RSS, R.drawable.sonderjyske_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/S%C3%B8nderjyskE/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            // Here the archive-search query again uses a single-byte %XX escape. The
            // search_api_views_fulltext entry two lines below uses the two-byte form, matching the
            // pattern described for FCN.
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "s%F8nderjyske" + "&periode=&start=&slut=", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("BT.dk", "https://www.facebook.com/feeds/page.php?format=atom10&id=194437557246942", SourceKind.RSS, R.drawable.bt_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "s%C3%B8nderjyske" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/sonderjyske/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            clubSources.get("SØN").setSources(sources);
            clubSources.get("SØN").setVisible(true);

            sources = new ArrayList<>();
            clubSources.put("OB", new Club(new ArrayList<NewsCard>(), "OB", R.raw.ob));
            sources.add(new NewsCard("OB" + " Officiel Twitter", "@Odense_Boldklub", SourceKind.TWITTER, R.drawable.ob_icon));
            sources.add(new NewsCard("OB.dk", "http://www.ob.dk/rss/news.aspx", SourceKind.RSS, R.drawable.ob_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/ob/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "odense", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "ob", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("BT.dk", "https://www.facebook.com/feeds/page.php?format=atom10&id=132138620188867", SourceKind.RSS, R.drawable.bt_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "ob" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Berlingske Tidende", "http://www.b.dk/taxonomy_rss/322055/site", SourceKind.RSS, R.drawable.b_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/ob/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            // OB, like AAB, FCN and FCV, sets visibility first. Any Club lookup after getInstance
            // returns sees both values set regardless of that order.
            clubSources.get("OB").setVisible(true);
            clubSources.get("OB").setSources(sources);

            sources = new ArrayList<>();
            clubSources.put("FCM", new Club(new ArrayList<NewsCard>(), "FCM", R.raw.fcm));
            sources.add(new NewsCard("FCM" + " Officiel Twitter", "@fcmidtjylland", SourceKind.TWITTER, R.drawable.fcm_icon));
            sources.add(new NewsCard("FCM.dk", "http://fcm.dk/rss.xml", SourceKind.RSS, R.drawable.fcm_icon));
            sources.add(new NewsCard("Black Wolves", "http://www.black-wolves.com/component/jlord_rss/feed/2.html", SourceKind.RSS, R.drawable.blackwolves_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/fcm/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "fcm", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "fcm", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("BT.dk", "https://www.facebook.com/feeds/page.php?format=atom10&id=197408446954600", SourceKind.RSS, R.drawable.bt_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "fcm" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Berlingske Tidende", "http://www.b.dk/taxonomy_rss/61393/site", SourceKind.RSS, R.drawable.b_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/fcm/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            // FCM ends with ten entries, then gets setSources followed by setVisible, the same
            // order as BIF.
            clubSources.get("FCM").setSources(sources);
            clubSources.get("FCM").setVisible(true);

            sources = new ArrayList<>();
            clubSources.put("LBK", new Club(new ArrayList<NewsCard>(), "LBK", R.raw.lbk));
            sources.add(new NewsCard("LBK" + " Officiel Twitter", "@LyngbyBoldklub", SourceKind.TWITTER, R.drawable.lyngby_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "lyngby", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/lyngby/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "lyngby", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "lyngby" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Berlingske Tidende", "http://www.b.dk/taxonomy_rss/71765/site", SourceKind.RSS, R.drawable.b_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/lyngby/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            // LBK gets seven entries and no setVisible call. The same holds for HIK and ACH below.
            clubSources.get("LBK").setSources(sources);

            sources = new ArrayList<>();
            clubSources.put("HIK", new Club(new ArrayList<NewsCard>(), "HIK", R.raw.hik));
            // This is still a SourceKind.TWITTER entry with an "@" handle, following the same
            // label-plus-handle shape as the other clubs' first entries.
            sources.add(new NewsCard("HIK" + " Officiel Fan Twitter", "@HOBROIKSUPPORT", SourceKind.TWITTER, R.drawable.hobro_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/hobro/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "hobro", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "hobro", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "hobro" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/hobro/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            clubSources.get("HIK").setSources(sources);

            sources = new ArrayList<>();
            clubSources.put("ACH", new Club(new ArrayList<NewsCard>(), "ACH", R.raw.ach));
            sources.add(new NewsCard("ACH" + " Officiel Twitter", "@ACHorsensGULE", SourceKind.TWITTER, R.drawable.horsens_icon));
            sources.add(new NewsCard("TV3 SPORT", "http://www.tv3sport.dk/search/horsens/feed/rss2/", SourceKind.RSS, R.drawable.onside_icon));
            sources.add(new NewsCard("Bold.dk", "http://www.bold.dk/nyt/arkiv.php?keywords=" + "horsens", SourceKind.BOLDDK, R.drawable.bolddk_icon));
            sources.add(new NewsCard("Ekstrabladet", "http://ekstrabladet.dk/find/?q=" + "horsens", SourceKind.EKSTRABLADET, R.drawable.eb_icon));
            sources.add(new NewsCard("Tipsbladet", "http://tipsbladet.dk/search?search_api_views_fulltext=" + "horsens" + "&created%5Bdate%5D=&created_1%5Bdate%5D=", SourceKind.TIPSBLADET, R.drawable.tipsbladet_icon));
            sources.add(new NewsCard("Jyllands Posten", "http://jyllands-posten.dk/sport/fodbold/superliga/horsens/?service=rssfeed", SourceKind.RSS, R.drawable.jp_icon));
            // ACH is the last club put. That brings the map to 16 keys, all distinct, so no put
            // along the way replaced an earlier Club.
            clubSources.get("ACH").setSources(sources);

            sources = new ArrayList<>();

            // This runs only inside the first-use branch, so it is written once per fill. With the
            // 16 distinct keys above, the message reads "clubs size= 16".
            Log.i("NewsSources Singleton", "clubs size= " + clubSources.size());

        }
        // Returns the same instance on every call, whether it was created just above or on an
        // earlier call.
        return instance;
    }

    /**
     * This returns the shared static map itself, not a copy, so a caller that adds, removes or
     * edits a Club changes it for every later caller.
     */
    public HashMap<String, Club> getClubSources() {
        // Reaching this method needs an instance, and instances come only from getInstance. So by
        // the time the map is returned here, the fill in getInstance has already run.
        return clubSources;
    }

}

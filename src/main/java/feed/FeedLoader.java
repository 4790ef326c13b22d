/*
 * Refreshes news in the background for the club selected in ClubPreference, then, unless quiet,
 * fills the adapter from the store's enabled items. AsyncTask fixes the order: onPreExecute shows
 * the pull-to-refresh indicator, doInBackground runs loadFeeds off the UI thread, and
 * onPostExecute passes its result to deliverResult. loadFeeds walks the club's sources, skips
 * those not switched on, and hands each remaining one to the FeedParser method for its SourceKind.
 * That parser is built over the same NewsStore the adapter is later filled from.
 */
package feed;

import adapters.NewsAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import app.club.ClubPreference;
import app.club.FeedParser;
import app.news.NewsSources;
import app.news.NewsStore;
import app.news.SourceKind;
import app.sports.NewsCard;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class FeedLoader extends AsyncTask {
    
    private long lastFetch;
    private final Context context;
    private long since;
    private final NewsAdapter callback;
    /**
     * When true, the indicator is never shown, the adapter is not updated and first_run is left as
     * it was.
     */
    private final boolean quiet;
    private final NewsStore store;
    private final PullToRefreshLayout refreshLayout;
    private final FeedParser feedParser;

    public FeedLoader(Context context, long since, NewsAdapter callback, boolean quiet, PullToRefreshLayout refreshLayout) {
        this.context = context;
        this.since = since;
        this.callback = callback;
        this.quiet = quiet;
        store = NewsStore.getInstance(context);
        this.refreshLayout = refreshLayout;
        feedParser = new FeedParser(store, context);
    }

    protected List loadFeeds(Void[] objectArray) {
        // Both fields take the store's newest timestamp here, replacing the since value given to
        // the constructor.
        lastFetch = store.getNewestTimestamp();
        since = lastFetch;

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        for (NewsCard c : NewsSources.getInstance().getClubSources().get(ClubPreference.getInstance().getSelectedClub(context)).getSources()) { 
           // A source is fetched only if the boolean preference named by its subtitle followed by
           // the club code is true. For example, subtitle X under club fck checks key "Xfck"; a
           // missing key counts as false.
           if (!pref.getBoolean(c.getSubtitle() + ClubPreference.getInstance().getSelectedClub(context), false)) {
                continue;
            } else if (c.getNews().equals(SourceKind.TWITTER)) {
                fetchTwitter(c.getImageUrl(), c.getSubtitle());
                continue;
            } else if (c.getNews().equals(SourceKind.BOLDDK)) {
                fetchBolddk(c);
                continue;
            } else if (c.getNews().equals(SourceKind.RSS)) {
                fetchRss(c.getImageUrl(), c.getSubtitle());
                continue;
            } else if (c.getNews().equals(SourceKind.TIPSBLADET)) {
                fetchTipsblad(c);
                continue;
            } else if (c.getNews().equals(SourceKind.B4)) {
                fetchB4(c);
                continue;
            } else if (c.getNews().equals(SourceKind.NORDJYDSKE)) {
                fetchNordjyske(c);
                continue;
            } else if (c.getNews().equals(SourceKind.SYDSIDEN)) {
                fetchSydsiden(c);
                continue;
            } else if (c.getNews().equals(SourceKind.FCKFC)) {
                fetchFck(c);
                continue;
            } else if (c.getNews().equals(SourceKind.EKSTRABLADET)) {
                fetchEkstrabladet(c);
                continue;
            } else if (c.getNews().equals(SourceKind.WILDTIGERS)) {
                fetchWildTigers(c);
                continue;
            } else if (c.getNews().equals(SourceKind.KANALSPORT)) {
                fetchKanalsport(c);
            }
        }

        return null;
}

    /**
     * fetchKanalsport calls this same parseBoldSource, so both kinds are parsed alike.
     */
    void fetchBolddk(NewsCard c) {
        feedParser.parseBoldSource(c.getImageUrl(), c.getSubtitle());
    }

    void fetchTwitter(String url, String subtitle) {
        feedParser.fetchTwitterTimeline(url, subtitle);
    }

    /**
     * Runs on the UI thread through onPostExecute. The list argument is not read; the adapter is
     * refilled from the store instead, and apply() saves first_run asynchronously.
     */
    protected void deliverResult(List list) {
        if (!quiet) {
            callback.updateItems(store.getEnabledItems());
            refreshLayout.setRefreshComplete();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("first_run", false).apply();
        }
    }

    void fetchTipsblad(NewsCard c) {
        feedParser.parseSearchSource(c.getImageUrl(), c.getSubtitle());
    }

    /**
     * parseRssFeed takes the subtitle first, so the arguments arrive in the opposite order to this
     * method's parameters.
     */
    void fetchRss(String url, String subtitle) {
        feedParser.parseRssFeed(subtitle, url);
    }

    void fetchB4(NewsCard c) {
        feedParser.parseChatSource(c.getImageUrl(), c.getSubtitle());
    }

    void fetchNordjyske(NewsCard c) {
        feedParser.parseNordjyskeSource(c.getImageUrl(), c.getSubtitle());
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // loadFeeds ignores its argument, and its null result is what onPostExecute receives.
        return this.loadFeeds(null);
    }

    void fetchSydsiden(NewsCard c) {
        feedParser.parseArticleSource(c);
    }

    void fetchFck(NewsCard c) {
        feedParser.parseNewsSource(c);
    }

    void fetchEkstrabladet(NewsCard c) {
        feedParser.parseListingSource(c);
    }

    void fetchWildTigers(NewsCard c) {
        feedParser.parsePhpwcmsSource(c.getImageUrl(), c.getSubtitle());
    }

    void fetchKanalsport(NewsCard c) {
        feedParser.parseBoldSource(c.getImageUrl(), c.getSubtitle());
    }

    @Override
    protected void onPostExecute(Object o) {
        this.deliverResult((List) o);
    }

    @Override
    protected void onPreExecute() {
        if (!quiet)
            refreshLayout.setRefreshing(true);
    }

}

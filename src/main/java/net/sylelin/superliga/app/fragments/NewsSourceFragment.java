/*
 * Shows a news list for the selected club. onCreateView checks connectivity, looks up the club's
 * NewsCard list from NewsSources, wires pull-to-refresh to a NewsSourceRefreshListener and runs
 * loadNews once. loadNews handles two cases. For a named source, it shows stored items for each
 * card whose subtitle matches sourceFilter and starts one fetch task per card, chosen by the
 * card's SourceKind. For "All", it shows the store's enabled items and starts a FeedLoader. The
 * NewsStore in newsRepository supplies stored items and the newest timestamp, and it records each
 * "All" load.
 */
package net.sylelin.superliga.app.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

import net.sylelin.superliga.app.R;
import adapters.NewsAdapter;
import app.club.ClubPreference;
import app.club.ThemeManager;
import feed.FeedLoader;
import app.news.NewsSources;
import app.news.NewsStore;
import app.news.SourceKind;
import app.sports.NewsCard;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

/**
 * Lists news for one source, or for all enabled sources when the filter is "All". listView,
 * refreshLayout, newsRepository, clubName and startTime are static. They are shared by every
 * instance, and the last assignment is what loadNews and getLastUpdate use. Each fetch task keeps
 * the listView and refreshLayout set when it was started.
 */
public class NewsSourceFragment extends SherlockFragment {
    /**
     * This stays empty unless the two-argument constructor sets it. loadNews compares it exactly:
     * "All" selects the combined feed, and any other value is matched against card subtitles.
     */
    private String sourceFilter = "";
    static ListView listView;
    /**
     * Set only by the two-argument constructor. It is passed to FeedLoader and LoadSourcesTask. An
     * instance built with the no-argument constructor sees the value left by the last two-argument
     * construction, or 0.
     */
    private static long startTime;
    /**
     * onCreateView sets this adapter on the list first. loadNews and the refresh listener,
     * however, receive a separate adapter created later in onCreateView, and that one takes this
     * one's place whenever loadNews calls setAdapter.
     */
    private NewsAdapter newsAdapter;

    static PullToRefreshLayout refreshLayout;
    /**
     * This is null until a two-argument construction, or an onCreateView that finds a network,
     * assigns it.
     */
    static NewsStore newsRepository;
    /**
     * onCreateView overwrites this from ClubPreference, so the constructor's value does not
     * outlast view creation.
     */
    private static String clubName;

    public NewsSourceFragment() {
    }

    @SuppressLint("ValidFragment")
    public NewsSourceFragment(String choice, String selectedClub) {
        this.sourceFilter = choice;
        clubName = selectedClub;
        // This is the only place startTime is set. It holds the construction time in milliseconds,
        // not the time of a load.
        startTime = System.currentTimeMillis();
        // The fragment is not attached yet, so getActivity() returns null here. When a network is
        // present, onCreateView later reassigns newsRepository from the view's context.
        NewsSourceFragment.newsRepository = NewsStore.getInstance(getActivity());
    }

    public static long getLastUpdate() {
        // This delegates to the shared store, so it reports the newest timestamp of whichever
        // NewsStore was assigned last. It throws NullPointerException if none has been assigned.
        return newsRepository.getNewestTimestamp();
    }

    /**
     * For a named source, each card whose subtitle equals the filter shows its stored items at
     * once and starts the fetch task for its SourceKind. When interactive is true,
     * refreshLayout.setRefreshComplete() is called right after the task starts, without waiting for it.
     */
    final void loadNews(boolean interactive, NewsAdapter newsAdapter, ArrayList<NewsCard> newsSources) {

        // Any filter other than the exact string "All" takes the per-source path. If no card's
        // subtitle matches, nothing is shown or fetched, and in an interactive load
        // setRefreshComplete is never called.
        if (!sourceFilter.equals("All")) {

            for (int i = 0; i < newsSources.size(); i++) {
                NewsCard card = newsSources.get(i);
                // If several cards share a subtitle, each runs its own branch in list order,
                // calling updateItems and setAdapter and starting its own task.
                if (!card.getSubtitle().equals(sourceFilter))
                    continue;

                // At most one branch runs per matching card. A card whose kind matches none of the
                // SourceKind values tested here is skipped, with no fetch and no refresh
                // completion.
                if (card.getNews().equals(SourceKind.RSS)) {
                    newsAdapter.updateItems(newsRepository.getItemsBySource(card.getSubtitle()));
                    listView.setAdapter(newsAdapter);
                    new LoadTeamNewsTask(card.getImageUrl(), getActivity(), card.getSubtitle()).execute();
                    if (interactive)
                        refreshLayout.setRefreshComplete();
                } else if (card.getNews().equals(SourceKind.TWITTER)) {
                    // For this kind, stored items are looked up by the card's getImageUrl value
                    // rather than by its subtitle, as every other branch does.
                    newsAdapter.updateItems(newsRepository.getItemsBySource(card.getImageUrl()));
                    listView.setAdapter(newsAdapter);
                    new LoadListTask(card.getImageUrl(), getActivity(), card.getSubtitle()).execute();
                    if (interactive)
                        refreshLayout.setRefreshComplete();
                } else if (card.getNews().equals(SourceKind.B4)) {
                    newsAdapter.updateItems(newsRepository.getItemsBySource(card.getSubtitle()));
                    listView.setAdapter(newsAdapter);
                    new NewsSourceFetchTask(card.getImageUrl(), getActivity(), card.getSubtitle()).execute();
                    if (interactive)
                        refreshLayout.setRefreshComplete();
                } else if (card.getNews().equals(SourceKind.BOLDDK)) {
                    newsAdapter.updateItems(newsRepository.getItemsBySource(card.getSubtitle()));
                    listView.setAdapter(newsAdapter);
                    new NewsSourceSortTask(card.getImageUrl(), getActivity(), card.getSubtitle()).execute();
                    if (interactive)
                        refreshLayout.setRefreshComplete();
                } else if (card.getNews().equals(SourceKind.TIPSBLADET)) {
                    newsAdapter.updateItems(newsRepository.getItemsBySource(card.getSubtitle()));
                    listView.setAdapter(newsAdapter);
                    new LoadFeedByNameTask(card.getImageUrl(), getActivity(), card.getSubtitle()).execute();
                    if (interactive)
                        refreshLayout.setRefreshComplete();
                } else if (card.getNews().equals(SourceKind.BRONDBYCOM)) {
                    newsAdapter.updateItems(newsRepository.getItemsBySource(card.getSubtitle()));
                    listView.setAdapter(newsAdapter);
                    new NewsSourceFilterTask(card.getImageUrl(), getActivity(), card.getSubtitle()).execute();
                    if (interactive)
                        refreshLayout.setRefreshComplete();
                } else if (card.getNews().equals(SourceKind.NORDJYDSKE)) {
                    newsAdapter.updateItems(newsRepository.getItemsBySource(card.getSubtitle()));
                    listView.setAdapter(newsAdapter);
                    new RefreshNewsTask(card.getImageUrl(), getActivity(), card.getSubtitle()).execute();
                    if (interactive)
                        refreshLayout.setRefreshComplete();
                } else if (card.getNews().equals(SourceKind.SYDSIDEN)) {
                    newsAdapter.updateItems(newsRepository.getItemsBySource(card.getSubtitle()));
                    listView.setAdapter(newsAdapter);
                    // These kinds pass the whole card instead of URL and subtitle. LoadSourcesTask
                    // also receives the shared startTime.
                    new LoadFeedTask(getActivity(), card).execute();
                    if (interactive)
                        refreshLayout.setRefreshComplete();
                } else if (card.getNews().equals(SourceKind.EKSTRABLADET)) {
                    newsAdapter.updateItems(newsRepository.getItemsBySource(card.getSubtitle()));
                    listView.setAdapter(newsAdapter);
                    new LoadSourcesTask(getActivity(), card, startTime).execute();
                    if (interactive)
                        refreshLayout.setRefreshComplete();
                } else if (card.getNews().equals(SourceKind.FCKFC)) {
                    newsAdapter.updateItems(newsRepository.getItemsBySource(card.getSubtitle()));
                    listView.setAdapter(newsAdapter);
                    new LoadNewsTask(getActivity(), card).execute();
                    if (interactive)
                        refreshLayout.setRefreshComplete();
                } else if (card.getNews().equals(SourceKind.WILDTIGERS)) {
                    newsAdapter.updateItems(newsRepository.getItemsBySource(card.getSubtitle()));
                    listView.setAdapter(newsAdapter);
                    new NewsSourceLoadTask(getActivity(), card).execute();
                    if (interactive)
                        refreshLayout.setRefreshComplete();
                } else if (card.getNews().equals(SourceKind.KANALSPORT)) {
                    newsAdapter.updateItems(newsRepository.getItemsBySource(card.getSubtitle()));
                    listView.setAdapter(newsAdapter);
                    new FilterNewsTask(card.getImageUrl(), getActivity(), card.getSubtitle()).execute();
                    if (interactive)
                        refreshLayout.setRefreshComplete();
                }

            }
        } else {
            // The "All" path ignores interactive and passes refreshLayout to FeedLoader, together
            // with startTime and this adapter.
            newsAdapter.updateItems(newsRepository.getEnabledItems());
            listView.setAdapter(newsAdapter);
            new FeedLoader(getActivity(), startTime, newsAdapter, false, refreshLayout).execute();

            // These two steps run as soon as execute() returns. The adapter is refilled from the
            // store's enabled items, and the current time in milliseconds is recorded with
            // addTimetableEntry.
            newsAdapter.updateItems(newsRepository.getEnabledItems());
            newsRepository.addTimetableEntry(System.currentTimeMillis());
        }

    }

    private boolean isNetworkAvailable() {
        // This returns true only when a default network exists and reports itself connected.
        // getActiveNetworkInfo returns null when there is none.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_source, container, false);

        RelativeLayout background = (RelativeLayout) rootView.findViewById(R.id.relative_news);
        background.setBackgroundColor(ThemeManager.getInstance(rootView.getContext()).getBackgroundColor());
        boolean isNetworkAvailable = isNetworkAvailable();

        // When offline, the bare layout is returned after the toast, with no list adapter, no
        // pull-to-refresh setup and no load. The statics keep whatever values an earlier view
        // left.
        if (!isNetworkAvailable) {
            // error
            Toast.makeText(getActivity(), getString(R.string.internet_not_available),
                    Toast.LENGTH_LONG).show();
            return rootView;
        }
        if (rootView != null)
            newsRepository = NewsStore.getInstance(rootView.getContext());
        listView = (ListView) (rootView != null ? rootView.findViewById(R.id.lv_news) : null);

        newsAdapter = new NewsAdapter(getActivity());
        listView.setAdapter(newsAdapter);
        Log.d("choice", sourceFilter);

        // This overrides any club passed to the constructor and picks the source list below.
        clubName = ClubPreference.getInstance().getSelectedClub(getActivity());
        Log.d("club", clubName);
        NewsSources sources = NewsSources.getInstance();
        // getClubSources() is indexed by club name. A club with no entry yields null, and the
        // getSources() call then throws.
        final ArrayList<NewsCard> newsSources = sources.getClubSources().get(clubName).getSources();

        // This local adapter shadows the field. It and newsSources are shared with the refresh
        // listener, so pulls and the first load work on the same objects.
        final NewsAdapter newsAdapter = new NewsAdapter(getActivity());
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.ptr_layout);
        ActionBarPullToRefresh.from(getActivity())
                .allChildrenArePullable()
                .listener(new NewsSourceRefreshListener(this, newsAdapter, newsSources))
                .setup(refreshLayout);

        // The first load is non-interactive, so refreshLayout.setRefreshComplete() is not called here.
        loadNews(false, newsAdapter, newsSources);

        return rootView;

    }
}

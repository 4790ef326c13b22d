/*
 * Loads the selected club's upcoming fixtures off the UI thread and shows them in
 * CalendarActivity's list. onPreExecute starts the refresh spinner. doInBackground downloads the
 * league program page, parses it with Jsoup and fills the fixtures field with Match objects.
 * onPostExecute then hands that list to a new MatchAdapter and stops the spinner.
 * CalendarActivity.matchList and refreshLayout must already be set when the task runs.
 */
package net.sylelin.superliga.app.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import adapters.MatchAdapter;

import app.club.ClubNames;
import app.sports.Match;

import com.github.kevinsawicki.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class FixtureLoader extends AsyncTask<Void, Void, Void> {
    ArrayList<Match> fixtures;
    Context context;

    public FixtureLoader(Context context) {
        this.context = context;
    }

    /**
     * Fetches the fixtures from the supportive website of the Superliga.
     *
     * @param params Nothing.
     * @return Nothing.
     */
    @Override protected Void doInBackground(Void... params) {
        // A new list is made on every run, so a failed download still leaves an empty, non-null
        // list for showFixtures.
        fixtures = new ArrayList<Match>();

        try {
            InputStream is = HttpRequest.get("http://www.superliga.dk/superligaen/ligaprogram.html?noMobile=1")
                    .stream();
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            int bytesRead;
            // Copies the whole response into memory in 8192-byte chunks, and the finally block
            // closes the stream even if a read throws.
            try {
                while ((bytesRead = is.read(buffer)) != -1)
                    bo.write(buffer, 0, bytesRead);
            } finally {
                is.close();
            }
            String html = bo.toString("utf-8");
            Document doc = Jsoup.parse(html);
            if (doc.title() != null)
                Log.d("doc title", doc.title());
            Log.d("html", doc.text());

            // Each li.liga-program-green element holds one match, and the span.date, h2, img and
            // span tags inside it supply the fields read below.
            Elements items = doc.select("li.liga-program-green");
                Log.d("Match", "size=" + items.size());
                for (Element element : items)
                {
                    /** The Danish day and month names are stripped or translated to English before parsing. */
                    SimpleDateFormat fmt = new SimpleDateFormat("dd MMM HH:mm", Locale.ENGLISH);
                    // The replacements strip weekdays and "kl " and turn Danish month spellings
                    // into English ones, so "Søn 12 Okt kl 17:00" becomes "12 Oct 17:00". The
                    // pattern has no year, so the date lands in 1970. A date that still fails to
                    // parse throws and ends the loop, but matches added before it are kept.
                    Date matchDate = fmt.parse(element.select("span.date").text()
                            .replace("S\u00f8n ", "")
                            .replace("Man ", "")
                            .replace("Tir ", "")
                            .replace("Tirs ", "")
                            .replace("Ons ", "")
                            .replace("Tor ", "")
                            .replace("Tors ", "")
                            .replace("Fre ", "")
                            .replace("Lør ", "")
                            .replace("Okt", "Oct")
                            .replace("Maj", "May")
                            .replace("kl ", "")
                            .replace("Søn ", "")
                            .replace("Man ", "")
                            .replace("Tir ", "")
                            .replace("Tirs ", "")
                            .replace("Ons ", "")
                            .replace("Tor ", "")
                            .replace("Tors ", "")
                            .replace("Fre ", "")
                            .replace("Lør ", ""));

                    // Both sides get the same year, so only month, day and time decide whether the
                    // match is still ahead. The match is also kept only if the h2 text contains
                    // the selected club's name.
                    if ((new DateTime(matchDate).withYear(Calendar.getInstance().getTime().getYear())).isAfter(new DateTime(System
                            .currentTimeMillis()).withYear(Calendar.getInstance().getTime().getYear())) && element.select("h2").text()
                            .contains(ClubNames.getInstance().getClubName(context)))
                    {
                        Match match = new Match();

                        match.setClubsPlaying(element.select("h2").text());

                        // The raw date text is stored for display, not the parsed Date.
                        match.setDate(element.select("span.date").text());

                        // A missing first or second img element gives an empty address.
                        match.setFirstClubImg(element.select("img").attr("abs:src"));

                        // eq(1) picks the item's second img, used for the second club.
                        match.setSecondClubImg(element.select("img").eq(1).attr("abs:src"));

                        match.setScore(element.select("span.goal.no_goal").text());

                        // A fixture without a highlights-logo image gets an empty address too.
                        match.setTelevision(element.select("span.highlights-logo").select("img").attr("abs:src"));

                        fixtures.add(match);

                        Log.d("Match", match.toString());
                    }
                }
            } catch (Exception e) {
            // Network and parse failures are only printed; onPostExecute still
            // shows whatever was collected.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Displays the fixtures.
     *
     * @param nothing
     */
    protected void showFixtures(Void nothing) {

        MatchAdapter adapter = new MatchAdapter(fixtures, context);

        CalendarActivity.matchList.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        // Stops the spinner started in onPreExecute, whether the download succeeded or not.
        CalendarActivity.refreshLayout.setRefreshComplete();
    }

    /**
     * Runs on the UI thread before doInBackground starts.
     */
    @Override protected void onPreExecute() {
        CalendarActivity.refreshLayout.setRefreshing(true);
    }

    /**
     * Displays the fetched fixtures.
     *
     * @param thing
     */
    @Override protected void onPostExecute(Void thing) {
        // Runs on the UI thread after doInBackground, so the fixtures list is complete when it is
        // read.
        showFixtures(thing);
    }
}

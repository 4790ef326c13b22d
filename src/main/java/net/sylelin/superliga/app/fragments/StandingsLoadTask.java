/*
 * Downloads a fixed league results page, collects the ranked rows of every table on it, and shows
 * them as SingleStanding items in StandingsFragment's list. For each row whose ranking cell is all
 * digits, the task sets a group icon by rank, the team name after entity fixing, a goals string
 * and the match counts. onPreExecute starts the refresh, doInBackground fills standings, and
 * onPostExecute installs a StandingsAdapter and ends the refresh. Any exception is caught and
 * printed, and the rows added before it are kept.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import net.sylelin.superliga.adapters.StandingsAdapter;
import app.sports.SingleStanding;
import app.club.ClubNames;
import app.club.ThemeManager;
import net.sylelin.superliga.app.R;

import com.github.kevinsawicki.http.HttpRequest;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

// load the standings
class StandingsLoadTask extends AsyncTask<Void, Integer, Void>
{

    /**
     * Created in doInBackground and read in onPostExecute, after that run ends.
     */
    ArrayList standings;
    Context context;

    public StandingsLoadTask(Context context)
    {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void[] voids)
    {

        standings = new ArrayList();
        try
        {

            InputStream response =
                    HttpRequest.get("http://www.dr.dk/sporten/resultater/fodbold/liga/21196").stream();

            // The response is buffered fully in chunks of up to 8192 bytes before decoding.
            byte[] b = new byte[8192];
            ByteArrayOutputStream gg = new ByteArrayOutputStream();
            try
            {
                while (true)
                {
                    int len = response.read(b);
                    if (len == -1) break;

                    gg.write(b, 0, len);

                }
            }
            finally
            {
                response.close();
            }


            Log.d("Standings", "initiated doInBackground");

            // Decoded as UTF-8, unlike the ISO-8859-1 tasks.
            Document doc = Jsoup.parse(gg.toString("utf-8"));
            if (doc.title() != null)
            {
                Log.d("doc title", doc.title());
            }
            Elements table;
            table = doc.select("table");

            // Every table is scanned; with several tables, their rows are appended in table order.
            for (int y = 0; y < table.size(); y++)
            {
                // collect all ranked rows of this table
                Elements data = table.get(y).getElementsByClass("sr-champions-league-kval");
                // Rows are gathered class by class, so within a table all rows of one class come
                // before the next class, in the order of these calls.
                data.addAll(table.get(y).getElementsByClass("sr-europa-league"));
                data.addAll(table.get(y).getElementsByClass("sr-europa-league-kval"));
                data.addAll(table.get(y).getElementsByClass("trans-bg"));
                data.addAll(table.get(y).getElementsByClass("sr-nedrykning"));
                Log.d("Standings", "size=" + data.size());
                for (Element div : data)
                {
                    // Only digit-only rankings pass, so blank or header cells are skipped; a digit
                    // string too large for int makes parseInt throw and stops the whole parse.
                    if (div.select("td.ranking").text().matches("[0-9]+")
                                    && div.select("td.ranking").text().length() > 0)
                    {
                        SingleStanding standing = new SingleStanding();
                        // Ranks 1 and 2 get the theme icon, 3 and 4 the europa league drawable,
                        // and above 10 the theme arrow; ranks 5 to 10 get no group set. For
                        // example, rank 4 fails the first test and passes the second.
                        if (Integer.parseInt(div.select("td.ranking").text()) < 3)
                        {
                            standing.setGroup(ThemeManager.getInstance(context).getIconResource());
                        } else if (Integer.parseInt(div.select("td.ranking").text()) > 2
                                        && Integer.parseInt(div.select("td.ranking").text()) < 5)
                        {
                            standing.setGroup(R.drawable.europa_league);
                        } else if (Integer.parseInt(div.select("td.ranking").text()) > 10)
                        {
                            standing.setGroup(ThemeManager.getInstance(context).getArrowResource());
                        }
                        standing.setRanking(Integer.parseInt(div.select("td.ranking").text()));
                        standing.setTeamname(ClubNames.getInstance().fixHtmlEntities(div.select(
                                        "span.sr-fullname").text()));
                        // Needs two team spans in the goals cell; scores of 45 and 20 give
                        // "45-20", and fewer spans make get throw.
                        standing.setTotalGoals(div.select("td.total-goals").select("span.team").get(0).text()
                                        + "-"
                                        + div.select("td.total-goals").select("span.team").get(1).text());
                        // Each count cell must hold only an integer, or parseInt throws and no
                        // later rows are read.
                        standing.setTotalLosses(Integer.parseInt(div.select("td.total-losses").text()));
                        standing.setTotalMatches(Integer.parseInt(div.select("td.total-matches").text()));
                        standing.setTotalPoints(Integer.parseInt(div.select("td.total-points").text()));
                        standing.setTotalTies(Integer.parseInt(div.select("td.total-ties").text()));
                        standing.setTotalWins(Integer.parseInt(div.select("td.total-wins").text()));
                        standings.add(standing);
                    }
                }
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void v)
    {
        StandingsAdapter vAdapter = new StandingsAdapter(context, standings);

        // Uses StandingsFragment's static views, which must be set before the task runs.
        StandingsFragment.listView.setAdapter(vAdapter);

        vAdapter.notifyDataSetChanged();

        StandingsFragment.refreshLayout.setRefreshComplete();

    }

    @Override
    protected void onPreExecute()
    {
        StandingsFragment.refreshLayout.setRefreshing(true);
    }

}

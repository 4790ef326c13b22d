/*
 * Downloads the assists page and, on the background thread, parses the rows of its first table
 * body into Player objects with Jsoup. On the UI thread it then hands those objects to a new
 * AssistsAdapter. It reaches AssistsFragment only through that class's static listView and
 * refreshLayout: the spinner starts before the download and stops once the list is set.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.github.kevinsawicki.http.HttpRequest;

import adapters.AssistsAdapter;
import app.sports.Player;

class AssistsLoadTask extends AsyncTask<Void, Void, Void> {

    ArrayList<Player> results = null;
    Context context;

    public AssistsLoadTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    protected void onPreExecute() {
        AssistsFragment.refreshLayout.setRefreshing(true);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Each run gets a fresh list. If an exception occurs, the rows added before it are kept
        // and still shown. A missing table body leaves the list empty, because first() returns
        // null, tbody.select then throws, and the catch below handles it.
        results = new ArrayList<Player>();
        try {
            InputStream in = HttpRequest.get("http://www.superstats.dk/maal/assist").stream();
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                while ((bytesRead = in.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            } finally {
                in.close();
            }
            // The bytes are always decoded as ISO-8859-1, whatever charset the response declares.
            Document doc = Jsoup.parse(output.toString("iso-8859-1"));
            if (doc.title() != null) {
                Log.d("doc title", doc.title());
            }

            Element tbody = doc.select("div.box.full.blue.multipleheader").select("tbody").first();
            Elements rows = tbody.select("tr");

            Log.d("Assists", "size=" + rows.size());
            for (Element row : rows) {
                Player player = new Player();
                // Cells are mapped by index: cell 1 goes to position, cell 2 to team and cell 0 to
                // nationality. A row with fewer than three cells throws here, which ends the loop.
                player.setPosition(row.select("td").get(1).text());
                player.setTeam(row.select("td").get(2).text());

                player.setNationality(row.select("td").get(0).text());
                // The name holds the 1-based row number. For example, the third row, with two
                // players already in results, gets "3".
                player.setName("" + (results.size() + 1));
                results.add(player);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        AssistsAdapter adapter = new AssistsAdapter(results,
                context);
        // This reads the static listView when the task finishes, not when it started.
        AssistsFragment.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        AssistsFragment.refreshLayout.setRefreshComplete();
    }
}

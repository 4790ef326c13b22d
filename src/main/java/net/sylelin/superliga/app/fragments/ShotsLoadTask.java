/*
 * Downloads a fixed club shooting statistics page, turns each data row of the matching tables into
 * a ShotsItem, and shows the list in ShotsFragment. Each item gets a 1-based position and text
 * from cells 0, 1, 2, 3, 6 and 7 of its row, while header rows starting with "Klub" are skipped.
 * onPreExecute starts the refresh, doInBackground builds shots, and onPostExecute installs a
 * ClubStatsAdapter and ends the refresh; an exception is printed and the rows read before it
 * remain.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import adapters.ClubStatsAdapter;
import app.sports.ShotsItem;

import com.github.kevinsawicki.http.HttpRequest;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

	class ShotsLoadTask extends AsyncTask<Void, Integer, Void>{
	
	/**
	 * Rebuilt each time doInBackground runs; onPostExecute hands it to the adapter.
	 */
	ArrayList shots;
	Context context;
	public ShotsLoadTask(Context context){
		this.context=context;
	}
	
	@Override
	protected Void doInBackground(Void... voids) {

		
		shots=new ArrayList();
		try {

			InputStream response = HttpRequest.get("http://www.superstats.dk/mest-paa-bolden?vis=for").stream();
			
			// The full response is copied into memory before parsing, in chunks of up to 8192
			// bytes.
			byte[] b = new byte[8192];
		    ByteArrayOutputStream gg = new ByteArrayOutputStream();
			try {
				while (true) {
					int len = response.read(b);
					if (len == -1)
						break;

					gg.write(b, 0, len);

				}
			} finally {
				response.close();
			}
			
			 
		       // Decoded as ISO-8859-1 before parsing.
		       Document doc = Jsoup.parse(gg.toString("iso-8859-1"));
		       
		       if(doc.title()!=null){
		    	   Log.d("doc title", doc.title());
		       }
		       // Rows come from every table body under the matching boxes, not only the first.
		       Elements tbody= doc.select("div.box.full.blue.multipleheader").select("tbody").select("tr");
		       Log.d("Shots", "size="+tbody.size());
		       for(Element div : tbody){
		    	   // Any non-header row needs at least eight cells, since cell 7 is read below; a
		    	   // shorter row throws and ends parsing.
		    	   if(!div.select("td").get(0).text().equals("Klub")){
		    		   ShotsItem shotsItem=new ShotsItem();
			    	   // Set to the row's 1-based order, not taken from a cell: the first data row
			    	   // gets 1, the second 2.
			    	   shotsItem.setTotalShots(shots.size()+1);
			    	   shotsItem.setClub(div.select("td").get(0).text());
			    	   shotsItem.setShotsOnTarget(""+div.select("td").get(2).text());
			    	   shotsItem.setMatches(""+div.select("td").get(1).text());
			    	   shotsItem.setPerMatch(""+div.select("td").get(3).text());
			    	   // Cells 4 and 5 are not read; cell 6 becomes goals and cell 7 shots per
			    	   // goal.
			    	   shotsItem.setGoals(""+div.select("td").get(6).text());
			    	   shotsItem.setShortsPerGoal(""+div.select("td").get(7).text());
	
			    	   shots.add(shotsItem);
			       }
		       }
		       
		       
		       
		       
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(Void v) {

		ClubStatsAdapter vAdapter=new ClubStatsAdapter(context, shots);
    	
		// Writes to ShotsFragment's static list and layout, which must be set first.
		ShotsFragment.listView.setAdapter(vAdapter);
        
        vAdapter.notifyDataSetChanged();
        
		ShotsFragment.refreshLayout.setRefreshComplete();
        
		
	}

	
	 protected void onPreExecute() {
		 ShotsFragment.refreshLayout.setRefreshing(true);
	 }
	
	
	
}

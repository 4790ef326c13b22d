/*
 * Downloads a fixed ball-possession page, reads every row of every table body under the matching
 * boxes, and shows them in PossesionFragment's list. Each row becomes a Stadium whose five text
 * fields carry the row's first five cells in order, and rows whose first cell is "Klub" are
 * skipped as headers. onPreExecute starts the refresh, doInBackground builds possessions, and
 * onPostExecute installs a StatsAdapter and ends the refresh; a caught exception keeps the rows
 * read before it.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import adapters.StatsAdapter;
import app.sports.Stadium;

import com.github.kevinsawicki.http.HttpRequest;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class PossessionLoadTask extends AsyncTask<Void, Integer, Void>{
	
	/**
	 * Filled only in doInBackground and read in onPostExecute.
	 */
	ArrayList possessions;
	Context context;
	public PossessionLoadTask(Context context){
		this.context=context;
	}
	
	@Override
	protected Void doInBackground(Void... voids) {

		
		possessions=new ArrayList();
		try {

			InputStream response = HttpRequest.get("http://www.superstats.dk/mest-paa-bolden?vis=boldbesiddelse").stream();
			
			// Reads the response into memory in chunks of up to 8192 bytes until read returns -1.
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
			
			 
		       // Decoded as ISO-8859-1, whatever charset the page declares.
		       Document doc = Jsoup.parse(gg.toString("iso-8859-1"));
		       
		       if(doc.title()!=null){
		    	   Log.d("doc title", doc.title());
		       }
		       // Unlike the first-table tasks, this takes rows from every matching table body, so
		       // several tables are merged into one list.
		       Elements tbody= doc.select("div.box.full.blue.multipleheader").select("tbody").select("tr");
		       Log.d("Shots", "size="+tbody.size());
		       for(Element div : tbody){
		    	   // Header rows start with "Klub"; any other row needs at least five cells, or
		    	   // get throws and parsing stops.
		    	   if(!div.select("td").get(0).text().equals("Klub")){
		    		   Stadium stadium=new Stadium();
			    	   // Cells 0 to 4 go into name, address, phone, website and email in that
			    	   // order.
			    	   stadium.setName(div.select("td").get(0).text());
			    	   stadium.setAddress(div.select("td").get(1).text());
			    	   stadium.setPhone(div.select("td").get(2).text());
			    	   stadium.setWebsite(div.select("td").get(3).text());
			    	   stadium.setEmail(div.select("td").get(4).text());
	
			    	   possessions.add(stadium);
			       }
		       }
		       
		       
		       
		       
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(Void v) {

		StatsAdapter vAdapter=new StatsAdapter(context, possessions);
    	
		// Uses PossesionFragment's static views, which must exist before the task runs.
		PossesionFragment.listView.setAdapter(vAdapter);
        
        vAdapter.notifyDataSetChanged();
        
		PossesionFragment.refreshLayout.setRefreshComplete();
        
		
	}

	
	 protected void onPreExecute() {
		 PossesionFragment.refreshLayout.setRefreshing(true);
	 }
	
	
	
}

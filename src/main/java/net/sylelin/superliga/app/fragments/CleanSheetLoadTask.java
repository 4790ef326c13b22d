/*
 * Downloads a fixed goal statistics page in the background, turns each row of its first matching
 * table body into a numbered Player, and shows the list in CleanSheatFragment. The Player fields
 * carry the row's text: a club name, a value from the second cell, a goalkeeper looked up by club
 * through ClubNames, and a 1-based position. onPreExecute starts the refresh, doInBackground
 * builds cleanSheets, and onPostExecute installs an AssistsAdapter and ends the refresh.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import adapters.AssistsAdapter;
import app.sports.Player;
import app.club.ClubNames;

import com.github.kevinsawicki.http.HttpRequest;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class CleanSheetLoadTask extends AsyncTask<Void, Integer, Void>{
	
	/**
	 * Filled only by doInBackground and handed to the adapter in onPostExecute.
	 */
	ArrayList cleanSheets;
	Context context;
	public CleanSheetLoadTask(Context context){
		this.context=context;
	}
	
	@Override
	protected Void doInBackground(Void...voids) {

		
		cleanSheets=new ArrayList();
		try {

			// Opens the response as a stream; it is read fully into memory below before any
			// parsing.
			InputStream response = HttpRequest.get("http://www.superstats.dk/maal/statistik2").stream();
			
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
			
			 
		       // Decoded as ISO-8859-1 regardless of the page's declared charset.
		       Document doc = Jsoup.parse(gg.toString("iso-8859-1"));
		       
		       if(doc.title()!=null){
		    	   Log.d("doc title", doc.title());
		       }
		       Element tbody;	    
		       // first() gives null when no table body matches, so the next select throws, the
		       // exception is caught below, and an empty list is shown.
		       tbody = doc.select("div.box.full.blue.multipleheader").select("tbody").first();		      
		       Elements data = tbody.select("tr");
		       
		       Log.d("Clean Sheet", "size="+data.size());
		       for(Element div : data){
		    	   Player player=new Player();
		    	   // The club name from the left-aligned cell is stored as the position and is
		    	   // also the lookup key for the goalkeeper on the next lines.
		    	   player.setPosition( div.select("td.leftalign").text() );
		    	   player.setTeam(div.select("td").get(1).text());
		    	   player.setNationality(ClubNames.getInstance().getClubGoalkeeper(player.getPosition()));
		    	   // The name is the row's 1-based order: the first row gets "1", the third "3".
		    	   player.setName((cleanSheets.size()+1)+"");
		    	   cleanSheets.add(player);
		       }
		       
		       
		       
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(Void v) {

		AssistsAdapter vAdapter=new AssistsAdapter(cleanSheets, context);
    	
		// Uses the static views of CleanSheatFragment, which must be set before this task starts.
		CleanSheatFragment.listView.setAdapter(vAdapter);
        
        vAdapter.notifyDataSetChanged();
        
		CleanSheatFragment.refreshLayout.setRefreshComplete();
        
		
	}

	
	 protected void onPreExecute() {
		 CleanSheatFragment.refreshLayout.setRefreshing(true);
	 }
	
	
	
}

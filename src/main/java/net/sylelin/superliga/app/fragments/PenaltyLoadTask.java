/*
 * Downloads a fixed penalty statistics page, turns each row of the first matching table body into
 * a numbered Player, and shows them in PenaltyFragment's list. Player fields carry cell text
 * rather than player data: cell 0 as the position, cell 3 behind a label as the team, and cell 1
 * behind a label as the nationality. The spinner is started in onPreExecute and ended in
 * onPostExecute, and any exception is printed, leaving the rows read so far.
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

import com.github.kevinsawicki.http.HttpRequest;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class PenaltyLoadTask extends AsyncTask<Void, Integer, Void>{
	
	/**
	 * Rebuilt in each doInBackground run and passed to the adapter in onPostExecute.
	 */
	ArrayList penalties;
	Context context;
	public PenaltyLoadTask(Context context){
		this.context=context;
	}
	
	@Override
	protected Void doInBackground(Void... voids) {

		
		penalties=new ArrayList();
		try {

			InputStream response = HttpRequest.get("http://www.superstats.dk/maal/straffespark").stream();
			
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
			
			
		       // The collected bytes are decoded as ISO-8859-1 before Jsoup parses them.
		       Document doc = Jsoup.parse(gg.toString("iso-8859-1"));
		       
		       if(doc.title()!=null){
		    	   Log.d("doc title", doc.title());
		       }
		       Element tbody;	    
		       // When no table body matches, first() yields null, the next call throws, and the
		       // caught exception leaves the list empty.
		       tbody = doc.select("div.box.full.blue.multipleheader").select("tbody").first();		      
		       Elements data = tbody.select("tr");
		       
		       Log.d("Assists", "size="+data.size());
		       for(Element div : data){
		    	   Player player=new Player();
		    	   // Every row must have at least four cells, or get(3) throws and parsing stops.
		    	   player.setPosition( div.select("td").get(0).text() );
		    	   player.setTeam("Brændt: "+div.select("td").get(3).text());
		    	   player.setNationality("Antal: "+div.select("td").get(1).text());
		    
		    	   // Running 1-based number: the list size before adding plus one.
		    	   player.setName((penalties.size()+1)+"");
		    	   
		    	   penalties.add(player);
		       }
		       
		       
		       
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(Void v) {

		AssistsAdapter vAdapter=new AssistsAdapter(penalties, context);
    	
		// Relies on the static views of PenaltyFragment having been set.
		PenaltyFragment.listView.setAdapter(vAdapter);
        
        vAdapter.notifyDataSetChanged();
        
		PenaltyFragment.refreshLayout.setRefreshComplete();
        
		
	}

	
	 protected void onPreExecute() {
		 PenaltyFragment.refreshLayout.setRefreshing(true);
	 }
	
	
	
}

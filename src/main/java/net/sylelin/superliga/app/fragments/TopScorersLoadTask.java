/*
 * Downloads the same league page as the standings task, reads each entry of its top scorers list,
 * and shows them in MostGoalsFragment through an AssistsAdapter. Each entry becomes a Player whose
 * fields carry the club's title attribute, the goal count, the player's name and the ranking,
 * stored in fields of other names. onPreExecute starts the refresh spinner and onPostExecute ends
 * it; any exception is printed and the entries read before it remain.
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

class TopScorersLoadTask extends AsyncTask<Void, Integer, Void>{
	
	/**
	 * Rebuilt on each doInBackground run and given to the adapter in onPostExecute.
	 */
	ArrayList topScorers;
	Context context;
	public TopScorersLoadTask(Context context){
		this.context=context;
	}
	
	@Override
	protected Void doInBackground(Void... voids) {

		
		topScorers=new ArrayList();
		try {

			InputStream response = HttpRequest.get("http://www.dr.dk/sporten/resultater/fodbold/liga/21196").stream();
			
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
			
			 
		       // Decoded as UTF-8 before parsing.
		       Document doc = Jsoup.parse(gg.toString("utf-8"));
		       
		       if(doc.title()!=null){
		    	   Log.d("doc title", doc.title());
		       }
		       // Entries of every topscorers list on the page are merged; with no such list the
		       // result is empty and nothing throws.
		       Elements data = doc.select("ul.topscorers").select("li");
		       
		       Log.d("Topscore", "size="+data.size());
		       for(Element div : data){
		    	   Player player=new Player();
		    	   // The club comes from the title attribute, and the next lines put goals in
		    	   // team, the player's name in nationality and the ranking in name.
		    	   player.setPosition( div.select("span.club").attr("title") );
		    	   player.setTeam(div.select("span.goals").text());
		    	   player.setNationality(div.select("span.name").text());
		    	   player.setName(div.select("span.ranking").text());
		    	   
		    	   topScorers.add(player);
		       }
		       
		       
		       
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(Void v) {

		AssistsAdapter vAdapter=new AssistsAdapter(topScorers, context);
    	
		// Writes to MostGoalsFragment's static views, which must be set before this task runs.
		MostGoalsFragment.listView.setAdapter(vAdapter);
        
        vAdapter.notifyDataSetChanged();
        
		MostGoalsFragment.refreshLayout.setRefreshComplete();
        
		
	}

	
	 protected void onPreExecute() {
		 MostGoalsFragment.refreshLayout.setRefreshing(true);
	 }
	
	
	
}

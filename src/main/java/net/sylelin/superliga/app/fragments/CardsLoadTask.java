/*
 * Downloads a fixed card statistics page on a background thread, parses its rows with Jsoup into
 * Video objects whose text fields carry club and card figures, and shows them in the injury
 * fragment's list. onPreExecute starts the refresh spinner, doInBackground fills cards, and
 * onPostExecute, on the UI thread, wraps cards in a CardsAdapter and ends the refresh. Any
 * exception during download or parsing is printed, and the rows added before it are still shown.
 */
package net.sylelin.superliga.app.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import adapters.CardsAdapter;
import app.sports.Video;

import com.github.kevinsawicki.http.HttpRequest;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class CardsLoadTask extends AsyncTask<Void, Integer, Void>{
	
	/**
	 * Created afresh in each doInBackground run and read only after that run ends, in
	 * onPostExecute.
	 */
	ArrayList cards;
	Context context;
	public CardsLoadTask(Context context){
		this.context=context;
	}
	
	@Override
	protected Void doInBackground(Void... voids) {

		
		cards=new ArrayList();
		try {

			InputStream response = HttpRequest.get("http://www.ligafodbold.dk/?cat=statsCardsSeason&tID=277&cat_id=0").stream();
			
			// The whole response is copied into memory in chunks of up to 8192 bytes; read returns
			// -1 at end of stream.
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
				// Closed in finally so the stream is released even when a read throws.
				response.close();
			}
			
			 
		       // The bytes are decoded as ISO-8859-1 before parsing, so any charset the page
		       // itself declares is not used.
		       Document doc = Jsoup.parse(gg.toString("iso-8859-1"));
		       
		       if(doc.title()!=null){
		    	   Log.d("doc title", doc.title());
		       }
		       Elements tbody= doc.select("p.main_left_Boxrow");
		       Log.d("Cards", "size="+tbody.size());
		       for(Element div : tbody){
		    	   // A row whose first span reads "Klub" is the header and is skipped; every other
		    	   // row needs at least seven spans, or get throws and parsing stops.
		    	   if(!div.select("span").get(0).text().equals("Klub")){
		    		   Video video=new Video();
			    	   video.setDate(div.select("span").get(0).text());
			    	   // Spans 2, 4, 6 and 5 go, each behind a label, into url, title, duration
			    	   // and thumbnail in that order, while span 0 goes into date.
			    	   video.setUrl("Gule: "+div.select("span").get(2).text());
			    	   video.setTitle("Røde: "+div.select("span").get(4).text());
			    	   video.setDuration("Gns per kamp: "+div.select("span").get(6).text());
			    	   video.setThumbnail("I alt: "+div.select("span").get(5).text());
	
			    	   cards.add(video);
			       }
		       }
		       
		       
		       
		       
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void onPostExecute(Void v) {

		CardsAdapter vAdapter=new CardsAdapter(context, cards);
    	
		// Writes to the static list of InjuryFragment, so that fragment must have set listView and
		// refreshLayout before this task runs.
		InjuryFragment.listView.setAdapter(vAdapter);
        
        vAdapter.notifyDataSetChanged();
        
		InjuryFragment.refreshLayout.setRefreshComplete();
        
		
	}

	
	 protected void onPreExecute() {
		 InjuryFragment.refreshLayout.setRefreshing(true);
	 }
	
	
	
}

/*
 * Pairs a ranked, named club with its list of news cards. The constructor and setSources store the
 * caller's list itself, not a copy, so both sides share one list.
 */
package app.sports;

import android.util.Log;

import java.util.ArrayList;

public class Club {
    private int rank;
    private String name;
    private ArrayList sources = new ArrayList();
    private boolean visible = false;

    public Club(ArrayList inSources, String inName, int inRank) {
        this.sources = inSources;
        this.name = inName;
        this.rank = inRank;
    }

    public ArrayList<NewsCard> getSources() {
        return this.sources;
    }

    /**
     * The size is logged before the list is stored, so a null argument throws NullPointerException
     * and leaves the old list in place.
     */
    public void setSources(ArrayList inSources) {
        Log.d("Club.java", "setSources size= " + inSources.size());
        this.sources = inSources;
    }

    public void setVisible(boolean val) {
        this.visible = val;
    }

    public int getRank() {
        return this.rank;
    }
}

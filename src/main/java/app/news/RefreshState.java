/*
 * Holds one process-wide flag that tells whether a refresh is in progress, shared through a single
 * instance created when the class loads.
 */
package app.news;

import java.util.ArrayList;

public class RefreshState {
    private boolean refreshing;
    private final static ArrayList items = new ArrayList();
    private final static RefreshState instance = new RefreshState();

    private RefreshState(){
    }

    public static RefreshState getInstance(){
        return instance;
    }

    public void setRefreshing(boolean refreshing){
        this.refreshing = refreshing;
    }

    public boolean isRefreshing(){
        return refreshing;
    }
}

/*
 * Keeps news items in a local SQLite database through one shared instance, and scopes most reads
 * and writes to the club currently selected in ClubPreference. Each public method opens the
 * database on first use or after it was closed, then inserts, updates, looks up or lists rows.
 * getEnabledItems gathers items only for the sources the user switched on in shared preferences.
 * getSortedNewsItems then orders them newest first with NewsItemComparator. Rows become NewsItem
 * objects in readNewsItem, which reads the columns by their position in COLUMNS.
 */
package app.news;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;

import app.club.ClubPreference;
import app.sports.NewsCard;
import app.sports.NewsItem;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsStore {

    SharedPreferences preferences;

    /**
     * Created on the first getInstance call; the Context passed then is kept for the life of the
     * process.
     */
    private static NewsStore instance = null;
    private final NewsDatabaseHelper helper;
    private SQLiteDatabase database;

    /**
     * readNewsItem reads these columns by index, so reordering them changes which field each value
     * lands in; the club column is not fetched.
     */
    private final String[] COLUMNS =
            {
                    "_id",//0
                    "timestamp",//1
                    "title",//2
                    "body",
                    "sourcename",
                    "link",
                    "isnew"
            };
    private final Context context;

    private NewsStore(Context context){
        helper = new NewsDatabaseHelper(context);
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static NewsStore getInstance(Context context){
        if(instance == null){
            instance = new NewsStore(context);
        }
        return instance;
    }

    /**
     * getWritableDatabase creates or upgrades the schema through the helper, and the resulting
     * version is recorded as a Crashlytics key.
     */
    private void openDatabase(){
        database = helper.getWritableDatabase();
        Crashlytics.setString("DB-Data", "Version: " + database.getVersion());
    }

    public List getItemsBySource(String source){
        if(database == null || !database.isOpen()){
            openDatabase();
        }
        prepare();

        List items = new ArrayList();
        if(database.isOpen()){
        }else{
            database = helper.getWritableDatabase();
        }

        // Uses a distinct query filtered by source and the selected club, ordered by timestamp;
        // the column is declared text, so values compare as strings rather than numbers.
        Cursor cursor =
                database.query(true, "newsitems", COLUMNS,
                        "sourcename= ? AND club = ?",
                        new String[] {
                                String.valueOf(source),
                                String.valueOf(ClubPreference.getInstance().getSelectedClub(context))
                        },
                        null, null, "timestamp", null
                );
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            final NewsItem item = readNewsItem(cursor);
            items.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    public void prepare() {
        // Nothing to prepare; the database is opened on demand.
    }

    public void addTimetableEntry(long timestamp){
        if(database == null || !database.isOpen()){
            openDatabase();
        }
        // The long is written into the SQL as a numeric literal and stored as text because of the
        // column type.
        database.execSQL("INSERT into timetable(timestamp) VALUES("
                + timestamp + ")");
    }

    public void insertNewsItem(NewsItem item) {
        if(database == null || !database.isOpen()){
            openDatabase();
        }
        ContentValues values = new ContentValues();
        values.put("timestamp", item.getTimestamp());
        values.put("title", item.getTitle());
        values.put("body", item.getBody());
        // Stored as the strings "true" or "false", so that getAllNewItems can match isnew like
        // 'true' and readNewsItem can parse the value back.
        if(item.isNew()){
            values.put("isnew", "true");
        }else{
            values.put("isnew", "false");
        }

        values.put("link", item.getLink());
        values.put("sourcename", item.getSourceName());
        // The club is taken at insert time, but uniqueness covers only source and body, so an
        // identical item from the same source under another club is not stored.
        values.put("club", ClubPreference.getInstance().getSelectedClub(context));
        prepare();
        if (values != null) {
            if(database.isOpen()){
            }else{
                database = helper.getWritableDatabase();
            }
            // A row whose (sourcename, body) pair already exists is dropped by the table's
            // conflict clause, and the existing row stays unchanged.
            database.insert("newsitems", null, values);
        }
    }

    public long getNewestTimestamp() {
        if(database == null || !database.isOpen()){
            openDatabase();
        }
        prepare();
        // When no row comes back, or the table is empty so MAX gives null, the current time is
        // returned instead.
        Cursor c = database.rawQuery(
                "SELECT MAX(timestamp) FROM newsitems", new String[] {});
        // MAX over the text column compares strings; timestamps with the same number of digits
        // give the same result as a numeric maximum.
        c.moveToFirst();
        long time;
        if(c.getCount() < 1 || c.isNull(0)){
            Log.e("getnewesttimestamp", c.toString() + " " + c.getCount());
            c.close();
            return System.currentTimeMillis();
        }else{
            time = c.getLong(0);
        }

        c.close();
        return time;
    }

    /**
     * Only existing rows are changed; when no row matches the source, body and selected club,
     * nothing is inserted.
     */
    public void updateNewsItem(NewsItem item) {
        if(database == null || !database.isOpen()){
            openDatabase();
        }
        ContentValues values = new ContentValues();
        values.put("timestamp", item.getTimestamp());
        values.put("title", item.getTitle());
        values.put("body", item.getBody());
        // String.valueOf on a boolean yields the same "true"/"false" strings that insertNewsItem
        // writes.
        values.put("isnew", String.valueOf(item.isNew()));
        values.put("link", item.getLink());
        values.put("sourcename", item.getSourceName());
        values.put("club", ClubPreference.getInstance().getSelectedClub(context));

        // LIKE makes % and _ in source or body act as wildcards. Only the selected club's rows
        // match.
        database.update("newsitems",
                values,
                "sourcename like ? AND body like ? AND club = ?",
                new String[] {
                        String.valueOf(item.getSourceName()),
                        String.valueOf(item.getBody()),
                        String.valueOf(ClubPreference.getInstance().getSelectedClub(context))
                });
    }

    public void deleteBySource(String sourcename) {
        if (database == null || !database.isOpen()) {
            openDatabase();
        }
        // There is no club filter, so this removes the source's rows for every club; with LIKE, %
        // and _ in the name act as wildcards.
        database.execSQL("DELETE FROM newsitems WHERE sourcename like ?",
                new Object[] {String.valueOf(sourcename)});
    }

    /**
     * Walks the selected club's source cards in order, skips null cards, and appends every stored
     * item of each source whose preference switch is on.
     */
    public ArrayList getEnabledItems(){
        if(database == null || !database.isOpen()){
            openDatabase();
        }
        ArrayList items = new ArrayList();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        List sourceCards = NewsSources.getInstance().getClubSources().get(ClubPreference.getInstance().getSelectedClub(context)).getSources();
        for(int i = 0; i < sourceCards.size(); i++){
            NewsCard card = (NewsCard) sourceCards.get(i);

            if(card == null){
                continue;
            }
            // The preference key is the card subtitle followed by the club name, for example
            // "News" plus "Club" gives "NewsClub"; a missing key counts as off.
            if(prefs.getBoolean(card.getSubtitle() + ClubPreference.getInstance().getSelectedClub(context), false) ){
                // Each source's block is in ascending timestamp order only within itself;
                // getSortedNewsItems produces the combined order.
                items.addAll(getItemsBySource(card.getSubtitle()));
            }
        }
        return items;
    }

    /**
     * Counts rows with the same source, body and club; here the club is matched with LIKE, while
     * updateNewsItem matches it with =.
     */
    public boolean containsNewsItem(NewsItem item) {
        if(database == null || !database.isOpen()){
            openDatabase();
        }
        String query = "SELECT * FROM newsitems WHERE sourcename LIKE ? AND body LIKE ? AND club LIKE ?";

        Cursor cursor = database.rawQuery(query, new String[] {
                String.valueOf(item.getSourceName()),
                String.valueOf(item.getBody()),
                String.valueOf(ClubPreference.getInstance().getSelectedClub(context))
        });
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    private NewsItem readNewsItem(Cursor cursor) {
        if(database == null || !database.isOpen()){
            openDatabase();
        }

        final NewsItem item = new NewsItem();
        // The timestamp text is parsed as a long; a value that is not a whole number throws
        // NumberFormatException.
        item.setTimestamp(Long.parseLong(cursor.getString(1)));
        item.setTitle(cursor.getString(2));
        item.setBody(cursor.getString(3));
        item.setSourceName(cursor.getString(4));
        item.setLink(cursor.getString(5));
        // Boolean.parseBoolean returns true only for "true" in any letter case, so any other
        // stored value reads as not new.
        item.setNew(Boolean.parseBoolean(cursor.getString(6)));

        return item;
    }

    /**
     * Collects the items flagged new for every source card of the selected club, block by block in
     * card order, with each block ascending by timestamp.
     */
    public List getAllNewItems() {
        if (database == null || !database.isOpen()) {
            openDatabase();
        }

        List items = new ArrayList();
        if (database.isOpen()) {
        } else {
            database = helper.getWritableDatabase();
        }

        List cards = NewsSources.getInstance().getClubSources().get(ClubPreference.getInstance().getSelectedClub(context)).getSources();
        for (int i = 0; i < cards.size(); i++) {
            NewsCard card = (NewsCard) cards.get(i);
            Cursor cursor = database.query(true, "newsitems", COLUMNS,
                    "sourcename=? AND isnew like 'true' AND club = ?",
                    new String[] {
                            String.valueOf(card.getSubtitle()),
                            String.valueOf(ClubPreference.getInstance().getSelectedClub(context))
                    },
                    null, null, "timestamp", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final NewsItem item = readNewsItem(cursor);
                items.add(item);
                cursor.moveToNext();
            }
            // The logged size is the running total across sources so far, not the count for this
            // source.
            Log.d("getAllNewsItemsSpecific", "source= " + card.getSubtitle() + " size= " + items.size());
            cursor.close();
        }
        return items;
    }

    /**
     * Sorts the enabled items newest first, merging the separate per-source blocks into one
     * timeline.
     */
    public ArrayList getSortedNewsItems() {
        ArrayList items = getEnabledItems();
        Collections.sort(items, new NewsItemComparator(this));

        return items;
    }
}

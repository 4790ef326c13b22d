/*
 * Defines the SQLite schema that holds stored news items and a table of timestamps, and rebuilds
 * both tables from scratch whenever the schema version changes.
 */
package app.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class NewsDatabaseHelper
        extends SQLiteOpenHelper{

    public NewsDatabaseHelper(Context context){
            // Version 5 is compared with the version stored on the device; a different stored
            // version makes SQLiteOpenHelper call onUpgrade, which discards all rows.
            super(context, "newsitems.db", null, 5);
        }


        @Override
        public void onCreate(SQLiteDatabase database) {
            // The UNIQUE (sourcename, body) ON CONFLICT IGNORE clause makes a second insert with
            // the same source and body skip silently, whatever its club or timestamp; isnew holds
            // the strings "true" or "false".
            database.execSQL("create table newsitems(_id integer primary key autoincrement, timestamp text not null,title text,body text not null,sourcename text not null,link text,isnew text not null, club text not null, UNIQUE (sourcename, body) ON CONFLICT IGNORE);");
            database.execSQL("create table timetable(_id integer primary key autoincrement, timestamp text not null);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(NewsDatabaseHelper.class.getName(),
                    "Upgrading database from version " + oldVersion + " to "
                            + newVersion + ", which will destroy all old data");
            // Both tables are dropped before onCreate runs, so no data survives an upgrade.
            db.execSQL("DROP TABLE IF EXISTS newsitems");
            db.execSQL("DROP TABLE IF EXISTS timetable");
            this.onCreate(db);
        }

}

package net.sylelin.superliga.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.imageio.ImageIO;

import net.sylelin.superliga.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.LocalWeb;
import testsupport.Tasks;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    static final String SITE = "http://www.superliga.dk/";
    static final String OTHER_LOGO = SITE + "logos/vff.png";
    static final String TV_LOGO = SITE + "tv/b58f57d2cb.png";
    static final String TITLE = "Brøndby IF - Viborg FF";

    /** The device's calendar: events by title. */
    static final List<String> events = new ArrayList<>();

    /**
     * Answers only a query whose selection is exactly title = ? with a trailing space, returning
     * one row for each stored event whose title equals the first argument. Any other query gets an
     * empty cursor with the requested columns, and the remaining operations do nothing.
     */
    public static class DeviceCalendar extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String title : events)
                if (selection.equals("title = ? ") && title.equals(args[0])) cursor.addRow(new Object[] {title});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    LocalWeb web;
    CalendarActivity activity;

    /**
     * Builds one list item in the page's markup: a date, a clubs heading, two club logos around a
     * no-goal score, and a TV logo.
     */
    static String fixture(String date, String clubs, String logo1, String logo2) {
        return "<li class=\"liga-program-green\"><span class=\"date\">" + date + "</span><h2>" + clubs + "</h2>"
                + "<img src=\"" + logo1 + "\"><span class=\"goal no_goal\">-</span><img src=\"" + logo2 + "\">"
                + "<span class=\"highlights-logo\"><img src=\"" + TV_LOGO + "\"></span></li>";
    }

    /**
     * Encodes a black image of the given size, so each served logo can be told apart by its width
     * once it is loaded.
     */
    static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Before public void serve() throws Exception {
        events.clear();
        // This is the authority CalendarContract uses, so the activity's calendar lookups reach
        // DeviceCalendar.
        Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
        web = LocalWeb.start();
        // A past fixture, another club's fixture and the selected club's (Brøndby, the default)
        // coming one; the year plays no part.
        web.serve(SITE + "superligaen/ligaprogram.html?noMobile=1", "text/html; charset=utf-8", "<html><body><ul>"
                + fixture("Tor 01 Jan kl 00:00", TITLE, SITE + "logos/brondby.png", OTHER_LOGO)
                + fixture("Ons 31 Dec kl 23:59", "AGF - Randers FC", SITE + "logos/agf.png", SITE + "logos/randers.png")
                + fixture("Ons 31 Dec kl 23:59", TITLE, SITE + "logos/brondby.png", OTHER_LOGO)
                + "</ul></body></html>");
        // Only the away logo and the TV logo are served; the home logo URL is left unserved.
        web.serve(OTHER_LOGO, "image/png", png(7, 5));
        web.serve(TV_LOGO, "image/png", png(9, 4));
    }

    @After public void close() {
        web.close();
    }

    /** Opens the fixtures screen and returns its one row once the list is filled and laid out. */
    View openRow() {
        activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // matchList is a static field of the activity, read right after setup; the wait below then
        // needs its adapter.
        ListView list = CalendarActivity.matchList;
        Tasks.waitUntil(() -> list.getAdapter() != null);
        // Only the selected club's coming fixture is listed; the past fixture and the other clubs'
        // fixture are dropped.
        assertEquals(1, list.getAdapter().getCount());
        // Without a measure and layout the ListView creates no child views, and getChildAt(0)
        // would be null. 480 by 800 gives the list room for the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    static int loadedWidth(View row, int id) {
        Drawable drawable = ((ImageView) row.findViewById(id)).getDrawable();
        // Gives -1 until the image view holds a loaded bitmap, so the waits keep polling while a
        // placeholder or nothing is shown.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    @Test public void listsTheClubsComingFixturesWithLogos() {
        View row = openRow();
        // Widths 7 and 9 belong to the served away and TV logos, so this wait ends only once both
        // downloads have reached the row.
        Tasks.waitUntil(() -> loadedWidth(row, R.id.img_match_team2) == 7 && loadedWidth(row, R.id.img_match_televison) == 9);

        // The leading weekday of Ons 31 Dec kl 23:59 is dropped from the shown date.
        assertEquals("31 Dec kl 23:59", ((TextView) row.findViewById(R.id.tv_match_date)).getText().toString());
        assertEquals("(-)", ((TextView) row.findViewById(R.id.tv_match_score)).getText().toString());
        Drawable bundled = ((ImageView) row.findViewById(R.id.img_match_team1)).getDrawable();
        // The home logo comes from the app's own drawable bif_icon, not from the web.
        assertEquals(R.drawable.bif_icon, shadowOf(bundled).getCreatedFromResId());
    }

    /** On a Danish phone, as the app's users have, the match still goes in at its own time. */
    @Config(qualifiers = "da-rDK")
    @Test public void addsTheMatchToTheCalendarOnlyWhenItIsNotThere() {
        View button = openRow().findViewById(R.id.img_button_add_to_calendar);

        button.performClick();
        Intent insert = shadowOf(activity).getNextStartedActivity();
        // The fixture text has no year, so the expected start is 31 December 23:59 of the current
        // year in the default time zone.
        long start = new GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR), Calendar.DECEMBER, 31, 23, 59)
                .getTimeInMillis();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals(TITLE, insert.getStringExtra("title"));
        assertEquals(start, insert.getLongExtra("beginTime", 0));
        // The event lasts 105 minutes: 105 * 60 * 1000 = 6,300,000 ms after the start.
        assertEquals(start + 105 * 60 * 1000, insert.getLongExtra("endTime", 0));
        assertEquals("Vises på TV: TV3 Sport 1", insert.getStringExtra("description"));
        assertEquals("Brøndby Stadion", insert.getStringExtra("eventLocation"));

        // Once the provider holds an event with this title, the lookup finds it, and the second
        // click starts no activity.
        events.add(TITLE);
        button.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test public void aFixtureWithoutLogosIsListedWithTheRest() {
        // The first item has a date and clubs but no images; it still counts, which gives two
        // rows.
        web.serve(SITE + "superligaen/ligaprogram.html?noMobile=1", "text/html; charset=utf-8", "<html><body><ul>"
                + "<li class=\"liga-program-green\"><span class=\"date\">Ons 31 Dec kl 23:58</span><h2>" + TITLE + "</h2></li>"
                + fixture("Ons 31 Dec kl 23:59", TITLE, SITE + "logos/brondby.png", OTHER_LOGO) + "</ul></body></html>");
        activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        ListView list = CalendarActivity.matchList;
        Tasks.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
    }
}

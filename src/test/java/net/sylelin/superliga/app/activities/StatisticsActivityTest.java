/*
 * Checks the eight-tab statistics screen under Robolectric. LocalWeb answers each page the screen
 * fetches with fixed HTML, and each test builds a fresh activity against the same pages: serve
 * registers every page before a test and stop closes the server after it. The first test checks
 * that each tab's list fills from its page, the second that tab and pager selection stay in step,
 * and the third that the credits menu item opens Credits in the stored colour profile. listOf
 * polls until a page's list has rows, texts flattens a row into one pipe-joined string, and resOf
 * reports which drawable resource an ImageView was built from. standing, cells, box and iso
 * assemble the HTML, and box and iso return it as ISO-8859-1 bytes.
 */
package net.sylelin.superliga.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.sylelin.superliga.app.R;
import net.sylelin.superliga.app.fragments.AssistsFragment;
import net.sylelin.superliga.app.fragments.PenaltyFragment;
import net.sylelin.superliga.app.fragments.ShotsFragment;
import testsupport.LocalWeb;
import testsupport.Tasks;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    /**
     * All pages except the standings page are declared with this charset, and iso encodes them to
     * match, so letters such as ø arrive as single Latin-1 bytes and decode back correctly.
     */
    private static final String ISO = "text/html; charset=iso-8859-1";
    /**
     * Base address shared by the five pages that box wraps.
     */
    private static final String SUPERSTATS = "http://www.superstats.dk/";
    private LocalWeb web;

    @Before
    public void serve() throws Exception {
        // The server must be running before any page is registered on it, and stop closes it after
        // each test so no two tests share one.
        web = LocalWeb.start();
        // Standings and top scorers share one page; only the ranked row classes are listed, in the
        // order the task gathers them.
        web.serve("http://www.dr.dk/sporten/resultater/fodbold/liga/21196", "text/html; charset=utf-8",
                "<table>" + standing("sr-champions-league-kval", 1, "FC Midtjylland")
                        + standing("sr-europa-league", 3, "Brøndby IF") + standing("trans-bg", 5, "OB")
                        + standing("sr-nedrykning", 11, "Hobro IK") + "</table><ul class='topscorers'><li>"
                        + "<span class='ranking'>1</span><span class='name'>Paul Onuachu</span>"
                        + "<span class='club' title='FC Midtjylland'></span><span class='goals'>12</span></li><li>"
                        + "<span class='ranking'>2</span><span class='name'>Kamil Wilczek</span></li></ul>");
        web.serve("http://www.ligafodbold.dk/?cat=statsCardsSeason&tID=277&cat_id=0", ISO, iso(
                "<p class='main_left_Boxrow'><span>Klub</span></p><p class='main_left_Boxrow'><span>Brøndby IF</span>"
                        + "<span>20</span><span>35</span><span>-</span><span>2</span><span>37</span><span>1,85</span></p>"
                        + "<p class='main_left_Boxrow'><span>OB</span><span>20</span><span>30</span><span>-</span><span>1</span><span>31</span><span>1,55</span></p>"));
        // Goals page for tab 3; the first row's closing count of 8 comes from the first data row
        // here.
        web.serve(SUPERSTATS + "maal/statistik2", ISO, box("<td class='leftalign'>Brøndby IF</td><td>8</td>",
                "<td class='leftalign'>OB</td><td>5</td>"));
        // Shots page, whose first row is a header. The first data row shows as 20, 90, 6,0, 40:
        // that is columns K, P, G and then M, so the list reorders the cells. The third data row
        // exists for the logo check at position 2.
        web.serve(SUPERSTATS + "mest-paa-bolden?vis=for", ISO, box(cells("Klub", "K", "P", "S", "-", "-", "M", "G"),
                cells("FC Midtjylland", "20", "90", "4,5", "-", "-", "40", "6,0"), cells("OB", "20", "70", "3,5", "-", "-", "25", "8,0"),
                cells("Viborg FF", "20", "60", "3,0", "-", "-", "20", "9,0")));
        // Possession page, with no header row. The first row reads 55%, 85%, 12%, then 420: the
        // second cell moves to the end.
        web.serve(SUPERSTATS + "mest-paa-bolden?vis=boldbesiddelse", ISO,
                box(cells("FC Midtjylland", "55%", "420", "85%", "12%"), cells("OB", "50%", "380", "80%", "10%")));
        web.serve(SUPERSTATS + "maal/assist", ISO, box(cells("Mikkel Duelund", "FC Midtjylland", "7"), cells("Rasmus Falk", "OB", "5")));
        // Penalty page: the first number shows as Antal and the fourth as Brændt, and the dash
        // cell is not shown.
        web.serve(SUPERSTATS + "maal/straffespark", ISO, box(cells("Martin Ørnskov", "4", "-", "1"), cells("Kasper Kusk", "2", "-", "0")));
    }

    @After
    public void stop() {
        web.close();
    }

    @Test
    public void eachTabListsItsTable() {
        // setup() takes the activity through create, start and resume, so the action bar tabs and
        // the pager exist before the test reads them.
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        // One entry per tab, in tab order. Each is the first row's TextViews joined by texts, and
        // the rank is always 1.
        String[] firstRows = {
                "1|FC Midtjylland|20|14|3|3|40-15|45",
                "Gule: 35|Røde: 2|I alt: 37|Gns per kamp: 1,85",
                "1|Paul Onuachu|FC Midtjylland|12",
                "1|Lukas Hradecky|Brøndby IF|8",
                "1|FC Midtjylland|20|90|6,0|40",
                "1. |FC Midtjylland|55%|85%|12%|420",
                "1|Mikkel Duelund|FC Midtjylland|7",
                "1|Antal: 4|Martin Ørnskov|Brændt: 1"};
        for (int i = 0; i < firstRows.length; i++) {
            // Selecting a tab moves the pager, which creates that page's fragment, so listOf can
            // then find it.
            bar.selectTab(bar.getTabAt(i));
            ListView list = listOf(activity, i);
            // A null convertView makes the adapter inflate a fresh row.
            View row = list.getAdapter().getView(0, null, list);
            // The tab's title is the failure message, so a mismatch names the tab it came from.
            assertEquals(bar.getTabAt(i).getText().toString(), firstRows[i], texts(row));
            // Cards and shots rows carry the club's logo, found through the club's name.
            if (i == 1) {
                assertEquals(R.drawable.bif_icon, resOf(row, R.id.img_cards_club_logo));
            } else if (i == 4) {
                assertEquals(R.drawable.fcm_icon, resOf(row, R.id.stats_club_logo));
                // Position 2 is the third data row of the shots page. It shows that logos are
                // looked up for every row, not just the first.
                assertEquals(R.drawable.viborg_icon, resOf(list.getAdapter().getView(2, null, list), R.id.stats_club_logo));
            } else if (i == 0) {
                // Standings rows come as ranks 1, 3, 5 and 11: the standard theme's league icon,
                // Europa League, none, and the relegation arrow.
                int[] groups = {R.drawable.champions_league_black, R.drawable.europa_league, 0, R.drawable.down_arrow};
                for (int r = 0; r < groups.length; r++) {
                    View standing = list.getAdapter().getView(r, null, list);
                    // The row's own text is the message, so a wrong icon points at the rank it
                    // belongs to.
                    assertEquals(texts(standing), groups[r], resOf(standing, R.id.img_standings_group));
                }
            }
            // A row the list recycles shows the next item, as a new row does.
            assertEquals(texts(list.getAdapter().getView(1, null, list)), texts(list.getAdapter().getView(1, row, list)));
        }
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        // Eight tabs, one per entry of firstRows in the first test.
        assertEquals(8, bar.getTabCount());
        bar.selectTab(bar.getTabAt(6));
        // A tab selection must move the pager to the same index.
        assertEquals(6, activity.pager.getCurrentItem());
        assertEquals(AssistsFragment.class, page(activity, 6).getClass());
        activity.pager.setCurrentItem(4);
        // The reverse direction: moving the pager must select the matching tab.
        assertEquals(4, bar.getSelectedNavigationIndex());
        assertEquals(ShotsFragment.class, page(activity, 4).getClass());
        activity.pager.setCurrentItem(7);
        // Tab 7's title is checked as a string, not as a resource.
        assertEquals("Straffespark", bar.getSelectedTab().getText());
        assertEquals(PenaltyFragment.class, page(activity, 7).getClass());
    }

    @Test
    public void creditsItemOpensCreditsInTheThemesColours() {
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // Clicking through the shadow goes through the activity's options-item handling, the same
        // as a tap would.
        shadowOf(activity).clickMenuItem(R.id.action_credits);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Credits.class.getName(), intent.getComponent().getClassName());

        // The profile must be stored before Credits is built, because the colour assertions below
        // expect the text and background that "Sort" gives.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Color_Profile", "Sort").commit();
        Credits credits = Robolectric.buildActivity(Credits.class, intent).setup().get();
        TextView first = (TextView) credits.findViewById(R.id.textView);
        TextView second = (TextView) credits.findViewById(R.id.textView2);
        assertEquals(credits.getString(R.string.credits_app), first.getText().toString());
        assertEquals(credits.getString(R.string.credits_sources), second.getText().toString());
        int white = credits.getResources().getColor(R.color.White);
        assertEquals(white, first.getCurrentTextColor());
        assertEquals(white, second.getCurrentTextColor());
        assertEquals(credits.getResources().getColor(R.color.farveskema_sort),
                ((ColorDrawable) credits.findViewById(R.id.relative_credits).getBackground()).getColor());
    }

    private static Fragment page(StatisticsActivity activity, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the page for a position. It returns null until the pager has created that page.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** The page's list once its load task has filled it. */
    private static ListView listOf(StatisticsActivity activity, int position) {
        // A one-element array lets the lambda hand back the list it found, because a lambda can
        // only capture effectively final locals.
        ListView[] list = new ListView[1];
        Tasks.waitUntil(() -> {
            Fragment page = page(activity, position);
            View root = page == null ? null : page.getView();
            // The standings page keeps its list in listView2; every other page uses lv_skader.
            list[0] = root == null ? null : (ListView) root.findViewById(position == 0 ? R.id.listView2 : R.id.lv_skader);
            // An adapter with no rows is not enough: the wait holds until the load task has put at
            // least one row in the list.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
        });
        return list[0];
    }

    private static int resOf(View row, int imageId) {
        ImageView image = (ImageView) row.findViewById(imageId);
        // A missing drawable counts as 0, which matches the 0 entry for the rank 5 row in the
        // standings check.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The texts of a row's TextViews in layout order, joined with "|". */
    private static String texts(View view) {
        // A TextView is a leaf and returns its text whole, even when that text is empty.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                // Empty texts are skipped so blank TextViews add no separator. A cards row has no
                // club text, so it starts straight with "Gule: 35".
                if (!text.isEmpty()) {
                    out.append(out.length() == 0 ? "" : "|").append(text);
                }
            }
        }
        return out.toString();
    }

    private static String standing(String rowClass, int rank, String team) {
        // Every standing row carries the same numbers, so rows differ only in class, rank and
        // team. Rank 1 reads "…|20|14|3|3|40-15|45": the two goal spans are joined with a dash.
        return "<tr class='" + rowClass + "'><td class='ranking'>" + rank + "</td><td><span class='sr-fullname'>" + team
                + "</span></td><td class='total-matches'>20</td><td class='total-wins'>14</td><td class='total-ties'>3</td>"
                + "<td class='total-losses'>3</td><td class='total-goals'><span class='team'>40</span><span class='team'>15"
                + "</span></td><td class='total-points'>45</td></tr>";
    }

    private static String cells(String... texts) {
        // Example: cells("a", "b") gives "<td>a</td><td>b</td>".
        return "<td>" + String.join("</td><td>", texts) + "</td>";
    }

    private static byte[] box(String... rows) {
        // Rows are joined with "</tr><tr>" inside the div class the statistics pages are looked
        // for under. Example: box(x, y) gives one table with two rows.
        return iso("<div class='box full blue multipleheader'><table><tbody><tr>" + String.join("</tr><tr>", rows)
                + "</tr></tbody></table></div>");
    }

    private static byte[] iso(String html) {
        // ISO-8859-1 gives each character one byte, matching the charset declared in ISO.
        return html.getBytes(StandardCharsets.ISO_8859_1);
    }
}

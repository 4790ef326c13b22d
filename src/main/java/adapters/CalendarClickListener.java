/*
 * Handles a tap on a match row's calendar button. It turns the match's date text into a timestamp
 * in the current year and picks a channel name from the television image URL. Only when the device
 * calendar has no event titled with the clubs playing does it open a prefilled calendar screen.
 * MatchAdapter supplies the context, the duplicate check, the stadium lookup and the date format
 * it creates on each bind.
 */
package adapters;

import android.content.Intent;
import android.os.Build;
import android.provider.CalendarContract;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.sports.Match;
import net.sylelin.superliga.app.R;

import org.joda.time.DateTime;

class CalendarClickListener implements View.OnClickListener {
    /**
     * Gives access to the context, hasCalendarEvent and stadiumFor; the listener does all its
     * outside work through it.
     */
    final MatchAdapter adapter;
    /**
     * Pattern "dd MMM HH:mm" with English month names, built in MatchAdapter.getView; it carries
     * no year.
     */
    final SimpleDateFormat dateFormat;
    final Match item;

    CalendarClickListener(MatchAdapter adapter, SimpleDateFormat dateFormat, Match item) {
        this.adapter = adapter;
        this.dateFormat = dateFormat;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Date oldDate = null;
        try {
            // Removes "kl " and the weekday and gives the Danish month names in English so the text
            // fits "dd MMM HH:mm", e.g. "12 Oct 19:00". On ParseException oldDate stays null.
            oldDate = dateFormat.parse(item.getDate().replace("kl ", "").replace("Søn ", "").replace("Man ", "").replace("Tir ", "").replace("Tirs ", "").replace("Ons ", "").replace("Tor ", "").replace("Tors ", "").replace("Fre ", "").replace("Lør ", "")
                    .replace("Okt", "Oct").replace("Maj", "May"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A date parsed without a year lands in 1970, so withYear swaps in the current year and
        // keeps day, month and time. If parsing failed, oldDate is null, which Joda takes as the
        // current instant.
        DateTime dt = new DateTime(oldDate).withYear(Calendar.getInstance().get(Calendar.YEAR));
        String tvChannel = "";

        // The channel is chosen by which image file name the television URL contains, and the
        // first match wins. Any other URL leaves the name empty, so the description ends with the
        // bare label.
        if (item.getTelevision().contains("b58f57d2cb.png")) {
            tvChannel = "TV3 Sport 1";
        } else if (item.getTelevision().contains("fce40ee35e.png")) {
            tvChannel = "Kanal 8";
        } else if (item.getTelevision().contains("4e18a460f1.png")) {
            tvChannel = "Kanal 9";
        } else if (item.getTelevision().contains("eda2ab34e9.png")) {
            tvChannel = "TV3+";
        }

        // An event whose title equals the clubs playing counts as already added, and then nothing
        // happens. The check is by exact title, so a differently worded title is not found.
        if(!adapter.hasCalendarEvent(adapter.context, item.getClubsPlaying())){
                // The CalendarContract insert intent is used from API 14. Older systems get an
                // edit intent with the event MIME type instead, without location or availability.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // Begin and end are epoch milliseconds, and the end adds 6,300,000 ms, which
                    // is 105 minutes, so a 19:00 start is booked until 20:45.
                    Intent calIntent = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra("beginTime", dt.getMillis())
                        .putExtra("endTime", dt.getMillis() + 6300000L)
                        .putExtra("title", item.getClubsPlaying())
                        .putExtra("description", adapter.context.getString(R.string.calendar_shown_on_tv) + tvChannel)
                        .putExtra("eventLocation", adapter.stadiumFor(item))
                        .putExtra("availability", CalendarContract.Events.AVAILABILITY_BUSY);
                    adapter.context.startActivity(calIntent);

                }else {
                    Intent calIntent = new Intent(Intent.ACTION_EDIT);

                    calIntent.setType("vnd.android.cursor.item/event");
                    calIntent.putExtra("beginTime", dt.getMillis());
                    // Same 105-minute length as the insert branch.
                    calIntent.putExtra("endTime", dt.getMillis() + 6300000L);
                    calIntent.putExtra("allDay", false);
                    calIntent.putExtra("description", adapter.context.getString(R.string.calendar_shown_on_tv) + tvChannel);
                    calIntent.putExtra("title", item.getClubsPlaying());
                    adapter.context.startActivity(calIntent);
                }
            }
    }
}

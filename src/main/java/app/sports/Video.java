/*
 * Mutable description of a video with title, date, duration, thumbnail and url, each a string
 * stored exactly as set. Date and duration are not parsed, so their format is whatever the code
 * filling the object supplies.
 */
package app.sports;

public class Video {
    String title;
    String date;
    String duration;
    String thumbnail;
    String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

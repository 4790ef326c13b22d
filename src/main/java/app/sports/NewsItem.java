/*
 * Mutable news entry. Title, body and source name go through the shared ClubNames instance's
 * fixHtmlEntities each time they are set, while link, timestamp and the new flag are stored as
 * given. Text fields start as empty strings, the timestamp as 0 and isNew as false, so an unset
 * item reads as blank rather than null.
 */
package app.sports;

import app.club.ClubNames;

public class NewsItem {
    private boolean isNew;
    private String title = "";
    private String body = "";
    private String link = "";
    private String sourceName = "";
    private long timestamp = 0;

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        // The conversion runs on every call, so getTitle returns the converted form and never the
        // raw argument.
        this.title = ClubNames.getInstance().fixHtmlEntities(title);
    }

    public void setNew(boolean val) {
        this.isNew = val;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBody(String body) {
        this.body = ClubNames.getInstance().fixHtmlEntities(body);
    }

    public String getBody() {
        return this.body;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return this.link;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = ClubNames.getInstance().fixHtmlEntities(sourceName);
    }

    public boolean isNew() {
        return this.isNew;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    @Override
    public String toString() {
        return "NewsItem{isNew=" + this.isNew + ", timestamp=" + this.timestamp + ", title='" + this.title + "', body='" + this.body + "', link='" + this.link + "', sourceName='" + this.sourceName + "'}";
    }
}

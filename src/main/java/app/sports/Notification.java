package app.sports;

/**
 * Can only be set and printed; there are no getters. The timestamp is kept as text rather than a
 * number.
 */
public class Notification {
    String content;
    int notificationId;
    String timestamp;

    public void setNotificationId(int notificationId2) {
        this.notificationId = notificationId2;
    }

    public void setTimestamp(String timestamp2) {
        this.timestamp = timestamp2;
    }

    public void setContent(String content2) {
        this.content = content2;
    }

    @Override
    public String toString() {
        return "Notification{id=" + this.notificationId + ", timestamp='" + this.timestamp + "', content='" + this.content + "'}";
    }
}

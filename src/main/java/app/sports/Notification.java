/*
 * Holds a notification's integer id, its timestamp text and its content, filled in by setters.
 * toString renders all three, and the package-private fields are readable by other app.sports
 * classes.
 */
package app.sports;

public class Notification {
    String content;
    int notificationId;
    String timestamp;

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "Notification{id=" + this.notificationId + ", timestamp='" + this.timestamp + "', content='" + this.content + "'}";
    }
}

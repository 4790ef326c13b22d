/*
 * Immutable after construction: both fields are private, set only by the constructor and read
 * through the two getters.
 */
package app.sports;

/**
 * One row of the navigation drawer: a title and an icon resource id.
 */
public class DrawerItem {
    private String title;
    private int iconResource;

    public DrawerItem(String inTitle, int inIconResource) {
        this.title = inTitle;
        this.iconResource = inIconResource;
    }

    public String getTitle() {
        return this.title;
    }

    public int getIconResource() {
        return this.iconResource;
    }
}

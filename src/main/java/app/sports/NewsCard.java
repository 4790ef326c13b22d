/*
 * Immutable card that pairs a subtitle and an image URL with a SourceKind and a rank, all set once
 * in the constructor and only read afterwards.
 */
package app.sports;

import app.news.SourceKind;

public class NewsCard {
    /**
     * The 0 initializer is always overwritten, because the only constructor assigns rank.
     */
    private int rank = 0;
    private String imageUrl;
    private SourceKind news;
    private String subtitle;

    public NewsCard(String inSubtitle, String inImageUrl, SourceKind inNews, int inRank) {
        this.subtitle = inSubtitle;
        this.imageUrl = inImageUrl;
        this.news = inNews;
        this.rank = inRank;
    }

    public int getRank() {
        return this.rank;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public SourceKind getNews() {
        return this.news;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }
}

package app.sports;

/**
 * Only totalShots is numeric. The other counts and rates are strings, so any arithmetic needs
 * parsing first.
 */
public class ShotsItem {
    String club;
    String goals;
    String matches;
    String perMatch;
    String shortsPerGoal;
    String shotsOnTarget;
    int totalShots;

    public int getTotalShots() {
        return this.totalShots;
    }

    public void setTotalShots(int totalShots2) {
        this.totalShots = totalShots2;
    }

    public void setShotsOnTarget(String shotsOnTarget2) {
        this.shotsOnTarget = shotsOnTarget2;
    }

    public String getShotsOnTarget() {
        return this.shotsOnTarget;
    }

    public void setClub(String club2) {
        this.club = club2;
    }

    public String getClub() {
        return this.club;
    }

    public void setMatches(String matches2) {
        this.matches = matches2;
    }

    public String getMatches() {
        return this.matches;
    }

    /**
     * perMatch has no getter; its value is visible only through toString.
     */
    public void setPerMatch(String perMatch2) {
        this.perMatch = perMatch2;
    }

    public String getShortsPerGoal() {
        return this.shortsPerGoal;
    }

    public void setShortsPerGoal(String shortsPerGoal2) {
        this.shortsPerGoal = shortsPerGoal2;
    }

    public String getGoals() {
        return this.goals;
    }

    public void setGoals(String goals2) {
        this.goals = goals2;
    }

    @Override
    public String toString() {
        // Leaves out totalShots and shotsOnTarget, so those two never appear in this output.
        return "ShotsItem{club='" + this.club + "', matches='" + this.matches + "', perMatch='" + this.perMatch + "', goals='" + this.goals + "', shortsPerGoal='" + this.shortsPerGoal + "'}";
    }
}

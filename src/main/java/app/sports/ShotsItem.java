/*
 * Mutable row of per-club shooting figures. totalShots is an int, while goals, matches, per-match,
 * shots-per-goal and on-target values are kept as strings exactly as set, so any number formatting
 * or parsing is left to callers.
 */
package app.sports;

public class ShotsItem {
    String club;
    String goals;
    String matches;
    String perMatch;
    String shortsPerGoal;
    String shotsOnTarget;
    /**
     * Defaults to 0 when never set, unlike the string fields, which default to null.
     */
    int totalShots;

    public int getTotalShots() {
        return this.totalShots;
    }

    public void setTotalShots(int totalShots) {
        this.totalShots = totalShots;
    }

    public void setShotsOnTarget(String shotsOnTarget) {
        this.shotsOnTarget = shotsOnTarget;
    }

    public String getShotsOnTarget() {
        return this.shotsOnTarget;
    }

    public void setClub(String club) {
        this.club = club;
    }

    public String getClub() {
        return this.club;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getMatches() {
        return this.matches;
    }

    public void setPerMatch(String perMatch) {
        this.perMatch = perMatch;
    }

    public String getShortsPerGoal() {
        return this.shortsPerGoal;
    }

    public void setShortsPerGoal(String shortsPerGoal) {
        this.shortsPerGoal = shortsPerGoal;
    }

    public String getGoals() {
        return this.goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    @Override
    public String toString() {
        // Lists club, matches, perMatch, goals and shortsPerGoal only; shotsOnTarget and
        // totalShots don't appear in the output.
        return "ShotsItem{club='" + this.club + "', matches='" + this.matches + "', perMatch='" + this.perMatch + "', goals='" + this.goals + "', shortsPerGoal='" + this.shortsPerGoal + "'}";
    }
}

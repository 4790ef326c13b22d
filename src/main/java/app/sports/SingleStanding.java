/*
 * One team's row in a league table: ranking, name, matches, wins, ties, losses, goals, points and
 * a group number. Each counter is set on its own, so nothing checks that wins, ties and losses add
 * up to matches or that points agree with them; callers must supply consistent values.
 */
package app.sports;

public class SingleStanding {
    String teamname = "";
    int totalLosses = 0;
    /**
     * Goals are kept as text rather than a number and start empty, so whatever form the caller
     * sets is stored unchanged.
     */
    String totalGoals = "";
    int totalTies = 0;
    int totalMatches = 0;
    int totalWins = 0;
    int totalPoints = 0;
    int ranking = 0;
    /**
     * Private and without an initializer, so it reads 0 until setGroup is called.
     */
    private int group;
    /**
     * No setter exists for this flag, so it stays false unless same-package code assigns the field
     * directly; toString prints it under the label isInTheBestDivision.
     */
    boolean inTheBestDivision = false;


    public int getRanking() {
        return this.ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getTeamname() {
        return this.teamname;
    }

    public void setTotalMatches(int totalMatches) {
        this.totalMatches = totalMatches;
    }

    public void setTotalGoals(String totalGoals) {
        this.totalGoals = totalGoals;
    }

    public int getTotalMatches() {
        return this.totalMatches;
    }

    public void setTotalWins(int totalWins) {
        this.totalWins = totalWins;
    }

    public int getTotalWins() {
        return this.totalWins;
    }

    public void setTotalTies(int totalTies) {
        this.totalTies = totalTies;
    }

    public int getTotalTies() {
        return this.totalTies;
    }

    public void setTotalLosses(int totalLosses) {
        this.totalLosses = totalLosses;
    }

    public int getTotalLosses() {
        return this.totalLosses;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getTotalGoals() {
        return this.totalGoals;
    }

    public void setGroup(final int group) {
        this.group = group;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    @Override
    public String toString() {
        return "SingleStanding{ranking=" + this.ranking + ", teamname='" + this.teamname + "', totalMatches=" + this.totalMatches + ", totalWins=" + this.totalWins + ", totalTies=" + this.totalTies + ", totalLosses=" + this.totalLosses + ", totalGoals='" + this.totalGoals + "', totalPoints=" + this.totalPoints + ", isInTheBestDivision=" + this.inTheBestDivision + '}';
    }

    public int getGroup() {
        return this.group;
    }
}

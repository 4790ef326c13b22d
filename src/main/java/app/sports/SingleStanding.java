package app.sports;

/**
 * Fields default to "" and 0, so a standing that was never filled in prints zeros and empty names.
 * totalGoals is text, not a number.
 */
public class SingleStanding {
    String teamname = "";
    int totalLosses = 0;
    String totalGoals = "";
    int totalTies = 0;
    int totalMatches = 0;
    int totalWins = 0;
    int totalPoints = 0;
    int ranking = 0;
    private int group;
    /**
     * Has no getter or setter; only code in this package can change it. toString prints it as
     * isInTheBestDivision.
     */
    boolean inTheBestDivision = false;


    public int getRanking() {
        return this.ranking;
    }

    public void setRanking(int ranking2) {
        this.ranking = ranking2;
    }

    public void setTeamname(String teamname2) {
        this.teamname = teamname2;
    }

    public String getTeamname() {
        return this.teamname;
    }

    public void setTotalMatches(int totalMatches2) {
        this.totalMatches = totalMatches2;
    }

    public void setTotalGoals(String totalGoals2) {
        this.totalGoals = totalGoals2;
    }

    public int getTotalMatches() {
        return this.totalMatches;
    }

    public void setTotalWins(int totalWins2) {
        this.totalWins = totalWins2;
    }

    public int getTotalWins() {
        return this.totalWins;
    }

    public void setTotalTies(int totalTies2) {
        this.totalTies = totalTies2;
    }

    public int getTotalTies() {
        return this.totalTies;
    }

    public void setTotalLosses(int totalLosses2) {
        this.totalLosses = totalLosses2;
    }

    public int getTotalLosses() {
        return this.totalLosses;
    }

    public void setTotalPoints(int totalPoints2) {
        this.totalPoints = totalPoints2;
    }

    public String getTotalGoals() {
        return this.totalGoals;
    }

    /**
     * group has no explicit default, so it reads as 0 until set. toString leaves it out.
     */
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

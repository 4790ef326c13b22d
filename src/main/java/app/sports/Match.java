/*
 * Mutable holder for one match: its date, two club image strings, the clubs-playing text, the
 * score and the television entry. All are plain strings, stored without parsing or checks, and
 * each stays null until its setter runs.
 */
package app.sports;

public class Match {
    String date;
    String firstClubIMG;
    String secondClubIMG;
    String clubsPlaying;
    String score;
    String television;

    public String getTelevision() {
        return television;
    }

    public void setTelevision(String television) {
        this.television = television;
    }

    public String getClubsPlaying() {
        return clubsPlaying;
    }

    public void setClubsPlaying(String clubsPlaying) {
        this.clubsPlaying = clubsPlaying;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSecondClubImg() {
        return secondClubIMG;
    }

    public void setSecondClubImg(String secondClubImg) {
        this.secondClubIMG = secondClubImg;
    }

    public String getFirstClubImg() {
        return firstClubIMG;
    }

    public void setFirstClubImg(String firstClubImg) {
        this.firstClubIMG = firstClubImg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // Prints all six fields; date is left unquoted while the others are single-quoted, so an
        // unset date shows as date=null and an unset string field as 'null'.
        return "Match{date=" + this.date + ", firstClubIMG='" + this.firstClubIMG + "', secondClubIMG='" + this.secondClubIMG + "', clubsPlaying='" + this.clubsPlaying + "', score='" + this.score + "', television='" + this.television + "'}";
    }
}

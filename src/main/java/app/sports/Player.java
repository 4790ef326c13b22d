package app.sports;

/**
 * Plain holder. The team is stored as a name string, not as a Club reference, and nothing is
 * validated.
 */
public class Player {
    String name;
    String nationality;
    String position;
    String team;

    public String getName() {
        return this.name;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public String getTeam() {
        return this.team;
    }

    public void setTeam(String team2) {
        this.team = team2;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position2) {
        this.position = position2;
    }

    public String getNationality() {
        return this.nationality;
    }

    public void setNationality(String nationality2) {
        this.nationality = nationality2;
    }
}

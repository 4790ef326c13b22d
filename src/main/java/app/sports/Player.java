/*
 * Plain mutable record of a player's name, nationality, position and team, all strings with no
 * validation. Each field is null until set and is package-private, so same-package code can also
 * read it directly.
 */
package app.sports;

public class Player {
    String name;
    String nationality;
    String position;
    String team;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeam() {
        return this.team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getNationality() {
        return this.nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}

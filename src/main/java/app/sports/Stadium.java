/*
 * Mutable contact record for a stadium: name, address, phone, email and website. All are plain
 * strings stored as given with no format checks, and each is null until set; the fields are
 * package-private, so same-package code may read them directly.
 */
package app.sports;

public class Stadium {
    String address;
    String email;
    String name;
    String phone;
    String website;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

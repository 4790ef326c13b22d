package app.sports;

/**
 * Plain contact record. Fields start null and are stored as given, with no format checks on email,
 * phone, website or address.
 */
public class Stadium {
    String address;
    String email;
    String name;
    String phone;
    String website;

    public String getName() {
        return this.name;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email2) {
        this.email = email2;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setWebsite(String website2) {
        this.website = website2;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone2) {
        this.phone = phone2;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address2) {
        this.address = address2;
    }
}

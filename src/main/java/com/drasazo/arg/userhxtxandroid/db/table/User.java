package com.drasazo.arg.userhxtxandroid.db.table;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The saved login (row id 1): phone number and password used for the automatic login.
 */
@Table(name = "user")
public class User {

    /**
     * autoGen is off, so the caller must set the id itself before saving; the saved login uses 1.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;

    @Column(name = "phoneNumber")
    private String phoneNumber;

    @Column(name = "password")
    private String password;

    public User() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

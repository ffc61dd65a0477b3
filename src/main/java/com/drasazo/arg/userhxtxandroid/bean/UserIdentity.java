/*
 * A Serializable holder of three Strings with a no-argument constructor and pass-through getters
 * and setters. Nothing is checked or defaulted, so a field left unset reads null, including after
 * the object is written out and read back.
 */
package com.drasazo.arg.userhxtxandroid.bean;

import java.io.Serializable;

/**
 * The user's real-name record, passed between screens as the extra "userIdentity".
 */
public class UserIdentity implements Serializable {

    private String idcardName;
    private String identity;
    private String userId;

    public UserIdentity() {
    }

    public String getIdcardName() {
        return idcardName;
    }

    public void setIdcardName(String idcardName) {
        this.idcardName = idcardName;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

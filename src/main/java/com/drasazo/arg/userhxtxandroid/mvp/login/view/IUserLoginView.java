/*
 * Login view contract: exposes context, phone number, password and a selected flag, and opens the
 * main screen.
 */
package com.drasazo.arg.userhxtxandroid.mvp.login.view;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;

public interface IUserLoginView extends IBaseBiz{
    Context getContext();
    String getPassword();
    boolean getIsSelected();
    String getPhoneNumber();
    void toMainActivity();
}

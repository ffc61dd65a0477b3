/*
 * Gives the phone-number presenter the new number, login password and verification code, plus an
 * ActivityStack to clear and a Context.
 */
package com.drasazo.arg.userhxtxandroid.mvp.modifyphonenumber.view;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;

public interface IModifyPhoneNumberView {
    String getNewPhoneNumber();

    String getLoginPassword();

    String getVerifyCode();

    ActivityStack getActivityStack();

    Context getContext();
}

/*
 * Supplies a reset-password presenter with the phone number, the new password, the token and a
 * context, plus the activity stack of the screen.
 */
package com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.view;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;

/**
 * 重设密码活动
 */
public interface IResetPasswordView {

    String getPhoneNumber();

    String getNewPassword();

    String getToken();

    Context getContext();

    ActivityStack getActivityStack();
}

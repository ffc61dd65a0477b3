/*
 * Lets a forgot-password presenter read the phone number, both validation inputs, the session
 * token and a context from its screen.
 */
package com.drasazo.arg.userhxtxandroid.mvp.forgetpassword.view;

import android.content.Context;

/**
 * 忘记密码活动
 */
public interface IForgetPasswordView {

    String getPhoneNumber();

    String getValidateStr();

    String getValidateCode();

    String getToken();

    Context getContext();
}

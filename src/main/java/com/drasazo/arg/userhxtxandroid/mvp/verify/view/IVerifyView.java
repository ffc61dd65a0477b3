/*
 * Contract the verification screen fulfils: phone number, token and context, plus the step to take
 * after a code is sent.
 */
package com.drasazo.arg.userhxtxandroid.mvp.verify.view;

import android.content.Context;

public interface IVerifyView {
    String getPhoneNumber();

    String getToken();

    Context getContext();

    void toActivity();
}

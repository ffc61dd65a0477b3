/*
 * Supplies a login name, an email and a Context to its caller, and declares a toActivity callback
 * with no arguments.
 */
package com.drasazo.arg.userhxtxandroid.mvp.modifyinfo.view;

import android.content.Context;

public interface IModifyInfoView {
    String getLoginName();

    String getEmail();

    void toActivity();

    Context getContext();
}

/*
 * Defines what the auto-login presenter can ask of its view: a context, an activity, and a call to
 * toActivity.
 */
package com.drasazo.arg.userhxtxandroid.mvp.autologin.view;

import android.app.Activity;
import android.content.Context;

public interface IAutoLoginView {
    Context getContext();

    Activity getActivity();

    void toActivity();
}

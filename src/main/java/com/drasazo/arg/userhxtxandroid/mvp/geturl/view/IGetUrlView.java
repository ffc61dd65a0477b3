/*
 * Gives the URL presenter its context and a way to move the screen on to another activity.
 */
package com.drasazo.arg.userhxtxandroid.mvp.geturl.view;

import android.content.Context;

public interface IGetUrlView {

    void toActivity();

    Context getContext();

}

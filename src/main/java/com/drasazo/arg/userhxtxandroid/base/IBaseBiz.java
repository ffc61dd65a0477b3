package com.drasazo.arg.userhxtxandroid.base;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;

/**
 * What every screen (activity, fragment or popup) hands to the shop presenters and to
 * CommonHttpCallback: its context, the login token, the activity stack and the loading dialog.
 */
public interface IBaseBiz {

    Context getContext();

    String getToken();

    ActivityStack getActivityStack();

    /**
     * Opens the screen's next activity; which one depends on the screen.
     */
    void toActivity();

    void showDialog();

    void closeDialog();

    /**
     * Changes the text of the loading dialog that showDialog brings up.
     */
    void setDialogMsg(String msg);
}

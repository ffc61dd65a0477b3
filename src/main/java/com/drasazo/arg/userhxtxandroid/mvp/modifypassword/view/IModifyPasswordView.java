/*
 * Gives the password presenter the current and new password strings, an ActivityStack to clear
 * after success, and a Context for dialogs, toasts and navigation.
 */
package com.drasazo.arg.userhxtxandroid.mvp.modifypassword.view;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;

public interface IModifyPasswordView {
    String getCurrentPassword();

    String getNewPassword();

    ActivityStack getActivityStack();

    Context getContext();

}

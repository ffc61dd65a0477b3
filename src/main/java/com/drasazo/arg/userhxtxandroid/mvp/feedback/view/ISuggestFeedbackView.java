/*
 * What the feedback screen supplies to its presenter, plus a callback once feedback is sent.
 */
package com.drasazo.arg.userhxtxandroid.mvp.feedback.view;

import android.content.Context;

import java.util.ArrayList;

public interface ISuggestFeedbackView {
    Context getContext();
    String getToken();
    String getContent();
    String getEmail();
    ArrayList<String> getFilePaths();
    void toActivity();
}

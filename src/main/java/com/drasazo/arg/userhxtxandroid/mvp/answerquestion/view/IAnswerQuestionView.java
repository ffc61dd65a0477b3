/*
 * Methods a view supplies to its presenter: a context, a list of maps, a token, a page size, and a
 * navigation call.
 */
package com.drasazo.arg.userhxtxandroid.mvp.answerquestion.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public interface IAnswerQuestionView {
    Context getContext();
    ArrayList<HashMap<String,Object>> getArrayList();
    String getToken();
    int getPageSize();
    void toActivity();
}

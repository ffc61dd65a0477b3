/*
 * Gives AccountBalancePresenter a context, the list it appends row maps into, the page size, and a
 * toActivity callback.
 */
package com.drasazo.arg.userhxtxandroid.mvp.accountbalance.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 视图 界面 接口规范
 */

public interface IAccountBalanceView {
    Context getContext();

    void toActivity();

    ArrayList<HashMap<String, Object>> getArrayList();

    int getPageSize();
}

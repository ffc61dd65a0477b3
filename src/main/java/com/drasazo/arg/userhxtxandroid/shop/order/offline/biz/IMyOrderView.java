/*
 * Callbacks the order presenter reads from: context, page size, the shared row list, the
 * empty-state text and a refresh hook.
 */
package com.drasazo.arg.userhxtxandroid.shop.order.offline.biz;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public interface IMyOrderView {
    Context getMContext();

    ArrayList<HashMap<String, Object>> getArrayList();

    int getPageSize();

    TextView getNoDataTv();

    void toActivity();
}

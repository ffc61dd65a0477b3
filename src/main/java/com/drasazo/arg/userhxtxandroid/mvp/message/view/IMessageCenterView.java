package com.drasazo.arg.userhxtxandroid.mvp.message.view;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Message list view contract: supplies the category id and context, and receives the message rows.
 */
public interface IMessageCenterView {
    String getCategoryId();

    Context getContext();

    void loadMessageListData(List<Map<String, Object>> dataList);
}

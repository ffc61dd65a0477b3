package com.drasazo.arg.userhxtxandroid.mvp.message.view;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Message type view contract: supplies context and receives the list of type rows.
 */
public interface IMessageTypeView {
    Context getContext();

    void loadMessageTypeList(List<Map<String, Object>> dataList);
}

package com.drasazo.arg.userhxtxandroid.mvp.message.view;

import android.content.Context;

/**
 * Message detail view contract: supplies the message id and shows its content.
 */
public interface IMessageDetailView {
    Context getContext();

    String getMessageId();

    void loadMessageContent(String content);
}

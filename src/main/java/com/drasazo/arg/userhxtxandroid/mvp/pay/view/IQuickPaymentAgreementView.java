/*
 * Gives the agreement presenter a Context and a token, and receives the fetched agreement text
 * through loadContent.
 */
package com.drasazo.arg.userhxtxandroid.mvp.pay.view;

import android.content.Context;

public interface IQuickPaymentAgreementView {
    Context getContext();

    String getToken();

    /**
     * 加载协议内容
     * @param content 协议内容
     */
    void loadContent(String content);
}

/*
 * Merchant details view contract: supplies context, token and merchant code, and receives the
 * Seller and share data.
 */
package com.drasazo.arg.userhxtxandroid.mvp.merchantdetails.view;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.bean.Seller;

import java.util.Map;

public interface IMerchantDetailsView {
    Context getContext();

    String getToken();

    String getMchCode();

    void setData(Seller seller);

    void wxShareTalk(Map<String, String> dataMap);

    void wxShareFriends(Map<String, String> dataMap);
}

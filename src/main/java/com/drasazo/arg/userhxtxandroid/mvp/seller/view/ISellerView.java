/*
 * Contract for the seller screen. Its getters feed every request parameter SellerPresenter sends
 * except the coordinates, and its two setters receive the parsed merchant and trade lists.
 */
package com.drasazo.arg.userhxtxandroid.mvp.seller.view;

import android.content.Context;

import java.util.List;
import java.util.Map;

public interface ISellerView {

    Context getContext();

    String getToken();

    String getMchCode();

    String getProxyCode();

    String getPhone();

    String getMchAddress();

    String getMchName();

    String getKeyWord();

    int getSortCode();

    int getPageIndex();

    int getPageSize();

    void setData(List<Map<String, Object>> allMchList);

    void setAllTradeData(List<Map<String, Object>> tradeList);

    String getMchPrv();
    String getMchCity();
    String getMchZone();
    String getMchInd();
}

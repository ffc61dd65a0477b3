/*
 * Receives the parsed results of the home presenter: the banner image URLs, the full and hot shop
 * lists as raw maps, and the user's fund summary map. It also supplies the context and token for
 * the requests.
 */
package com.drasazo.arg.userhxtxandroid.mvp.home.view;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 首页活动
 */
public interface IHomeView {

    void loadBanner(List<String> imagesPaths);

    void loadAllMchData(List<Map<String, Object>> allMchList);

    void loadHotMchData(List<Map<String, Object>> hotMchList);

    void loadUserInfo(Map<String, Object> userMap);

    Context getContext();

    String getToken();
}

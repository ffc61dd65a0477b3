/*
 * Callbacks a center screen gives its presenter: a Context, navigation to the identity, bank card
 * and rank screens with the data each needs, the unread message count as text, and four TextViews
 * to fill.
 */
package com.drasazo.arg.userhxtxandroid.mvp.center.view;

import android.content.Context;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.bean.Bankcard;
import com.drasazo.arg.userhxtxandroid.bean.UserIdentity;

public interface ICenterView {
    Context getContext();
    void toAuthenticationActivity(UserIdentity userIdentity);
    void toBankCardActivity(Bankcard bankcard,String status);
    void loadUnReadMessageNum(String num);
    void errorNotBindUserInfo();
    void toMyRankActivity();
    TextView getTopText();
    TextView getMyRankTv();
    TextView getLeftText();
    TextView getRightText();
}

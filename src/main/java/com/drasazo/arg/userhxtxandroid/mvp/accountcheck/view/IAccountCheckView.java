/*
 * Supplies the account-check presenter with the user name, source ID, context and post-check
 * navigation.
 */
package com.drasazo.arg.userhxtxandroid.mvp.accountcheck.view;

import android.content.Context;

/**
 * 描述:   账户验证视图接口
 */
public interface IAccountCheckView {
    String getUserName();

    String getSourceID();

    Context getContext();

    /**
     * 验证成功后跳转页面
     */
    void toActivity();
}

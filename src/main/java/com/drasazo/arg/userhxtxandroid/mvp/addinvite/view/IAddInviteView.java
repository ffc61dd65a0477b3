/*
 * Supplies the invite-code presenter with the entered code, a context, and the activity to close.
 */
package com.drasazo.arg.userhxtxandroid.mvp.addinvite.view;

import android.app.Activity;
import android.content.Context;

/**
 * 描述:    添加邀请码视图接口
 */
public interface IAddInviteView {
    String getInviteCode();//获取邀请码

    Context getContext();//获取上下文

    Activity getActivity();//获取当前页面
}

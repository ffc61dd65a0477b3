/*
 * Contract for a registration screen: it supplies the phone number, password, picture and SMS
 * verification codes, and performs the jump after success.
 */
package com.drasazo.arg.userhxtxandroid.mvp.register.view;

import android.content.Context;

/**
 * 注册页面的view 需要实现的接口
 */

public interface IRegisterView {

    Context getContext();

    String getPhoneNumber();

    String getPassword();

    /**
     * 获取图形验证码string
     * @return
     */
    String getPicVerify();

    /**
     * 获得短信验证码
     * @return
     */
    String getMsgVerify();
    /**
     * 跳转页面
     */
    void toRegisterSuccessActivity();

}

package com.drasazo.arg.userhxtxandroid.mvp.accountmanage.model;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

/**
 * 描述:   帐号管理业务
 */
public class AccountManageBiz extends HttpRequestBiz {
}

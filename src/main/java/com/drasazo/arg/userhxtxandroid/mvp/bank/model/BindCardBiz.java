/*
 * Bank-card model that adds nothing to HttpRequestBiz; the presenter calls its inherited
 * requestHttp methods directly.
 */
package com.drasazo.arg.userhxtxandroid.mvp.bank.model;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

public class BindCardBiz extends HttpRequestBiz {
}

/*
 * Adds no members, so callers use it only for the requestHttp methods it inherits from
 * HttpRequestBiz.
 */
package com.drasazo.arg.userhxtxandroid.mvp.pay.model;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

public class QuickPaymentAgreementBiz extends HttpRequestBiz {
}

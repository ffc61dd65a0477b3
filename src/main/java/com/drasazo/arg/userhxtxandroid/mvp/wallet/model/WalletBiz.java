/*
 * Wallet data layer with an empty body, exposing only the request methods inherited from
 * HttpRequestBiz.
 */
package com.drasazo.arg.userhxtxandroid.mvp.wallet.model;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

public class WalletBiz extends HttpRequestBiz {

}

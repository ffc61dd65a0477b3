/*
 * Seller model that adds nothing to HttpRequestBiz; SellerPresenter calls its inherited
 * requestHttp.
 */
package com.drasazo.arg.userhxtxandroid.mvp.seller.model;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

public class SellerBiz extends HttpRequestBiz {
}

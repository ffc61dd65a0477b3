/*
 * Merchant-details model that inherits all of its request behaviour from HttpRequestBiz unchanged.
 */
package com.drasazo.arg.userhxtxandroid.mvp.merchantdetails.model;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

public class MerchantDetailsBiz extends HttpRequestBiz {
}

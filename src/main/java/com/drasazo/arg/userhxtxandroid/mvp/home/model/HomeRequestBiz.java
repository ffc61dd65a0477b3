/*
 * Gives the home presenter the inherited HTTP request helper and adds no behaviour of its own.
 */
package com.drasazo.arg.userhxtxandroid.mvp.home.model;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

public class HomeRequestBiz extends HttpRequestBiz {

}

/*
 * Adds nothing to HttpRequestBiz; AuthenticationPresenter calls its inherited requestHttp.
 */
package com.drasazo.arg.userhxtxandroid.mvp.authentication.model;

import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;

public class AuthenticationBiz extends HttpRequestBiz {
}

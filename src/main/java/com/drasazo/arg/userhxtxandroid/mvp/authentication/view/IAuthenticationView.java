/*
 * What AuthenticationPresenter reads from its screen, and the call it makes once the upload
 * replies.
 */
package com.drasazo.arg.userhxtxandroid.mvp.authentication.view;

import android.content.Context;

public interface IAuthenticationView {
    Context getContext();
    String getName();
    String getIdNumber();
    void toBindCardActivity(boolean isSuccess);

}

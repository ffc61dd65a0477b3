/*
 * Receives a successful payload together with the request code given to CommonHttpCallback.
 */
package com.drasazo.arg.userhxtxandroid.shop.common;

public interface ICommonHttpCallback<T> {

    void onSuccess(T data, int requestCode);
}

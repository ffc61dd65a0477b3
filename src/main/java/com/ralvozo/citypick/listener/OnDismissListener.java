/*
 * Callback that receives an object when something is dismissed.
 */
package com.ralvozo.citypick.listener;

public interface OnDismissListener {

    void onDismiss(Object object);
}

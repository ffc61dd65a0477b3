/*
 * Callback that receives the position of the item that was selected.
 */
package com.ralvozo.citypick.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int position);
}

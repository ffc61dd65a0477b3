/*
 * Contract the vendor entry screen fulfils: it supplies the form field map and a context, and
 * exposes its activity so it can be closed.
 */
package com.drasazo.arg.userhxtxandroid.mvp.vendorinput.view;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public interface IVendorInputView {
    HashMap<String,String> getInfoMap();

    Context getContext();

    Activity getActivity();

}

// Stand-in for the Alipay wrapper com.tsy.sdk.pay.alipay.Alipay (tsy pay SDK), which no registry serves. No SDK,
// no network, no money: doPay() always answers "not paid" by posting onCancel() to the main looper. Only a test
// may make the NEXT doPay() answer onSuccess(), by calling payNextForTest() itself first; nothing in the app or
// its start calls that.
package com.tsy.sdk.pay.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Alipay {
    public static final int ERROR_RESULT = 1;   // result parse error
    public static final int ERROR_PAY = 2;      // payment failed
    public static final int ERROR_NETWORK = 3;  // network error

    private static boolean payNext;

    private final Context context;
    private final String params;
    private final AlipayResultCallBack callback;

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    /** Test hook: the next doPay() (only that one) reports paid. */
    public static void payNextForTest() {
        payNext = true;
    }

    /**
     * Params are never read here; the real wrapper hands them to the Alipay SDK.
     */
    public void doPay() {
        final boolean paid = payNext;
        payNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) callback.onSuccess();
            else callback.onCancel();
        });
    }
}

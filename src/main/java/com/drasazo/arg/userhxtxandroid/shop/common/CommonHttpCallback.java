/*
 * Handles a Retrofit reply wrapped in a Data envelope by its status code. Status 1 passes the
 * payload and the stored request code to the ICommonHttpCallback. Status 0 closes the dialog and
 * toasts the server message. Status 11 clears the activity stack and opens LoginActivity. Any
 * other status is ignored. A missing body or a failed call closes the dialog and shows a toast.
 * The request code lets one listener tell several requests apart.
 */
package com.drasazo.arg.userhxtxandroid.shop.common;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.activitys.LoginActivity;
import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.http.model.Data;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.LogUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonHttpCallback implements Callback<Data> {

    private Context context;
    private ICommonHttpCallback iCommonHttpCallback;
    private IBaseBiz iBaseBiz;
    /**
     * The three-argument constructor leaves this at 0, so that listener always sees requestCode 0.
     */
    private int requestCode = 0;

    public CommonHttpCallback(Context context, ICommonHttpCallback iCommonHttpCallback, IBaseBiz iBaseBiz) {
        this.context = context;
        this.iCommonHttpCallback = iCommonHttpCallback;
        this.iBaseBiz = iBaseBiz;
    }

    public CommonHttpCallback(Context context, ICommonHttpCallback iCommonHttpCallback, IBaseBiz iBaseBiz, int requestCode) {
        this.context = context;
        this.iCommonHttpCallback = iCommonHttpCallback;
        this.iBaseBiz = iBaseBiz;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Call<Data> call, Response<Data> response) {

        Data data = response.body();
        // Retrofit returns a null body for non-2xx HTTP statuses, so this branch covers server
        // errors as well as empty replies.
        if (data == null) {
            ToastUtils.showLong(context, context.getString(R.string.web_error));
            iBaseBiz.closeDialog();
        } else {

            // Logs the whole envelope as JSON before routing.
            LogUtils.i(new Gson().toJson(data));

            switch (data.getStatus()) {
                // This branch does not close the dialog; it clears every stacked activity before
                // it starts login.
                case 11:
                    ActivityStack activityStack = iBaseBiz.getActivityStack();
                    activityStack.clearAllActivity();
                    iBaseBiz.getContext().startActivity(new Intent(iBaseBiz.getContext(), LoginActivity.class));
                    ToastUtils.showLong(context, data.getMessage());
                    break;

                case 0:
                    iBaseBiz.closeDialog();
                    ToastUtils.showLong(context, data.getMessage());
                    break;

                // The dialog stays open here; the listener has to close it if it opened one.
                case 1:
                    iCommonHttpCallback.onSuccess(data.getData(), requestCode);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(Call<Data> call, Throwable t) {
        t.printStackTrace();
        iBaseBiz.closeDialog();
        ToastUtils.showLong(context, "请求失败，Error：" + t.getMessage());
    }
}

package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 联系客服: shows the service number and opens the dialler with it.
 */
@ContentView(R.layout.activity_contact_customer_service)
public class ContactCustomerServiceActivity extends BaseActivity {

    /**
     * The number the Me tab's 联系客服 row shows.
     */
    public static final String SERVICE_PHONE = "000-12345678";

    @ViewInject(R.id.service_phone)
    private TextView servicePhone;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.contact_customer_service));
        // The shown text and the dialled number both come from SERVICE_PHONE, so changing the
        // constant changes both.
        servicePhone.setText(SERVICE_PHONE);
    }

    @Event(R.id.btn_call)
    private void click(View view) {
        // ACTION_DIAL only fills in the number; the user places the call, so no permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE));
        startActivity(intent);
    }
}

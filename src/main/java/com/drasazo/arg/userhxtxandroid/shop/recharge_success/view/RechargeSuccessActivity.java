/*
 * Shows the result of a recharge: the amount and transaction time come from the launching Intent's
 * extras and go into two bound TextViews, and the finish button only closes the screen.
 */
package com.drasazo.arg.userhxtxandroid.shop.recharge_success.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.utils.DecimalFormatUtils;
import com.drasazo.arg.userhxtxandroid.utils.MyUtils;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_recharge_success)
public class RechargeSuccessActivity extends BaseActivity {

    @BindView(R.id.recharge_amount)
    TextView recharge_amount;
    @BindView(R.id.date)
    TextView date;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);

        title.setText("充值详情");
        recharge_amount.setText("¥" + getIntent().getStringExtra("rechargeAmount"));
        String tranTime = getIntent().getStringExtra("tranTime");
        // tranTime must be numeric text, since Double.parseDouble throws on null or non-numeric
        // input. The formatted number then has its commas and dots removed, leaving digits only.
        String timeStamp = DecimalFormatUtils.decimalFormat(Double.parseDouble(tranTime)).replace(",", "").replace(".", "");
        // Drops the last two digits. If the formatted text were "1,500.00", stripping gives
        // "150000" and this step gives "1500", removing the two decimal digits before date
        // conversion.
        timeStamp = timeStamp.substring(0, timeStamp.length() - 2);
        date.setText(MyUtils.stampToDate(timeStamp));
    }

    @OnClick({R.id.btn_finish})
    public void click(View view) {
        finish();
    }
}

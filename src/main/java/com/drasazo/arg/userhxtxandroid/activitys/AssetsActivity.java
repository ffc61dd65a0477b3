/*
 * Shows a user's asset summary taken from the intent and lets the user open the balance pages or
 * start a withdrawal. onInitView reads the User extra into user, fills six amount labels from it,
 * works out two percentages of the capital sum into params, and draws them as a two-slice pie
 * chart. It then creates a WalletPresenter with this activity as its IWalletView. A withdrawal tap
 * asks the presenter for a real-name check. Of the IWalletView callbacks, only
 * toWithdrawalActivity and the two error callbacks do anything: they open the withdrawal screen or
 * show a toast.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.bean.Bankcard;
import com.drasazo.arg.userhxtxandroid.bean.User;
import com.drasazo.arg.userhxtxandroid.bean.UserIdentity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.wallet.presenter.WalletPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.wallet.view.IWalletView;
import com.drasazo.arg.userhxtxandroid.utils.DecimalFormatUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;
import com.drasazo.arg.userhxtxandroid.widget.PieChartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

@ContentView(value = R.layout.activity_assets)
public class AssetsActivity extends BaseActivity implements IWalletView {

    @BindView(R.id.pie_chart)
    PieChartView mPieChartView;

    @BindView(R.id.chart)
    PieChart mPieChart;

    @BindView(R.id.tv_actBalance)
    TextView tvActBalance;

    @BindView(R.id.tv_totalBanlance)
    TextView tvTotalBanlance;

    @BindView(R.id.tv_totalBanlance_bottom)
    TextView tvTotalBanlanceBottom;

    @BindView(R.id.tv_dayBalance)
    TextView dayBalance;

    @BindView(R.id.tv_totalExpectAmount)
    TextView tvTotalExpectAmount;

    @BindView(R.id.tv_capitalSum)
    TextView tvCapitalSum;


    //饼状图数据
    private float[] params = {0, 0};

    /**
     * Set by initData from the "user" extra and read again by initChartParams, so initData must
     * run first.
     */
    private User user;

    private WalletPresenter presenter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.my_assets));

        // Order matters: initChartParams divides fields of the user that is set here, and
        // initChart reads the params that initChartParams fills.
        initData();

        initChartParams();
        initChart();

        // Created last because, in this class, only the withdrawal click uses it.
        presenter = new WalletPresenter(this);
    }

    private void initData() {
        Bundle bundle = this.getIntent().getExtras();
        user = (User) bundle.get("user");

        // Each amount is shown through DecimalFormatUtils.decimalFormat. The withdrawal screen
        // later receives the formatted text of tvActBalance, not the raw number.
        tvActBalance.setText(DecimalFormatUtils.decimalFormat(user.getActBalance()));      // 金钱数额（可提现余额）
        tvTotalBanlance.setText(DecimalFormatUtils.decimalFormat(user.getTotalBanlance()));     // 累计余额
        tvTotalBanlanceBottom.setText(DecimalFormatUtils.decimalFormat(user.getTotalRebateBalance())); // 返利金额
        tvCapitalSum.setText(DecimalFormatUtils.decimalFormat(user.getCapitalSum()));
        tvTotalExpectAmount.setText(DecimalFormatUtils.decimalFormat(user.getTotalExpectAmount()));
        dayBalance.setText(DecimalFormatUtils.decimalFormat(user.getDayBanlance()));
    }

    private void initChartParams() {
        // signum() == 0 means the capital sum is zero. Returning here avoids dividing by zero and
        // leaves both slices at 0.
        if (user.getCapitalSum().signum() == 0) return;
        // Example: a rebate of 30 on a capital of 200 gives 30 / 200 * 100 = 15, and an expected
        // amount of 50 gives 25 in params[0]. The two shares are not forced to add up to 100.
        params[1] = user.getTotalRebateBalance().floatValue() / user.getCapitalSum().floatValue() * 100;
        params[0] = user.getTotalExpectAmount().floatValue() / user.getCapitalSum().floatValue() * 100;
    }

    private void initChart() {

        List<PieEntry> yVals = new ArrayList<PieEntry>();

        for (int i = 0; i < params.length; i++) {
            // Each entry stores its index i as its data object. Slice order follows params, so the
            // first color goes to the expected-amount share.
            yVals.add(new PieEntry(params[i], i));
        }

        PieDataSet yDataSet = new PieDataSet(yVals, "");

        ArrayList<Integer> colors = new ArrayList<>();
        // Colors are applied to the slices in order: blue for params[0] and yellow for params[1].
        colors.add(Color.parseColor("#44BBFF"));
        colors.add(Color.parseColor("#ffd544"));

        yDataSet.setColors(colors);

        PieData data = new PieData(yDataSet);
        data.setDrawValues(true);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // PercentFormatter prints each slice value with a percent sign, which fits because params
        // already holds percentages.
        data.setValueFormatter(new PercentFormatter());
        mPieChart.setData(data);

        Legend mLegend = mPieChart.getLegend();
        mLegend.setDrawInside(true);
        mLegend.setForm(Legend.LegendForm.NONE);

        mPieChart.setDrawSlicesUnderHole(true);
        mPieChart.setDescription(null);
        // invalidate redraws the chart with the data and settings applied above.
        mPieChart.invalidate();
    }

    @OnClick({R.id.layout_money, R.id.total_money, R.id.withdrawal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_money:
                startActivity(AccountBalanceActivity.class);
                break;
            case R.id.total_money:
                startActivity(TotalOfMyMoneyActivity.class);
                break;
            case R.id.withdrawal:
                // Starts the presenter's real-name check with the WITHDRAWAL flag. The presenter
                // was given this activity as its view.
                presenter.getRealName(Const.INFORMATIONVALIDATION, WalletPresenter.WITHDRAWAL);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadUserInfo(Map<String, Object> map) {

    }

    @Override
    public void loadWalletDataList(List<Map<String, Object>> dataList) {

    }

    @Override
    public int getPageIndex() {
        // Paging values are fixed at 0 on this screen.
        return 0;
    }

    @Override
    public int getPageSize() {
        return 0;
    }

    /**
     * 跳转到提现页面
     */
    @Override
    public void toWithdrawalActivity(Bankcard bankcard) {
        Bundle bundle = new Bundle();
        // The bank card is passed as a Serializable under "bankcard". "money" carries the
        // withdrawable balance exactly as it is displayed.
        bundle.putSerializable("bankcard", bankcard);
        bundle.putString("money", tvActBalance.getText().toString());
        startActivity(WithdrawalActivity.class, bundle);
    }

    /**
     * 验证出错, 或验证权限为假
     */
    @Override
    public void errorNotBindUserInfo() {
        ToastUtils.showShort(this, "请先实名认证");
    }

    /**
     * 验证出错, 或验证权限为假
     */
    @Override
    public void errorNotBindCardInfo() {
        ToastUtils.showShort(this, "请先绑定银行卡");
    }

    @Override
    public void toAuthenticationActivity(UserIdentity userIdentity) {

    }

    @Override
    public void toBankCardActivity(Bankcard bankcard, String realName) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}

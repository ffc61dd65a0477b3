/*
 * Screen where the user turns an amount into extra points. On start it reads the stored point
 * total, asks the presenter for the exchange terms, and attaches a text watcher that previews the
 * total after exchange as the user types. Pressing the exchange button sends the amount only if
 * the field is non-empty. On success the presenter calls toActivity, which saves the new total and
 * resets the field.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank.rank_exchange.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.shop.rank.rank_exchange.biz.IRankExchangeView;
import com.drasazo.arg.userhxtxandroid.shop.rank.rank_exchange.presenter.RankExchangePresenter;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.CashierInputFilter;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_rank_exchange)
public class RankExchangeActivity extends BaseActivity implements IRankExchangeView {

    @BindView(R.id.myRank)
    TextView myRank;
    @BindView(R.id.rankExchangeRate)
    TextView rankExchangeRate;
    @BindView(R.id.currentExchangeTv)
    TextView currentExchangeTv;
    @BindView(R.id.exchangeRankTotal)
    TextView exchangeRankTotal;
    @BindView(R.id.edit_rank)
    EditText edit_rank;

    private RankExchangePresenter rankExchangePresenter;
    /**
     * Point total cached from the "myRank" preference; the previews and the saved total are built
     * from it.
     */
    private int myRankCount = 0;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText("积分兑换");
        // The preference is parsed as an int, with 0 as the default when none is stored.
        myRankCount = Integer.parseInt(SPUtils.getParam(this,"myRank",0).toString());
        initComponent();
    }

    public void initComponent() {
        myRank.setText("我的积分："+myRankCount);
        exchangeRankTotal.setText("兑换后总积分："+myRankCount);
        rankExchangePresenter = new RankExchangePresenter(this);
        rankExchangePresenter.requestRankExchangeInfo();
        InputFilter[] filters = {new CashierInputFilter()};
        edit_rank.setFilters(filters);
        edit_rank.addTextChangedListener(new MyTextWatcher());
    }

    @OnClick({R.id.ib_exchange})
    public void click(View v){
        if(edit_rank.getText().toString().trim().equals("")){
            ToastUtils.showShort(this,"兑换积分不能为空");
        }else{
            rankExchangePresenter.requestExchange();
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        return SPUtils.getParam(this,"token","").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public void toActivity() {
        // The field must be read before it is cleared below: a stored 100 plus an entered 50 saves
        // 150.
        SPUtils.setParam(this,"myRank",myRankCount+Integer.parseInt(edit_rank.getText().toString().trim()));
        // Clearing the field fires the watcher, which briefly shows the old total until the lines
        // below overwrite it.
        edit_rank.setText("");
        // Reloaded from storage so myRankCount matches what was just saved.
        myRankCount = Integer.parseInt(SPUtils.getParam(this,"myRank",0).toString());
        myRank.setText("我的积分："+myRankCount);
        exchangeRankTotal.setText("兑换后总积分："+myRankCount);
    }

    @Override
    public int getExchangeRank() {
        // An empty field counts as 0.
        return edit_rank.getText().toString().trim().equals("")?0:Integer.parseInt(edit_rank.getText().toString().trim());
    }

    @Override
    public void toRankActivity(int integralLimit, String integralRegulation) {
        // Shows the terms as 1:rate along with the limit, using the values from the presenter's
        // info request.
        rankExchangeRate.setText("当前兑换比例为1:"+integralRegulation+"，可兑换额度为"+integralLimit);
    }


    /**
     * Recomputes the preview only after each edit; the other two callbacks do nothing.
     */
    class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty field previews 0 and the unchanged total; otherwise the typed amount is
            // added, e.g. 100 stored and 30 typed shows 130.
            if(editable.toString().equals("")){
                currentExchangeTv.setText("0");
                exchangeRankTotal.setText("兑换后总积分："+myRankCount);
            }else{
                currentExchangeTv.setText(editable.toString());
                exchangeRankTotal.setText("兑换后总积分："+(myRankCount +Integer.parseInt(editable.toString())));
            }
        }
    }


}

/*
 * Recharge screen where the user types an amount, picks one of two payment options shown as radio
 * icons, and can open the recharge agreement page. On init it installs an input filter on the
 * amount field and creates the presenter, passing this activity as the presenter's view. A
 * recharge button press that passes validation calls requestRecharge. The presenter then reads its
 * inputs back through the IRechargeView getters below: the amount, the operator ID and token from
 * shared preferences, the context and the activity stack. It can close the screen through
 * toActivity. The payWay field is the selection state that the click branches share.
 */
package com.drasazo.arg.userhxtxandroid.shop.recharge.view;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.shop.clause.view.ClauseActivity;
import com.drasazo.arg.userhxtxandroid.shop.recharge.biz.IRechargeView;
import com.drasazo.arg.userhxtxandroid.shop.recharge.presenter.RechargePresenter;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.CashierInputFilter;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;

/**
 * The layout is named through xUtils' ContentView annotation, while views and clicks are bound
 * with Butterknife annotations, so every id used below must exist in that same layout.
 */
@ContentView(R.layout.activity_recharge)
public class RechargeActivity extends BaseActivity implements IRechargeView {

    /**
     * Amount field whose text is checked in click and handed to the presenter by
     * getRechargeAmount.
     */
    @BindView(R.id.edit_recharge)
    EditText edit_recharge;
    /**
     * Radio icon for the option that sets payWay to 1.
     */
    @BindView(R.id.icon_alipay_select)
    ImageView icon_alipay_select;
    /**
     * Radio icon for the option that sets payWay to 2.
     */
    @BindView(R.id.icon_wechat_pay_select)
    ImageView icon_wechat_pay_select;

    /**
     * Payment choice: 1 sends a recharge request, 2 is blocked with a toast. It starts at 1, so
     * pressing recharge without touching either option takes the request path.
     */
    private int payWay = 1;
    /**
     * Assigned in onInitView, so a recharge click relies on onInitView having run first.
     */
    private RechargePresenter rechargePresenter;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText("充值");

        // setFilters replaces any filters already on the field, so this array must hold every
        // filter the amount field needs, including any length limit from the layout.
        InputFilter[] filters = { new CashierInputFilter()};
        edit_recharge.setFilters(filters);

        // The presenter gets this activity as its view and later calls back into the getters below
        // for its request data.
        rechargePresenter=  new RechargePresenter(this);
    }

    @OnClick(
            {R.id.layout_alipay,R.id.layout_wechat_pay,R.id.btn_go_recharge,R.id.recharge_protocol}
    )
    public void click(View view) {

        switch (view.getId()) {
            case R.id.layout_alipay:
                // Both icons are reset first so that only the tapped option shows the checked
                // image afterwards.
                recoveryChecked();
                icon_alipay_select.setImageResource(R.mipmap.icon_radio_checked);
                payWay = 1;
                break;
            case R.id.layout_wechat_pay:
                recoveryChecked();
                icon_wechat_pay_select.setImageResource(R.mipmap.icon_radio_checked);
                payWay = 2;
                break;
            case R.id.btn_go_recharge:
                // Empty text is checked first so that parseDouble never receives an empty string.
                // Then a zero value is rejected, e.g. "0.00" parses to 0.0, equals 0 and shows the
                // must-be-greater-than-zero toast.
                if(edit_recharge.getText().toString().equals("")){
                    ToastUtils.showShort(this,"请输入金额");
                }else if(Double.parseDouble(edit_recharge.getText().toString())==0){
                    ToastUtils.showShort(this,"金额必须大于0");
                }else {
                    // Option 2 ends at a toast and sends nothing.
                    if(payWay==2){
                        ToastUtils.showShort(this,"微信支付暂不可用，请使用其他方式支付");
                    }else {
                        // This is the only branch that starts a recharge. The presenter fetches
                        // the trimmed amount itself through getRechargeAmount rather than taking
                        // it as an argument.
                        rechargePresenter.requestRecharge();
                    }
                }
                break;
            case R.id.recharge_protocol: //充值协议
                // The agreement page receives its heading and HTML body through the "title" and
                // "content" keys of this bundle.
                Bundle bundle =new Bundle();
                bundle.putString("title","充值协议");
                // The agreement is embedded as inline HTML markup, so changing its wording means
                // editing this string.
                String content = "<body class=\"ke-content\"><p style=\"text-align:center;\" align=\"center\"><b><span style=\"font-size:15.0pt;font-family:&quot;\">示例商城</span></b><strong><span style=\"font-size:15.0pt;font-family:&quot;color:black;\">充值协议</span></strong><span style=\"font-size:10.5pt;font-family:&quot;color:black;\"></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">&nbsp;</span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">欢迎使用示例商城提供的充值支付服务（以下简称“本服务”），为了保障用户的权益，在使用本服务前，用户应当阅读并遵守本协议。一经开通或使用本服务，即视为用户已理解并接受本协议和附属协议。<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">&nbsp;</span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">1</span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">、服务内容<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">示例商城充值系统提供支付宝和微信两种充值方式，用户可通过本服务充值一定金额至“余额”中，进行本网站商品的消费。<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">&nbsp;</span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">2</span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">、账号与密码安全<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">2.1<span class=\"apple-converted-space\">&nbsp;</span></span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">用户应妥善保管好自己的账号和密码。当用户使用完毕时，应安全退出。用户因保管不善导致的密码失窃，有可能导致用户遭受损失，其责任由用户自行承担。<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">&nbsp;</span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">3</span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">、操作方法<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">3.1<span class=\"apple-converted-space\">&nbsp;</span></span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">用户可以在此充值系统上选择充值方式及充值金额，可选择</span><span style=\"font-size:10.5pt;font-family:&quot;\">任何金额<span style=\"color:black;\">进行充值。并按相应页面提示的程序完成充值。<span></span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">&nbsp;</span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">4</span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">、风险提示<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">充值时，用户请务必仔细确认自己充值的数额。若因用户自身选择金额有误、操作不当或不了解充值用途而造成用户损失的情形时，示例商城将不会作出任何退款和补偿。<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">&nbsp;</span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">5</span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">、充值成功<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">充值成功后，用户“余额”内的金额可供自由消费，但示例商城不会提供返还或兑现的服务。<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">&nbsp;</span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">6</span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">、充值失实的处理方法<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">若因示例商城充值方式原因造成用户充值失实并经查证属实的，示例商城将根据用户充值情况进行如下处理：<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">6.1<span class=\"apple-converted-space\">&nbsp;</span></span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">因充值方式原因，造成系统充值额小于用户实际充值额的，示例商城予以补其差额；<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">6.2<span class=\"apple-converted-space\">&nbsp;</span></span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">因充值方式原因，造成系统充值额大于用户实际充值额的，示例商城有权追回差额；<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">&nbsp;</span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">7</span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">、服务变更、中断或终止<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">7.1</span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">示例商城可以随时变更服务或更新本协议的条款，但会在相关的页面上及时提示修改内容。修改后的服务协议一旦在页面上公布即代替原来的服务协议。用户可随时前往示例商城充值页面查阅最新充值协议。<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">7.2<span class=\"apple-converted-space\">&nbsp;</span></span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">如遇到系统维护、升级等影响本服务操作的情形时，示例商城会暂停本服务并事先进行告知。<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">&nbsp;</span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">8</span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">、不可抗力及其他免责事由<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">8.1<span class=\"apple-converted-space\">&nbsp;</span></span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">在使用本服务的过程中，可能会遇到不可抗力等风险因素，使本服务发生中断。\n不可抗力是指不能预见、不能克服、不能避免且对一方或双方造成重大影响的客观事件，包括但不限于洪水、地震、瘟疫和风暴等自然灾害以及战争、动乱、政府行为等社会事件。\n出现上述情况时，示例商城将努力在第一时间与相关单位配合及时进行修复，但由此给您造成的损失示例商城在法律允许的范围内免责。<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">8.2<span class=\"apple-converted-space\">&nbsp;</span></span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">在法律允许的范围内，示例商城对以下情形导致的服务中断或受阻不承担责任：<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">（<span>1</span>）受到计算机病毒、木马或其他恶意程序、黑客攻击的破坏；<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">（<span>2</span>）用户或示例商城的电脑软件、系统、硬件和通信线路出现故障；<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">（<span>3</span>）用户操作不当；<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">（<span>4</span>）用户通过非示例商城授权的方式使用本服务；<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">（<span>5</span>）银行系统或支付平台出现故障；<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">（<span>6</span>）其他示例商城无法控制或合理预见的情形。<span></span></span></p><p><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">8.3<span class=\"apple-converted-space\">&nbsp;</span></span><span style=\"font-size:10.5pt;font-family:&quot;color:black;\">用户同意保障和维护示例商城及其他用户的利益，如因用户违反有关法律、法规或本协议项下的任何条款而给示例商城或任何其他第三人造成损失，用户同意承担由此造成的损害赔偿责任。<span></span></span></p></body>";
                bundle.putString("content",content);
                // Opens the agreement through the base activity's startActivity(Class, Bundle)
                // helper. The recharge screen stays open underneath.
                startActivity(ClauseActivity.class,bundle);
                break;
        }
    }



    /**
     * Puts both radio icons back to the unchecked image and leaves payWay unchanged, so callers
     * must set payWay themselves.
     */
    private void recoveryChecked() {
        icon_alipay_select.setImageResource(R.mipmap.icon_radio_normal);
        icon_wechat_pay_select.setImageResource(R.mipmap.icon_radio_normal);
    }

    @Override
    public String getOperatorId() {
        // Reads the "operatorID" preference with "" as the default, so a missing value yields an
        // empty string instead of null.
        return SPUtils.getParam(this,"operatorID","").toString();
    }

    @Override
    public String getRechargeAmount() {
        // Trimmed, so surrounding spaces never reach the presenter.
        return edit_recharge.getText().toString().trim();
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the presenter's Context.
        return this;
    }

    @Override
    public String getToken() {
        // Reads the "token" preference, with "" returned when none is stored.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        // Exposes the activityStack inherited from BaseActivity so the presenter can work with the
        // app's open screens.
        return activityStack;
    }

    @Override
    public void toActivity() {
        // The presenter's navigation step only finishes this screen, returning the user to the
        // previous one.
        finish();
    }
}

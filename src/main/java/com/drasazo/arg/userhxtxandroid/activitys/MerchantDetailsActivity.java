/*
 * Loads one merchant through MerchantDetailsPresenter, which reads mchCode and the token from this
 * view and delivers the result to setData. setData fills the views and keeps the Seller; the
 * address and phone rows do nothing until it is set. The two share buttons ask the presenter for
 * share data with a last argument of 0 or 1. wxShareTalk and wxShareFriends both open the same
 * system share sheet with different chooser titles.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.bean.Seller;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.merchantdetails.presenter.MerchantDetailsPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.merchantdetails.view.IMerchantDetailsView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 商户详情: one merchant by the extra "mchCode"; its address opens the map preview, its phone the
 * dialer, and the two share buttons the share sheet with the server's share text.
 */
@ContentView(R.layout.activity_merchant_details)
public class MerchantDetailsActivity extends BaseActivity implements IMerchantDetailsView {

    @ViewInject(R.id.img_mch_pic)
    private ImageView imgPic;
    @ViewInject(R.id.tv_mch_name)
    private TextView tvMchName;
    @ViewInject(R.id.tv_mch_ind)
    private TextView tvMchInd;
    @ViewInject(R.id.tv_mch_order_num)
    private TextView tvOrderNum;
    @ViewInject(R.id.tv_mch_labels)
    private TextView tvLabels;
    @ViewInject(R.id.tv_mch_address)
    private TextView tvMchAddress;
    @ViewInject(R.id.tv_mch_distance)
    private TextView tvDistance;
    @ViewInject(R.id.tv_mch_phone)
    private TextView tvPhone;
    @ViewInject(R.id.tv_mch_desc)
    private TextView tvDesc;

    private MerchantDetailsPresenter presenter;
    /**
     * Null until setData runs; click checks it, so taps on the address or phone row before loading
     * do nothing.
     */
    private Seller seller;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.merchant_details));
        presenter = new MerchantDetailsPresenter(this);
        presenter.loadMerchantDetails(Const.C_GET_MERCHANT_DETAIL);
    }

    @Event({R.id.ll_mch_address, R.id.ll_mch_phone, R.id.btn_share_talk, R.id.btn_share_friends})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.ll_mch_address:
                if (seller != null) {
                    Bundle bundle = new Bundle();
                    // The coordinates arrive as strings and are parsed here; parseDouble throws on
                    // null or non-numeric text.
                    bundle.putDouble("longitude", Double.parseDouble(seller.getLongitude()));
                    bundle.putDouble("latitude", Double.parseDouble(seller.getLatitude()));
                    bundle.putString("mchName", seller.getMchName());
                    bundle.putString("mchAddress", seller.getMchAddress());
                    startActivity(NavPreviewActivity.class, bundle);
                }
                break;
            case R.id.ll_mch_phone:
                if (seller != null) {
                    // ACTION_DIAL only pre-fills the dialler with the merchant's number; the user
                    // places the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + seller.getContactPhone())));
                }
                break;
            case R.id.btn_share_talk:
                // Each tap creates a new progress dialog for the presenter; 0 marks the talk
                // button and 1 marks the friends button below.
                presenter.loadShareData(Const.GET_SHARE_MCH_INFO, GeneralUtils.getSweetAlertDialog(this), 0);
                break;
            case R.id.btn_share_friends:
                presenter.loadShareData(Const.GET_SHARE_MCH_INFO, GeneralUtils.getSweetAlertDialog(this), 1);
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public String getMchCode() {
        return getIntent().getStringExtra("mchCode");
    }

    @Override
    public void setData(Seller seller) {
        this.seller = seller;
        tvMchName.setText(seller.getMchName());
        // The stored pic path is appended to the QN_WEB_URL base; a failed load shows
        // img_error_default_s instead.
        Glide.with(this).load(Const.QN_WEB_URL + seller.getPic())
                .error(R.mipmap.img_error_default_s).into(imgPic);
        tvMchInd.setText(seller.getMchInd());
        // order_num is a format string, and the order count fills its placeholder.
        tvOrderNum.setText(getString(R.string.order_num, seller.getOrderNum()));
        StringBuilder labels = new StringBuilder();
        List<Map<String, String>> labelDtos = seller.getMchLabelDtos();
        if (labelDtos != null) {
            for (Map<String, String> label : labelDtos) {
                // Every value of every label map is joined with two spaces and no leading
                // separator, so labels "Wifi" and "Parking" give "Wifi  Parking". A null list
                // leaves the text empty.
                for (Object value : label.values()) {
                    if (labels.length() > 0) {
                        labels.append("  ");
                    }
                    labels.append(value);
                }
            }
        }
        tvLabels.setText(labels.toString());
        tvMchAddress.setText(seller.getMchAddress());
        if (seller.getDistance() != null) {
            // Rounds to one decimal: 1234 / 100 gives 12.34, which rounds to 12, and 12 / 10 as a
            // double gives 1.2, shown as "1.2km". Without a distance, the view keeps its layout
            // text.
            tvDistance.setText((double) Math.round(seller.getDistance() / 100) / 10 + "km");
        }
        tvPhone.setText(seller.getContactPhone());
        tvDesc.setText(seller.getDesctxt());
    }

    @Override
    public void wxShareTalk(Map<String, String> dataMap) {
        share(dataMap, getString(R.string.share_talk));
    }

    @Override
    public void wxShareFriends(Map<String, String> dataMap) {
        share(dataMap, getString(R.string.share_friends));
    }

    /**
     * The system share sheet with the merchant's share title, description and link.
     */
    private void share(Map<String, String> dataMap, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, dataMap.get("title"));
        // The subject is the title alone, and the body puts the title, description and url on
        // three lines; a missing key shows as the text null.
        intent.putExtra(Intent.EXTRA_TEXT, dataMap.get("title") + "\n" + dataMap.get("description") + "\n" + dataMap.get("url"));
        // createChooser shows the picker on every share, under the given title, rather than using
        // a default app.
        startActivity(Intent.createChooser(intent, chooserTitle));
    }
}

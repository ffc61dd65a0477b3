/*
 * Runs the screen for adding or editing one receiver address. onInitView reads the intent extras,
 * fills the form in modify mode, prepares an AddressParams with the country fixed, and builds the
 * region picker. The picker's listener stores province, city and area in fields that the save path
 * later checks. Tapping delete or save asks for confirmation first. Delete sends the current
 * address id to the presenter. Save checks the form in a fixed order, copies each value into
 * addressParams and then calls the add or modify request, which takes no arguments, so
 * addressParams must be complete before that call.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.manage.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.shop.address.manage.biz.IAddressManageView;
import com.drasazo.arg.userhxtxandroid.shop.address.manage.model.AddressParams;
import com.drasazo.arg.userhxtxandroid.shop.address.manage.presenter.AddressManagerPresenter;
import com.drasazo.arg.userhxtxandroid.shop.address.model.ReceiverAddressModel;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;
import com.drasazo.arg.userhxtxandroid.widget.SwitchButton;
import com.ralvozo.citypick.CityPickerView;
import com.ralvozo.citypick.listener.OnSimpleCitySelectListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_address_manage)
public class AddressManageActivity extends BaseActivity implements IAddressManageView {

    /**
     * These fields stay non-private because AddressManageActivity_ViewBinding assigns them
     * directly and clears them on unbind.
     */
    @BindView(R.id.receive_address) TextView receive_address;
    @BindView(R.id.icon_delete) ImageView icon_delete;
    @BindView(R.id.edit_receiver) EditText edit_receiver;
    @BindView(R.id.edit_id_card) EditText edit_id_card;
    @BindView(R.id.edit_phone) EditText edit_phone;
    @BindView(R.id.edit_address) EditText edit_address;
    @BindView(R.id.switch_button) SwitchButton switch_button;

    /**
     * All three start empty, so saving reports a missing province until the picker or modify mode
     * fills them; the picker can also store the literal 全部, which save rejects the same way as
     * empty.
     */
    private String provStr = "";
    private String cityStr = "";
    private String zoneStr = "";               // 选择的地址省市区

    private CityPickerView mCityPickerView;    // 三级城市选择器

    private AddressManagerPresenter addressManagerPresenter;

    private AddressParams addressParams;       // 请求参数

    private ReceiverAddressModel receiverAddressModel; // 收货地址对象

    /**
     * Only "modify" fills the form and only "add" takes the add branch on save; every other value
     * saves through the modify request.
     */
    private String flag;                       // 地址添加标志

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        setStatusBar(true);

        title.setText("管理收货地址");

        // The intent must carry extras; getBoolean yields false when isShowDelete is absent, which
        // hides the delete icon.
        if (getIntent().getExtras().getBoolean("isShowDelete")) {
            icon_delete.setVisibility(View.VISIBLE);
        } else {
            icon_delete.setVisibility(View.GONE);
        }

        // 添加地址的标志 add:添加新的地址  modify:修改地址
        flag = getIntent().getExtras().getString("flag");

        if (flag.equals("modify")) {
            // Modify mode requires a ReceiverAddressModel under "address"; delete and modify later
            // read its id from this same object.
            receiverAddressModel = (ReceiverAddressModel) getIntent().getExtras().getSerializable("address");

            edit_receiver.setText(receiverAddressModel.getName());

            edit_id_card.setText(receiverAddressModel.getIdentity());

            edit_phone.setText(receiverAddressModel.getPhone());

            edit_address.setText(receiverAddressModel.getAddress());

            // A stored isDefault of 1 turns the switch on; any other value leaves it off. Save
            // maps the switch back to 1 or 0.
            switch_button.mSwitchOn = receiverAddressModel.getIsDefault() == 1;

            // The old region counts as picked, so saving without a new pick keeps it.
            provStr = receiverAddressModel.getProvince();
            cityStr = receiverAddressModel.getCity();
            zoneStr = receiverAddressModel.getArea();
            receive_address.setText(provStr + "-" + cityStr + "-" + zoneStr);

        }

        // Fields such as province, city and area are set only while saving.
        addressParams = new AddressParams();

        // Both add and modify always send this same country.
        addressParams.setCountry("中国");

        initCityPickerView();
    }

    /**
     * 初始化城市选择器
     */
    private void initCityPickerView() {

        String cancel = "取消";
        String title = "选择区域";
        String submit = "确定";

        mCityPickerView = new CityPickerView(this);
        mCityPickerView.setCancelable(true);
        mCityPickerView.setSelectOptions(23);
        mCityPickerView.setTextSize(14);
        mCityPickerView.setTitle(title);
        mCityPickerView.setTitleSize(14);
        mCityPickerView.setCancelText(cancel);
        mCityPickerView.setCancelTextColor(Color.GRAY);
        mCityPickerView.setCancelTextSize(14);
        mCityPickerView.setSubmitText(submit);
        mCityPickerView.setSubmitTextColor(Color.BLACK);
        mCityPickerView.setSubmitTextSize(14);
        mCityPickerView.setHeadBackgroundColor(Color.WHITE);
        // Only the three-part callback does anything; the single-name callback is left empty.
        mCityPickerView.setOnCitySelectListener(new OnSimpleCitySelectListener() {
            @Override
            public void onCitySelect(String name) {

            }

            @Override
            public void onCitySelect(String prov, String city, String area) {
                // The raw values are stored, including any 全部, so the save checks can reject an
                // unchosen level.
                provStr = prov;
                cityStr = city;
                zoneStr = area;

                // This local shadows the field cityStr, so the field keeps the raw city. Example:
                // 全部-全部-全部 becomes -- after removing 全部, then - after collapsing --, which shows
                // the placeholder below; X-全部-全部 ends as X-.
                String cityStr = (prov + "-" + city + "-" + area).replace("全部", "").replace("--", "-");

                // Reached only when every part was 全部 or empty.
                if (cityStr.length() == 1 && cityStr.equals("-")) {
                    receive_address.setText("请选择");
                } else {
                    receive_address.setText(cityStr);
                }
            }
        });
    }

    /**
     * Delete, save and the region row all route here through the binding's click listeners.
     */
    @OnClick({R.id.icon_delete, R.id.save, R.id.layout_address_choose})
    public void click(final View view) {
        switch (view.getId()) {
            case R.id.layout_address_choose:
                // Hides the soft keyboard before showing the picker so it doesn't cover the
                // picker; the clicked view's window token is used, and only when a decor view
                // exists.
                View v = getWindow().peekDecorView();
                if (null != v) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                mCityPickerView.show();
                break;

            // Covers both icon_delete and save; the same dialog is built and the click is told
            // apart again inside the listener by the captured final view.
            default:
                AlertDialog.Builder alert = new AlertDialog.Builder(this);

                alert.setTitle("提示信息");

                if (view.getId() == R.id.icon_delete) {
                    alert.setMessage("是否删除此条收货地址?");
                } else {
                    alert.setMessage("是否保存新地址?");
                }

                alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (view.getId() == R.id.icon_delete) {
                            // receiverAddressModel is set only in modify mode, so the delete icon
                            // must be shown only together with flag modify.
                            List<String> userHarvestAddressIdList = new ArrayList<>();

                            userHarvestAddressIdList.add(receiverAddressModel.getUserHarvestAddressId());

                            // A new presenter is made for each confirmed action rather than
                            // reused.
                            addressManagerPresenter = new AddressManagerPresenter(AddressManageActivity.this);

                            addressManagerPresenter.requestDeleteAddress(userHarvestAddressIdList);

                        } else {
                            // Checks run in order: receiver, ID card, phone, province, area,
                            // address. The first failure shows a toast and stops, but values set
                            // before it stay on addressParams.
                            if (edit_receiver.getText().toString().trim().equals("")) {
                                ToastUtils.showShort(AddressManageActivity.this, "请输入收货人");
                                return;
                            }

                            addressParams.setName(edit_receiver.getText().toString().trim());

                            // The ID number is optional: blank clears it to an empty string,
                            // otherwise it must pass GeneralUtils.idCardNumber.
                            if (edit_id_card.getText().toString().trim().length() > 0) {

                                if (!GeneralUtils.idCardNumber(edit_id_card.getText().toString().trim())) {
                                    ToastUtils.showShort(AddressManageActivity.this, "身份证号不合法");
                                    return;
                                }

                                addressParams.setIdentity(edit_id_card.getText().toString().trim());

                            } else {

                                addressParams.setIdentity("");
                            }

                            // Only the length is checked, after trimming the ends: "138 0000 0000"
                            // has 13 characters and is rejected; no digit check happens here.
                            if (edit_phone.getText().toString().trim().equals("") || edit_phone.getText().toString().trim().length() != 11) {
                                ToastUtils.showShort(AddressManageActivity.this, "联系电话不合法");
                                return;
                            }

                            addressParams.setPhone(edit_phone.getText().toString().trim());

                            // No return is needed here because the else branch holds everything
                            // that follows.
                            if (provStr.equals("全部") || provStr.equals("")) {
                                ToastUtils.showShort(AddressManageActivity.this, "请选择省");
                            } else {
                                addressParams.setProvince(provStr);
                                // City is copied without a check, so it may still be 全部 when
                                // province and area are chosen.
                                addressParams.setCity(cityStr);

                                if (zoneStr.equals("全部") || zoneStr.equals("")) {
                                    ToastUtils.showShort(AddressManageActivity.this, "请选择区");
                                } else {
                                    addressParams.setArea(zoneStr);
                                    if (edit_address.getText().toString().trim().equals("")) {
                                        ToastUtils.showShort(AddressManageActivity.this, "请输入收货地址");
                                        return;
                                    }

                                    addressParams.setAddress(edit_address.getText().toString().trim());

                                    if (switch_button.mSwitchOn) {
                                        addressParams.setIsDefault(1);
                                    } else {
                                        addressParams.setIsDefault(0);
                                    }

                                    if (flag.equals("add")) {
                                        // 添加新的地址
                                        addressManagerPresenter = new AddressManagerPresenter(AddressManageActivity.this);
                                        addressManagerPresenter.requestAddAddress();
                                    } else {

                                        // 修改收货地址
                                        addressManagerPresenter = new AddressManagerPresenter(AddressManageActivity.this);
                                        // The id must be set before the request, since
                                        // requestModifyAddress takes no arguments.
                                        addressParams.setUserHarvestAddressId(receiverAddressModel.getUserHarvestAddressId());
                                        addressManagerPresenter.requestModifyAddress();
                                    }
                                }
                            }
                        }
                    }
                });
                alert.setNegativeButton("取消", null);
                alert.show();
                break;
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        // Reads the saved "token" preference, with an empty string as the default.
        return SPUtils.getParam(AddressManageActivity.this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        // Returns the activityStack inherited from BaseActivity.
        return activityStack;
    }

    @Override
    public void toActivity() {
        // Closes this screen instead of opening another.
        finish();
    }

    @Override
    public AddressParams getAddressParams() {
        // Returns the very object the save path fills, so the values it carries are those of the
        // last save attempt.
        return addressParams;
    }
}

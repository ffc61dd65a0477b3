/*
 * Merchant search screen that combines a keyword, a region and an industry into merchant list
 * queries. A search starts from the search icon, or when a region or an industry is chosen in one
 * of two pickers. Every path ends in search, which restarts paging, clears the shown data and asks
 * SellerPresenter to load again while a progress dialog shows. The current filters are exposed
 * through the fragment's ISellerView getters. The keyword is saved to shared preferences under
 * searchKey and put back into the text box when the view is built.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.adapter.AllSellerAdapter;
import com.drasazo.arg.userhxtxandroid.base.BaseV4Fragment;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.seller.presenter.SellerPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.seller.view.ISellerView;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.ralvozo.citypick.CityPickerView;
import com.ralvozo.citypick.OptionsPickerView;
import com.ralvozo.citypick.listener.OnSimpleCitySelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SellerSearchFragment extends BaseV4Fragment implements ISellerView {
    @BindView(R.id.edit_search)
    EditText search;
    /**
     * Looked up by hand in onInitView rather than bound. It is disabled while a search is running,
     * until setData turns it back on.
     */
    ImageView imgSearch;
    private CityPickerView mCityPickerView;
    private OptionsPickerView<String> mOptionsPickerView;
    private SweetAlertDialog dialog;
    /**
     * Region filters. Each is empty when the picker level was 全部, and null until a region is first
     * chosen.
     */
    private String provStr;
    private String cityStr;
    private String zoneStr;
    /**
     * Industry names shown in the industry picker, with 全部 at index 0 so picker positions match
     * list indices.
     */
    private ArrayList<String> hyList;
    private String mchInd = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_seller_search;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each object is created only once, so returning to the screen keeps the same presenter,
        // dialog and pickers along with their selections.
        if (presenter == null) {
            presenter = new SellerPresenter(this);
        }
        if (dialog == null) {
            dialog = GeneralUtils.getSweetAlertDialog(getActivity());
        }
        if (mCityPickerView == null) {
            initCityPickerView();
        }
        if (mOptionsPickerView == null) {
            initHyPickerView();
        }
    }

    public void loadData() {
        presenter.loadData(Const.C_QUERY_ALL_MERCHANT_LIST);
    }

    @Override
    protected void onInitView(View rootView, Bundle savedInstanceState) {
        if (imgSearch == null) {
            imgSearch = (ImageView) rootView.findViewById(R.id.img_search);
            imgSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled so repeated taps cannot start overlapping searches; setData turns
                    // it back on when results arrive.
                    v.setClickable(false);
                    search();
                }
            });
        }
        mAdapter = new AllSellerAdapter(getActivity());
        initSwipeRefreshLayout();
        initRecyclerView();
        // Restores the last keyword saved by search, or an empty string if none was saved.
        search.setText(SPUtils.getParam(getActivity(), "searchKey", "").toString());
    }

    private void search() {
        dialog.show();
        // A new search restarts from the first page and drops earlier results before the request
        // is sent.
        pageIndex = 1;
        datas.clear();
        search.clearFocus();
        presenter.loadData(Const.C_QUERY_ALL_MERCHANT_LIST, dialog);
        // The keyword is stored after the request is sent, so it can be restored the next time the
        // view is built.
        SPUtils.setParam(getActivity(), "searchKey", search.getText().toString());
    }

    @Override
    public void setAllTradeData(List<Map<String, Object>> tradeData) {
        // Rebuilt on every reply. For two trades A and B the list is [全部, A, B], so picker row 2
        // selects B.
        hyList = new ArrayList<>();
        hyList.add("全部");
        for (Map<String, Object> map : tradeData) {
            hyList.add(map.get("name").toString());
        }
        mOptionsPickerView.setPicker(hyList);
        mOptionsPickerView.show();
    }

    @Override
    public String getMchCode() {
        return null;
    }

    @Override
    public String getProxyCode() {
        return null;
    }

    @Override
    public String getPhone() {
        return null;
    }

    @Override
    public String getMchAddress() {
        return null;
    }

    @Override
    public String getMchName() {
        return null;
    }

    @Override
    public String getKeyWord() {
        return search.getText().toString();
    }

    @Override
    public String getMchPrv() {
        return provStr;
    }

    @Override
    public String getMchCity() {
        return cityStr;
    }

    @Override
    public String getMchZone() {
        return zoneStr;
    }

    @Override
    public String getMchInd() {
        return mchInd;
    }

    @Override
    public int getSortCode() {
        return 0;
    }

    @Override
    public void setData(List<Map<String, Object>> data) {
        super.setData(data);
        // Re-enables the search icon that was disabled when the search began.
        imgSearch.setClickable(true);
    }

    @OnClick({R.id.ll_select_city, R.id.ll_select_hy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_city:
                mCityPickerView.show();
                break;
            case R.id.ll_select_hy:
                dialog.show();
                // Trades are fetched again on every tap. The reply arrives in setAllTradeData,
                // which fills the picker and opens it.
                presenter.queryAllTrade(Const.QUERY_ALL_TRADE, dialog);
                break;
        }
    }

    private void initCityPickerView() {
        //商户地域选择

        mCityPickerView = new CityPickerView(getActivity());
        mCityPickerView.setCancelable(true);
        mCityPickerView.setSelectOptions(23);
        mCityPickerView.setTextSize(14);
        mCityPickerView.setTitle("选择区域");
        mCityPickerView.setTitleSize(14);
        mCityPickerView.setCancelText("取消");
        mCityPickerView.setCancelTextColor(Color.GRAY);
        mCityPickerView.setCancelTextSize(14);
        mCityPickerView.setSubmitText("确定");
        mCityPickerView.setSubmitTextColor(Color.BLACK);
        mCityPickerView.setSubmitTextSize(14);
        mCityPickerView.setHeadBackgroundColor(Color.WHITE);

        mCityPickerView.setOnCitySelectListener(new OnSimpleCitySelectListener() {
            @Override
            public void onCitySelect(String prov, String city, String area) {
                // A 全部 choice at any level clears that filter to an empty string; otherwise the
                // picked name is used as it is.
                provStr = prov.equals("全部") ? "" : prov;
                cityStr = city.equals("全部") ? "" : city;
                zoneStr = area.equals("全部") ? "" : area;
                search();
            }

            @Override
            public void onCitySelect(String code) {
            }
        });
    }

    private void initHyPickerView() {
        mOptionsPickerView = new OptionsPickerView<>(getActivity());
        mOptionsPickerView.setHeadBackgroundColor(Color.WHITE);
        mOptionsPickerView.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Row 0 is the 全部 entry added in setAllTradeData, so choosing it clears the
                // industry filter instead of using the label.
                if (options1 != 0) {
                    mchInd = hyList.get(options1);
                } else {
                    mchInd = "";
                }
                search();
            }
        });
    }
}

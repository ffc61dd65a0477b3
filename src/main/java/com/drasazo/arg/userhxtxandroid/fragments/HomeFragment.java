/*
 * Runs the home tab: a banner carousel, a horizontal strip of hot merchants, a vertical merchant
 * list, balance figures and a scan button. On each onResume a new HomePresenter is built and asked
 * for the banner and the index data, and its answers arrive through the IHomeView callbacks. Those
 * callbacks map raw key/value rows into Seller and User objects, fill the adapters and text views,
 * and hand the User to the listener set with setOnDataTransmissionListener. Clicks open other
 * screens through the hosting MainActivity, and scrolling fades the title bar from transparent to
 * opaque over the header height.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.activitys.AccountBalanceActivity;
import com.drasazo.arg.userhxtxandroid.activitys.AllSellerActivity;
import com.drasazo.arg.userhxtxandroid.activitys.MainActivity;
import com.drasazo.arg.userhxtxandroid.activitys.MerchantDetailsActivity;
import com.drasazo.arg.userhxtxandroid.activitys.TotalOfMyMoneyActivity;
import com.drasazo.arg.userhxtxandroid.adapter.AllHomeSellerAdapter;
import com.drasazo.arg.userhxtxandroid.adapter.HotSellerAdapter;
import com.drasazo.arg.userhxtxandroid.base.BaseFragment;
import com.drasazo.arg.userhxtxandroid.base.BaseRecyclerViewAdapter;
import com.drasazo.arg.userhxtxandroid.bean.Seller;
import com.drasazo.arg.userhxtxandroid.bean.User;
import com.drasazo.arg.userhxtxandroid.decoration.SpacesItemDecoration;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.mvp.home.presenter.HomePresenter;
import com.drasazo.arg.userhxtxandroid.mvp.home.view.IHomeView;
import com.drasazo.arg.userhxtxandroid.utils.DecimalFormatUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.widget.TranslucentScrollView;
import com.drasazo.arg.userhxtxandroid.zxing.activity.MipcaActivityCapture;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 主页面
 */
public class HomeFragment extends BaseFragment implements IHomeView, TranslucentScrollView.OnScrollChangedListener {
    /**
     * Request code that onActivityResult treats as a returning scan.
     */
    private static final int SCANNING_REQUEST_CODE = 1;
    @BindView(R.id.recyclerView_horizontal)
    RecyclerView mRecyclerViewHotSeller;
    @BindView(R.id.recyclerView_vertical)
    RecyclerView mRecyclerViewAllSeller;
    @BindView(R.id.main_banner)
    Banner banner; //轮播图
    @BindView(R.id.tv_capitalSum)
    TextView capitalSum;
    @BindView(R.id.tv_totalBanlance)
    TextView totalBanlance;
    @BindView(R.id.tv_actBalance)
    TextView actBalance;
    @BindView(R.id.title_bar)
    RelativeLayout toolbar;
    @BindView(R.id.scrollView)
    TranslucentScrollView scrollView;
    /**
     * Header height in pixels, read in onResume; onScrollChanged uses it as the scroll distance
     * over which the title bar becomes opaque, and it stays 0 until onResume has run.
     */
    private float headerHeight;
    private HomePresenter presenter;
    private HotSellerAdapter mHotSellerAdapter;
    private AllHomeSellerAdapter mAllSellerAdapter;
    /**
     * Request code for the combined camera and vibrate permission request, matched in
     * onRequestPermissionsResult.
     */
    private static final int permission_apply = 1;
    /**
     * Receives the User built in loadUserInfo, which calls it directly, so it must be set before
     * user info arrives.
     */
    private OnDataTransmissionListener mListener;

    /**
     * getDimension converts the resource to pixels, the same unit as the scroll offset compared
     * against it.
     */
    private void initMeasure() {
        headerHeight = getResources().getDimension(R.dimen.header_bar_height);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        setImageImmerse();
        initHotSeller();
        initAllSeller();
        // The fragment itself handles scroll changes so it can fade the title bar.
        scrollView.setOnScrollChangedListener(this);
        // Starts with alpha 0, matching the top-of-page case in onScrollChanged.
        toolbar.setBackgroundColor(Color.argb(0, 255, 82, 60));
    }

    /**
     * Runs on every return to this screen, so the banner and index data are fetched again each
     * time and the header height is read again.
     */
    @Override
    public void onResume() {
        super.onResume();
        initPresenter();
        initMeasure();
    }

    /**
     * Each call builds a new presenter and starts two loads whose results come back through the
     * IHomeView callbacks below.
     */
    public void initPresenter() {
        presenter = new HomePresenter(this);
        presenter.loadBanner(Const.GET_BANNERS);//加载轮播图
        presenter.loadOtherData(Const.C_INDEX); //加载其它数据
    }

    /**
     * Two views lead to each of two screens: both balance layouts open the account balance screen,
     * and both all-sellers views open the full merchant list. Navigation casts the host to
     * MainActivity, so this fragment must live inside one.
     */
    @OnClick({R.id.layout_totalBanlance, R.id.layout_capitalSum, R.id.layout_actBalance, R.id.ll_allSeller, R.id.rl_allSeller, R.id.ib_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_totalBanlance://点击余额，跳转到账户余额
            case R.id.layout_actBalance:
                ((MainActivity) getActivity()).startActivity(AccountBalanceActivity.class);
                break;
            case R.id.layout_capitalSum://我的资产
                ((MainActivity) getActivity()).startActivity(TotalOfMyMoneyActivity.class);
                break;
            case R.id.rl_allSeller:
            case R.id.ll_allSeller://点击“更多”，跳转到全部商家
                ((MainActivity) getActivity()).startActivity(AllSellerActivity.class);
                break;
            case R.id.ib_scan: //图标扫一扫，
                //动态申请权限，request it
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkScanPermissions();
                } else {
                    startMipCa();
                }
                break;
        }
    }

    public void checkScanPermissions() {
        // Both permissions must already be granted; if either is missing, both are requested
        // again together and scanning waits for the result callback.
        if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
            startMipCa();
        } else {

            Toast.makeText(context, "没有权限,请手动开启权限", Toast.LENGTH_SHORT).show();
            requestPermissions(
                    new String[]{android.Manifest.permission.VIBRATE,
                            Manifest.permission.CAMERA},
                    permission_apply);
        }
    }

    /**
     * Opens the scan screen; FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task
     * forward and closes the screens above it.
     */
    private void startMipCa() {
        Intent intent = new Intent(getContext(), MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Shares the value 1 with SCANNING_REQUEST_CODE, but the two codes go to different
            // callbacks, so they do not collide.
            case permission_apply:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startMipCa();
                } else {
                    // Permission Denied
                    Toast.makeText(context, "获取权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Only the alpha of the title bar changes; its RGB stays the same at every scroll position.
     */
    @Override
    public void onScrollChanged(ScrollView who, int x, int y, int oldl, int oldt) {
        // Covers a negative offset from overscroll as well as the very top.
        if (y <= 0) {
            toolbar.setBackgroundColor(Color.argb(0, 255, 82, 60));
        } else if (y > 0 && y <= headerHeight) {
            // Alpha grows linearly with y: with headerHeight 200 px and y 50, scale is 0.25 and
            // alpha 63.75, cast to 63; at y 200 it reaches 255.
            float scale = (float) y / headerHeight;
            float alpha = (255 * scale);
            toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 82, 60));
        } else {
            toolbar.setBackgroundColor(Color.argb(255, 255, 82, 60));
        }
    }

    /**
     * Fallback carousel of three copies of one local drawable, used when the server sends no
     * banner images.
     */
    private void initBanner() {
        Integer[] images = {R.mipmap.banner, R.mipmap.banner, R.mipmap.banner};
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(Arrays.asList(images));
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.start();
    }

    private void initHotSeller() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewHotSeller.addItemDecoration(new SpacesItemDecoration(30));
        mRecyclerViewHotSeller.setLayoutManager(linearLayoutManager);
        mHotSellerAdapter = new HotSellerAdapter(getActivity());
        mRecyclerViewHotSeller.setAdapter(mHotSellerAdapter);
        mHotSellerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data, so the seller opened is the one
                // drawn; only its mchCode is passed to the details screen.
                Seller seller = mHotSellerAdapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("mchCode", seller.getMchCode());
                ((MainActivity) getActivity()).startActivity(MerchantDetailsActivity.class, bundle);
            }
        });
    }

    private void initAllSeller() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewAllSeller.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerViewAllSeller.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, dragging over this list moves the outer scroll view, which
        // drives the title bar fade.
        mRecyclerViewAllSeller.setNestedScrollingEnabled(false);
        mAllSellerAdapter = new AllHomeSellerAdapter(getActivity());
        mRecyclerViewAllSeller.setAdapter(mAllSellerAdapter);
        mAllSellerAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last row acts as a more entry: with 5 items, position 4 opens
                // AllSellerActivity and positions 0 to 3 open merchant details.
                if (mAllSellerAdapter.getDatas().size() - 1 == position) {
                    ((MainActivity) getActivity()).startActivity(AllSellerActivity.class);
                } else {
                    Seller seller = mAllSellerAdapter.getDatas().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("mchCode", seller.getMchCode());
                    ((MainActivity) getActivity()).startActivity(MerchantDetailsActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void loadBanner(List<String> dataList) {
        // A null or empty list falls back to the local images; otherwise the server list gets the
        // same delay and indicator settings.
        if (dataList == null || dataList.size() == 0) {
            initBanner();
        } else {
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(dataList);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(6);
            banner.start();
        }
    }

    @Override
    public void loadAllMchData(List<Map<String, Object>> dataList) {
        // Replaces the adapter data as a whole and redraws, so each load shows only the latest
        // list.
        mAllSellerAdapter.setDatas(loadSellerData(dataList));
        mAllSellerAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadHotMchData(List<Map<String, Object>> dataList) {
        mHotSellerAdapter.setDatas(loadSellerData(dataList));
        mHotSellerAdapter.notifyDataSetChanged();
    }

    /**
     * Every listed key must be present, since toString is called on each value; money figures
     * become BigDecimal from their string form, so a value such as 12.50 keeps its exact digits.
     */
    @Override
    public void loadUserInfo(Map<String, Object> map) {
        User user = new User();
        user.setPhone(map.get("phone").toString());
        user.setUserId(map.get("userId").toString());
        user.setCapitalSum(new BigDecimal(map.get("capitalSum").toString()));
        user.setTotalConsumeAmount(new BigDecimal(map.get("totalConsumeAmount").toString()));
        user.setTotalBanlance(new BigDecimal(map.get("totalBanlance").toString()));
        user.setTotalExpectAmount(new BigDecimal(map.get("totalExpectAmount").toString()));
        user.setActBalance(new BigDecimal(map.get("actBalance").toString()));
        user.setFreezeBalance(new BigDecimal(map.get("freezeBalance").toString()));
        user.setTotalUserRecommendExpectAmount(new BigDecimal(map.get("totalUserRecommendExpectAmount").toString()));
        user.setTotalUserRecommendBalanceAmount(new BigDecimal(map.get("totalUserRecommendBalanceAmount").toString()));
        user.setTotalMchRecommendExpectAmount(new BigDecimal(map.get("totalMchRecommendExpectAmount").toString()));
        user.setTotalMchRecommendBalanceAmount(new BigDecimal(map.get("totalMchRecommendBalanceAmount").toString()));
        user.setDayBanlance(new BigDecimal(map.get("dayBanlance").toString()));
        user.setAviableBalance(new BigDecimal(map.get("aviableBalance").toString()));
        user.setTotalRebateBalance(new BigDecimal(map.get("totalRebateBalance").toString()));
        // The listener gets the User before the three balance texts are updated.
        mListener.dataTransmission(user);
        // These three texts are formatted from the raw map values, not from the BigDecimals built
        // above.
        totalBanlance.setText(DecimalFormatUtils.decimalFormat(map.get("totalBanlance")));
        capitalSum.setText(DecimalFormatUtils.decimalFormat(map.get("capitalSum")));
        actBalance.setText(DecimalFormatUtils.decimalFormat(map.get("actBalance")));

    }

    @Override
    public String getToken() {
        // The presenter pulls the login token from here; it is read from saved preferences under
        // the key token on each call.
        return SPUtils.getParam(context, "token", "").toString();
    }

    /**
     * Maps each raw row to a Seller in input order, and an empty input gives an empty list.
     * distance and orderNum are parsed from text, so "1.5" becomes 1.5 and "12" becomes 12, while
     * a non-numeric value throws NumberFormatException.
     */
    private List<Seller> loadSellerData(List<Map<String, Object>> dataList) {
        List<Seller> saveDataList = new ArrayList<>();
        for (Map<String, Object> map : dataList) {
            Seller seller = new Seller();
            seller.setContactPhone(map.get("contactPhone").toString());
            seller.setDesctxt(map.get("desctxt").toString());
            seller.setDistance(Double.parseDouble(map.get("distance").toString()));
            seller.setLatitude(map.get("latitude").toString());
            seller.setLongitude(map.get("longitude").toString());
            seller.setMchAddress(map.get("mchAddress").toString());
            seller.setMchCode(map.get("mchCode").toString());
            seller.setMchInd(map.get("mchInd").toString());
            // The label list is stored as the raw list object, with no element conversion.
            seller.setMchLabelDtos((List) map.get("mchLabelDtos"));
            seller.setMchName(map.get("mchName").toString());
            seller.setOrderNum(Integer.parseInt(map.get("orderNum").toString()));
            seller.setPic(map.get("pic").toString());
            seller.setShareUrl(map.get("shareUrl").toString());

            saveDataList.add(seller);
        }

        return saveDataList;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void setOnDataTransmissionListener(OnDataTransmissionListener listener) {
        this.mListener = listener;
    }

    /**
     * Callback through which the fragment hands the User it builds to its host.
     */
    public interface OnDataTransmissionListener {
        void dataTransmission(Object data);
    }

    /**
     * Glide's load accepts both resource ids and URL strings, so this one loader serves the local
     * images in initBanner and the server list in loadBanner.
     */
    static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(path).into(imageView);
        }

    }

    /**
     * A scan is read only for request code 1 with RESULT_OK: the text comes from the result extra
     * and the image from the bitmap extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        switch (requestCode) {
            case SCANNING_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");
                    Bitmap bitmap = data.getParcelableExtra("bitmap");
                }
                break;
        }
    }
}

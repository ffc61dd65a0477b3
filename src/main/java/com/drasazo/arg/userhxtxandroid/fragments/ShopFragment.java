/*
 * Builds the shop home screen: when Const.SHOP_ENABLE is set it shows a banner, a menu grid and a
 * paged grid of recommended shops, and otherwise a maintenance message. initPresenter starts the
 * requests on ShopHomePresenter. The fragment exposes the banner, both lists, the page size and
 * the token through its IShopHomeView getters. Its to...Activity callbacks refresh each section
 * and mark it loaded, so the pull-to-refresh spinner stops only once all three are in. Scrolling
 * fades the title bar in and asks for the next recommend page at the bottom, and taps open city
 * choice, search, a dialer, categories, shop lists or shop details.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseFragment;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.all_classification.view.AllClassificationActivity;
import com.drasazo.arg.userhxtxandroid.shop.city.view.ChooseCityActivity;
import com.drasazo.arg.userhxtxandroid.shop.home.adapter.ShopGridAdapter;
import com.drasazo.arg.userhxtxandroid.shop.home.adapter.ShopMenuGridAdapter;
import com.drasazo.arg.userhxtxandroid.shop.home.interfc.IShopHomeView;
import com.drasazo.arg.userhxtxandroid.shop.home.model.MenuModel;
import com.drasazo.arg.userhxtxandroid.shop.home.presenter.ShopHomePresenter;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.view.ShopDetailsActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.view.ShopListActivity;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.widget.NoScrollGridView;
import com.drasazo.arg.userhxtxandroid.widget.ScrollViewListened;
import com.drasazo.arg.userhxtxandroid.widget.SwipeRefreshUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements ScrollViewListened.IScrollChangedListener, IShopHomeView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.layout_system_maintenance)
    RelativeLayout layout_system_maintenance;
    @BindView(R.id.system_maintenance_tv)
    TextView system_maintenance_tv;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollView)
    ScrollViewListened scrollView;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.currentCity)
    TextView currentCity;
    @BindView(R.id.title_bar)
    LinearLayout toolbar;
    @BindView(R.id.main_banner)
    Banner banner;
    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;
    private ShopMenuGridAdapter menuGridAdapter;
    /**
     * Created once in initMenu and handed to menuGridAdapter and returned by getMenuModelList;
     * initPresenter clears it before each menu request.
     */
    private List<MenuModel> menuModelList;
    @BindView(R.id.shop_no_scroll_grid)
    NoScrollGridView shopNoScrollGridView;
    private ShopGridAdapter shopGridAdapter;
    /**
     * Created once in initItem, handed to shopGridAdapter and returned by getShopModelList;
     * cleared on each reload before page 1 is requested.
     */
    private List<ShopItemModel> shopItemModelList;
    @BindView(R.id.bottom_tv)
    TextView bottom_tv;

    private float headerHeight;//标题栏背景颜色渐变的滚动距离
    private SweetAlertDialog sweetAlertDialog;
    private ShopHomePresenter shopHomePresenter;
    /**
     * Reset to false on each reload; while it is true, onScrolledToBottom requests no further
     * page. Being static, it is shared by every instance of this fragment.
     */
    public static boolean isNotMore = false;
    /**
     * Last recommend page requested: initPresenter resets it to 1 and each bottom scroll adds one,
     * so three bottom scrolls after a refresh ask for pages 2, 3 and 4.
     */
    private int pageIndex = 1;
    private int pageSize = Const.PAGE_SIZE;
    /**
     * Each flag is set by its own callback and all three are reset together in initPresenter;
     * checkIsAllLoad needs all three true.
     */
    private boolean bannerLoaded = false;
    private boolean menuLoaded = false;
    private boolean shopLoaded = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        // Reset to 1 here and again in onResume; getPriceTypeId hands this shared value out.
        Const.CURRENT_PRICE_TYPE_ID = 1;
        // Fade distance in scroll pixels: from y = 500 on, the title bar is fully opaque.
        headerHeight = 500;
        sweetAlertDialog = GeneralUtils.getSweetAlertDialog(context);
        setImageImmerse();
        SwipeRefreshUtils.initSwipeRefresh(swipeRefreshLayout, this);
        scrollView.setScanScrollChangedListener(this);
        // Start fully transparent, matching the y <= 0 case of onScrollChanged.
        toolbar.setBackgroundColor(Color.argb(0, 255, 82, 60));
        currentCity.setText(Const.CHOOSED_CITY);
        // initMenu and initItem must run before initPresenter, which clears the lists they create.
        initMenu();
        initItem();
        initPresenter();
    }

    /**
     * Reloads the whole screen from Const.SHOP_ENABLE; it runs on first view, on pull-to-refresh
     * and from toRefreshSys, so it resets paging, the load flags and both lists each time.
     */
    private void initPresenter() {
        isNotMore = false;
        if (Const.SHOP_ENABLE) {//商城开放
            layout_system_maintenance.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            // Created lazily and reused across reloads; the maintenance branch never creates it.
            if (shopHomePresenter == null) shopHomePresenter = new ShopHomePresenter(this);
            // Cleared before the requests go out, so the spinner waits for this round's three
            // callbacks.
            bannerLoaded = menuLoaded = shopLoaded = false;
            // The saved-city request is sent only for a non-null, non-empty city name.
            if (Const.CHOOSED_CITY != null && !Const.CHOOSED_CITY.equals("")) {
                shopHomePresenter.requestSaveChooedCityInfo();
            }
            shopHomePresenter.requestBanner();
            // Emptied before its request so rows from the previous load are gone before new ones
            // arrive.
            menuModelList.clear();
            shopHomePresenter.requestMenu();
            pageIndex = 1;
            shopItemModelList.clear();
            shopHomePresenter.requestRecommendShop(pageIndex);
        } else {//商城维护中
            layout_system_maintenance.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            system_maintenance_tv.setText(Const.SHOP_SYS_MSG);
        }
    }

    /**
     * Reached through toShopHomeBannerActivity. Glide shows R.mipmap.banner while loading and on
     * error, slides change every 3000 ms, and the banner section is marked loaded after start.
     */
    private void initBanner() {
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).error(R.mipmap.banner).placeholder(R.mipmap.banner).into(imageView);
            }
        });
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();
        bannerLoaded = true;
        checkIsAllLoad();
    }

    private void initMenu() {
        menuModelList = new ArrayList<>();
        menuGridAdapter = new ShopMenuGridAdapter(context, menuModelList);
        noScrollGridView.setAdapter(menuGridAdapter);
    }

    private void initItem() {
        shopItemModelList = new ArrayList<>();
        shopGridAdapter = new ShopGridAdapter(context, shopItemModelList);
        shopNoScrollGridView.setAdapter(shopGridAdapter);
    }

    /**
     * Stops the refresh spinner only when all three sections are loaded. initPresenter resets the
     * flags at each full reload.
     */
    private void checkIsAllLoad() {
        if (bannerLoaded && menuLoaded && shopLoaded) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * One handler for four views, dispatched by view id.
     */
    @OnClick({R.id.currentCity, R.id.icon_search, R.id.ib_contact, R.id.refreshTv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.currentCity:
                startActivity(ChooseCityActivity.class);
                break;
            case R.id.icon_search:
                Bundle bundle = new Bundle();
                // An empty search box still opens ShopListActivity, with an empty string under
                // "shopName".
                bundle.putString("shopName", edit_search.getText().toString().trim());
                startActivity(ShopListActivity.class, bundle);
                break;
            case R.id.ib_contact:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "02800000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.refreshTv:
                // If the shop was disabled at start, the maintenance branch of initPresenter never
                // created the presenter, so it may be created here.
                if (shopHomePresenter == null) shopHomePresenter = new ShopHomePresenter(this);
                shopHomePresenter.requestShopEnable();
                break;
        }
    }

    @OnItemClick({R.id.noScrollGridView, R.id.shop_no_scroll_grid})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this handler; the parent id tells them apart and position indexes
        // straight into that grid's list.
        if (parent.getId() == R.id.noScrollGridView) {//菜单按钮
            MenuModel menuModel = menuModelList.get(position);
            // Only the entry with this exact name opens AllClassificationActivity; any other menu
            // entry is passed whole to ShopListActivity under "menuModel".
            if (menuModel.getName().equals("全部分类")) {
                startActivity(AllClassificationActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("menuModel", menuModel);
                startActivity(ShopListActivity.class, bundle);
            }
        } else {//商店条目按钮
            ShopItemModel shopItemModel = shopItemModelList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shop", shopItemModel);
            startActivity(ShopDetailsActivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads Const.CHOOSED_CITY so a city changed while the fragment was hidden shows on
        // return.
        currentCity.setText(Const.CHOOSED_CITY);
        Const.CURRENT_PRICE_TYPE_ID = 1;
    }

    @Override
    public String getToken() {
        // Token saved under "token", or an empty string when none is stored.
        return SPUtils.getParam(context, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return ActivityStack.instance;
    }

    @Override
    public void toActivity() {

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showDialog() {
        sweetAlertDialog.show();
    }

    @Override
    public void closeDialog() {
        sweetAlertDialog.dismiss();
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public Context getMContext() {
        return context;
    }

    @Override
    public Banner getBanner() {
        return banner;
    }

    @Override
    public List<MenuModel> getMenuModelList() {
        return menuModelList;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public List<ShopItemModel> getShopModelList() {
        return shopItemModelList;
    }

    @Override
    public TextView getBottomTv() {
        return bottom_tv;
    }

    @Override
    public int getPriceTypeId() {
        return Const.CURRENT_PRICE_TYPE_ID;
    }

    @Override
    public void toShopHomeBannerActivity() {
        // The banner section counts as loaded once initBanner has started it.
        initBanner();
    }

    /**
     * Each section callback refreshes its grid and sets its flag before checkIsAllLoad, so the
     * spinner stops only after the last of the three.
     */
    @Override
    public void toShopHomeMenuActivity() {
        menuGridAdapter.notifyDataSetChanged();
        menuLoaded = true;
        checkIsAllLoad();
    }

    @Override
    public void toShopHomeRecommendActivity() {
        shopGridAdapter.notifyDataSetChanged();
        shopLoaded = true;
        checkIsAllLoad();
    }

    @Override
    public void toRefreshSys() {
        // Stops the spinner, then reruns initPresenter, which re-reads Const.SHOP_ENABLE and shows
        // either the shop or the maintenance layout.
        swipeRefreshLayout.setRefreshing(false);
        initPresenter();
    }

    @Override
    public void onRefresh() {
        initPresenter();
    }

    @Override
    public void onScrolledToBottom() {
        // Nothing is requested once isNotMore is set; otherwise the page after pageIndex is
        // requested.
        if (!isNotMore) {
            pageIndex++;
            shopHomePresenter.requestRecommendShop(pageIndex);
        }
    }

    @Override
    public void onScrollChanged(ScrollView who, int x, int y, int oldl, int oldt) {
        // Only the alpha changes with scroll; the RGB stays 255, 82, 60. For example, y = 250
        // gives scale 250 / 500 = 0.5 and alpha 127.5, cast to 127; y = 600 is past headerHeight
        // and gives 255.
        if (y <= 0) {   //设置标题的背景颜色
            toolbar.setBackgroundColor(Color.argb(0, 255, 82, 60));
        } else if (y > 0 && y <= headerHeight) { //滑动距离不超过headerHeight时，背景颜色透明度渐变
            float scale = (float) y / headerHeight;
            float alpha = (255 * scale);
            toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 82, 60));
        } else {    //超过后设置不透明颜色
            toolbar.setBackgroundColor(Color.argb(255, 255, 82, 60));
        }
    }
}

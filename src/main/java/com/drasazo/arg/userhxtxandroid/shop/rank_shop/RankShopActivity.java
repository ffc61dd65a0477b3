/*
 * Points shop home screen: a banner, a menu grid and a paged grid of recommended shops inside a
 * pull-to-refresh scroll view, replaced by a maintenance panel while Const.SHOP_ENABLE is false.
 * onInitView builds the empty lists and adapters, then asks ShopHomePresenter whether the shop is
 * enabled. toRefreshSys and onRefresh both run initPresenter, which either shows the maintenance
 * panel or clears the lists and requests all three sections. The getters expose the banner and the
 * very lists the adapters wrap. The three section callbacks each redraw and set a flag, and the
 * refresh spinner stops only once all three flags are set. Scrolling fades the title bar in and
 * loads further shop pages at the bottom.
 */
package com.drasazo.arg.userhxtxandroid.shop.rank_shop;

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

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.all_classification.view.AllClassificationActivity;
import com.drasazo.arg.userhxtxandroid.shop.home.adapter.ShopGridAdapter;
import com.drasazo.arg.userhxtxandroid.shop.home.adapter.ShopMenuGridAdapter;
import com.drasazo.arg.userhxtxandroid.shop.home.interfc.IShopHomeView;
import com.drasazo.arg.userhxtxandroid.shop.home.model.MenuModel;
import com.drasazo.arg.userhxtxandroid.shop.home.presenter.ShopHomePresenter;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.view.ShopDetailsActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.view.ShopListActivity;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.widget.NoScrollGridView;
import com.drasazo.arg.userhxtxandroid.widget.ScrollViewListened;
import com.drasazo.arg.userhxtxandroid.widget.SwipeRefreshUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_rank_shop)
public class RankShopActivity extends BaseActivity implements ScrollViewListened.IScrollChangedListener, IShopHomeView, SwipeRefreshLayout.OnRefreshListener {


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

    @BindView(R.id.title_bar)
    LinearLayout toolbar;


    @BindView(R.id.main_banner)
    Banner banner;
    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;
    //菜单适配器
    private ShopMenuGridAdapter menuGridAdapter;
    //菜单数据源
    private List<MenuModel> menuModelList;

    @BindView(R.id.shop_no_scroll_grid)
    NoScrollGridView shopNoScrollGridView;
    //推荐商家适配器
    private ShopGridAdapter shopGridAdapter;
    //推荐商家数据源
    private List<ShopItemModel> shopItemModelList;


    @BindView(R.id.bottom_tv)
    TextView bottom_tv;


    //业务逻辑层
    private ShopHomePresenter shopHomePresenter;

    //页头高度
    private float headerHeight;
    //页数
    private int pageIndex = 1;
    //每页条目数量
    private int pageSize = Const.PAGE_SIZE;
    /**
     * Public and static, so one value is shared by every instance and can be set from outside;
     * while it is true, onScrolledToBottom requests no more pages, and initPresenter resets it to
     * false.
     */
    public static boolean isNotMore = false;
    //控制是否全部加载完成
    private boolean bannerLoaded = false, menuLoaded = false, shopLoaded = false;


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Scroll distance, in the scroll view's pixels, over which onScrollChanged fades the title
        // bar from transparent to opaque.
        headerHeight = 500;
        // Shared static price type read back by getPriceTypeId; it is set here and again in
        // onResume, so it is 2 whenever this screen comes to the front.
        Const.CURRENT_PRICE_TYPE_ID = 2;
        //设置图片隐于沉浸式状态栏
        setImageImmerse();

        SwipeRefreshUtils.initSwipeRefresh(swipeRefreshLayout, this);
        scrollView.setScanScrollChangedListener(this);
        // Alpha 0 makes the bar fully transparent over the banner before any scroll.
        toolbar.setBackgroundColor(Color.argb(0, 0xFF, 0x52, 0x3c));

        // Lists and adapters are built before the presenter exists, since initPresenter clears
        // both lists and the getters hand them out.
        initMenu();
        initItem();
        shopHomePresenter = new ShopHomePresenter(this);
        shopHomePresenter.requestShopEnable();

    }

    private void initPresenter() {
        isNotMore = false;
        if (Const.SHOP_ENABLE) {
            layout_system_maintenance.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            // Cleared so checkIsAllLoad waits for all three sections of this load before stopping
            // the spinner.
            bannerLoaded = menuLoaded = shopLoaded = false;

            shopHomePresenter.requestBanner();

            // Lists are cleared before each request so rows from the previous load don't remain,
            // and paging restarts at page 1.
            menuModelList.clear();
            shopHomePresenter.requestMenu();

            pageIndex = 1;
            shopItemModelList.clear();
            shopHomePresenter.requestRecommendShop(pageIndex);
        } else {
            // Maintenance mode hides the scrolling content and the title bar and shows
            // Const.SHOP_SYS_MSG instead.
            layout_system_maintenance.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            system_maintenance_tv.setText(Const.SHOP_SYS_MSG);
        }
    }


    private void initBanner() {
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide shows the bundled banner image while each slide loads and also if loading
                // fails.
                Glide.with(context).load(path).error(R.mipmap.banner).placeholder(R.mipmap.banner).into(imageView);
            }
        });
        // Slides advance every 3000 ms; setting bannerLoaded after start lets checkIsAllLoad stop
        // the spinner once the menu and shops are in too.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();
        bannerLoaded = true;
        checkIsAllLoad();

    }

    /**
     * 初始化菜单
     */
    private void initMenu() {
        this.menuModelList = new ArrayList<>();
        menuGridAdapter = new ShopMenuGridAdapter(this, menuModelList);
        noScrollGridView.setAdapter(menuGridAdapter);
    }

    /**
     * 初始化推荐商家
     */
    private void initItem() {
        this.shopItemModelList = new ArrayList<>();
        shopGridAdapter = new ShopGridAdapter(this, shopItemModelList);
        shopNoScrollGridView.setAdapter(shopGridAdapter);
    }

    private void checkIsAllLoad() {
        // Whichever order the three section callbacks arrive in, only the last one stops the
        // spinner.
        if (bannerLoaded && menuLoaded && shopLoaded) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Const.CURRENT_PRICE_TYPE_ID = 2;
    }

    @Override
    public void onScrolledToBottom() {
        // Each time the bottom is reached, the next page is requested unless isNotMore is set;
        // initPresenter resets pageIndex to 1.
        if (!isNotMore) {
            pageIndex++;
            shopHomePresenter.requestRecommendShop(pageIndex);
        }
    }

    @Override
    public void onRefresh() {
        initPresenter();
    }


    @Override
    public void onScrollChanged(ScrollView who, int x, int y, int oldl, int oldt) {
        //随着上滚，标题栏由透明渐变色到不透明
        if (y <= 0)   //设置标题的背景颜色
        {
            toolbar.setBackgroundColor(Color.argb(0, 0xFF, 0x52, 0x3c));

        } else if (y > 0 && y <= headerHeight)  //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
        {
            // Linear fade: alpha = 255 * y / headerHeight. With headerHeight 500, a scroll of 250
            // gives scale 0.5 and alpha 127 after the int cast; past 500 the bar is fully opaque.
            float scale = (float) y / headerHeight;
            float alpha = (255 * scale);

            toolbar.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0x52, 0x3c));
        } else    //滑动到banner下面设置普通颜色
        {
            toolbar.setBackgroundColor(Color.argb(0xFF, 0xFF, 0x52, 0x3c));
        }
    }


    @OnClick({R.id.ib_contact, R.id.icon_search, R.id.refreshTv})
    public void click(View view) {
        // All three buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.refreshTv:
                // Retry from the maintenance panel re-runs the enable check, recreating the
                // presenter if it is null.
                if (shopHomePresenter == null) {
                    shopHomePresenter = new ShopHomePresenter(this);
                }
                shopHomePresenter.requestShopEnable();
                break;

            case R.id.icon_search:
                Bundle bundle = new Bundle();
                // The trimmed search text, which may be empty, goes to ShopListActivity under
                // "shopName".
                bundle.putString("shopName", edit_search.getText().toString().trim());
                startActivity(ShopListActivity.class, bundle);
                break;

            /**
             * 点击联系客服
             */
            case R.id.ib_contact:
                // ACTION_DIAL only opens the dialer with the number filled in and the user must
                // press call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02800000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }

    }

    @OnItemClick({R.id.noScrollGridView, R.id.shop_no_scroll_grid})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the clicked grid's adapter wraps, so it matches the
        // tapped cell; the entry named "全部分类" opens AllClassificationActivity and other menu
        // entries pass their MenuModel to ShopListActivity.
        if (parent.getId() == R.id.noScrollGridView) {
            MenuModel menuModel = menuModelList.get(position);
            if (menuModel.getName().equals("全部分类")) {
                startActivity(AllClassificationActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("menuModel", menuModel);
                startActivity(ShopListActivity.class, bundle);
            }

        } else {
            // Shop cells open ShopDetailsActivity with the serialized ShopItemModel under "shop".
            ShopItemModel shopItemModel = shopItemModelList.get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shop", shopItemModel);
            startActivity(ShopDetailsActivity.class, bundle);
        }
    }


    @Override
    public String getToken() {
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return activityStack;
    }

    @Override
    public void toActivity() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public Banner getBanner() {
        return banner;
    }

    /**
     * Returns the live list the menu adapter displays; changes show once toShopHomeMenuActivity
     * calls notifyDataSetChanged.
     */
    @Override
    public List<MenuModel> getMenuModelList() {
        return menuModelList;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the live list the shop grid adapter displays; changes show once
     * toShopHomeRecommendActivity calls notifyDataSetChanged.
     */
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
        // Reads the shared static, which this screen sets to 2 on create and on each resume.
        return Const.CURRENT_PRICE_TYPE_ID;
    }

    @Override
    public void toShopHomeBannerActivity() {
        initBanner();

    }

    @Override
    public void toShopHomeMenuActivity() {
        // Redraws the menu grid and records that the menu section has arrived.
        menuGridAdapter.notifyDataSetChanged();
        menuLoaded = true;
        checkIsAllLoad();
    }

    @Override
    public void toShopHomeRecommendActivity() {
        // Redraws the shop grid and records that the recommended shops have arrived.
        shopGridAdapter.notifyDataSetChanged();
        shopLoaded = true;
        checkIsAllLoad();
    }

    @Override
    public void toRefreshSys() {
        // Stops the spinner at once, then initPresenter chooses between the maintenance panel and
        // a full reload.
        swipeRefreshLayout.setRefreshing(false);
        initPresenter();
    }
}

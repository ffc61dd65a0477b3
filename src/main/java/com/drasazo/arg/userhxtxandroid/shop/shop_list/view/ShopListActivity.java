/*
 * Shows a paged shop list that can be searched, sorted by tab and filtered from a slide-out panel
 * of categories and a price range. The activity is the IShopListView for ShopListPresenter and
 * ShopListClassificationPresenter: each request call passes a page number or category id, and the
 * getters below expose the search text, sort key and direction, price bounds, category ids and the
 * live lists and adapters. Query fields must therefore be set before requestShopList is called.
 * Search, the sort tabs, confirm, doSearchShop and pull-to-refresh reset pageIndex to 1, and only
 * load-more raises it. toActivity redraws the list afterwards and stops the load-more and refresh
 * indicators.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_list.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.city.layout_manager.ScrollLinearLayoutManager;
import com.drasazo.arg.userhxtxandroid.shop.common.IRecyclerViewItemClick;
import com.drasazo.arg.userhxtxandroid.shop.home.model.MenuModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.view.ShopDetailsActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.adapter.ShopAllClassificationAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.adapter.ShopClassificationAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.adapter.ShopListAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.biz.IShopListView;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.interfac.IClassificationItemClick;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.Classification;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ClassificationLevel1Item;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ClassificationLevel2Item;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.presenter.ShopListClassificationPresenter;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.presenter.ShopListPresenter;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.RecyclerViewUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.widget.SwipeRefreshUtils;

import java.util.ArrayList;
import java.util.List;

import me.tangke.slidemenu.SlideMenu;

import org.xutils.view.annotation.ContentView;

/**
 * The activity is itself the shop-item click, category click, load-more and pull-to-refresh
 * listener, and the IShopListView handed to both presenters as `this`.
 */
@ContentView(value = R.layout.activity_shop_list)
public class ShopListActivity extends BaseActivity implements IRecyclerViewItemClick, IClassificationItemClick,
        BaseQuickAdapter.RequestLoadMoreListener, IShopListView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Arrow beside the price tab that shows the current price direction kept in `order`.
     */
    @BindView(R.id.icon_order)
    ImageView icon_order;
    @BindView(R.id.edit_search)
    EditText edit_search;
    /**
     * The two price boxes are read only when doSearch runs, from the confirm button or
     * doSearchShop, and not while the user types.
     */
    @BindView(R.id.lowest_price)
    EditText lowest_price;
    @BindView(R.id.highest_price)
    EditText highest_price;
    /**
     * Each sort tab has a label and an underline view; recoverMenu greys every label and hides
     * every underline, and doRequest then marks one tab.
     */
    @BindView(R.id.layout_synthesis)
    RelativeLayout layout_synthesis;
    @BindView(R.id.synthesis_view)
    View synthesis_view;
    @BindView(R.id.synthesis_tv)
    TextView synthesis_tv;
    @BindView(R.id.layout_sales)
    RelativeLayout layout_sales;
    @BindView(R.id.sales_view)
    View sales_view;
    @BindView(R.id.sales_tv)
    TextView sales_tv;
    @BindView(R.id.layout_price)
    RelativeLayout layout_price;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.price_view)
    View price_view;
    /**
     * Filter panel opened and closed by layout_filter; doSearch also closes it after sending its
     * request.
     */
    @BindView(R.id.slideMenu)
    SlideMenu slideMenu;
    @BindView(R.id.shopRecyclerView)
    RecyclerView shopRecyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.address)
    TextView address;

    /**
     * Expandable category tree backed by multiItemEntityArrayList and
     * shopAllClassificationAdapter.
     */
    @BindView(R.id.classificationRecyclerView)
    RecyclerView classificationRecyclerView;

    /**
     * Three-column grid of category tiles that the user can toggle in and out of productTypeId.
     */
    @BindView(R.id.classificationItemRecyclerView)
    RecyclerView classificationItemRecyclerView;
    private ShopListClassificationPresenter shopListClassificationPresenter;
    /**
     * Exposed through getMultiItemEntityArrayList as the same list object the tree adapter draws
     * from, so its rows show on screen once that adapter is notified.
     */
    private List<MultiItemEntity> multiItemEntityArrayList;
    private ShopAllClassificationAdapter shopAllClassificationAdapter;

    private ShopClassificationAdapter shopClassificationAdapter;
    /**
     * The isSelect flag on each tile is meant to mirror whether its id is in productTypeId; tile
     * taps and Reset update both together.
     */
    private List<Classification> classificationList;

    /**
     * Price-tab state: "normal" until the first press, then alternating between "desc" and "asc";
     * no shown path sets it back to "normal".
     */
    private String order = "normal";
    private ShopListPresenter shopListPresenter;
    /**
     * 1-based page number sent with each list request.
     */
    private int pageIndex = 1;
    private int pageSize = Const.PAGE_SIZE;
    /**
     * Empty unless the screen was opened with a shopName extra or the search button has been
     * pressed.
     */
    private String shopName = "";
    private ShopListAdapter adapter;
    private List<ShopItemModel> shopItemModelList;
    /**
     * productTypeId of the last tapped tree item; doSearchShop appends it to productTypeId.
     */
    private String parentTypeId = "";
    /**
     * Chooses which pair of bounds doSearch fills: 1 fills the RMB doubles, any other value fills
     * the integral ints.
     */
    private int priceTypeId = Const.CURRENT_PRICE_TYPE_ID;
    /**
     * Each bound stays 0 until doSearch runs, and is set to 0 again when its box holds no digit.
     */
    private double beginCurrentPriceRmb;
    private double endCurrentPriceRmb;
    private int beginCurrentPriceIntegral;
    private int endCurrentPriceIntegral;
    /**
     * Category ids sent with each list query. initComponent creates the list, tile taps add and
     * remove ids, Reset clears it, and doSearchShop appends parentTypeId.
     */
    private List<String> productTypeId;
    /**
     * Defaults match the synthesis tab, which is the sort applied before any tab is pressed.
     */
    private String sortName = "synthesize";
    private String sortOrder = "desc";
    /**
     * Set through setTotalCounter and compared with currentCounter in onLoadMoreRequested to
     * decide whether another page exists.
     */
    private double totalCount = 0;
    private int currentCounter = 0;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Both presenters are built before the init methods run, because initRecyclerView and
        // initExpandList send the first requests. initComponent runs before initRecyclerView, so
        // shopName and productTypeId are already set when page 1 is requested; a null
        // productTypeId would reach getProductTypeId otherwise.
        setStatusBar(true);
        // The panel slides with a decelerating animation.
        slideMenu.setInterpolator(new DecelerateInterpolator());
        shopListPresenter = new ShopListPresenter(this);
        shopListClassificationPresenter = new ShopListClassificationPresenter(this);
        initComponent();
        initRecyclerView();
        SwipeRefreshUtils.initSwipeRefresh(swipeRefreshLayout, this);
        initExpandList();
    }

    /**
     * Sets up the category tree and asks for the top level with an empty id and REQUEST_TYPE_ALL,
     * then builds the tile grid.
     */
    private void initExpandList() {
        multiItemEntityArrayList = new ArrayList<>();
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(this);
        // With nested scrolling off, the tree does not run its own nested scroll with an enclosing
        // scrolling parent.
        classificationRecyclerView.setNestedScrollingEnabled(false);
        classificationRecyclerView.setLayoutManager(linearLayoutManager);
        shopAllClassificationAdapter = new ShopAllClassificationAdapter(this, multiItemEntityArrayList);
        classificationRecyclerView.setAdapter(shopAllClassificationAdapter);
        shopListClassificationPresenter.requestShopClassification("",
                ShopListClassificationPresenter.REQUEST_TYPE_ALL);
        initClassification();
    }

    private void initClassification() {
        classificationList = new ArrayList<>();
        // initClassification: three tiles per row, backed directly by classificationList.
        classificationItemRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        shopClassificationAdapter = new ShopClassificationAdapter(R.layout.adapter_classification_item,
                classificationList);
        shopClassificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Classification classification = classificationList.get(position);
                if (classification.isSelect()) {
                    classification.setSelect(false);
                    productTypeId.remove(classification.getId());
                } else {
                    classification.setSelect(true);
                    productTypeId.add(classification.getId());
                }
                // Re-sets the same object at its position so that row is redrawn with the new
                // selection state.
                shopClassificationAdapter.setData(position, classification);
            }
        });
        classificationItemRecyclerView.setAdapter(shopClassificationAdapter);
    }

    /**
     * The adapter wraps shopItemModelList itself, so anything added to that list appears once
     * toActivity notifies the adapter. Load-more is tied to shopRecyclerView, and page 1 is
     * requested straight away.
     */
    private void initRecyclerView() {
        shopItemModelList = new ArrayList<>();
        adapter = new ShopListAdapter(R.layout.adapter_shop_list, shopItemModelList);
        RecyclerViewUtils.initGeneralRecyclerView(this, shopRecyclerView, adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, shopRecyclerView);
        shopListPresenter.requestShopList(pageIndex);
    }

    /**
     * Supports two launch modes. With a shopName extra, the text becomes the search term and is
     * shown in the box, and no category is set. Without it, a serializable "menuModel" extra must
     * be present, and its product type id becomes the only starting category; for example, opening
     * from a menu entry gives shopName "" and productTypeId holding that entry's id.
     */
    private void initComponent() {
        if (getIntent().getExtras().getString("shopName") == null) {
            shopName = "";
        } else {
            shopName = getIntent().getExtras().getString("shopName");
            edit_search.setText(shopName);
        }
        productTypeId = new ArrayList<>();
        if (getIntent().getExtras().getString("shopName") == null) {
            productTypeId.add(((MenuModel) getIntent().getExtras().getSerializable("menuModel")).getProductTypeId());
        }

        // The address label shows Const.ADDRESS.
        address.setText(Const.ADDRESS);

    }

    /**
     * Positions index straight into shopItemModelList because the adapter shows that same list;
     * the tapped item is passed to ShopDetailsActivity under "shop".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shopItemModelList.get(position));
        startActivity(ShopDetailsActivity.class, bundle);
    }

    /**
     * The search and sort clicks go through doRequest, which moves the highlight to the sort tab
     * that applies; the filter, Reset and confirm buttons keep the sort, and so its highlight.
     */
    @OnClick(value = {R.id.icon_search, R.id.layout_synthesis, R.id.layout_sales, R.id.layout_price, R.id
            .layout_filter, R.id.btnReset, R.id.btnSure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.icon_search:
                // Only the search button copies the box into shopName; text typed before pressing
                // confirm or a sort tab is not applied.
                shopName = edit_search.getText().toString().trim();
                doRequest(synthesis_tv, synthesis_view, "synthesize", "desc");
                break;
            case R.id.layout_synthesis:
                doRequest(synthesis_tv, synthesis_view, "synthesize", "desc");
                break;
            case R.id.layout_sales:
                doRequest(sales_tv, sales_view, "salesVolume", "desc");
                break;
            case R.id.layout_price:
                // The price tab cycles its direction. The first press gives desc, and later
                // presses alternate: normal, then desc, asc, desc and so on. Each press also swaps
                // the arrow icon and reloads page 1.
                if (order.equals("normal")) {
                    order = "desc";
                    icon_order.setImageResource(R.mipmap.icon_order_desc);
                    doRequest(price_tv, price_view, "currentPriceRmb", "desc");
                } else if (order.equals("desc")) {
                    order = "asc";
                    icon_order.setImageResource(R.mipmap.icon_order_asc);
                    doRequest(price_tv, price_view, "currentPriceRmb", "asc");
                } else if (order.equals("asc")) {
                    order = "desc";
                    icon_order.setImageResource(R.mipmap.icon_order_desc);
                    doRequest(price_tv, price_view, "currentPriceRmb", "desc");
                }
                break;
            // Opening or closing the panel sends no request.
            case R.id.layout_filter:
                if (slideMenu.isOpen()) {
                    slideMenu.close(true);
                } else {
                    slideMenu.open(true, true);
                }
                break;
            case R.id.btnReset:
                // Reset unselects every tile and empties productTypeId but leaves the price boxes
                // and the list alone; the next confirm applies the cleared categories.
                for (Classification classification : classificationList) {
                    if (classification != null) {
                        classification.setSelect(false);
                    }
                }
                productTypeId.clear();
                shopClassificationAdapter.notifyDataSetChanged();
                break;
            case R.id.btnSure:
                doSearch();
                break;
        }
    }

    /**
     * Reads the price range into the RMB or integral pair chosen by priceTypeId. A box without a
     * digit (empty, or only the point its decimal keyboard allows) yields 0; integral bounds drop
     * any decimals. Sort settings are kept and paging restarts at 1.
     */
    private void doSearch() {
        if (priceTypeId == 1) {
            // The regex matches any text holding at least one digit. For example, "12.5" sets 12.5
            // and "." sets 0.
            if (lowest_price.getText().toString().trim().matches(".*\\d.*")) {
                beginCurrentPriceRmb = Double.parseDouble(lowest_price.getText().toString().trim());
            } else {
                beginCurrentPriceRmb = 0;
            }
            if (highest_price.getText().toString().trim().matches(".*\\d.*")) {
                endCurrentPriceRmb = Double.parseDouble(highest_price.getText().toString().trim());
            } else {
                endCurrentPriceRmb = 0;
            }
        } else {
            if (lowest_price.getText().toString().trim().matches(".*\\d.*")) {
                // The cast drops the fraction toward zero, so "99.9" becomes 99.
                beginCurrentPriceIntegral = (int) Double.parseDouble(lowest_price.getText().toString().trim());
            } else {
                beginCurrentPriceIntegral = 0;
            }
            if (highest_price.getText().toString().trim().matches(".*\\d.*")) {
                endCurrentPriceIntegral = (int) Double.parseDouble(highest_price.getText().toString().trim());
            } else {
                endCurrentPriceIntegral = 0;
            }
        }
        pageIndex = 1;
        shopListPresenter.requestShopList(pageIndex);
        // The panel closes after the request is sent.
        slideMenu.close(true);
    }

    /**
     * Greys all three labels with #424954 and hides their underlines. `order` and the arrow are
     * left alone, so returning to the price tab carries on the desc/asc cycle.
     */
    private void recoverMenu() {
        synthesis_tv.setTextColor(Color.parseColor("#424954"));
        synthesis_view.setVisibility(View.GONE);
        sales_tv.setTextColor(Color.parseColor("#424954"));
        sales_view.setVisibility(View.GONE);
        price_tv.setTextColor(Color.parseColor("#424954"));
        price_view.setVisibility(View.GONE);
    }

    /**
     * Highlights the chosen tab alone, stores the sort key and direction that
     * getSortName/getSortOrder report, and reloads from page 1.
     */
    private void doRequest(TextView tv, View view, String sortName, String sortOrder) {
        recoverMenu();
        // The chosen tab is drawn in #FF523C, with its underline shown.
        tv.setTextColor(Color.parseColor("#FF523C"));
        view.setVisibility(View.VISIBLE);
        pageIndex = 1;
        this.sortName = sortName;
        this.sortOrder = sortOrder;
        shopListPresenter.requestShopList(pageIndex);
    }

    @Override
    public void onLoadMoreRequested() {
        if (adapter.getData().size() < pageSize) {
            adapter.loadMoreEnd(true);
        } else {
            if (currentCounter >= totalCount) {
                adapter.loadMoreEnd(false);
            } else {
                pageIndex += 1;
                shopListPresenter.requestShopList(pageIndex);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getToken() {
        // Reads the saved "token" preference with "" as the default and returns it as a String.
        return SPUtils.getParam(this, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        // activityStack is the field inherited from BaseActivity.
        return activityStack;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String getShopName() {
        return shopName;
    }

    @Override
    public int getPriceTypeId() {
        return priceTypeId;
    }

    @Override
    public double getBeginCurrentPriceRmb() {
        return beginCurrentPriceRmb;
    }

    @Override
    public double getEndCurrentPriceRmb() {
        return endCurrentPriceRmb;
    }

    @Override
    public int getBeginCurrentPriceIntegral() {
        return beginCurrentPriceIntegral;
    }

    @Override
    public int getEndCurrentPriceIntegral() {
        return endCurrentPriceIntegral;
    }

    @Override
    public List<String> getProductTypeId() {
        // This getter and the list and adapter getters below return the fields themselves, so a
        // caller's changes act on the lists and adapters shown on screen.
        return productTypeId;
    }

    @Override
    public List<ShopItemModel> getShopItemModelList() {
        return shopItemModelList;
    }

    @Override
    public ShopListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getCurrentCount() {
        return currentCounter;
    }

    @Override
    public String getSortName() {
        return sortName;
    }

    @Override
    public String getSortOrder() {
        return sortOrder;
    }

    @Override
    public List<MultiItemEntity> getMultiItemEntityArrayList() {
        return multiItemEntityArrayList;
    }

    @Override
    public ShopAllClassificationAdapter getShopAllClassificationAdapter() {
        return shopAllClassificationAdapter;
    }

    @Override
    public List<Classification> getClassificationList() {
        return classificationList;
    }

    @Override
    public ShopClassificationAdapter getShopClassificationAdapter() {
        return shopClassificationAdapter;
    }

    @Override
    public void setCurrentCount(int currentCount) {
        // Together with setTotalCounter, this supplies the counters onLoadMoreRequested compares.
        this.currentCounter = currentCount;
    }

    @Override
    public void setTotalCounter(double totalCounter) {
        this.totalCount = totalCounter;
    }

    @Override
    public void doSearchShop() {
        productTypeId.add(parentTypeId);
        doSearch();
    }

    @Override
    public void toActivity() {
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        RecyclerViewUtils.changeEmptyView(this, shopRecyclerView, adapter, shopItemModelList.size());
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the current search, sort and filters.
        pageIndex = 1;
        shopListPresenter.requestShopList(pageIndex);
    }

    @Override
    public void onClassificationItemClick(View view, Object item, int position) {
        shopAllClassificationAdapter.collapse(0);
        if (item.getClass().equals(ClassificationLevel1Item.class)) {
            parentTypeId = ((ClassificationLevel1Item) item).productTypeId;
            ClassificationLevel1Item classificationLevel1Item = (ClassificationLevel1Item) item;
            shopListClassificationPresenter.requestShopClassification(classificationLevel1Item.id,
                    ShopListClassificationPresenter.REQUEST_TYPE_SON);
        } else {
            parentTypeId = ((ClassificationLevel2Item) item).productTypeId;
            ClassificationLevel2Item classificationLevel2Item = (ClassificationLevel2Item) item;
            shopListClassificationPresenter.requestShopClassification(classificationLevel2Item.id,
                    ShopListClassificationPresenter.REQUEST_TYPE_SON);
        }
    }
}

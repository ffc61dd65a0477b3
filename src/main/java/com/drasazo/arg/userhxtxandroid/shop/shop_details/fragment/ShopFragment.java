/*
 * Shows one product's detail page: name, description, prices, sales, rating, an image banner, a
 * quantity picker, a cart badge, a parameters sheet and a paged grid of recommended products.
 * onInitView reads the product from the fragment arguments, sets up the recommendation grid and
 * the presenter, asks the presenter for banner images, then fills the static text. The presenter
 * answers through the IShopDetailsView callbacks, which fill the banner, parameter entry, cart
 * badge and recommendation footer; the UI-filling callbacks return early once the fragment's view
 * is gone. Every button tap goes to click, which changes the quantity within stock, opens a popup,
 * or starts the cart, service or order-confirmation screen.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.activitys.ContactCustomerServiceActivity;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.base.BaseFragment;
import com.drasazo.arg.userhxtxandroid.shop.confirm_order.view.ConfirmOrderActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.model.ShopCarShopModel;
import com.drasazo.arg.userhxtxandroid.shop.shop_car.view.ShopCarActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.adapter.RecommendAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.biz.IShopDetailsView;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.model.ShopParamsSection;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.ppw.AddShopCarPopupWindow;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.ppw.ShopParameterPopupWindow;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.presenter.ShopDetailsPresenter;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.view.ShopDetailsActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;
import com.drasazo.arg.userhxtxandroid.utils.ActivityStack;
import com.drasazo.arg.userhxtxandroid.utils.GeneralUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;
import com.drasazo.arg.userhxtxandroid.widget.BounceScrollView;
import com.drasazo.arg.userhxtxandroid.widget.NoScrollGridView;
import com.drasazo.arg.userhxtxandroid.widget.RatingBar;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructor puts the product into the arguments, which the framework keeps when it
 * recreates the fragment through the no-argument constructor; onInitView reads it back. The lint
 * check on the extra constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public class ShopFragment extends BaseFragment implements IShopDetailsView {
    @BindView(R.id.main_view)
    RelativeLayout main_view;
    @BindView(R.id.bounceScrollView)
    BounceScrollView bounceScrollView;
    @BindView(R.id.main_banner)
    Banner banner;

    @BindView(R.id.banner_pos)
    TextView banner_pos;

    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.shopDesc)
    TextView shopDesc;
    @BindView(R.id.shopPrice)
    TextView shopPrice;
    @BindView(R.id.shopOldPrice)
    TextView shopOldPrice;
    @BindView(R.id.shopSend)
    TextView shopSend;
    @BindView(R.id.shopSales)
    TextView shopSales;
    @BindView(R.id.star)
    RatingBar star;
    @BindView(R.id.shopNum)
    Button shopNum;
    @BindView(R.id.layout_details_more)
    LinearLayout layout_details_more;

    @BindView(R.id.shop_num)
    TextView shop_num;
    @BindView(R.id.noScrollGridView)
    NoScrollGridView noScrollGridView;
    @BindView(R.id.btnLoadMore)
    Button btnLoadMore;
    @BindView(R.id.footerTv)
    TextView footerTv;

    /**
     * The product shown, read from the "shop" argument in onInitView and handed to the presenter
     * through getShopItemModel.
     */
    private ShopItemModel shopItemModel;
    /**
     * Backing list of the recommendation grid; the adapter is built over it, and
     * getShopItemModelList hands the same list to the presenter.
     */
    private List<ShopItemModel> shopItemModelList;
    private RecommendAdapter adapter;
    private ShopDetailsPresenter shopDetailsPresenter;
    /**
     * Stock of the product, copied in initComponent; it is the upper bound for currentNum.
     */
    private int stock = 0;
    /**
     * Quantity chosen with the plus and minus buttons, kept between 1 and stock, and sent as the
     * commodity number when buying now.
     */
    private int currentNum = 1;
    /**
     * Last cart count reported by the presenter; passed to AddShopCarPopupWindow when that popup
     * is opened.
     */
    private int shopCarShopNum = 0;
    /**
     * Static, so one value is shared by every ShopFragment instance; this class only resets and
     * reads it, and a true value stops load-more requests and hides the load-more button.
     */
    public static boolean isNone = false;
    private int pageSize = Const.PAGE_SIZE;
    /**
     * Page of recommendations last asked for; the load-more tap raises it before each request.
     */
    private int pageIndex = 1;
    private PopupWindow addShopCarPPW;   //购物车Popup
    /**
     * Stays null until the presenter delivers parameter sections, and the parameters entry does
     * nothing until then.
     */
    private List<ShopParamsSection> shopParamsSectionList;
    private PopupWindow shopParameterPPW;  // 商品参数PopupWindow
    private ShopParameterPopupWindow shopParameterPopupWindow;
    private AddShopCarPopupWindow addShopCarPopupWindow;

    /**
     * Fragment must be built with this constructor; the no-argument one is only there for the
     * framework, which restores the arguments set here.
     */
    public ShopFragment(ShopItemModel shopItemModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shopItemModel);
        setArguments(bundle);
    }

    public ShopFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_detail_shop;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        // Reset because the flag is static and may still be true from an earlier product page.
        isNone = false;
        // A fragment built with the no-argument constructor and given no arguments would have no
        // "shop" entry here.
        shopItemModel = (ShopItemModel) getArguments().getSerializable("shop");
        initRecommendShop();  // 初始化推荐商品
        initComponent();
    }

    /**
     * Creates the grid's list and adapter before the presenter, so results from the presenter land
     * in a list that is already attached; onResume and the load-more tap also rely on
     * shopDetailsPresenter being set here.
     */
    private void initRecommendShop() {
        shopItemModelList = new ArrayList<ShopItemModel>();
        adapter = new RecommendAdapter(context, shopItemModelList);
        noScrollGridView.setAdapter(adapter);
        shopDetailsPresenter = new ShopDetailsPresenter(this);
        shopDetailsPresenter.requestShopDetailsBanner();
    }

    private void initComponent() {
        shopName.setText(shopItemModel.getName());
        shopDesc.setText(shopItemModel.getRemark());
        // An empty remark hides the description line instead of leaving a blank gap.
        if (shopItemModel.getRemark().equals("")) {
            shopDesc.setVisibility(View.GONE);
        } else {
            shopDesc.setVisibility(View.VISIBLE);
        }

        // priceType 1.只显示人民币  2.只显示积分 3.显示人民币和积分
        if (shopItemModel.getPriceTypeId() == 1) {
            shopPrice.setText("￥" + GeneralUtils.parseDouble(shopItemModel.getCurrentPriceRmb()));
            shopOldPrice.setText("原价￥" + GeneralUtils.parseDouble(shopItemModel.getOriginalPriceRmb()));
            if (shopItemModel.getOriginalPriceRmb() == 0) {
                shopOldPrice.setVisibility(View.GONE);
            } else {
                shopOldPrice.setVisibility(View.VISIBLE);
            }
        } else if (shopItemModel.getPriceTypeId() == 2) {
            shopPrice.setText(shopItemModel.getCurrentPriceIntegral() + "积分");
            shopOldPrice.setText("积分原价" + shopItemModel.getOriginalPriceIntegral());
            if (shopItemModel.getOriginalPriceIntegral() == 0) {
                shopOldPrice.setVisibility(View.GONE);
            } else {
                shopOldPrice.setVisibility(View.VISIBLE);
            }
        } else {
            // For price type 3 the old-price line shows only the parts that are non-zero; for
            // example original RMB 50 and original points 0 takes the first branch and shows only
            // the RMB part, while both 0 hides the line.
            if (shopItemModel.getOriginalPriceIntegral() == 0 && shopItemModel.getOriginalPriceRmb() > 0) {
                shopOldPrice.setText("原价￥" + GeneralUtils.parseDouble(shopItemModel.getOriginalPriceRmb()));
            } else if (shopItemModel.getOriginalPriceIntegral() > 0 && shopItemModel.getOriginalPriceRmb() == 0) {
                shopOldPrice.setText("积分原价" + shopItemModel.getOriginalPriceIntegral());
            } else if (shopItemModel.getOriginalPriceIntegral() == 0 && shopItemModel.getOriginalPriceRmb() == 0) {
                shopOldPrice.setVisibility(View.GONE);
            } else {
                shopOldPrice.setText("原价￥" + GeneralUtils.parseDouble(shopItemModel.getOriginalPriceRmb()) + "+" + shopItemModel.getOriginalPriceIntegral() + "积分");
            }
            shopPrice.setText("￥" + GeneralUtils.parseDouble(shopItemModel.getCurrentPriceRmb()) + "+" + shopItemModel.getCurrentPriceIntegral() + "积分");
        }
        // Adds the strike-through bit to the paint's existing flags with a bitwise OR, so other
        // paint flags are kept.
        shopOldPrice.getPaint().setFlags(shopOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        shopSales.setText("销量" + shopItemModel.getSalesVolume() + "件");

        // The score is turned into a float through its string form; for example a fraction of 4.5
        // becomes "4.5" and then 4.5f.
        star.setStar(Float.parseFloat("" + shopItemModel.getFraction()));
        star.setClickable(false);
        // Stock is read once per view creation, so quantity checks use the value the product had
        // when the page was built.
        stock = shopItemModel.getStock();
    }

    /**
     * Called only through toShopDetailsBannerActivity once the presenter has the image URLs; the
     * counter starts at "1/N" for N images.
     */
    private void initBanner(final List<String> imageUrls) {
        banner_pos.setText("1/" + imageUrls.size());
        banner.setImages(imageUrls);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide loads each image URL into the banner, showing R.mipmap.banner while
                // loading and when loading fails.
                Glide.with(context)
                        .load(path)
                        .error(R.mipmap.banner)
                        .placeholder(R.mipmap.banner)
                        .into(imageView);
            }
        });
        //设置轮播间隔
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions greater than the image count leave the counter unchanged.
                if (position <= imageUrls.size()) {
                    banner_pos.setText(position + "/" + imageUrls.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 指示器位置
        banner.setIndicatorGravity(6);

        // 开始循环播放
        banner.start();
    }

    @OnClick({R.id.jia, R.id.jian, R.id.layout_details_more, R.id.layout_shop_car, R.id.layout_service, R.id.btnLoadMore, R.id.btnAddShopCar, R.id.btnBuy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.jian:
                // Minus stops at 1, so the quantity never drops below one item.
                if (currentNum != 1) {
                    currentNum--;
                    shopNum.setText("" + currentNum);
                }

                break;
            case R.id.jia:
                // The quantity stops at the stock count.
                if (currentNum >= stock) {
                    ToastUtils.showShort(context, "库存没那么多哦");
                } else {
                    currentNum++;
                    shopNum.setText("" + currentNum);
                }
                break;
            case R.id.layout_details_more:
                // Opens the parameters sheet only after the presenter has delivered the sections;
                // a fresh popup is built on each tap and the page behind is dimmed to 0.5 alpha.
                if (shopParamsSectionList != null) {
                    shopParameterPopupWindow = new ShopParameterPopupWindow(context, activity);  // 商品参数PopupWindow
                    // 设置PopupWindow数据
                    shopParameterPPW = shopParameterPopupWindow.getPopupWindow(shopParamsSectionList);
                    shopParameterPPW.showAtLocation(main_view,
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    shopParameterPopupWindow.backgroundAlpha(0.5f);
                }

                break;
            case R.id.layout_service:
                startActivity(ContactCustomerServiceActivity.class);
                break;
            case R.id.layout_shop_car:
                startActivity(ShopCarActivity.class);
                break;
            case R.id.btnAddShopCar:
                // The popup is rebuilt on each tap so it gets the latest shopCarShopNum from
                // setShopCarNum.
                addShopCarPopupWindow = new AddShopCarPopupWindow(activity, this, shopCarShopNum);      //购物车Popup
                addShopCarPPW = addShopCarPopupWindow.getPopupWindow();
                addShopCarPPW.showAtLocation(main_view,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                addShopCarPopupWindow.backgroundAlpha(0.5f);
                break;
            case R.id.btnBuy:
                // Buy now skips the cart: one selected entry with cart id "0", the chosen quantity
                // and the product's fields copied over goes to ConfirmOrderActivity under
                // "shopList".
                Bundle bundle = new Bundle();
                List<ShopCarShopModel> shopCarShopModelListParams = new ArrayList<ShopCarShopModel>();
                ShopCarShopModel shopCarShopModel = new ShopCarShopModel();

                shopCarShopModel.setSelected(true);
                shopCarShopModel.setShoppingCartCommodityId("0");
                shopCarShopModel.setCommodityNumber(currentNum);

                shopCarShopModel.setCommodityId(shopItemModel.getId());
                shopCarShopModel.setCurrentPriceIntegral(shopItemModel.getCurrentPriceIntegral());
                shopCarShopModel.setCurrentPriceRmb(shopItemModel.getCurrentPriceRmb());
                shopCarShopModel.setFraction(shopItemModel.getFraction());
                shopCarShopModel.setImage(shopItemModel.getImage());
                shopCarShopModel.setMchId(shopItemModel.getMchId());
                shopCarShopModel.setMchName(shopItemModel.getMchName());
                shopCarShopModel.setName(shopItemModel.getName());
                shopCarShopModel.setOriginalPriceIntegral(shopItemModel.getOriginalPriceIntegral());
                shopCarShopModel.setOriginalPriceRmb(shopItemModel.getOriginalPriceRmb());
                shopCarShopModel.setPriceTypeId(shopItemModel.getPriceTypeId());
                shopCarShopModel.setProductTypeId(shopItemModel.getProductTypeId());
                shopCarShopModel.setRemark(shopItemModel.getRemark());
                shopCarShopModel.setSalesVolume(shopItemModel.getSalesVolume());
                shopCarShopModel.setStock(shopItemModel.getStock());

                shopCarShopModelListParams.add(shopCarShopModel);
                // The cast is needed because putSerializable takes a Serializable and the variable
                // is typed as List; the runtime object is an ArrayList.
                bundle.putSerializable("shopList", (Serializable) shopCarShopModelListParams);
                startActivity(ConfirmOrderActivity.class, bundle);
                break;
            case R.id.btnLoadMore:
                // pageIndex starts at 1, so the first tap asks for page 2; once isNone is true,
                // taps do nothing.
                if (!isNone) {
                    pageIndex++;
                    shopDetailsPresenter.requestRecommendShop(pageIndex);
                }
                break;

        }
    }

    @OnItemClick(R.id.noScrollGridView)
    public void onItemClick(AdapterView<?> parent, View view,
                     int position, long id) {
        // Opens the tapped recommendation in a new ShopDetailsActivity and finishes the current
        // one, so detail screens replace each other instead of piling up on the back stack.
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shopItemModelList.get(position));
        startActivity(ShopDetailsActivity.class, bundle);
        activity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the fragment resumes, for example after coming back
        // from the cart screen.
        shopDetailsPresenter.requestShopCarShopNum(false);
    }

    /*=========================================shopDetailsView start=========================================*/
    @Override
    public String getToken() {
        // Token read from SPUtils under "token", with an empty string when none is stored.
        return SPUtils.getParam(context, "token", "").toString();
    }

    @Override
    public ActivityStack getActivityStack() {
        return ActivityStack.instance;
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void closeDialog() {

    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public ShopItemModel getShopItemModel() {
        return shopItemModel;
    }

    @Override
    public void setShopCarNum(int shopCarShopNum) {
        // The count is stored before the view check, so the add-to-cart popup still gets the
        // latest number even when the badge cannot be updated.
        this.shopCarShopNum = shopCarShopNum;
        // An answer that comes after this page's view is gone (the tab left the pager's range, or
        // the screen was rebuilt) has nothing to fill; a new view asks again.
        if (getView() == null) return;
        shop_num.setText(shopCarShopNum + "");
        // A zero count hides the badge instead of showing "0".
        if (shopCarShopNum == 0) {
            shop_num.setVisibility(View.GONE);
        } else {
            shop_num.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public List<ShopItemModel> getShopItemModelList() {
        return shopItemModelList;
    }

    @Override
    public void toShopDetailsBannerActivity(List<String> imageUrls) {
        // The view check comes first because initBanner writes to the banner views.
        if (getView() == null) return;
        initBanner(imageUrls);
    }

    @Override
    public void toShopParamsActivity(List<ShopParamsSection> shopParamsSectionList) {
        if (getView() == null) return;
        this.shopParamsSectionList = shopParamsSectionList;
        // An empty section list hides the parameters entry, so it can be tapped only when there is
        // something to show.
        if (shopParamsSectionList.size() == 0) {
            layout_details_more.setVisibility(View.GONE);
        } else {
            layout_details_more.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void toActivity() {
        if (getView() == null) return;
        // Redraws the grid after the presenter has changed shopItemModelList.
        adapter.notifyDataSetChanged();
        // Three footer states: no items shows the "no recommendations" text, items with isNone set
        // hide the load-more button and show the footer, and items with more to come show only the
        // button.
        if (shopItemModelList.size() == 0) {
            btnLoadMore.setVisibility(View.GONE);
            footerTv.setVisibility(View.VISIBLE);
            footerTv.setText("暂无推荐内容");
        }
        if (shopItemModelList.size() > 0 && ShopFragment.isNone) {
            btnLoadMore.setVisibility(View.GONE);
            footerTv.setVisibility(View.VISIBLE);
        }

        if (shopItemModelList.size() > 0 && !ShopFragment.isNone) {
            btnLoadMore.setVisibility(View.VISIBLE);
            footerTv.setVisibility(View.GONE);
        }
    }
    /*=========================================shopDetailsView end=========================================*/
}

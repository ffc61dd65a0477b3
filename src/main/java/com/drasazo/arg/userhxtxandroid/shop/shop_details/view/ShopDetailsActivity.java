/*
 * Builds the product details screen as a swipeable pager with three tabs: goods, details and
 * evaluation. Each tab is a fragment given the same ShopItemModel, taken from the launching
 * intent. The tab strip is linked to the pager, so tapping a tab and swiping stay in step.
 */
package com.drasazo.arg.userhxtxandroid.shop.shop_details.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.adapter.MyViewPagerAdapter;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment.DetailsFragment;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment.EvaluateFragment;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.fragment.ShopFragment;
import com.drasazo.arg.userhxtxandroid.shop.shop_list.model.ShopItemModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_shop_detail)
public class ShopDetailsActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private ShopItemModel shopItemModel;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);

        // The activity must be started with extras holding a serializable ShopItemModel under the
        // key shop; without extras this line fails.
        shopItemModel = (ShopItemModel) getIntent().getExtras().getSerializable("shop");

        //Tab
        mTabLayout.setTabTextColors(Color.rgb(253, 201, 190), Color.WHITE);
        mTabLayout.setSelectedTabIndicatorColor(Color.WHITE);

        //标题
        List<String> titles = new ArrayList<>();
        titles.add("商品");
        titles.add("详情");
        titles.add("评价");

        //Fragment
        ShopFragment shopFragment = new ShopFragment(shopItemModel);
        DetailsFragment detailsFragment = new DetailsFragment(shopItemModel);
        EvaluateFragment evaluateFragment = new EvaluateFragment(shopItemModel);
        // Fragments are added in the same order as the titles, since the adapter pairs them by
        // index.
        fragments.add(shopFragment);
        fragments.add(detailsFragment);
        fragments.add(evaluateFragment);

        mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Tabs are built from the pager's adapter, so the adapter must be set before this call.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}

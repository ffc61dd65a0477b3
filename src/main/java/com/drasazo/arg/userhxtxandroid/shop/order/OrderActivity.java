/*
 * Shows an order screen with two tabs, online orders and offline orders, each backed by its own
 * fragment in a ViewPager linked to a TabLayout. The layout comes from the ContentView annotation,
 * the two views are bound through ButterKnife, and onInitView builds the tabs once.
 */
package com.drasazo.arg.userhxtxandroid.shop.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.shop.order.offline.view.OfflineOrderFragment;
import com.drasazo.arg.userhxtxandroid.shop.order.online.view.OnlineFragment;
import com.drasazo.arg.userhxtxandroid.shop.shop_details.adapter.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_order)
public class OrderActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private FragmentManager fragmentManager;
    /**
     * Filled by initTabLayout; its order must match the titles list, since the two are paired by
     * index.
     */
    private List<Fragment> fragments=new ArrayList<>();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        initTabLayout();
    }

    private void initTabLayout(){
        //标签Tab的基本属性
        mTabLayout.setTabTextColors(Color.rgb(253, 201, 190), Color.WHITE);
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        //设置标签标题
        List<String> titles=new ArrayList<>();
        titles.add("线上订单");
        titles.add("线下订单");
        //新建Fragment添加到list中
        Fragment onlineFragment=new OnlineFragment();
        Fragment offlineFragment=new OfflineOrderFragment();
        fragments.add(onlineFragment);
        fragments.add(offlineFragment);

        fragmentManager=getSupportFragmentManager();
        // Fragments and titles are paired by index, so online orders is page 0 and offline orders
        // is page 1.
        mViewPager.setAdapter(new MyViewPagerAdapter(fragmentManager,fragments,titles));
        // Creates one tab per adapter page and keeps tab selection and page swipes in sync.
        mTabLayout.setupWithViewPager(mViewPager);
    }




}

/*
 * Seller browsing screen with four tabs on a ViewPager. initFragment builds the fragment list
 * once, the inner adapter serves fragments and titles by the same index, and TabLayout follows the
 * pager. Selecting the sort, range or search page calls that fragment's loadData.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.fragments.SellerAllFragment;
import com.drasazo.arg.userhxtxandroid.fragments.SellerRangeFragment;
import com.drasazo.arg.userhxtxandroid.fragments.SellerSearchFragment;
import com.drasazo.arg.userhxtxandroid.fragments.SellerSortFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

/**
 * @describe：全部卖家
 */
@ContentView(R.layout.activity_allseller)
public class AllSellerActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private List<Fragment> list;
    /**
     * Titles are matched to list by index, so both must keep the same order and length;
     * getPageTitle reads mTitles[position] directly.
     */
    private String[] mTitles = {"全部", "综合排序", "距离最近", "筛选"};

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        initFragment();
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    private void initFragment() {
        list = new ArrayList<>();
        list.add(new SellerAllFragment());
        list.add(new SellerSortFragment());
        list.add(new SellerRangeFragment());
        list.add(new SellerSearchFragment());

        mViewPager.setAdapter(new SellerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = list.get(position);
                // SellerAllFragment has no branch here, so selecting the first tab triggers no
                // load from this callback.
                if (fragment instanceof SellerRangeFragment){
                    SellerRangeFragment sellerRangeFragment = (SellerRangeFragment) fragment;
                    sellerRangeFragment.loadData();
                }else if (fragment instanceof SellerSearchFragment){
                    SellerSearchFragment sellerSearchFragment = (SellerSearchFragment) fragment;
                    sellerSearchFragment.loadData();
                }else if (fragment instanceof SellerSortFragment){
                    SellerSortFragment sellerSortFragment = (SellerSortFragment) fragment;
                    sellerSortFragment.loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle, so the adapter
        // has to be set before this call.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * getItem hands out the instances already held in list, the same objects that onPageSelected
     * casts and calls loadData on.
     */
    class SellerAdapter extends FragmentPagerAdapter {

        public SellerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}

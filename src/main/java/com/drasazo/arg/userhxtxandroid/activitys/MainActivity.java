/*
 * Hosts four tab fragments under fixed tags and switches among them through a RadioGroup. showTab
 * hides every other existing fragment and either shows the chosen one or creates it through
 * createFragment, then commits at once. HomeFragment reports account data through
 * dataTransmission, which stores it in user. getAccountUser returns that User, or an all-zero one
 * before any data has arrived.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.bean.User;
import com.drasazo.arg.userhxtxandroid.fragments.CenterFragment;
import com.drasazo.arg.userhxtxandroid.fragments.HomeFragment;
import com.drasazo.arg.userhxtxandroid.fragments.RecommendFragment;
import com.drasazo.arg.userhxtxandroid.fragments.ShopFragment;
import com.drasazo.arg.userhxtxandroid.utils.Constant;

import java.math.BigDecimal;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 主界面：首页、商城、推荐、我的四个标签，各自的 Fragment 在第一次选中时创建，之后只切换显示。
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements HomeFragment.OnDataTransmissionListener {

    /**
     * Every tag that showTab may hide; a fragment under a tag outside this list would stay visible
     * when another tab is chosen.
     */
    private static final String[] TAGS = {Constant.mFragmentHomeTag, Constant.mFragmentShopTag,
            Constant.mFragmentRecommendTag, Constant.mFragmentCenterTag};

    @ViewInject(R.id.main_tab_group)
    private RadioGroup main_tab_group;

    /**
     * 首页最近一次取到的账户信息，交给“我的”页打开资产和钱包
     */
    private User user;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // 重建后由 FragmentManager 恢复的首页也要重新设置监听
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(Constant.mFragmentHomeTag);
        if (homeFragment != null) {
            homeFragment.setOnDataTransmissionListener(this);
        }
        main_tab_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main_tab_home:
                        showTab(Constant.mFragmentHomeTag);
                        break;
                    case R.id.main_tab_shop:
                        showTab(Constant.mFragmentShopTag);
                        break;
                    case R.id.main_tab_recommend:
                        showTab(Constant.mFragmentRecommendTag);
                        break;
                    case R.id.main_tab_center:
                        showTab(Constant.mFragmentCenterTag);
                        break;
                }
            }
        });
        // On first creation, checking home fires the listener and creates the home tab. After a
        // restore, the fragments come back from the FragmentManager under their tags, so nothing
        // is created here.
        if (savedInstanceState == null) {
            main_tab_group.check(R.id.main_tab_home);
        }
    }

    /**
     * 显示 tag 对应的标签页，隐藏其余；第一次选中时才创建（商城页创建时读取营业状态）
     */
    private void showTab(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (String t : TAGS) {
            Fragment other = fragmentManager.findFragmentByTag(t);
            // Tabs never opened yet have no fragment and are skipped. The chosen tag is excluded
            // so it is not hidden and shown in the same transaction.
            if (other != null && !t.equals(tag)) {
                transaction.hide(other);
            }
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // Added with its tag so later calls, and a restore, find it by findFragmentByTag
            // instead of creating a second copy.
            transaction.add(R.id.main_container, createFragment(tag), tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        // Runs the commit now, so a quick second switch already finds this fragment under its tag
        // and does not add a duplicate.
        fragmentManager.executePendingTransactions();
    }

    private Fragment createFragment(String tag) {
        switch (tag) {
            case Constant.mFragmentShopTag:
                return new ShopFragment();
            case Constant.mFragmentRecommendTag:
                return new RecommendFragment();
            case Constant.mFragmentCenterTag:
                return new CenterFragment();
            // Any tag not matched above, including mFragmentHomeTag, yields the home fragment. It
            // is the only fragment given this activity as its data listener.
            default:
                HomeFragment homeFragment = new HomeFragment();
                homeFragment.setOnDataTransmissionListener(this);
                return homeFragment;
        }
    }

    @Override
    public void dataTransmission(Object data) {
        // data must be a User or null; any other type fails the cast.
        user = (User) data;
    }

    /**
     * 首页数据还没回来时给一个金额全为 0 的账户，资产页和钱包页不至于读到空值
     */
    public User getAccountUser() {
        // While no data has arrived, each call builds a fresh zero-filled User, so changes made to
        // it are not kept. Once dataTransmission has stored a User, that same object is returned.
        if (user == null) {
            // Only these thirteen amount fields are set to zero; every other User field keeps its
            // default.
            User empty = new User();
            empty.setCapitalSum(BigDecimal.ZERO);
            empty.setTotalConsumeAmount(BigDecimal.ZERO);
            empty.setTotalBanlance(BigDecimal.ZERO);
            empty.setTotalExpectAmount(BigDecimal.ZERO);
            empty.setActBalance(BigDecimal.ZERO);
            empty.setFreezeBalance(BigDecimal.ZERO);
            empty.setTotalUserRecommendExpectAmount(BigDecimal.ZERO);
            empty.setTotalUserRecommendBalanceAmount(BigDecimal.ZERO);
            empty.setTotalMchRecommendExpectAmount(BigDecimal.ZERO);
            empty.setTotalMchRecommendBalanceAmount(BigDecimal.ZERO);
            empty.setDayBanlance(BigDecimal.ZERO);
            empty.setAviableBalance(BigDecimal.ZERO);
            empty.setTotalRebateBalance(BigDecimal.ZERO);
            return empty;
        }
        return user;
    }
}

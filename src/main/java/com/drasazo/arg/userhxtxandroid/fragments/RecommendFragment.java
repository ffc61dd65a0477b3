/*
 * Runs the recommendation tab: a header with account totals and an invite code, and a TabHost with
 * two paged lists of recommended members and businesses. Each time the tab becomes visible, reload
 * resets paging and clears both lists, then asks RecommendPresenter for the account and for page 1
 * of each list. The getters hand the presenter the text views, the two ArrayLists and the page
 * size, and toActivity redraws both lists. Reaching the bottom of the scroll view asks for the
 * next page of the visible tab until that list's flag says it has no more.
 */
package com.drasazo.arg.userhxtxandroid.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.activitys.AddCommenderActivity;
import com.drasazo.arg.userhxtxandroid.activitys.RecommendFaceToFaceActivity;
import com.drasazo.arg.userhxtxandroid.activitys.RecommendRuleActivity;
import com.drasazo.arg.userhxtxandroid.activitys.RecommendVendorActivity;
import com.drasazo.arg.userhxtxandroid.adapter.RecommendAdapter;
import com.drasazo.arg.userhxtxandroid.base.BaseFragment;
import com.drasazo.arg.userhxtxandroid.custom.ListenedScrollView;
import com.drasazo.arg.userhxtxandroid.custom.NoScrollListView;
import com.drasazo.arg.userhxtxandroid.mvp.recommend.presenter.RecommendPresenter;
import com.drasazo.arg.userhxtxandroid.mvp.recommend.view.IRecommendView;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.utils.WindowUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：推荐有惊喜fragment
 */
public class RecommendFragment extends BaseFragment implements IRecommendView{
    @BindView(R.id.my_tab)
    TabHost tabHost;

    @BindView(R.id.listen_scroll_view)
    ListenedScrollView listen_scroll_view;

    @BindView(R.id.amount)
    TextView amount;

    @BindView(R.id.balance_award)
    TextView balance_award;

    @BindView(R.id.my_amount_award)
    TextView my_amount_award;

    @BindView(R.id.inviteCode)
    TextView inviteCode;

    /**
     * Underline markers of the two tab headers; onTabChanged shows exactly one of them.
     */
    private View indicator_flag1, indicator_flag2;
    private NoScrollListView vip_list, business_list;

    private RecommendAdapter vipAdapter, businessAdapter;
    /**
     * The adapters wrap these same lists, so whatever is added to them appears after toActivity.
     */
    private ArrayList<HashMap<String, Object>> arrayListVip, arrayListBusiness;
    /**
     * These flags are static, so they are shared by every instance; reload resets both to false so
     * a new page starts loading from scratch.
     */
    public static boolean vipListIsNone = false;
    public static boolean businessListIsNone = false;

    private TextView vipNoneText, businessNoneText;
    private RecommendPresenter recommendPresenter;

    /**
     * Page size and the next page number of each list; both page numbers start at 1 and go back to
     * 1 on every reload.
     */
    private int pageSize = 10;
    private int pageIndexVip = 1;
    private int pageIndexBusiness = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        setImmerse(getActivity());
        // The invite code comes from saved preferences and is set once, when the view is created.
        inviteCode.setText(SPUtils.getParam(context, "inviteCode", "").toString());
        initComponent();
        initVipAdapter();
        initBusinessAdapter();
        recommendPresenter = new RecommendPresenter(this);
        // Both lists are disabled, so their rows do not react to touches.
        vip_list.setEnabled(false);
        business_list.setEnabled(false);
    }

    /**
     * Each time the tab is shown (created, switched to, or come back to from another screen), the
     * totals and page 1 of both lists are loaded as the back end has them now, in place of the rows
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden with hide still gets onResume, so the reload runs only when it is
        // visible; onHiddenChanged covers being shown again.
        if (!isHidden()) {
            reload();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reload();
        }
    }

    private void reload() {
        vipListIsNone = false;
        businessListIsNone = false;
        pageIndexVip = 1;
        pageIndexBusiness = 1;
        // The lists are cleared and redrawn through toActivity before the new requests, so old
        // rows vanish at once rather than mixing with page 1.
        arrayListVip.clear();
        arrayListBusiness.clear();
        vipNoneText.setVisibility(View.GONE);
        businessNoneText.setVisibility(View.GONE);
        toActivity();
        recommendPresenter.getAccount();
        recommendPresenter.getVipList(pageIndexVip);
        recommendPresenter.getBusinessList(pageIndexBusiness);
    }

    private void initComponent() {
        // TabHost found by id needs setup before tabs can be added.
        tabHost.setup();
        LayoutInflater inflater=LayoutInflater.from(getActivity());
        // The order of these two inflates decides the child order: child 0 holds the VIP list and
        // child 1 the business list, as initVipAdapter and initBusinessAdapter expect.
        inflater.inflate(R.layout.recommend_tab1, tabHost.getTabContentView());
        inflater.inflate(R.layout.recommend_tab2, tabHost.getTabContentView());
        View indicator1 = inflater.inflate(R.layout.tab_indicator1, null);
        View indicator2 = inflater.inflate(R.layout.tab_indicator2, null);
        indicator_flag1 = indicator1.findViewById(R.id.indicator_flag);
        indicator_flag2 =indicator2.findViewById(R.id.indicator_flag);
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(indicator1).setContent(R.id.linearLayout1));
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(indicator2).setContent(R.id.linearLayout2));
        tabHost.getTabWidget().setDividerDrawable(null);
        // The first tab is selected at start, so only its marker is shown.
        indicator_flag1.setVisibility(View.VISIBLE);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabId.equals("tab1")) {
                    indicator_flag1.setVisibility(View.VISIBLE);
                    indicator_flag2.setVisibility(View.INVISIBLE);
                }else {
                    indicator_flag1.setVisibility(View.INVISIBLE);
                    indicator_flag2.setVisibility(View.VISIBLE);
                }
            }
        });
        listen_scroll_view.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(ListenedScrollView scrollView, int scrollState) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onBottomArrived() {
                // Tab 0 is the VIP list; for example, after page 1 has loaded, reaching the bottom
                // asks for page 2.
                if (tabHost.getCurrentTab() == 0) {
                    if (!vipListIsNone) {
                        pageIndexVip++;
                        recommendPresenter.getVipList(pageIndexVip);
                    }
                }else {
                    if (!businessListIsNone) {
                        pageIndexBusiness++;
                        recommendPresenter.getBusinessList(pageIndexBusiness);
                    }
                }
            }
        });
    }

    private void initVipAdapter() {
        vip_list = (NoScrollListView) tabHost.getTabContentView().getChildAt(0).findViewById(R.id.vip_list);
        vipNoneText = (TextView) tabHost.getTabContentView().getChildAt(0).findViewById(R.id.top_text);
        View bottomNullView=new View(context);
        // A blank 50 dp footer leaves room below the last row of the list.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,(int) WindowUtils.getPixelFromDip(getActivity(), 50));
        bottomNullView.setLayoutParams(params);
        vip_list.addFooterView(bottomNullView);
        arrayListVip = new ArrayList<>();
        vipAdapter = new RecommendAdapter(context, arrayListVip);
        vip_list.setAdapter(vipAdapter);
    }

    private void initBusinessAdapter() {
        business_list = (NoScrollListView) tabHost.getTabContentView().getChildAt(1).findViewById(R.id.business_list);
        businessNoneText = (TextView) tabHost.getTabContentView().getChildAt(1).findViewById(R.id.top_text);
        View bottomNullView=new View(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,(int) WindowUtils.getPixelFromDip(getActivity(), 50));
        bottomNullView.setLayoutParams(params);
        business_list.addFooterView(bottomNullView);
        arrayListBusiness = new ArrayList<>();
        businessAdapter = new RecommendAdapter(context, arrayListBusiness);
        business_list.setAdapter(businessAdapter);
    }

    @OnClick({R.id.recommend_rule, R.id.face_to_face, R.id.add_recommender, R.id.recommend_vendor})
    public void click(View view){
        switch (view.getId()) {
            case R.id.recommend_rule:
                startActivity(new Intent(context, RecommendRuleActivity.class));
                break;
            case R.id.face_to_face:
                startActivity(new Intent(context, RecommendFaceToFaceActivity.class));
                break;
            case R.id.add_recommender:
                startActivity(new Intent(context, AddCommenderActivity.class));
                break;
            case R.id.recommend_vendor:
                startActivity(new Intent(context, RecommendVendorActivity.class));
                break;
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public TextView getAmount() {
        return amount;
    }

    @Override
    public TextView getBalanceAward() {
        return balance_award;
    }

    @Override
    public TextView getMyAmountAward() {
        return my_amount_award;
    }

    /**
     * Number of rows the presenter asks for per page.
     */
    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public ArrayList<HashMap<String, Object>> getVipArrayList() {
        return arrayListVip;
    }

    @Override
    public TextView getVipNoneText() {
        return vipNoneText;
    }

    @Override
    public ArrayList<HashMap<String, Object>> getBusinessArrayList() {
        return arrayListBusiness;
    }

    @Override
    public TextView getBusinessText() {
        return businessNoneText;
    }

    /**
     * Redraws both lists from their current contents.
     */
    @Override
    public void toActivity() {
        vipAdapter.notifyDataSetChanged();
        businessAdapter.notifyDataSetChanged();
    }
}

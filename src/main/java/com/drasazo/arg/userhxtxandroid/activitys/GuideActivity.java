/*
 * Shows a swipeable intro with one page per entry in pages. A start button appears only on the
 * last page and opens LoginActivity. The isGetEnum flag this screen was started with is passed on
 * unchanged and defaults to false.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 首次启动的引导页：翻完几页后进入登录页，把启动页的 isGetEnum 传下去。
 */
@ContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity {

    @ViewInject(R.id.guide_pager)
    private ViewPager guide_pager;
    @ViewInject(R.id.btn_guide_start)
    private Button btn_guide_start;

    /**
     * One background per page; its length sets the page count and must not exceed the guide_texts
     * array, which instantiateItem indexes with the same position.
     */
    private int[] pages = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        guide_pager.setAdapter(new GuidePagerAdapter());
        guide_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pages, position 2 shows the button and positions 0 and 1 hide it.
                // onPageSelected does not fire for the initial page, so the layout's own
                // visibility decides the first page.
                btn_guide_start.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Event(R.id.btn_guide_start)
    private void click(View view) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isGetEnum", getIntent().getBooleanExtra("isGetEnum", false));
        startActivity(intent);
        // finish keeps the guide off the back stack, so going back from login does not return to
        // it.
        finish();
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(GuideActivity.this);
            page.setBackgroundResource(pages[position]);
            page.setGravity(Gravity.CENTER);
            page.setTextColor(Color.WHITE);
            page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            page.setText(getResources().getStringArray(R.array.guide_texts)[position]);
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view added in instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}

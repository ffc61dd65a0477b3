// Stand-in for youth banner 1.4 (com.youth.banner.Banner), which no registry serves: a looping ViewPager of
// images, each filled through the given ImageLoader, with dot indicators and auto-play every delayTime ms.
// As in 1.4 there are count + 2 pages (a copy of the last image first, of the first image last), so the real
// pages are 1..count, and those raw positions are what the page-change listener receives.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike youth banner 1.4, touching or dragging the pager does not pause auto-play here. The task
 * keeps running until the view is detached or start() runs again.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> imageViews = new ArrayList<>();
    private List<?> imageUrls = Collections.emptyList();
    private ImageLoader imageLoader;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int delayTime = 2000, count, currentItem, gravity = Gravity.CENTER;
    private boolean started;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    postDelayed(task, delayTime);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(this);
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        this.count = imageUrls.size();
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** 5 left, 6 centre, 7 right (BannerConfig.LEFT/CENTER/RIGHT). */
    public Banner setIndicatorGravity(int type) {
        gravity = type == 5 ? Gravity.LEFT | Gravity.CENTER_VERTICAL : type == 7 ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.CENTER;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    /** (Re)builds the pages from the current images and loader; an empty list shows no page. */
    public Banner start() {
        removeCallbacks(task);
        count = imageUrls.size();
        imageViews.clear();
        indicator.removeAllViews();
        for (int i = 0; count > 0 && i <= count + 1; i++) {
            ImageView view = imageLoader.createImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object url = i == 0 ? imageUrls.get(count - 1) : i == count + 1 ? imageUrls.get(0) : imageUrls.get(i - 1);
            imageViews.add(view);
            imageLoader.displayImage(getContext(), url, view);
        }
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        indicator.setGravity(gravity);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = imageViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        currentItem = count > 0 ? 1 : 0;
        viewPager.setCurrentItem(currentItem, false);
        updateDots();
        started = true;
        if (count > 1) postDelayed(task, delayTime);
        return this;
    }

    private void updateDots() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The dots are plain drawn ovals, solid white for the current page and translucent
            // white for the others, rather than the library's indicator drawables.
            d.setColor(i == (currentItem - 1 + count) % count ? 0xFFFFFFFF : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        if (count > 0) updateDots();
        if (onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
        if (state != ViewPager.SCROLL_STATE_SETTLING && count > 0) {
            if (currentItem == 0) viewPager.setCurrentItem(count, false);
            else if (currentItem == count + 1) viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(task);
        if (started && count > 1) postDelayed(task, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(task);
        super.onDetachedFromWindow();
    }
}

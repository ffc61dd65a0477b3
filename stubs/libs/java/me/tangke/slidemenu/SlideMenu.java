// Stand-in for me.tangke.slidemenu.SlideMenu, which no registry serves: a ViewGroup holding a content view and a
// side menu. Roles come from child order (this stand-in has no layout_role attribute): child 0 is the content,
// child 1 the secondary menu on the right edge. open(true, ...) slides the content left and the menu in from the
// right; close(...) slides them back; a tap on the uncovered content while open closes the menu.
package me.tangke.slidemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class SlideMenu extends ViewGroup {
    private Interpolator interpolator = new DecelerateInterpolator();
    private ValueAnimator animator;
    private float fraction; // 0 closed .. 1 open
    private boolean open;

    public SlideMenu(Context context) {
        this(context, null);
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public boolean isOpen() {
        return open;
    }

    /** isSlideLeft true opens the secondary (right) menu; there is no primary menu here. */
    public void open(boolean isSlideLeft, boolean isAnimated) {
        if (!isSlideLeft || getChildCount() < 2) return;
        open = true;
        getChildAt(1).setVisibility(VISIBLE);
        slideTo(1f, isAnimated);
    }

    public void close(boolean isAnimated) {
        open = false;
        slideTo(0f, isAnimated);
    }

    private void slideTo(float target, boolean animated) {
        if (animator != null) animator.cancel();
        if (!animated) {
            setFraction(target);
            return;
        }
        animator = ValueAnimator.ofFloat(fraction, target).setDuration(250);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> setFraction((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setFraction(float f) {
        fraction = f;
        if (getChildCount() > 1 && f == 0f && !open) getChildAt(1).setVisibility(INVISIBLE);
        requestLayout();
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (getChildCount() > 1 && !open) getChildAt(1).setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactH = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (getChildCount() > 0) getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactH);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            int lw = menu.getLayoutParams().width;
            int ws = lw >= 0 ? MeasureSpec.makeMeasureSpec(lw, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, lw == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            menu.measure(ws, exactH);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        int shift = getChildCount() > 1 ? Math.round(getChildAt(1).getMeasuredWidth() * fraction) : 0;
        if (getChildCount() > 0) getChildAt(0).layout(-shift, 0, width - shift, height);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.layout(width - shift, 0, width - shift + menu.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return open && getChildCount() > 1 && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() < getChildAt(1).getLeft();
    }

    /**
     * Only a tap closes the menu; there is no drag to open or close, unlike the real SlideMenu,
     * which follows swipes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (open && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            close(true);
            return true;
        }
        return super.onTouchEvent(ev);
    }
}

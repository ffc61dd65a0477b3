/*
 * Inflates a picker layout into an overlay that show() adds to the Activity's android.R.id.content
 * and that dismiss() removes once the slide-out time has passed. The dimmed area, the cancel and
 * submit views and the back key all lead to dismiss(); submit calls the subclass's onSubmit first.
 * The showing flag makes repeated show() or dismiss() calls do nothing, and show() cancels
 * removeRunnable so a dismiss quickly followed by a show does not detach the sheet just shown.
 * Subclasses find their own views through findViewById in their constructors.
 */
package com.ralvozo.citypick;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvozo.citypick.utils.PickerViewAnimateUtil;

/**
 * Common part of the pickers: a bottom sheet laid over the Activity's content on a dimmed
 * background, sliding in from the bottom on show() and out on dismiss(). Its header has a cancel
 * button (dismisses), a title and a submit button (the subclass reports the choice, then it
 * dismisses). A tap on the dimmed area or the back key dismisses it while it is cancelable.
 */
public abstract class BasePickerView {

    /**
     * show() casts this to Activity to reach the window, so it has to be an Activity for show() to
     * work.
     */
    protected final Context context;
    private final ViewGroup rootView;
    private final View contentContainer;
    private final View headView;
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView submitView;
    private final Animation inAnim;
    private final Animation outAnim;
    private boolean cancelable = true;
    private boolean showing;

    /**
     * Posted by dismiss(); detaches the overlay from whatever parent it has at that moment.
     */
    private final Runnable removeRunnable = new Runnable() {
        @Override
        public void run() {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    };

    BasePickerView(Context context, int layoutRes) {
        this.context = context;
        // Inflating against a throwaway FrameLayout with attachToRoot false gives the root its
        // layout params without attaching it anywhere.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, new FrameLayout(context), false);
        contentContainer = rootView.findViewById(R.id.picker_content);
        headView = rootView.findViewById(R.id.picker_head);
        cancelView = rootView.findViewById(R.id.picker_cancel);
        titleView = rootView.findViewById(R.id.picker_title);
        submitView = rootView.findViewById(R.id.picker_submit);
        inAnim = AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true));
        outAnim = AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false));

        // Handles taps on the root that no child view consumes; dismissal depends on the
        // cancelable flag.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        // Lets requestFocus in show() succeed, so the key listener below receives the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both DOWN and UP of the back key are consumed so the Activity does not also act
                // on it; the dismissal happens on UP, once per press.
                if (keyCode == KeyEvent.KEYCODE_BACK && showing && cancelable) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is reported before the slide-out starts.
                onSubmit();
                dismiss();
            }
        });
    }

    /** Reports the current choice to the listener. */
    protected abstract void onSubmit();

    protected <V extends View> V findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void show() {
        // Already shown: returning here keeps a second call from replaying the slide-in.
        if (showing) {
            return;
        }
        showing = true;
        // Cancels a removal still pending from a recent dismiss(), which would otherwise detach
        // the overlay that is being shown.
        rootView.removeCallbacks(removeRunnable);
        // Added only when detached; an overlay whose removal was cancelled above is still attached
        // and is reused.
        if (rootView.getParent() == null) {
            ViewGroup decorContent = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            decorContent.addView(rootView);
        }
        // The back key reaches the key listener only while the root has focus.
        rootView.requestFocus();
        contentContainer.startAnimation(inAnim);
    }

    public void dismiss() {
        // Not shown: nothing to animate and nothing to remove.
        if (!showing) {
            return;
        }
        showing = false;
        contentContainer.startAnimation(outAnim);
        // Removed when the slide-out is over (timed here, so it does not depend on drawing).
        rootView.postDelayed(removeRunnable, outAnim.getDuration());
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleSize(int sp) {
        titleView.setTextSize(sp);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    public void setCancelTextSize(int sp) {
        cancelView.setTextSize(sp);
    }

    public void setSubmitText(String text) {
        submitView.setText(text);
    }

    public void setSubmitTextColor(int color) {
        submitView.setTextColor(color);
    }

    public void setSubmitTextSize(int sp) {
        submitView.setTextSize(sp);
    }

    public void setHeadBackgroundColor(int color) {
        headView.setBackgroundColor(color);
    }
}

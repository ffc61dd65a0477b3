package com.ralvozo.citypick.utils;

import android.view.Gravity;

import com.ralvozo.citypick.R;

public class PickerViewAnimateUtil {
    /**
     * Returned for any gravity other than BOTTOM, so callers must check for -1 before using it as
     * an anim resource.
     */
    private static final int INVALID = -1;

    /**
     * Get default animation resource when layout_gravity = xxx
     * When layout_gravity is CENTER, return INVALID
     *
     * @param gravity      Gravity.XXX
     * @param isInAnimation Animation in or out
     *
     * @return Resource of anim
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        int animID = INVALID;

        switch (gravity) {
            // Only BOTTOM has slide animations; TOP, CENTER and every other gravity fall through
            // to INVALID.
            case Gravity.BOTTOM:
                animID = isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;

            default:
                break;
        }

        return animID;
    }
}

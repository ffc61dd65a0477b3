package com.drasazo.arg.userhxtxandroid.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down of the "get SMS code" button: while it runs the button is disabled and shows the
 * seconds left; at the end it is enabled again and reads "重新获取".
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick; only onFinish turns the button back on.
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Rounds up, so 59001 ms shows "60秒" and 1 ms shows "1秒".
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}

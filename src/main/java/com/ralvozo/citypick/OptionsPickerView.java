package com.ralvozo.citypick;

import android.content.Context;

import com.ralvozo.citypick.adapter.ArrayWheelAdapter;
import com.ralvozo.citypick.view.WheelView;

import java.util.ArrayList;

/**
 * One-wheel picker of a list set with setPicker (labels from IPickerViewData.getPickerViewText()
 * when the items implement it, else toString()). Submit gives the chosen index to the listener as
 * options1; the other two arguments are 0.
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final WheelView optionsWheel;
    private OnOptionsSelectListener onOptionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context, R.layout.ralvozo_picker_options);
        optionsWheel = findViewById(R.id.picker_options);
    }

    /** Shows these items, the first one selected. */
    public void setPicker(ArrayList<T> items) {
        // The adapter keeps this very list, not a copy, so later changes to it show at the next
        // draw.
        optionsWheel.setAdapter(new ArrayWheelAdapter<>(items));
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener onOptionsSelectListener) {
        this.onOptionsSelectListener = onOptionsSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (onOptionsSelectListener != null) {
            // There is a single wheel, so the index refers to the list given to setPicker and the
            // other two arguments are always 0.
            onOptionsSelectListener.onOptionsSelect(optionsWheel.getCurrentItem(), 0, 0);
        }
    }
}

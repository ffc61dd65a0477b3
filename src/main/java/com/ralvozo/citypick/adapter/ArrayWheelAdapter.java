/*
 * Reads the caller's list directly rather than a copy. getItem returns null for any index outside
 * 0..size-1 instead of throwing, and WheelView draws such a null as an empty label.
 */
package com.ralvozo.citypick.adapter;

import java.util.List;

/**
 * A WheelAdapter over a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int indexOf(T object) {
        return items.indexOf(object);
    }
}

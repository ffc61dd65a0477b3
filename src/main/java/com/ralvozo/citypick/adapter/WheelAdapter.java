/*
 * Gives a wheel its number of items, the item at an index, and the index of a given item.
 */
package com.ralvozo.citypick.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T object);

}

/*
 * Declares one method through which an item supplies its picker text.
 */
package com.ralvozo.citypick.model;

public interface IPickerViewData {

    String getPickerViewText();
}

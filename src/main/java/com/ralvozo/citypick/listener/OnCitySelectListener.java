/*
 * Callback for a city choice, in a province-only form and a form with province, city and area.
 */
package com.ralvozo.citypick.listener;

public interface OnCitySelectListener {

    void onCitySelect(String province, String city, String area);
    void onCitySelect(String province);
}

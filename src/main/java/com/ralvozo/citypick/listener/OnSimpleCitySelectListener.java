/*
 * Implements both city callbacks as empty methods, so a subclass overrides only the one it needs.
 */
package com.ralvozo.citypick.listener;

public class OnSimpleCitySelectListener implements OnCitySelectListener {
    @Override
    public void onCitySelect(String province) {

    }

    @Override
    public void onCitySelect(String province, String city, String area) {

    }
}

/*
 * Contract the choose-city screen meets, so that the presenter and the grid adapter can read its
 * section list and chosen city and push results back to it.
 */
package com.drasazo.arg.userhxtxandroid.shop.city.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.city.model.CitySectionModel;

import java.util.List;

/**
 * The presenter also calls getContext, showDialog, closeDialog, getToken and toActivity, which
 * come from IBaseBiz.
 */
public interface IChooseCityView extends IBaseBiz {
    /**
     * 获取选择城市列表
     *
     * @return
     */
    List<CitySectionModel> getCitySectionModelList();

    /**
     * 当前选择的城市
     *
     * @return
     */
    String getCurrentChoosedCity();

    /**
     * 切换城列表Activity
     */
    void toCitiesActivity();

    /**
     * 切换热门城Activity
     */
    void toHotCitiesActivity(String[] hotCities);

    /**
     * 当点击GridView的子按钮触发
     *
     * @param cityName
     */
    void onGridViewItemClick(String cityName);
}

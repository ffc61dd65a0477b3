/*
 * Settings view contract that declares nothing beyond what IBaseBiz provides.
 */
package com.drasazo.arg.userhxtxandroid.shop.setting.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;

public interface ISettingView extends IBaseBiz {
}

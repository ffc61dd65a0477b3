/*
 * Adds the address form's AddressParams to the shared IBaseBiz view contract.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.manage.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.address.manage.model.AddressParams;

public interface IAddressManageView extends IBaseBiz {
    AddressParams getAddressParams();
}

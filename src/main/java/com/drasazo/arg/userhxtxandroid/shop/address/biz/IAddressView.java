/*
 * Adds the receiver address list to the shared IBaseBiz view contract.
 */
package com.drasazo.arg.userhxtxandroid.shop.address.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.address.model.ReceiverAddressModel;

import java.util.List;

public interface IAddressView extends IBaseBiz {

    List<ReceiverAddressModel> getReceiverAddressModelList();
}

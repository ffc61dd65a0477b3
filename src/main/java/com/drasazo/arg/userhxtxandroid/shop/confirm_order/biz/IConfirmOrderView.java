/*
 * View contract for order confirmation. It exposes the list the presenter fills with payment
 * methods. It receives the default address, the commit result string and the request to open
 * payment selection.
 */
package com.drasazo.arg.userhxtxandroid.shop.confirm_order.biz;

import com.drasazo.arg.userhxtxandroid.base.IBaseBiz;
import com.drasazo.arg.userhxtxandroid.shop.address.model.ReceiverAddressModel;
import com.drasazo.arg.userhxtxandroid.shop.confirm_order.model.PayWayModel;

import java.util.List;

public interface IConfirmOrderView extends IBaseBiz {

    List<PayWayModel> getPayWayModelList();

    void setCurrentReceiveAddress(ReceiverAddressModel receiverAddressModel);

    void toCommitOrderActivity(String data);

    void toPayWayActivity();
}

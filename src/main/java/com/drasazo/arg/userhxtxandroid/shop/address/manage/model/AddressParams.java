package com.drasazo.arg.userhxtxandroid.shop.address.manage.model;

import com.drasazo.arg.userhxtxandroid.shop.address.model.ReceiverAddressModel;

/**
 * The parameters of an add or modify address request: the same properties as an address.
 */
public class AddressParams extends ReceiverAddressModel {
}

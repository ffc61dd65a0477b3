/*
 * Serializable holder for one payment method. It holds server fields for entrance id, icon path,
 * name and label, plus a local selected flag.
 */
package com.drasazo.arg.userhxtxandroid.shop.confirm_order.model;

import java.io.Serializable;

public class PayWayModel implements Serializable {

    private String paymentEntranceId;
    private String openStateIcon;
    private String name;
    private String entranceLabel;

    /**
     * Not filled from the server. ConfirmOrderPresenter starts it as false, and PayWayAdapter
     * reads it to show the select mark.
     */
    private boolean isSelect;

    public String getPaymentEntranceId() {
        return paymentEntranceId;
    }

    public void setPaymentEntranceId(String paymentEntranceId) {
        this.paymentEntranceId = paymentEntranceId;
    }

    public String getOpenStateIcon() {
        return openStateIcon;
    }

    public void setOpenStateIcon(String openStateIcon) {
        this.openStateIcon = openStateIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEntranceLabel() {
        return entranceLabel;
    }

    public void setEntranceLabel(String entranceLabel) {
        this.entranceLabel = entranceLabel;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

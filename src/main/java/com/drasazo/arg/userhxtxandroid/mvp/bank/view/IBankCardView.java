/*
 * View contract for a bank card screen: it supplies the card, bank and validation code inputs and
 * closes the screen.
 */
package com.drasazo.arg.userhxtxandroid.mvp.bank.view;

import com.drasazo.arg.userhxtxandroid.mvp.verify.view.IVerifyView;

public interface IBankCardView extends IVerifyView {
    String getCardID();
    String getBankCode();

    String getValidateCode();

    void finishActivity();
}

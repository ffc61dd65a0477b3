/*
 * View contract for binding a bank card: it supplies the holder, phone, bank and code inputs,
 * receives issuing-bank rows through queryIssueBank, and closes the screen.
 */
package com.drasazo.arg.userhxtxandroid.mvp.bank.view;

import com.drasazo.arg.userhxtxandroid.mvp.verify.view.IVerifyView;

import java.util.List;
import java.util.Map;

public interface IBindBankCardView extends IVerifyView {
    String getName();
    String getPhoneNumber();

    String getBankCode();
    String getBankName();
    String getIssueBank();

    String getValidateCode();

    void queryIssueBank(List<Map<String, Object>> list);

    void finishActivity();
}

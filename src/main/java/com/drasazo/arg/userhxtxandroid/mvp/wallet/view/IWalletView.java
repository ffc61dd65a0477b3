/*
 * Contract a wallet screen implements for its presenter. It supplies the context and paging values
 * for the transaction list, and receives the loaded transaction rows and user info maps. It also
 * takes navigation calls to withdrawal, card binding or identity authentication, which carry the
 * relevant Bankcard or UserIdentity. Two argument-free error hooks report a missing card or
 * missing identity binding.
 */
package com.drasazo.arg.userhxtxandroid.mvp.wallet.view;

import android.content.Context;

import com.drasazo.arg.userhxtxandroid.bean.Bankcard;
import com.drasazo.arg.userhxtxandroid.bean.UserIdentity;

import java.util.List;
import java.util.Map;

public interface IWalletView {
    /**
     * 获取上下文
     *
     * @return
     */
    Context getContext();

    /**
     * 获取每页大小
     *
     * @return
     */
    int getPageSize();

    /**
     * 获取页码
     *
     * @return
     */
    int getPageIndex();

    /**
     * 已绑定银行卡并提现
     *
     * @param bankcard
     */
    void toWithdrawalActivity(Bankcard bankcard);

    /**
     * 未绑定银行卡并提现
     *
     * @param bankcard
     */
    void toBankCardActivity(Bankcard bankcard, String userStatus);

    /**
     * 跳转到信息认证页面
     *
     * @param userInfo
     */
    void toAuthenticationActivity(UserIdentity userInfo);

    /**
     * 加载钱包交易数据
     *
     * @param result
     */
    void loadWalletDataList(List<Map<String, Object>> result);

    /**
     * 加载用户信息
     *
     * @param result
     */
    void loadUserInfo(Map<String, Object> result);

    void errorNotBindCardInfo();

    void errorNotBindUserInfo();
}

package com.drasazo.arg.userhxtxandroid.shop.base;

/**
 * The shop fragments' base: the same class as base.BaseFragment under the name they import.
 */
public abstract class BaseFragment extends com.drasazo.arg.userhxtxandroid.base.BaseFragment {
}

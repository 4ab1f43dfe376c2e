/*
 * Shows a purchase view for a pay method and a SKU, sending String results to an RxJava Observer.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.managers.paymethod.PayMethodData;

import rx.Observer;

public interface IPurchaseView {

    void show(PayMethodData method, SkuDetailBean newquData, Observer<String> observable);

}

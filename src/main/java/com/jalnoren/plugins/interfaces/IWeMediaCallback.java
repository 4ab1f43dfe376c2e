package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.ADMediaBean;

/** What a we-media (own recommendation) ad placement reports to its page. */
public interface IWeMediaCallback {
    void onRequest();

    void onLoad(ADMediaBean bean);

    void onShow(ADMediaBean bean);

    void onClick(ADMediaBean bean);

    void onClose(ADMediaBean bean);

    void onFail(String error);
}

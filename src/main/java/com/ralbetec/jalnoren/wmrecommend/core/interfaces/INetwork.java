/*
 * Engine network contract: init with the config, request data by request bean or by place-id
 * string, and send a batch of reports, with every answer coming back through IRequestCallback.
 */
package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import com.ralbetec.jalnoren.wmrecommend.core.bean.ReportDataBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.RequestBean;

import java.util.List;

/**
 * Requests and reports of the engine.
 */
public interface INetwork {

    void init(WMRConfig config);

    void request(RequestBean requestBean, IRequestCallback callback);

    void report(List<ReportDataBean> reports, IRequestCallback callback);

    void request(String placeId, IRequestCallback callback);
}

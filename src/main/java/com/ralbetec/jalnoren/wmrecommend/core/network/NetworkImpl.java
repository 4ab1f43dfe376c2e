/*
 * Sets up request headers and keys on init, then forwards server requests to RequestManager and
 * sends reports through the EncryptKeys report call with a ReportCallback. One instance is reached
 * through the public static INSTANCE. The placeId request reads the stored config through it, so
 * init must run first.
 */
package com.ralbetec.jalnoren.wmrecommend.core.network;

import android.text.TextUtils;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.core.bean.ReportDataBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.INetwork;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestCallback;
import com.ralbetec.jalnoren.wmrecommend.core.network.base.EncryptKeys;
import com.ralbetec.jalnoren.wmrecommend.core.network.base.WMRHeader;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.RequestBean;
import com.ralbetec.jalnoren.wmrecommend.core.network.logic.ReportCallback;
import com.ralbetec.jalnoren.wmrecommend.core.network.logic.ReportHelper;

import java.util.List;

public class NetworkImpl implements INetwork {

    public WMRConfig mConfig;
    public static NetworkImpl INSTANCE = new NetworkImpl();

    public static NetworkImpl getInstance() {
        return INSTANCE;
    }

    public WMRConfig getConfig() {
        return mConfig;
    }

    @Override
    public void init(WMRConfig config) {
        WMRLog.i("WMR_请求", "初始化完成");
        this.mConfig = config;
        // init needs a non-null config, and the demo header is added only when the demo header
        // value is non-empty.
        if (!TextUtils.isEmpty(mConfig.getHeadInDemoMode())) {
            WMRHeader.addDemoHeader();
        }
        WMRHeader.setProductID(mConfig.getAiolosProductId());
        // The returned instance is discarded here, and report obtains it again later.
        EncryptKeys.getInstance();
    }


    /**
     * 服务器数据请求
     */
    @Override
    public void request(RequestBean requestBean, IRequestCallback callback) {
        RequestManager.INSTANCE.request(requestBean, callback);
    }

    /**
     * 服务器数据上报，上报进行中时忽略本次上报
     */
    @Override
    public void report(List<ReportDataBean> eventName, IRequestCallback callback) {
        ReportHelper reportHelper = ReportHelper.INSTANCE;
        // While isReporting is set, the list is dropped and the callback is never called. The flag
        // is raised before enqueueing and is not cleared in this class.
        if (reportHelper.isReporting) {
            WMRLog.i("WMR_请求", "WMR_数据上报正在上报...");
        } else {
            reportHelper.isReporting = true;
            EncryptKeys.getInstance().report(EncryptKeys.getReportUrl(), eventName)
                    .enqueue(new ReportCallback(reportHelper, callback));
        }
    }

    @Override
    public void request(String placeId, IRequestCallback callback) {
        // 广告限制
        String adAge = NetworkImpl.getInstance().getConfig().getCallback().getAdAge();
        RequestBean requestBean = new RequestBean();
        // adAge is parsed as a decimal int, so a null or non-numeric value throws
        // NumberFormatException before any request is made. An empty placeId leaves the place IDs
        // unset.
        requestBean.setAdAge(Integer.parseInt(adAge));
        if (!TextUtils.isEmpty(placeId)) {
            requestBean.setPlaceIDs(placeId);
        }
        RequestManager.INSTANCE.request(requestBean, callback);
    }

}

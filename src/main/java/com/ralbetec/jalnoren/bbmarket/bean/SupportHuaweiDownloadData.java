/*
 * Holds the package list for Huawei silent download; the setter logs each list it stores.
 */
package com.ralbetec.jalnoren.bbmarket.bean;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbmarket.base.Constants;

import java.util.Arrays;
import java.util.List;

/**
 * 服务端支持静默下载的配置数据Bean
 */
public class SupportHuaweiDownloadData {

    //云端配置
    private List<String> curList;

    public List<String> getCurList() {
        if (curList == null) {//云端未配置时使用默认列表
            // Arrays.asList returns a fixed-size view backed by the shared constant array, so
            // callers cannot add or remove entries.
            curList = Arrays.asList(Constants.HuaweiUnionPackageNameList);
        }
        return curList;
    }

    public void setCurList(List<String> curList) {
        this.curList = curList;
        LogUtil.d(Constants.TAG_MARKET, "获取到的配置信息是:" + curList);
    }
}

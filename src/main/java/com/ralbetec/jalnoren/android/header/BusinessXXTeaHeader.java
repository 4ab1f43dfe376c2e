package com.ralbetec.jalnoren.android.header;

import com.ralbetec.jalnoren.bbnetwork.WebData;
import com.ralbetec.jalnoren.bbnetwork.util.InitCallbackHolder;
import com.ralbetec.jalnoren.bbnetwork.util.ProjectUtil;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.EncryptHelper;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The business servers' dynamic header: the project's product id and keys (NetworkManager.init),
 * the common header the app fills in (InitCallback.setCommonHeaderInfo) and the extra headers
 * ProjectUtil holds. Web pages get the same header (getWebHeaderMap, initWebData).
 */
public class BusinessXXTeaHeader extends BaseHeader {

    @Override
    public String getProductID() {
        return String.valueOf(ProjectHelper.getBusinessProductID());
    }

    @Override
    public String getSecretKey() {
        return ProjectHelper.getBusinessSecretKey();
    }

    @Override
    public String getXXteaKey() {
        return ProjectHelper.getBusinessXxteaKey();
    }

    @Override
    public EncryptTypeEnum getEncryptType() {
        return BBNetwork.getInstance().getEncryptTypeEnum();
    }

    @Override
    public void appendOrEditParam(Map<String, String> params) {
        Map<String, String> extra = ProjectUtil.getExtraHeaders();
        if (extra != null) {
            params.putAll(extra);
        }
        InitCallbackHolder.applyCommonHeaders(params);
    }

    /**
     * The merged common header, unencrypted.
     */
    public Map<String, String> getWebMergeHeaderMap() {
        return getMergeHeaderMap();
    }

    /**
     * The HTTP headers a web page sends: the encrypted common header and the product id.
     */
    public Map<String, String> getWebHeaderMap() {
        Map<String, String> headers = new HashMap<>();
        headers.put(CLIENT_HEADER_INFO, EncryptHelper.encryptWith(getEncryptType(), getXXteaKey(),
                new Gson().toJson(getMergeHeaderMap())));
        headers.put("ProductID", getProductID());
        return headers;
    }

    public void initWebData(WebData webData) {
        Map<String, String> headers = getWebHeaderMap();
        if (webData.getHeaders() != null) {
            headers.putAll(webData.getHeaders());
        }
        webData.setHeaders(headers);
    }
}

/*
 * Supplies header values for config requests: the product ID, secret key and XXTEA key all come
 * from ProjectHelper, and appendOrEditParam adds two SDK version parameters.
 */
package com.ralbetec.android.config.library.head;

import com.ralbetec.jalnoren.network.IHeaderInject;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.util.Map;

public class ConfigXXTeaHeader extends BaseHeader implements IHeaderInject {


    /**
     * The value is a fixed prefix followed by this class's fully qualified name, so it stops
     * matching if the class is renamed or moved.
     */
    public static final String CONFIG_XXTEA_HEAD_STR = "dynamic-header:com.ralbetec.android.config.library.head.ConfigXXTeaHeader";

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
    public void headerInject(Map<String, String> headers) {
    }

    @Override
    public void appendOrEditParam(Map<String, String> params) {
        // A null map is skipped; existing SdkVerID and SdkVer entries are overwritten.
        if (params != null) {
            params.put("SdkVerID", String.valueOf(-1));
            params.put("SdkVer", "1.3.0.0");
        }
    }
}

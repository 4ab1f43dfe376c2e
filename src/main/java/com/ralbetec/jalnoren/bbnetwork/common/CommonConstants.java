/*
 * Shared header names, header version values and the JSON media type; BUSINESS_HEADER_CLASS_NAME
 * is matched as a substring of dynamic-header entries in JsonConverterFactory.isAllowedByHeaders.
 */
package com.ralbetec.jalnoren.bbnetwork.common;

/**
 * describe: 网络相关default常量
 */
public class CommonConstants {

    public static final String HEADER_VERSION_2 = "2";
    public static final String HEADER_VERSION_3 = "3";

    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    public static final String SIGNATURE_STAMP_HEADER = "SignatureStamp";
    public static final String SIGNATURE_MD5_HEADER = "SignatureMD5";

    public static final String JSON_MEDIA_TYPE = "application/json";

    public static final String BUSINESS_HEADER_CLASS_NAME="com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader";

}

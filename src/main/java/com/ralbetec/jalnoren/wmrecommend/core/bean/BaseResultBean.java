/*
 * Base for server responses: Gson fills resultCode and resultMessage from the JSON keys of the
 * same names. isSuccess treats a response as successful only when the code is exactly the string
 * "0".
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器接口返回基础对象
 */
public class BaseResultBean {


    public static final String RESULT_CODE_SUCCESS = "0";

    @SerializedName(value = "resultCode")
    public String resultCode;
    @SerializedName(value = "resultMessage")
    public String resultMessage;

    /**
     * 返回错误码信息
     */
    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * 判断返回是否正常
     */
    public boolean isSuccess() {
        // Calling equals on the constant means a null resultCode cannot throw and simply counts as
        // failure, as do "00" and " 0".
        return RESULT_CODE_SUCCESS.equals(resultCode);
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }



    @Override
    public String toString() {
        return "BaseResponseBean{" +
                "resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                '}';
    }
}

package com.jalnoren.aiolos.pojo;

import java.util.List;

/** Body of the device init/register posts: the session rows, the Huawei promote info and the ad flag. */
public class UploadBean {
    private List<UserActiveBean> list;
    private String promoteHuawei;
    private String functionCode;

    public List<UserActiveBean> getList() {
        return list;
    }

    public void setList(List<UserActiveBean> list) {
        this.list = list;
    }

    public String getPromoteHuawei() {
        return promoteHuawei;
    }

    public void setPromoteHuawei(String promoteHuawei) {
        this.promoteHuawei = promoteHuawei;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

}

package com.ralbetec.jalnoren.bbmarket.bean;

import java.util.List;

/**
 * Reply of the OPPO dynamic-token request: status 1 is success, info is the error text otherwise,
 * data holds the token.
 */
public class OppoDynamicTokenBean {
    private int status;
    private String info;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}

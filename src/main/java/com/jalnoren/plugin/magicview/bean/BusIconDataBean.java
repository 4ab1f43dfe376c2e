/*
 * Data holder for a bus icon image response. It carries a status code, an info message and a list
 * of DataBean entries. Each entry has two image fields, an id, an identifier, and integer start,
 * end and update times. isSuccess reads success from the status code. localPath is held alongside
 * the other entry fields, and its getter never returns null.
 */
package com.jalnoren.plugin.magicview.bean;

import java.util.List;

/**
 * Describe：巴士车动态图片Bean
 *
 */
public class BusIconDataBean {

    private int status;
    private String info;
    private List<DataBean> data;

    /**
     * 是否成功
     */
    public boolean isSuccess() {
        // Only status 1 counts as success. Any other value, including the default 0 when status
        // was never set, is failure.
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The start, end and update times are ints here, while ConfigBusIconBean stores its window
         * as longs.
         */
        private int endtime;
        private String image2;
        private String image;
        private int id;
        private int updatetime;
        private String ident;
        private int starttime;

        /**
         * localPath is the only field whose getter replaces a missing value.
         */
        private String localPath;

        public int getEndtime() {
            return endtime;
        }

        public void setEndtime(int endtime) {
            this.endtime = endtime;
        }

        public String getImage2() {
            return image2;
        }

        public void setImage2(String image2) {
            this.image2 = image2;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(int updatetime) {
            this.updatetime = updatetime;
        }

        public String getIdent() {
            return ident;
        }

        public void setIdent(String ident) {
            this.ident = ident;
        }

        public int getStarttime() {
            return starttime;
        }

        public void setStarttime(int starttime) {
            this.starttime = starttime;
        }

        public String getLocalPath() {
            // An unset path reads as "" instead of null, so callers can use string methods on it
            // without a null check.
            return localPath == null ? "" : localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }
    }
}

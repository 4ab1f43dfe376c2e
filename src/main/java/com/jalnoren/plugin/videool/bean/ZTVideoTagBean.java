/*
 * Holds one page of a tag's asset list, the total record count and a next-page flag. Each asset is
 * a MaterialsData, and its cover and name are nested again in a FieldData. Both nested types are
 * non-static inner classes of ZTVideoTagBean, so creating either with new from outside needs an
 * enclosing instance. Nothing checks that recordCount or isNext agree with the list.
 */
package com.jalnoren.plugin.videool.bean;

import java.util.List;

public class ZTVideoTagBean {
    /** 资产数据,也叫故事或是儿歌列表 **/
    private List<MaterialsData> materialsData;
    /** 总故事数 **/
    private int recordCount;
    /** 是否还有下一页 **/
    private boolean isNext;

    /**
     * Returns the stored list itself, which is null until set, so changes made through it affect
     * this object.
     */
    public List<MaterialsData> getMaterialsData() {
        return materialsData;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setMaterialsData(List<MaterialsData> materialsData) {
        this.materialsData = materialsData;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /** 每个儿歌的具体信息 **/
    public class MaterialsData {
        /** 资产id **/
        private int materialsDataID;
        /** 资产code **/
        private String dataCode;
        /** 封面 **/
        private String picUrl;
        /** 角标，名字后面的标签 **/
        private String markTag;
        /** 标题 **/
        private String title;
        /** 排序号 **/
        private String sortIndex;
        /** id **/
        private int id;

        public String getDataCode() {
            return dataCode;
        }

        /**
         * The fieldData field is declared at the bottom of MaterialsData; it stays null until set,
         * so callers must check it before reading the cover or name inside.
         */
        public FieldData getFieldData() {
            return fieldData;
        }

        public int getId() {
            return id;
        }

        public String getMarkTag() {
            return markTag;
        }

        public int getMaterialsDataID() {
            return materialsDataID;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * The sort index is a String, so comparing values as text puts "10" before "9"; parse the
         * values to numbers to get numeric order.
         */
        public String getSortIndex() {
            return sortIndex;
        }

        public String getTitle() {
            return title;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }

        public void setFieldData(FieldData fieldData) {
            this.fieldData = fieldData;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMarkTag(String markTag) {
            this.markTag = markTag;
        }

        public void setMaterialsDataID(int materialsDataID) {
            this.materialsDataID = materialsDataID;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setSortIndex(String sortIndex) {
            this.sortIndex = sortIndex;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /** 封面与名称信息 **/
        private FieldData fieldData;
    }

    /** 封面与名称信息 **/
    public class FieldData {
        /** 封面 **/
        private String coverUrl;
        /** 名称 **/
        private String name;

        /**
         * FieldData belongs to ZTVideoTagBean, not to MaterialsData, so its enclosing instance is
         * the outer bean even when it is attached to an asset.
         */
        public String getCoverUrl() {
            return coverUrl;
        }

        public String getName() {
            return name;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Holds the three codes that locate an event (section, page and area), which stay null until their
 * setters are called.
 */
package com.ralbetec.android.analysis.sharjah.bean;

/**
 * Where an event happened: section, page and area codes.
 */
public class PagePathDataEntry {
    private String sectionCode;
    private String pageCode;
    private String areaCode;

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public String toString() {
        // Codes are joined with "/" and nulls print as "null", so section "home" and page "list"
        // with no area give "home/list/null".
        return sectionCode + "/" + pageCode + "/" + areaCode;
    }
}

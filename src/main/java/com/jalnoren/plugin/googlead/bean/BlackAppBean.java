package com.jalnoren.plugin.googlead.bean;

/**
 * Blacklist entry; two entries are equal only when both ident and updateTime match.
 */
public class BlackAppBean {
    private String ident;
    private String updateTime;

    public BlackAppBean(String ident, String updateTime) {
        this.ident = ident;
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BlackAppBean) {
            // Equality compares the concatenation, so ("ab","c") equals ("a","bc"), and null
            // fields become "null". hashCode uses the same concatenation, so equal entries share
            // a hash.
            return (ident + updateTime).equals(((BlackAppBean) obj).getIdent() + ((BlackAppBean) obj).getUpdateTime());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return (ident + updateTime).hashCode();
    }

    public String getIdent() {
        return ident;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

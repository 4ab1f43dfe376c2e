/*
 * Describes a software update offered by the config service: title and content text, the latest
 * version as a string, a target version as an int, and the buttons to show. GrayReleaseConfigBean
 * extends it, so a field added here also appears in gray-release data.
 */
package com.ralbetec.android.config.library.bean;

import java.util.List;

public class UpdateConfigBean extends BaseBean {

    /**
     * 更新标题
     */
    private String updateTitle;
    /**
     * 更新内容
     */
    private String updateContent;
    /**
     * 最新版本
     */
    private String lastVersion;
    /**
     * 需要更新的版本
     */
    private int targetUpdateVersion;
    /**
     * 按钮的信息
     */
    private List<ServerButtonBean> buttonList;

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public int getTargetUpdateVersion() {
        return targetUpdateVersion;
    }

    public void setTargetUpdateVersion(int targetUpdateVersion) {
        this.targetUpdateVersion = targetUpdateVersion;
    }

    public List<ServerButtonBean> getButtonList() {
        return buttonList;
    }

    /**
     * The list is stored by reference with no copy, so later changes to the caller's list show
     * through getButtonList; null is kept as given.
     */
    public void setButtonList(List<ServerButtonBean> buttonList) {
        this.buttonList = buttonList;
    }

}

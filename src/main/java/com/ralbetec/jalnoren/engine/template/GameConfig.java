/*
 * Mutable holder for the settings of one game load: identifier, subpackage and sound paths, an
 * optional scene, category id, language, title, description and a first-launch flag. The fields
 * are public and are also reachable through getters and setters.
 */
package com.ralbetec.jalnoren.engine.template;

/**
 * <p>
 * Description      : 游戏相关配置
 */
public class GameConfig {
    public String ident;
    public String subpkgPath;
    public String subsoundPath;
    public String scene;// 游戏中的具体场景，如选择关卡、选择音乐等
    public String classifyId;// 游戏分类id
    public String language;// 游戏要切换的语言
    public String title;
    /**
     * Starts as an empty string, while the other strings default to null, so getDesc returns ""
     * when desc was never set.
     */
    public String desc = "";
    /**
     * Stored as an int where 1 means true. isFirst and setFirst convert to and from boolean, so
     * setFirst(true) stores 1.
     */
    public int first;// 是否启动一次后被杀掉的app
    /*
    当前游戏加载的配置，以*json*的方式传过去，当前游戏的配置如下：
    {
        ident:当前游戏的标识,如 NeiTongYouXi
        subpkgPath:当前游戏的分包路径,如 minigame/minics/game/NeiTongYouXi
        subsoundPath:当前游戏的音效包路径，与分包路径相同，如 minigame/minics/game/NeiTongYouXi
        scene:当前需要加载的游戏场景, 可选。如: 这是游戏的第8关，参数为key:value形式，如 "gameScene":"stage8"
        classifyId:当前游戏的分类id,如 2
        title:当前游戏的说明标题,如 为什么大家吃饭吐舌头
        desc:当前游戏的说明内容,如 看过头条的主人都知道
        language:当前游戏的语言，如 en
        first:是否启动一次后被杀掉的app，1是：0否
    }
     */

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public String getSubpkgPath() {
        return subpkgPath;
    }

    public void setSubpkgPath(String subpkgPath) {
        this.subpkgPath = subpkgPath;
    }

    public String getSubsoundPath() {
        return subsoundPath;
    }

    public void setSubsoundPath(String subsoundPath) {
        this.subsoundPath = subsoundPath;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Only exactly 1 reads as true, so a value such as 2 written straight to the public field
     * reads back as false.
     */
    public boolean isFirst() {
        return first == 1;
    }

    public void setFirst(boolean first) {
        this.first = first ? 1 : 0;
    }
}

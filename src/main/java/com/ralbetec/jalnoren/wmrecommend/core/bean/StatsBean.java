/*
 * Holds one report record of event counters, which Gson writes to JSON under the capitalized keys
 * shown. merge folds another record into this one. View, Click and Launch are added directly,
 * while the AfterClick, Download and Install sections are summed field by field and set to null
 * when nothing in them is non-zero. Getters read null as 0 and the counter setters ignore null and
 * 0, so a counter that has never seen a non-zero value stays null rather than 0.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 上报数据的实体
 *
 */
public class StatsBean {
    @SerializedName("AreaCode")
    public String areaCode;//标识唯一位置

    @SerializedName("Key")
    public String key;

    @SerializedName("AppID")
    public Integer appID;

    @SerializedName("MaterialID")
    public Integer materialID;//素材Id

    @SerializedName("ImageType")
    public Integer imageType;

    @SerializedName("AlgorithmID")
    public Integer algorithmID;//扩展字段

    @SerializedName("RecommendID")
    public Integer recommendID;//扩展字段

    @SerializedName("Tag")
    public Integer tag;//拓展字段

    @SerializedName("PackageName")
    public String packageName;

    @SerializedName("View")
    public Integer view;//展示

    @SerializedName("Click")
    public Integer click;//点击

    /**
     * Starts as an empty section, but a merge with no non-zero after-click counter sets it to
     * null, so callers of getAfterClick must allow for null.
     */
    @SerializedName("AfterClick")
    public AfterClick afterClick = new AfterClick();//点击后

    /**
     * Same rule as afterClick: mergeDownload may replace this with null.
     */
    @SerializedName("Download")
    public DownloadBean download = new DownloadBean();//下载

    /**
     * Same rule again, applied by mergeInstall.
     */
    @SerializedName("Install")
    public InstallBean install = new InstallBean();//安装

    @SerializedName("Launch")
    public Integer launch;//启动

    /**
     * Sums each of the five after-click counters of this bean and newBean, and a missing section
     * on either side counts as all zeros. A counter is written only when one side has it non-zero;
     * if none is, the section is set to null. Example: own Download 2 plus new Download 3 gives 5,
     * while Cancel 0 on both sides stays null.
     */
    private void mergeAfterClick(StatsBean newBean) {
        boolean hasChange = false;
        // Updated in place, so the sums below change this bean's existing object directly.
        AfterClick afterClick = getAfterClick();
        // A section nulled by an earlier merge is rebuilt from empty so that counts can accumulate
        // again.
        if(afterClick == null){
            afterClick = new AfterClick();
        }
        // An absent incoming section reads as all zeros, so the sums below need no null checks.
        AfterClick newAfterClick = newBean.getAfterClick() != null ? newBean.getAfterClick() : new AfterClick();
        // Skipped when both sides are 0; even if it ran, setDownload ignores 0 and the field would
        // stay null.
        if(afterClick.getDownload() != 0 || (newBean.getAfterClick() != null && newBean.getAfterClick().getDownload() != 0) ){
            afterClick.setDownload(afterClick.getDownload()+newAfterClick.getDownload());
            hasChange = true;
        }
        if(afterClick.getInstall() != 0 || (newBean.getAfterClick() != null && newBean.getAfterClick().getInstall() != 0) ){
            afterClick.setInstall(afterClick.getInstall()+newAfterClick.getInstall());
            hasChange = true;
        }
        if(afterClick.getLaunch() != 0 || (newBean.getAfterClick() != null && newBean.getAfterClick().getLaunch() != 0) ){
            afterClick.setLaunch(afterClick.getLaunch()+newAfterClick.getLaunch());
            hasChange = true;
        }
        if(afterClick.getMarket() != 0 || (newBean.getAfterClick() != null && newBean.getAfterClick().getMarket() != 0) ){
            afterClick.setMarket(afterClick.getMarket()+newAfterClick.getMarket());
            hasChange = true;
        }
        if(afterClick.getCancel() != 0 || (newBean.getAfterClick() != null && newBean.getAfterClick().getCancel() != 0) ){
            afterClick.setCancel(afterClick.getCancel()+newAfterClick.getCancel());
            hasChange = true;
        }
        // Collapses an all-zero section to null; the next merge rebuilds it from empty if a count
        // arrives.
        if(hasChange){
            setAfterClick(afterClick);
        } else {
            setAfterClick(null);
        }
    }

    /**
     * Same scheme as mergeAfterClick for Success and Fail. Own Success 1, Fail 0 merged with
     * Success 2, Fail 0 gives Success 3 with Fail left unset; if both sides are all zero, Download
     * becomes null.
     */
    private void mergeDownload(StatsBean newBean) {
        boolean hasChange = false;
        DownloadBean download = getDownload();
        if(download == null){
            download = new DownloadBean();
        }
        DownloadBean newDownload = newBean.getDownload() != null ? newBean.getDownload() : new DownloadBean();
        if(download.getSuccess() != 0 || (newBean.getDownload() != null && newBean.getDownload().getSuccess() != 0) ){
            download.setSuccess(download.getSuccess()+newDownload.getSuccess());
            hasChange = true;
        }
        if(download.getFail() != 0 || (newBean.getDownload() != null && newBean.getDownload().getFail() != 0) ){
            download.setFail(download.getFail()+newDownload.getFail());
            hasChange = true;
        }

        if(hasChange){
            setDownload(download);
        } else {
            setDownload(null);
        }
    }

    /**
     * Sums install success and fail the same way. An all-zero section becomes null.
     */
    private void mergeInstall(StatsBean newBean) {
        boolean hasChange = false;
        // Modified in place, as in the other two merge methods; a null one is replaced by a new
        // empty bean.
        InstallBean install = getInstall();
        if(install == null){
            install = new InstallBean();
        }
        InstallBean newInstall = newBean.getInstall() != null ? newBean.getInstall() : new InstallBean();
        if(install.getSuccess() != 0 || (newBean.getInstall() != null && newBean.getInstall().getSuccess() != 0) ){
            install.setSuccess(install.getSuccess()+newInstall.getSuccess());
            hasChange = true;
        }
        if(install.getFail() != 0 || (newBean.getInstall() != null && newBean.getInstall().getFail() != 0) ){
            install.setFail(install.getFail()+newInstall.getFail());
            hasChange = true;
        }

        if(hasChange){
            setInstall(install);
        } else {
            setInstall(null);
        }
    }

    public AfterClick getAfterClick() {
        return afterClick;
    }

    /**
     * Null reads as 0, as in the other Integer getters here, so merge can add values without
     * unboxing a null.
     */
    public Integer getAlgorithmID() {
        return algorithmID == null ? 0 : algorithmID;
    }

    public Integer getAppID() {
        return appID == null ? 0 : appID;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public Integer getClick() {
        return click == null ? 0 : click;
    }

    public DownloadBean getDownload() {
        return download;
    }

    public Integer getImageType() {
        return imageType == null ? 0 : imageType;
    }

    public InstallBean getInstall() {
        return install;
    }

    public String getKey() {
        return key;
    }

    public Integer getLaunch() {
        return launch == null ? 0 : launch;
    }

    public Integer getMaterialID() {
        return materialID == null ? 0 : materialID;
    }

    public String getPackageName() {
        return packageName;
    }

    public Integer getRecommendID() {
        return recommendID == null ? 0 : recommendID;
    }

    public Integer getTag() {
        return tag == null ? 0 : tag;
    }

    public Integer getView() {
        return view == null ? 0 : view;
    }

    /**
     * Adds newBean's counters into this bean, and a null newBean changes nothing. Identity fields
     * such as areaCode, key, appID and packageName are neither compared nor changed. Example: view
     * 3 merged with view 4 gives 7, while null merged with null stays null because setView ignores
     * 0.
     */
    public void merge(StatsBean newBean){
        if(newBean == null){
            return;
        }
        // The getters turn null into 0, so these sums never unbox a null.
        setView(getView()+newBean.getView());
        setClick(getClick()+newBean.getClick());
        mergeAfterClick(newBean);
        mergeDownload(newBean);
        mergeInstall(newBean);
        setLaunch(getLaunch()+newBean.getLaunch());
    }

    /**
     * Accepts null; the merge methods use that to drop an empty section.
     */
    public void
    setAfterClick(AfterClick afterClick) {
        this.afterClick = afterClick;
    }

    /**
     * Null is ignored, so an existing id is never erased; unlike the counter setters, this one
     * stores 0.
     */
    public void setAlgorithmID(Integer algorithmID) {
        if(algorithmID == null){
            return;
        }
        this.algorithmID = algorithmID;
    }

    /**
     * Unlike the other id setters here, this one stores null as given.
     */
    public void setAppID(Integer appID) {
        this.appID = appID;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Null and 0 are ignored, so a counter cannot be reset to zero this way and an untouched
     * counter stays null.
     */
    public void setClick(Integer click) {
        if(click == null || click == 0){
            return;
        }
        this.click = click;
    }

    public void setDownload(DownloadBean download) {
        this.download = download;
    }

    /**
     * Ignores null and 0 like the counter setters; getImageType still reports 0 for an unset
     * value.
     */
    public void setImageType(Integer imageType) {
        if(imageType == null || imageType == 0){
            return;
        }
        this.imageType = imageType;
    }

    public void setInstall(InstallBean install) {
        this.install = install;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLaunch(Integer launch) {
        if(launch == null || launch == 0){
            return;
        }
        this.launch = launch;
    }

    public void setMaterialID(Integer materialID) {
        if(materialID == null){
            return;
        }
        this.materialID = materialID;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRecommendID(Integer recommendID) {
        if(recommendID == null){
            return;
        }
        this.recommendID = recommendID;
    }

    public void setTag(Integer tag) {
        if(tag == null){
            return;
        }
        this.tag = tag;
    }

    public void setView(Integer view) {
        if(view == null || view == 0){
            return;
        }
        this.view = view;
    }

    /**
     * After-click counters, each null until given a non-zero value. Getters read null as 0 and
     * setters ignore null and 0, which lets mergeAfterClick treat a missing counter as zero.
     */
    public static class AfterClick {
        @SerializedName("Download")
        public Integer download ;//下载
        @SerializedName("Install")
        public Integer install ;//安装
        @SerializedName("Cancel")
        public Integer cancel ;//取消
        @SerializedName("Market")
        public Integer market ;//跳转商店
        @SerializedName("Launch")
        public Integer launch ;//启动

        public Integer getCancel() {
            return cancel == null ? 0 : cancel;
        }

        public Integer getDownload() {
            return download == null ? 0 : download;
        }

        public Integer getInstall() {
            return install == null ? 0 : install;
        }

        public Integer getLaunch() {
            return launch == null ? 0 : launch;
        }

        public Integer getMarket() {
            return market == null ? 0 : market;
        }

        public void setCancel(Integer cancel) {
            if(cancel == null || cancel == 0){
                return;
            }
            this.cancel = cancel;
        }

        /**
         * Once a value is stored, this setter cannot return the field to null or 0.
         */
        public void setDownload(Integer download) {
            if(download == null || download == 0){
                return;
            }
            this.download = download;
        }

        public void setInstall(Integer install) {
            if(install == null || install == 0){
                return;
            }
            this.install = install;
        }

        public void setLaunch(Integer launch) {
            if(launch == null || launch == 0){
                return;
            }
            this.launch = launch;
        }

        public void setMarket(Integer market) {
            if(market == null || market == 0){
                return;
            }
            this.market = market;
        }
    }

    /**
     * Download success and fail counts, using the same null-as-zero getters and zero-ignoring
     * setters as AfterClick.
     */
    public static class DownloadBean {
        @SerializedName("Success")
        public Integer success ;//下载成功
        @SerializedName("Fail")
        public Integer fail ;//下载失败


        public Integer getFail() {
            return fail == null ? 0 : fail;
        }

        public Integer getSuccess() {
            return success == null ? 0 : success;
        }

        public void setFail(Integer fail) {
            if(fail == null || fail == 0){
                return;
            }
            this.fail = fail;
        }

        public void setSuccess(Integer success) {
            if(success == null || success == 0){
                return;
            }
            this.success = success;
        }
    }

    /**
     * Same shape and rules as DownloadBean, serialized under the Install key of StatsBean.
     */
    public static class InstallBean {
        @SerializedName("Success")
        public Integer success ;//安装成功
        @SerializedName("Fail")
        public Integer fail ;//安装失败


        public Integer getFail() {
            return fail == null ? 0 : fail;
        }

        public Integer getSuccess() {
            return success == null ? 0 : success;
        }

        public void setFail(Integer fail) {
            if(fail == null || fail == 0){
                return;
            }
            this.fail = fail;
        }

        /**
         * Because 0 is ignored, a summed success of 0 in mergeInstall leaves this field null.
         */
        public void setSuccess(Integer success) {
            if(success == null || success == 0){
                return;
            }
            this.success = success;
        }
    }



}

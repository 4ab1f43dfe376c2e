/*
 * Decides whether the rating dialog may show for a placement index and records each showing,
 * keeping all state in the "appGlobalConfig" preferences store. isCanShowCommentDialog checks, in
 * order, the server config, the index list, a per-app-version opt-out, a show counter and a
 * once-per-session flag. After a showing, the caller calls commentRemindTimesAdd and then
 * noShowThisTime.
 */
package com.ralbetec.android.config.library.helper;

import com.ralbetec.android.base.util.L;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.config.library.BBConfig;
import com.ralbetec.android.config.library.bean.CommentConfigBean;
import com.ralbetec.android.util.AppUtils;

import java.util.Arrays;
import java.util.List;

class CommentDialogHelper {

    private static final String TAG = "CommentDialogHelper";

    /**
     * Sets the session flag back to true, so a newly built helper lets the dialog show again even
     * if an earlier session cleared the flag.
     */
    public CommentDialogHelper() {
        reSetShowThisTime();
    }

    /**
     * 重置本次弹出状态
     */
    protected void reSetCommentDialogShow() {
        SpUtil.getInstance("appGlobalConfig").set("marketCommentRemindThisTime", true);
    }

    public boolean isCanShowCommentDialog(String index) {
        CommentConfigBean configBean = BBConfig.getInstance().getCommentConfigBean();
        if (configBean == null) {
            L.i(TAG, " [showCommentDialog] comment dialog bean is null ");
            return false;
        }
        // The index must match a whole comma-separated entry: with "1,3,5", index "3" passes, but
        // "1, 3" holds " 3" and does not match "3".
        List<String> list = Arrays.asList(configBean.getCommentIndexList().split(","));
        if (!list.contains(index)) {
            L.i(TAG, " [showCommentDialog] indexList no contain index ");
            return false;
        }
        // When the app version code differs from the stored one, the counter is set back to 0 and
        // the opt-out is lifted. For example, 3 showings against a limit of 3 block the dialog
        // only until the next upgrade.
        if (AppUtils.getAppVersionCode() != SpUtil.getInstance("appGlobalConfig").get("marketCommentRemindVer", 0)) {
            SpUtil.getInstance("appGlobalConfig").set("marketCommentRemindVer", AppUtils.getAppVersionCode());
            // 版本变化重置值
            SpUtil.getInstance("appGlobalConfig").set("marketCommentRemindTimes", 0);
            SpUtil.getInstance("appGlobalConfig").set("marketCommentIsRemind", true);
        }
        boolean isRemind = SpUtil.getInstance("appGlobalConfig").get("marketCommentIsRemind", true);
        if (!isRemind) {
            L.i(TAG, " [showCommentDialog] comment dialog bean is null ");
            return false;
        }
        int remindTimes = SpUtil.getInstance("appGlobalConfig").get("marketCommentRemindTimes", 0);
        // The limit is inclusive: with commentTimes 2, showings 0 and 1 pass and the third attempt
        // is refused.
        if (remindTimes >= configBean.getCommentTimes()) {
            L.i(TAG, " [showCommentDialog] dialog remind count has limited ");
            return false;
        }
        if (!isShowThisTime()) {
            L.i(TAG, " [showCommentDialog] comment no show this time ");
            return false;
        }
        return true;
    }

    /**
     * 弹出次数加1
     */
    protected void commentRemindTimesAdd() {
        int oldTimes = SpUtil.getInstance("appGlobalConfig").get("marketCommentRemindTimes", 0);
        SpUtil.getInstance("appGlobalConfig").set("marketCommentRemindTimes", ++oldTimes);
    }

    /**
     * 本次是否弹出
     */
    private boolean isShowThisTime() {
        return SpUtil.getInstance("appGlobalConfig").get("marketCommentRemindThisTime", true);
    }

    /**
     * 置为不弹出
     */
    protected void noShowThisTime() {
        SpUtil.getInstance("appGlobalConfig").set("marketCommentRemindThisTime", false);
    }

    /**
     * 重置弹出状态
     */
    private void reSetShowThisTime() {
        SpUtil.getInstance("appGlobalConfig").set("marketCommentRemindThisTime", true);
    }

}

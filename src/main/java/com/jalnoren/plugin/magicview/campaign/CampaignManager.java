/*
 * Fetches the list of welcome-page and card marketing campaigns, downloads each campaign's image
 * into a folder for its type, and reports which campaign of a type is ready to show.
 * requestCampaigns first obtains an A/B group and posts it with the type list. On success it
 * replaces the stored list, passes it to CampaignShowCounter, then starts the image downloads. A
 * campaign becomes available only after a cache hit or a completed download has set its image
 * path, and getAvailableCampaign also checks that the file still exists. When a new image must be
 * fetched, files in that folder not named after a current campaign are deleted.
 */
package com.jalnoren.plugin.magicview.campaign;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.bean.CampaignBean;
import com.jalnoren.managers.BBThreadManager;
import com.jalnoren.plugin.magicview.campaign.bean.CampaignResponseBean;
import com.jalnoren.plugin.magicview.api.CampaignService;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UrlUtil;
import com.jalnoren.utils.downloadutils.ApiManager;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Describe:活动管理类
 */
public class CampaignManager {
    //欢迎页营销活动类型
    public static final String TYPE_WELCOME = "1";
    //卡片营销活动类型
    public static final String TYPE_CARD = "2";
    //ABTest分组ID
    public static String abTestGroup = "0";
    //ABTest活动ID
    private static String abTestKey = "cd4172fe91de42b5178a6db7a2198fcf";
    //ABTest名字
    private static String abTestName = "campaign";
    //ABTest默认分组为userA
    private static String defaultAbTestGroup = "userA";
    //欢迎页营销活动保存的父目录
    private static final String welcomeDir = "campaign/welcome/";
    //卡片营销活动保存的父目录
    private static final String cardDir = "campaign/card/";
    //CampaignManager单例全局对象
    private static CampaignManager instance = new CampaignManager();
    //活动列表
    private List<CampaignBean> campaigns = new ArrayList<CampaignBean>();

    private CampaignManager() {

    }

    public static CampaignManager getInstance() {
        return instance;
    }

    /**
     * 下载所有的活动图片
     */
    private void downloadAll() {
        // Each campaign records an analytics event with its code before its download starts;
        // downloads run independently and may finish in any order.
        if (campaigns != null && campaigns.size() > 0) {
            for (CampaignBean campaign : campaigns) {
                AiolosAnalytics.get().recordEvent("DDE5DCA996AAEAEC6DA2A8F40626E4F7", campaign.getCode());
                downloadCampaignImage(campaign);
            }
        }
    }


    /**
     * 获取活动信息
     */
    public void requestCampaigns() {
        // With no active network, or when ApkUtil.isDuerosApp() is true, nothing is requested and
        // the current list stays.
        if (!NetUtil.isNetActive() || ApkUtil.isDuerosApp()) {
            return;
        }
        //请求活动数据
        BBThreadManager.getInstance().run(new Runnable() {
            @Override
            public void run() {
                //请求分组数据
                AiolosAnalytics.get().requestABTest(abTestKey, abTestName);
                //获取分组数据
                String group = AiolosAnalytics.get().getABTestResult(abTestKey, abTestName);
                // An empty result falls back to userA for this request only, and abTestGroup keeps
                // its earlier value, which is "0" if it was never set.
                if (TextUtils.isEmpty(group)) {
                    group = defaultAbTestGroup;
                } else {
                    CampaignManager.abTestGroup = group;
                }
                String url = ApiManager.getCommonUrl("v4/get_activity");
                // Both types are requested in one call as "2,1", with the group sent as the user
                // field.
                ApiManager.createCallService(CampaignService.class)
                        .getCampaign(url, "2,1", group).subscribeOn(Schedulers.io()).subscribe(new BBResponseObserver<CampaignResponseBean>() {
                    @Override
                    public void onSuccess(CampaignResponseBean campaignBeanBaseRespBean) {
                        super.onSuccess(campaignBeanBaseRespBean);
                        BBLogUtil.e("活动", "请求到活动数据:" + new Gson().toJson(campaignBeanBaseRespBean));
                        // Only status "1" swaps in the new list; a null data list leaves campaigns
                        // null, which downloadAll, getAvailableCampaign and isCurrentCampaignFile
                        // all treat as empty.
                        if ("1".equals(campaignBeanBaseRespBean.getStatus())) {
                            campaigns = campaignBeanBaseRespBean.getData();
                            CampaignShowCounter.getInstance().updateShowCounts(campaigns);
                            downloadAll();
                        }
                    }

                    @Override
                    public void onFail(Response<CampaignResponseBean> response, Throwable throwable) {
                        // A failure only records an analytics event and keeps the previous list.
                        super.onFail(response, throwable);
                        //请求失败统计
                        AiolosAnalytics.get().recordEvent("D56A8E819F0AAC017AFC2173F63A0C98");
                    }
                });
            }
        });
    }


    /**
     * 获取第一个可用的活动：类型匹配、图片已下载并且用户类型匹配
     *
     * @param type 活动类型
     */
    public CampaignBean getAvailableCampaign(String type) {
        // Returns the first match in list order; a campaign whose image is not yet downloaded has
        // no imgPath and is skipped, so the result can change once downloads complete.
        if (TextUtils.isEmpty(type) || campaigns == null) {
            return null;
        }
        for (CampaignBean bean : campaigns) {
            if (!type.equals(bean.getType())) {
                continue;
            }
            if (!TextUtils.isEmpty(bean.getImgPath())
                    && CampaignShowCounter.getInstance().isUserTypeMatch(bean)
                    && new File(bean.getImgPath()).exists()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 文件是否属于当前活动列表中的某个活动图片
     */
    private boolean isCurrentCampaignFile(File f) {
        // The field is read once, so the loop works on one list even if a new response replaces
        // campaigns meanwhile.
        List<CampaignBean> list = campaigns;
        if (list == null) {
            return false;
        }
        for (CampaignBean c : list) {
            // Image files are named by the MD5 of the full resource URL, so a prefix match keeps a
            // current campaign's file whatever its suffix.
            if (!TextUtils.isEmpty(c.getImg())
                    && f.getName().startsWith(MD5.MD5Encode(UrlUtil.getUrl4ResourceUrl() + c.getImg()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 下载营销图片
     */
    private void downloadCampaignImage(final CampaignBean campaign) {
        // A campaign with no image is never downloaded, so it never becomes available.
        if (TextUtils.isEmpty(campaign.getImg())) {
            return;
        }
        final String url = UrlUtil.getUrl4ResourceUrl() + campaign.getImg();

        String dir = "";
        if (App.writeSDCard) {
            dir = C.Path.PUBLIC_PATH;
        } else {
            dir = App.get().getFilesDir().getPath() + File.separator;
        }
        //welcome封面
        if (TYPE_WELCOME.equals(campaign.getType())) {
            dir = dir + welcomeDir;
        } else if (TYPE_CARD.equals(campaign.getType())) {
            //卡片营销
            dir = dir + cardDir;
        }
        // Uses the same suffix rule as award icons: img/b.jpeg gives .jpeg, and an unrecognised
        // ending gives .png.
        String fileName = MD5.MD5Encode(url);
        String suffix = ".gif";
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            suffix = ".gif";
        } else if (url.endsWith(".jpg") || url.endsWith(".JPG")) {
            suffix = ".jpg";
        } else if (url.endsWith(".jpeg") || url.endsWith(".JPEG")) {
            suffix = ".jpeg";
        } else {
            suffix = ".png";
        }
        final String destPath = dir + fileName + suffix;
        File destFile = new File(destPath);
        //文件已经存在的话直接返回原文件
        if (destFile.exists()) {
            LogUtil.e("活动", "已经存在:" + destPath);
            campaign.setImgPath(destPath);
            return;
        } else {
            //清空目录中的旧文件
            File dirFile = new File(dir);
            // listFiles returns null when dir is not an existing directory, and then nothing is
            // deleted.
            File[] files = dirFile.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (!isCurrentCampaignFile(f)) {
                        f.delete();
                    }
                }
            }
        }
        // Creates the type folder on first use so the download has a place to write.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        DownloadManagerPao.startSimpleDownload(url, DownloadManagerPao.getFilePath(url, suffix, fileName, dir), false, new DownloadListener() {
            @Override
            public void onStart(BaseDownloadTask task, DownloadInfo info) {
                LogUtil.e("活动", "onStart:" + destPath);
            }

            @Override
            public void onFailed(BaseDownloadTask task, DownloadInfo info, int failCode, String reason) {
                // A failed download leaves imgPath unset, so the campaign stays unavailable until
                // a later requestCampaigns fetches it again.
                LogUtil.e("活动", "onFailed:" + destPath);
                LogUtil.e("活动", "onFailed:" + (info == null ? "" : info.getUrl()));
            }

            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo info) {
                LogUtil.e("活动", "onCompleted:" + destPath);
                // Setting imgPath here is what lets getAvailableCampaign, and through it the award
                // manager, pick this campaign.
                campaign.setImgPath(destPath);
            }
        });
    }
}

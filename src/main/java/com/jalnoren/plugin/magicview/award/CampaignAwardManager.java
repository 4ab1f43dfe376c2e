/*
 * Keeps one pending marketing-campaign award for a card view and decides when it may be shown.
 * requestAward asks the server for awards tied to the first available card campaign from
 * CampaignManager, downloadAwardIcon caches the first award's icon on disk, and setAward stores
 * the award only once that icon is local. canShowAward then requires a visible view, a held award
 * and a minimum interval since lastShowTime. receiveAward reports the claim and clears the award
 * on success or failure, which starts the next request cycle. All state lives on the single
 * instance and is changed both by callers and by network and download callbacks.
 */
package com.jalnoren.plugin.magicview.award;

import android.text.TextUtils;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.app.ExtendC;
import com.jalnoren.base.net.ActivityApiManager;
import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.bean.CampaignBean;
import com.jalnoren.plugin.magicview.PluginMagicView;
import com.jalnoren.plugin.magicview.campaign.bean.AwardBean;
import com.jalnoren.plugin.magicview.common.MagicViewConfig;
import com.jalnoren.plugin.magicview.api.CampaignService;
import com.jalnoren.plugin.magicview.campaign.CampaignManager;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/**
 * Describe:处理营销活动奖励的管理类
 */
public class CampaignAwardManager {

    /**
     * Created eagerly when the class loads, and the constructor calls App.get().debug, so App must
     * be ready before this class is first touched.
     */
    private static CampaignAwardManager instance = new CampaignAwardManager();
    //发放间隔5分钟，debug时为1分钟
    private long intervalMillis = 30 * 1000 * 10;
    //上次显示时间
    private long lastShowTime = 0;
    //当前展示的奖励，即可显示的奖励
    private AwardBean award;
    //用于判断是否可以展示奖励
    private View view;
    //上一次用户的操作时间
    private long lastTouchTime = 0;

    //奖励请求能力，服务端没有激励时置为false，当天不再请求
    private boolean awardRequestable = true;

    /**
     * By default 30 * 1000 * 10 is 300000 ms (5 minutes); debug builds shorten the interval to
     * 60000 ms.
     */
    private CampaignAwardManager() {
        if (App.get().debug) {
            intervalMillis = 1000 * 60;
        }
    }

    public static CampaignAwardManager getInstance() {
        return instance;
    }

    /**
     * Setting null also fires a new requestAward, which still sees the old lastShowTime in its
     * same-day check, and then restarts the display interval from now; a non-null award is only
     * stored.
     */
    private void setAward(AwardBean award) {
        log("设置好活动激励了");
        this.award = award;
        if (this.award == null) {
            requestAward();
            //记录下本次设置空的时间
            lastShowTime = System.currentTimeMillis();
            awardRequesting = false;
        }
    }


    /**
     * 请求活动奖励，只有当视图可见时才请求
     */
    public void requestAward() {
        // The stored switch defaults to "0", so awards are never requested unless that setting
        // holds some other value.
        if ("0".equals(SpUtil.getString(ExtendC.ExtendMediaSwitchStr.ACTIVITY_INSPIRE_STATE, "0"))) {
            return;
        }
        if (!MagicViewConfig.isEnabled()) {
            return;
        }

        // A view counts as visible unless it is GONE, so INVISIBLE still passes; with no view set
        // nothing is requested.
        if (view != null && view.getVisibility() != View.GONE) {
            // Only one award is held at a time, so an existing one suppresses further requests.
            if (award != null) {
                return;
            }
            //服务端说可以请求时才请求，否则次日才会继续请求
            if (awardRequestable || !isSameDay(lastShowTime)) {
            } else {
                // Skips only when the server has reported no awards and lastShowTime falls on
                // today; a lastShowTime of 0 is in 1970, so a fresh start always requests.
                return;
            }
            // The award is tied to the first card campaign whose image is already on disk, and
            // that campaign's code is sent as activity_id.
            CampaignBean campaign = CampaignManager.getInstance().getAvailableCampaign(CampaignManager.TYPE_CARD);
            if (campaign == null) {
                return;
            }
            String url = ActivityApiManager.getInstance().getFullUrl("/getEncourageInfo");
            ActivityApiManager.createService(CampaignService.class).getAwards(url, campaign.getCode())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BBResponseObserver<BaseRespBean<List<AwardBean>>>() {
                        @Override
                        public void onSuccess(BaseRespBean<List<AwardBean>> baseRespBean) {
                            super.onSuccess(baseRespBean);
                            // Any status other than "1" is ignored and changes no state.
                            if (baseRespBean != null && "1".equals(baseRespBean.getStatus())) {
                                List<AwardBean> awards = baseRespBean.getData();
                                if (awards != null && awards.size() >= 1) {
                                    // Only the first award in the list is used, and it is stored
                                    // through downloadAwardIcon once its icon is local.
                                    AwardBean bean = awards.get(0);
                                    BBLogUtil.e("===CampaignAwardManger===", "已获取到活动激励：" + bean.awardId + "===" + bean.awardIconUrl);
                                    //发放成功
                                    bean.campaignCode = campaign.getCode();
                                    downloadAwardIcon(bean);
                                } else {
                                    //服务端没有激励了，当天都别再请求了
                                    awardRequestable = false;
                                    // Requests stay blocked until lastShowTime falls on another
                                    // day or an icon download completes.
                                    BBLogUtil.e("===CampaignAwardManger===", "活动激励--服务端没有激励了");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 判断当前是否可以展示奖励
     */
    public boolean canShowAward() {
        if (ApkUtil.isSuperApp4U3D()) {
            return false;
        }
        if (!MagicViewConfig.isEnabled()) {
            return false;
        }

        // Example with 300000 ms and an award held: last shown at 10:00:00 gives false at 10:04:00
        // and true at 10:05:01.
        if (view != null && view.getVisibility() != View.GONE) {
            if (award == null) {
                return false;
            }
            //初次进入，把自身激励打开时间作为活动激励打开初始化时间
            if (lastShowTime == 0) {
                // On the first check the interval is measured from the plugin's init time, since a
                // value of 0 would always pass.
                lastShowTime = PluginMagicView.initMagicViewTime;
            }
            //距上次展示时间不够间隔时间，不显示奖励
            if ((System.currentTimeMillis() - lastShowTime) < intervalMillis) {
                log("间隔时间没到，不显示活动激励");
                return false;
            }
            log("允许显示活动激励");
            return true;
        } else {
            return false;
        }
    }


    private void log(String msg) {
        BBLogUtil.e("===CampaignAwardManger===", msg);
    }

    public boolean awardRequesting = false;

    /**
     * Resets the interval only when the last touch is more than 30 s old: after a touch at
     * 10:00:00, a call at 10:00:20 keeps lastShowTime, while a call at 10:00:40 sets it to now.
     */
    public void updateShowTime() {
        if ((System.currentTimeMillis() - lastTouchTime) > 30 * 1000) {
            lastShowTime = System.currentTimeMillis();
        }
    }

    public void recordTouch() {
        lastTouchTime = System.currentTimeMillis();
    }

    /**
     * Sends the campaign code and award id stored on the held award; both callbacks clear it
     * through setAward(null).
     */
    public void receiveAward() {
        if (this.award == null) {
            return;
        }
        String url = ActivityApiManager.getInstance().getFullUrl("/receiveEncourage");
        ActivityApiManager.createService(CampaignService.class)
                .receiveAward(url, award.campaignCode, award.awardId).subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<BaseRespBean>() {
                    @Override
                    public void onSuccess(BaseRespBean baseRespBean) {
                        super.onSuccess(baseRespBean);
                        setAward(null);
                    }

                    @Override
                    public void onFail(Response<BaseRespBean> response, Throwable throwable) {
                        super.onFail(response, throwable);
                        setAward(null);
                    }
                });
    }

    public AwardBean getAward() {
        return award;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }


    /**
     * 判断给定时间是不是今天
     */
    public boolean isSameDay(long anotherTime) {
        // Compares era, year and day of year in the default calendar and time zone, so 23:59 and
        // 00:01 of the next day are different days.
        Calendar today = Calendar.getInstance();
        Calendar another = Calendar.getInstance();
        another.setTimeInMillis(anotherTime);
        return today.get(Calendar.ERA) == another.get(Calendar.ERA)
                && today.get(Calendar.YEAR) == another.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == another.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 下载活动奖励图片
     */
    private void downloadAwardIcon(final AwardBean award) {
        // An award with no icon URL is dropped and never stored, so award stays null.
        if (TextUtils.isEmpty(award.awardIconUrl)) {
            return;
        }
        final String url = award.awardIconUrl;

        String dir = "";
        // When App.writeSDCard is false, the icon goes under the internal files directory instead.
        if (App.writeSDCard) {
            dir = C.Path.PUBLIC_PATH + "campaign/award/";
        } else {
            // getFilesDir() has no trailing separator, so one is added before the subpath.
            dir = App.get().getFilesDir().getPath() + File.separator + "campaign/award/";
        }
        // The name is the MD5 of the URL, and the suffix depends on how the URL ends, matched only
        // in all-lower or all-upper case: a.JPG gives .jpg, while a.Jpg or a.webp gives .png; the
        // initial .gif is always overwritten.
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
        final String localPath = dir + fileName + suffix;
        // An icon already on disk is used at once without a download, and this path does not reset
        // awardRequestable.
        if (new File(localPath).exists()) {
            award.localImgPath = localPath;
            setAward(award);
            return;
        }
        String filePath = DownloadManagerPao.getFilePath(url, suffix, fileName, dir);
        BBLogUtil.e("===CampaignAwardManger===", "开始下载活动激励图片：" + filePath);
        // Only completion is handled, so a failed download leaves award null and the next
        // requestAward tries again; a completed one also re-enables requests after an earlier
        // no-award response.
        DownloadManagerPao.startSimpleDownload(url, filePath, false, new DownloadListener() {
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo info) {
                award.localImgPath = localPath;
                setAward(award);
                awardRequestable = true;
            }
        });
    }
}

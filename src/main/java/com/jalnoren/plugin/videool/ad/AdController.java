/*
 * Singleton that loads the video ad group's data, sorts its materials into pre-roll, pause and
 * background pasters with local image and audio paths, and handles taps on them. loadMaterials
 * must run first: it parses the ad JSON into adBean, fills the three material fields and resets
 * the verification flags, and the getters read those fields afterwards. A tap goes through
 * onMaterialClick, which reports the click and then either opens a recommended app through the
 * market helper or runs a link action through AppAdManager, asking for parental verification first
 * when the material requires it.
 */
package com.jalnoren.plugin.videool.ad;

import android.text.TextUtils;

import com.jalnoren.bean.LocalADBean;
import com.jalnoren.bean.MaterialBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.managers.AppAdManager;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.analytics.AnalyticsReporter;
import com.jalnoren.plugin.videool.analytics.EventCodes.ActionKeys;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.utils.AiolosUtil;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.MarketUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.io.File;
import java.util.List;

/**
 * 广告管理
 */

public class AdController {

    /**
     * Created lazily and shared with the pause and pre-roll controllers, so all of them read the
     * same loaded ad and materials.
     */
    private static AdController instance;
    private LocalADBean adBean;//广告
    /**
     * Set only in a successful parental verification callback for a pre-roll link tap, so later
     * pre-roll taps skip the prompt; loadMaterials clears it.
     */
    private boolean preVerified;
    /**
     * Each material field is null when the last load found no material for that position; the
     * background material only ever gets an image path.
     */
    private MaterialBean prePasterMaterial;
    /**
     * Same as preVerified but for pause-position link taps; taps that open an app use neither
     * flag.
     */
    private boolean pauseVerified;
    private MaterialBean pausePasterMaterial;
    private MaterialBean bgPasterMaterial;

    private AdController() {

    }

    public static AdController getInstance() {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    instance = new AdController();
                }
            }
        }
        return instance;
    }

    /**
     * 记录广告点击事件
     *
     * @param adBean   广告
     * @param material 广告
     */
    private void recordClickEvent(LocalADBean adBean, MaterialBean material) {
        // Any position other than "1" is reported as a pause click, including background position
        // "3". The click report is always sent, and the extra analytics event only when the open
        // type is not "0".
        String eventAction;
        if ("1".equals(material.getPosition())) {//播放前
            sendPreClickEvent(adBean, material);
            eventAction = ActionKeys.PRE_AD_CLICK_KEY;
        } else {
            sendPauseClickEvent(adBean, material);
            eventAction = ActionKeys.PAUSE_AD_CLICK_KEY;
        }
        //根据不同的打开类型上报数据
        if (!"0".equals(material.getOpenType())) {
            //字母打开类型
            String openTypeString = BusinessAdUtil.getOpenTypeString(material.getOpenType());
            //事件统计
            AnalysisManager.recordEvent(eventAction, openTypeString, adBean.getAdId());
        }
    }

    private void openAppWithVerify(LocalADBean adBean, MaterialBean material) {
        // Blocks only when offline and the app is neither installed nor downloaded, so an app
        // already on the device can be opened without a network.
        if (!NetUtil.isNetActive() && !ApkUtil.isInstalled(material.getAppKey()) && !ApkUtil.isDownloaded(material.getAppKey())) {
            ToastUtil.showToastShort(UIUtil.getString(R.string.network_not_available));
            return;
        }

        // For positions "1" and "2" the app opens only from the success callback, and a failed or
        // cancelled check does nothing. No verified flag is kept on this path, so the prompt
        // appears on every such tap. Other positions open directly.
        if (BusinessAdUtil.isHaveToParentVerify(material.getIsParentVerify())) {
            if (TextUtils.equals("1", material.getPosition())) {
                VerifyPao.showVerify(6, 8116, "16", new VerifyListener() {
                    @Override
                    public void verifySuccessful() {
                        openMarketApp(adBean, material);
                    }

                    @Override
                    public void verifyFailure(boolean isCancel) {

                    }
                });
                return;
            }
            if (TextUtils.equals("2", material.getPosition())) {
                VerifyPao.showVerify(6, 8116, "16", new VerifyListener() {
                    @Override
                    public void verifySuccessful() {
                        openMarketApp(adBean, material);
                    }

                    @Override
                    public void verifyFailure(boolean isCancel) {

                    }
                });
                return;
            }
        }

        openMarketApp(adBean, material);
    }

    /**
     * The analysis list and market event key are set only for positions "1" and "2"; other
     * positions reach the market helper without them.
     */
    private void openMarketApp(LocalADBean adBean, MaterialBean material) {
        OpenAppBean openAppBean = new OpenAppBean(material.getOpenUrl(), material.getAppKey(), material.getAppName());
        openAppBean.type = "16";
        openAppBean.adType = "ad";
        openAppBean.adId = adBean.getAdId();
        openAppBean.isDirectDownload = "1".equals(material.getIsDirectDownload());
        if (TextUtils.equals("1", material.getPosition())) {
            // 播放前贴片的上报策略
            openAppBean.analysisBeanList = AnalyticsReporter.buildPreAdAnalysis(openAppBean);
            openAppBean.adOpenMarketAnalysisKey = AnalyticsReporter.PRE_AD_OPEN_MARKET_EVENT_ID;
        } else if (TextUtils.equals("2", material.getPosition())) {
            // 暂停贴片的上报策略
            openAppBean.analysisBeanList = AnalyticsReporter.buildPauseAdAnalysis(openAppBean);
            openAppBean.adOpenMarketAnalysisKey = AnalyticsReporter.PAUSE_AD_OPEN_MARKET_EVENT_ID;
        }
        MarketUtil.openRecommendApp(openAppBean);
    }

    private void sendPreClickEvent(LocalADBean adBean, MaterialBean material) {
        AiolosUtil.Companion.sendADActiveClickEvent("ZK003", adBean.getAdType(), material.getOpenType(), material.isSelfProduct(), material.getAppKey());
    }

    private void sendPauseClickEvent(LocalADBean adBean, MaterialBean material) {
        AiolosUtil.Companion.sendADActiveClickEvent("ZK008", adBean.getAdType(), material.getOpenType(), material.isSelfProduct(), material.getAppKey());
    }

    /**
     * Both verified flags are reset before the network check, so even an offline reload asks for
     * verification again. Offline, the previous materials stay; an empty payload clears all three.
     */
    public void loadMaterials() {
        pauseVerified = false;
        preVerified = false;

        if (!NetUtil.isNetActive()) {
            return;
        }
        String adGroupId = "16";
        String adData = BBAdSystemPao.getADData(adGroupId);

        if (TextUtils.isEmpty(adData)) {
            bgPasterMaterial = null;
            prePasterMaterial = null;
            pausePasterMaterial = null;
            return;
        }
        adBean = new Gson().fromJson(adData, LocalADBean.class);
        // For any other ad type this returns after adBean has been replaced, leaving the material
        // fields from the previous load.
        if (!TextUtils.equals("ad", adBean.getAdType())) return;

        bgPasterMaterial = null;
        prePasterMaterial = null;
        pausePasterMaterial = null;
        List<MaterialBean> materials = adBean.getMvMaterialList();
        // Materials with an empty file name are skipped, and for a repeated position the later
        // material wins. Each position reads its own subfolder, e.g. position "1" reads folderPath
        // + "/pre_paster", where res[0] is the image and res[1] the audio.
        for (MaterialBean material : materials) {
            if (!TextUtils.isEmpty(material.getFileName())) {
                if ("3".equals(material.getPosition())) {
                    String imagePath = adBean.getFolderPath() + "/bg_paster";
                    String[] res = resolvePasterFiles(imagePath);
                    bgPasterMaterial = material;
                    bgPasterMaterial.setImage(res[0]);
                } else if ("1".equals(material.getPosition())) {
                    String imagePath = adBean.getFolderPath() + "/pre_paster";
                    String[] res = resolvePasterFiles(imagePath);
                    prePasterMaterial = material;
                    prePasterMaterial.setImage(res[0]);
                    prePasterMaterial.setAudio(res[1]);
                } else if ("2".equals(material.getPosition())) {
                    String imagePath = adBean.getFolderPath() + "/pause_paster";
                    String[] res = resolvePasterFiles(imagePath);
                    pausePasterMaterial = material;
                    pausePasterMaterial.setImage(res[0]);
                    pausePasterMaterial.setAudio(res[1]);
                }
            }
        }
    }

    /**
     * 查找目录下的图片和音频文件
     *
     * @return [图片路径, 音频路径]
     */
    private String[] resolvePasterFiles(String imagePath) {
        // Anything not found comes back as an empty string rather than null.
        String image = "";
        String audio = "";
        File imageDir = new File(imagePath);
        if (!imageDir.exists() || !imageDir.isDirectory()) {
            return new String[]{image, audio};
        }
        File[] childFiles = imageDir.listFiles();
        if (childFiles.length > 0) {
            for (File file : childFiles) {
                String path = file.getAbsolutePath();
                // The name keeps its leading slash and is matched by substring, not by extension,
                // so "/a_png.dat" counts as an image. When several files match, the last one in
                // listing order wins.
                String fileName = path.substring(path.lastIndexOf("/"));
                if (fileName.contains("png") || fileName.contains("jpg")) {
                    image = path;
                }
                if (fileName.contains("mp3")) {
                    audio = path;
                }
            }
        }

        return new String[]{image, audio};
    }

    /**
     * 根据广告对象打开活动详情
     *
     * @param material 广告
     */
    private void openLinkWithVerify(MaterialBean material) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(UIUtil.getString(R.string.bb_network_error));
            return;
        }
        // Link taps prompt once per position until the next loadMaterials; positions other than
        // "1" and "2" never prompt.
        if (BusinessAdUtil.isHaveToParentVerify(material.getIsParentVerify())) {
            if (TextUtils.equals("1", material.getPosition())) {
                if (!preVerified) {
                    VerifyPao.showVerify(0, 8116, "16", new VerifyListener() {
                        @Override
                        public void verifySuccessful() {
                            preVerified = true;
                            doOpenAction(material);
                        }

                        @Override
                        public void verifyFailure(boolean isCancel) {

                        }
                    });
                    return;
                }
            } else if (TextUtils.equals("2", material.getPosition())) {
                if (!pauseVerified) {
                    VerifyPao.showVerify(0, 8116, "16", new VerifyListener() {
                        @Override
                        public void verifySuccessful() {
                            pauseVerified = true;
                            doOpenAction(material);
                        }

                        @Override
                        public void verifyFailure(boolean isCancel) {

                        }
                    });
                    return;
                }
            }
        }
        doOpenAction(material);
    }

    /**
     * The two web flags become true only for the exact string "1".
     */
    private void doOpenAction(MaterialBean material) {
        if (material == null) return;
        AppAdManager.get().doActionWithParentVerified(
                "16",
                material.getOpenType(),
                material.getOpenUrl(),
                material.getAdId(),
                material.getIsSystemBrowser(),
                material.getPosition(),
                material.getMiniProgramPath(),
                "1".equals(material.getWebIsLandscape()),
                "1".equals(material.getWebIsShareEntrance())
        );
    }

    /**
     * 广告物料点击事件
     *
     * @param adBean   所属广告
     * @param material 所属物料
     */
    public void onMaterialClick(LocalADBean adBean, MaterialBean material) {
        //记录广告点击事件
        recordClickEvent(adBean, material);
        //如果是无动作，直接返回
        if (BusinessAdUtil.isNoAction(material.getOpenType())) return;
        //打开推荐应用
        if ("1".equals(material.getOpenType())) {
            // The click is recorded before the no-action check, so taps on no-action materials are
            // still reported. Open type "1" opens an app; every other type takes the link path.
            openAppWithVerify(adBean, material);
        } else {
            openLinkWithVerify(material);
        }
    }

    public LocalADBean getAdBean() {
        return adBean;
    }

    public MaterialBean getBgMaterial() {
        return bgPasterMaterial;
    }

    public MaterialBean getPauseMaterial() {
        return pausePasterMaterial;
    }

    public MaterialBean getPreMaterial() {
        return prePasterMaterial;
    }

    /**
     * Each call that finds an image records a background exposure, so repeated calls report
     * repeated exposures. A missing image gives null, never an empty path.
     */
    public String getBgImage() {
        if (bgPasterMaterial == null || TextUtils.isEmpty(bgPasterMaterial.getImage())) {
            return null;
        }
        //事件统计
        AnalysisManager.recordEvent(ActionKeys.BG_AD_EXPOSURE_KEY, adBean.getAdId());
        return bgPasterMaterial.getImage();
    }

}

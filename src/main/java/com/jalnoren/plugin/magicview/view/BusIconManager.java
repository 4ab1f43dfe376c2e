/*
 * Picks the bus icon image from remote config, caches the chosen entry as JSON in bus_icon.data
 * under a save directory, and downloads its image to a local path. loadConfig selects the first
 * entry that is in time and has a non-empty image, rewrites the cache if it changed, and starts
 * the download; any other outcome empties the cache. getImagePath reads the cache back and returns
 * the local path only when the entry is still in time and the file exists, remembering its id as a
 * side effect. The record methods report the current image id to analytics, where "0" is reported
 * as the local image.
 */
package com.jalnoren.plugin.magicview.view;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.jalnoren.plugin.magicview.bean.ConfigBusIconBean;
import com.jalnoren.plugins.pao.DownloadManagerPao;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.ExtendBBFileUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.StringUtil;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe 巴士车活动图标动画管理类
 */
public class BusIconManager {

    private static final String TAG = "BusIconManager:";

    /**
     * volatile makes sure other threads see a fully built instance once the double-checked lock
     * has published it.
     */
    private static volatile BusIconManager instance;

    public static final String CONFIG_KEY = "matrix_Home_Webcar_Icon_Overseas";

    /**
     * Stored inside the directory from getSavePath. Saving passes the directory and the name
     * separately, while reading joins them into one path.
     */
    private static final String dataFileName = "bus_icon.data";

    // 当前图像ID
    private String imageId = "0";

    /**
     * Double-checked locking; instance is volatile.
     */
    public static BusIconManager getInstance() {
        if (instance == null) {
            synchronized (BusIconManager.class) {
                if (instance == null) {
                    instance = new BusIconManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始清除缓存
     */
    private void clearCache() {
        // Writing an empty string makes getImagePath's isEmpty check return "", which hides the
        // downloaded icon. Image files already on disk are left alone.
        ExtendBBFileUtil.saveData("", getSavePath(), dataFileName);
    }

    /**
     * 是否在有效期内
     */
    public static boolean isInTime(ConfigBusIconBean iconBean) {
        // Both times are passed as decimal strings, so a missing time shows up as "0".
        return BusinessAdUtil.inTime(iconBean.getStartTime() + "", iconBean.getEndTime() + "");
    }

    /**
     * 配置加载入口
     */
    public void loadConfig() {

        // With no network the existing cache is kept as it is, neither refreshed nor cleared.
        if (!NetUtil.isNetActive()) {
            return;
        }

        try {

            List<ConfigBusIconBean> configBusIconBeanList = new ArrayList<>();

            String configData = ConfigManager.getInstance().getFullConfig(CONFIG_KEY);
            BBLogUtil.e(TAG, "全局配置-巴士数据" + configData);
            if (!TextUtils.isEmpty(configData)) {
                JSONArray cardInfoArray = new JSONArray(configData);
                //循环解析
                for (int i = 0; i < cardInfoArray.length(); i++) {
                    JSONObject jsonObject = cardInfoArray.getJSONObject(i);
                    // Each array element wraps the bean JSON in "data". startTime, endTime and
                    // configID come from the wrapper and overwrite whatever values the inner JSON
                    // had.
                    String data = jsonObject.optString("data");
                    long startTime = jsonObject.optLong("startTime");
                    long endTime = jsonObject.optLong("endTime");
                    String id = jsonObject.optString("configID");
                    ConfigBusIconBean configBusIconBean = JsonUtil.fromJson(data, ConfigBusIconBean.class);
                    if (configBusIconBean != null) {
                        configBusIconBean.setId(id);
                        configBusIconBean.setStartTime(startTime);
                        configBusIconBean.setEndTime(endTime);
                        configBusIconBeanList.add(configBusIconBean);
                    }
                }
            }

            if (!configBusIconBeanList.isEmpty()) {

                ConfigBusIconBean targetBean = null;

                for (int i = 0; i < configBusIconBeanList.size(); i++) {
                    ConfigBusIconBean configBusIconBean = configBusIconBeanList.get(i);
                    //为空不执行
                    if (configBusIconBean == null) {
                        continue;
                    }
                    //不符合时间要求跳过
                    if (!isInTime(configBusIconBean)) {
                        continue;
                    }

                    //图片为空不执行
                    if (TextUtils.isEmpty(configBusIconBean.getImage())) {
                        continue;
                    }

                    targetBean = configBusIconBean;
                    break;
                }

                // When no entry qualifies the cache is cleared, so an icon that has expired stops
                // being shown.
                if (targetBean != null) {
                    // 处理
                    prepareIcon(targetBean);
                } else {
                    // 清空
                    clearCache();
                }
            } else {
                // 清空
                clearCache();
            }
        } catch (Exception e) {
            // 清空
            clearCache();
            e.printStackTrace();
        }
    }

    public boolean isGifIcon() {
        String imagePath = getImagePath();

        if (TextUtils.isEmpty(imagePath)) {
            // With no usable cached image this returns true.
            return true;
        }
        // The check is case-sensitive, so "a.GIF" returns false.
        return imagePath.endsWith("gif");
    }

    /**
     * 下载巴士车图片
     */
    private void downloadImage(ConfigBusIconBean bean) {
        if (bean == null) {
            return;
        }
        String imageUrl = bean.getImage();
        String filePath = bean.getLocalPath();
        //如果图片已存在，就不下载
        if (BBFileUtil.checkFile(filePath)) {
            BBLogUtil.e(TAG, "图片已经存在 = " + filePath);
            return;
        }
        BBLogUtil.e(TAG, "filePath = " + filePath);
        DownloadManagerPao.startSimpleDownload(imageUrl, filePath, false, new DownloadListener() {
            //下载成功
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                BBLogUtil.e(TAG, "onCompleted");
                // The event carries the config id of the entry whose image finished downloading.
                AnalysisManager.recordEvent("EA01D5E44_D1B2_46F2_A512_A5BF96DEF1DD", bean.getId());
            }

            //下载出错
            @Override
            public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int error, String message) {
                BBLogUtil.e(TAG, "onFailed = " + error + "," + message);
            }
        });
    }

    /**
     * 获取图片路径
     *
     */
    public String getImagePath() {

        // Builds the same file path that saveConfig and clearCache write through getSavePath and
        // dataFileName.
        String json = ExtendBBFileUtil.getData(getSavePath() + dataFileName);

        if (TextUtils.isEmpty(json)) {
            return "";
        }

        try {

            Gson gson = new Gson();
            ConfigBusIconBean bean = gson.fromJson(json, ConfigBusIconBean.class);

            if (bean == null) {
                return "";
            }

            // 不在时间范围内
            if (!isInTime(bean)) {
                return "";
            }

            // Until the download finishes, the file is absent and this method returns "" even
            // though the config is cached.
            if (BBFileUtil.checkFile(bean.getLocalPath())) {
                BBLogUtil.e(TAG, "getImagePath imagePath = " + bean.getLocalPath());
                // The imageId field is updated here, so recordCurrentImage reports the downloaded
                // id only after this method has found the file.
                imageId = bean.getId() + "";
                return bean.getLocalPath();
            } else {
                BBLogUtil.e(TAG, "不存在");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取保存路径
     */
    private String getSavePath() {
        // Depends on App.writeSDCard at call time. If that flag changes, both the cache and the
        // images are looked up in the other directory.
        return (App.writeSDCard ? C.Path.PUBLIC_PATH : C.Path.SDCARD_SELF_PATH) + "bus_icon/";
    }

    // 记录当前图像
    public void recordCurrentImage() {
        recordImageEvent(imageId);
    }

    /**
     * 记录当前图片事件
     */
    public void recordImageEvent(String imageId) {

        AnalysisManager.recordEvent("AEE0F6958_9174_1268_8160_4612D3780A5F", imageId);
        // Sends two events: the id alone, then a label ("0" is reported as the local image,
        // anything else as downloaded) together with the id.
        AnalysisManager.recordEvent("b464ffc7-85e7-4f43-aa3c-35315b593548", TextUtils.equals("0", imageId) ? "本地图片" : "下载图片", imageId);

    }

    /**
     * 准备巴士车图标
     */
    private void prepareIcon(ConfigBusIconBean bean) {

        if (bean == null) {
            return;
        }
        // 拿到网络地址
        String imageUrl = bean.getImage();

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // 构造本地存储路径
        String imageSavePath = buildLocalPath(imageUrl);

        // 保存并处理配置
        bean.setLocalPath(imageSavePath);

        // 获取之前配置
        String json = ExtendBBFileUtil.getData(getSavePath() + dataFileName);

        // The local path is set before comparing, so a change in the URL or the save directory
        // also counts as a change and rewrites the cache.
        if (TextUtils.isEmpty(json)) {
            // 保存配置
            saveConfig(bean);
        } else {
            // 更新配置,(如果有修改)
            updateConfigIfChanged(bean, json);
        }

        // 下载图片
        downloadImage(bean);
    }

    /**
     * 构造本地路径
     */
    private String buildLocalPath(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        // 根据url命名
        String fileName = StringUtil.getFileNameWithOutExtension(imageUrl);
        BBLogUtil.e(TAG, "fileName = " + fileName);
        // 获取后缀名
        String suffix = StringUtil.getEndType(imageUrl);
        BBLogUtil.e(TAG, "suffix = " + suffix);
        String imageSavePath = getSavePath() + fileName + suffix;
        BBLogUtil.e(TAG, "imageSavePath = " + imageSavePath);
        return imageSavePath;
    }

    /**
     * 保存配置
     *
     */
    private void saveConfig(ConfigBusIconBean bean) {

        if (bean == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        ExtendBBFileUtil.saveData(json, getSavePath(), dataFileName);
    }

    /**
     * 如果新数据change,更新之
     */
    private void updateConfigIfChanged(ConfigBusIconBean bean, String json) {
        String newJson = JsonUtil.toJson(bean);
        // This is plain string equality against the stored text, so any difference in the
        // serialised JSON causes a rewrite.
        if (!TextUtils.equals(newJson, json)) {
            // 保存配置
            saveConfig(bean);
        }
    }

    /**
     * 设置当前图像ID
     */
    public void setImageId(String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            // An empty id keeps the previous imageId and reports that instead, which is "0" if no
            // image was ever set.
            recordImageSelect(this.imageId);
        } else {
            this.imageId = imageId;
            recordImageSelect(imageId);
        }
    }

    /**
     * 记录当前选择的图片
     */
    public void recordImageSelect(String selectImageId) {
        // Reports the selected id in the same two-event pattern as recordImageEvent, under
        // different event keys.
        AnalysisManager.recordEvent("RC653896D_2E04_D678_A42D_D83ACB743790", selectImageId);
        AnalysisManager.recordEvent("5e65a6d9-350d-496a-a633-cd9fb5daa51a", TextUtils.equals("0", selectImageId) ? "本地图片" : "下载图片", selectImageId);
    }

}

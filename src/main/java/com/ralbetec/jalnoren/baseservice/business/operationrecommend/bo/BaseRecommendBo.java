/*
 * Loads one slot's operation recommendations from the global config and keeps the entries whose
 * time window is open and whose parameters pass validation. It then lets a subclass reorder them
 * and fetches their QR code images into app-private storage. A subclass supplies the config key,
 * storage subfolder, slot position and log tag, and the constructor builds the folder paths from
 * these. The list is shared state: loadData refills it, the download pass walks it, and
 * clickRecommend records the picked entry for a later showQrCodeDialog call, so the click has to
 * come first.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo;

import android.app.Activity;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendBean;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IClickRecommend;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.BusinessUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.ORLog;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.template.IconDownloadListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 业务导流基类
 */
public abstract class BaseRecommendBo {

    private static final String IMAGE_PATH = "recommend/";
    private static final String QRCODE_PATH = "QR_CODE/";
    /**
     * Evaluated once when the class loads, so BBHelper must already hold the application by then.
     */
    private static final String SELF_PATH = BBHelper.getApplication().getFilesDir().getAbsolutePath();

    public String imagePath;
    public String qrCodeImagePath;
    private String position;
    /**
     * Written by clickRecommend and read by showQrCodeDialog; it is null until the first click.
     */
    private OperationRecommendBean curOperationRecommendBean;
    public List<OperationRecommendBean> operationRecommendBeanList;

    public BaseRecommendBo() {
        // getSecondPath is called from the base constructor, before subclass fields are
        // initialised, so implementations must not depend on instance fields. For PaySuccessBo the
        // result is <filesDir>/pay_success/recommend/ with QR codes in
        // <filesDir>/pay_success/recommend/QR_CODE/.
        initPath();
        operationRecommendBeanList = new ArrayList<>();
    }

    private void initPath() {
        imagePath = SELF_PATH + "/" + getSecondPath() + "/" + IMAGE_PATH;
        qrCodeImagePath = imagePath + QRCODE_PATH;
        ORLog.i("OR_CORE", "iamgePath:" + imagePath);
        ORLog.i("OR_CORE", "qrCodeImagePath:" + qrCodeImagePath);
    }

    protected abstract Constants.Position getPosition();

    protected abstract String getConfigKey();

    protected abstract String getSecondPath();

    protected abstract String getTAG();

    protected abstract boolean showDialogLogic();

    protected String getLogTag() {
        return "OR_运营推荐_" + getTAG();
    }

    /**
     * 获取配置数据，并对数据进行基础的过滤
     */
    public synchronized void loadData() {
        try {
            // Clearing first makes a reload replace the list rather than append to it. An empty
            // config leaves the list empty and starts no download.
            operationRecommendBeanList.clear();
            String jsonList = ConfigManager.getInstance().getFullConfigList(getConfigKey());
            ORLog.i(getLogTag(), "完整的全局配置->数据: " + jsonList);
            if (!TextUtils.isEmpty(jsonList)) {
                JSONArray jsonArray = new JSONArray(jsonList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each array element wraps the bean as a JSON string under "data", with the
                    // time window and id beside it. optLong yields 0 for a missing time.
                    String data = jsonObject.optString("data");
                    long startTime = jsonObject.optLong("startTime");
                    long endTime = jsonObject.optLong("endTime");
                    if (BusinessUtil.isInShowTime(startTime, endTime)) {
                        String configId = jsonObject.optString("configID");
                        //单个数据
                        OperationRecommendBean operationRecommendBean = JsonUtil.fromJson(data, OperationRecommendBean.class);
                        if (operationRecommendBean != null) {
                            //数据错误，舍弃
                            if (BusinessUtil.isErrorParamsRecommend(operationRecommendBean)) {
                                ORLog.i(getLogTag(), "错误的推荐数据: " + data);
                            } else {
                                // configId and the window sit outside "data", so they are copied
                                // onto the bean; later lookups and show-count keys rely on
                                // configId.
                                operationRecommendBean.setConfigId(configId);
                                operationRecommendBean.setStartTime(startTime);
                                operationRecommendBean.setEndTime(endTime);
                                operationRecommendBeanList.add(operationRecommendBean);
                            }
                        }
                    }
                }

                //排序
                sortData();
                downloadResource();
            }

        } catch (Exception e) {
            // Any exception, such as malformed JSON, ends the pass; entries added before it stay
            // in the list, and sorting and downloading are skipped.
            e.printStackTrace();
        }
    }

    public void downloadResource() {
        if (operationRecommendBeanList == null || operationRecommendBeanList.isEmpty()) {
            return;
        }

        // Downloads start off the calling thread; the loop and loadData share one lock, so a later
        // loadData waits until the loop over the shared list has finished.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                downloadQrCodeLogic();
            }
        });
    }

    /**
     * 下载二维码资源
     */
    private synchronized void downloadQrCodeLogic() {
        // Holds the same lock as loadData, so the list cannot be refilled while this loop walks
        // it.
        for (OperationRecommendBean operationRecommendBean : operationRecommendBeanList) {
            downloadQrCodeImage(operationRecommendBean);
        }
    }

    /**
     * 下载二维码到本地
     */
    private void downloadQrCodeImage(OperationRecommendBean operationRecommendBean) {
        if (operationRecommendBean == null) {
            return;
        }
        // Only mini-program entries need a QR code; other entries are skipped, and main images are
        // not fetched on this path.
        if (BusinessUtil.isOpenMiniProgram(operationRecommendBean.getOpenType())) {
            ORLog.i(getLogTag(), "打开方式-小程序,处理二维码图片逻辑");
            if (TextUtils.isEmpty(operationRecommendBean.getQrCodeImage())) {
                ORLog.i(getLogTag(), "二维码路径为空");
                return;
            }

            String localFilePath = getQrCodeImageFullPath(operationRecommendBean.getQrCodeImage());
            // The local path is set before the existence check, so the bean points at the file
            // whether it was already cached or is still downloading.
            operationRecommendBean.setLocalQrCodeImagePath(localFilePath);

            if (BusinessUtil.checkFile(localFilePath)) {
                //文件已经存在
                ORLog.i(getLogTag(), "二维码已经存在");
                return;
            }

            ORLog.i(getLogTag(), "localFilePath：" + localFilePath);
            ORLog.i(getLogTag(), "getQrCodeImage：" + operationRecommendBean.getQrCodeImage());
            // The result is only logged; if no file was written, the next pass sees the checkFile
            // test fail again and retries.
            DownloadManager.downloadImage(operationRecommendBean.getQrCodeImage(), localFilePath, new IconDownloadListener() {
                @Override
                public void onCompleted(boolean result) {
                    ORLog.i(getLogTag(), "二维码下载完成，结果是：" + result);
                }
            });
        }
    }

    /**
     * 获取二维码合法路径
     */
    public String getQrCodeImageFullPath(String picture) {
        // An empty name yields "" rather than the bare folder path.
        if (TextUtils.isEmpty(picture)) {
            return "";
        }
        return qrCodeImagePath + BusinessUtil.getFileName(picture);
    }

    /**
     * 获取推荐数据列表
     */
    public List<OperationRecommendBean> getRecommendBeanList() {
        // Returns the live list, which loadData and sortData change in place.
        return operationRecommendBeanList;
    }

    /**
     * 点击推荐条目
     *
     * @param pos                    postion
     * @param iClickRecommendAdapter 回调
     */
    public void clickRecommend(int pos, IClickRecommend iClickRecommendAdapter) {
        // pos indexes the list in its sorted order, as returned by getRecommendBeanList.
        curOperationRecommendBean = operationRecommendBeanList.get(pos);
        if (curOperationRecommendBean == null) {
            return;
        }
        BusinessUtil.clickRecommend(getPosition(), curOperationRecommendBean, iClickRecommendAdapter);
    }

    /**
     * 打开二维码窗口
     */
    public void showQrCodeDialog(Activity activity, IShowQrCodeListener showQrCodeListener) {
        // Uses the entry from the most recent clickRecommend call.
        BusinessUtil.showQrCodeDialog(activity, curOperationRecommendBean, showQrCodeListener);
    }

    /**
     * 数据排序
     */
    public void sortData() {
    }
}

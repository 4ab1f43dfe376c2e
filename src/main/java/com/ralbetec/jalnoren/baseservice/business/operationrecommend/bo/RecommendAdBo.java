/*
 * Serves recommendation ads for several trigger points from one config list, picks one by a mark
 * string, and shows it in a dialog. After loading, vip-buy entries move to the end, ordered by how
 * many packages they list. A chained pass then downloads each entry's image, plus the QR code for
 * mini-program entries, one entry at a time through download callbacks. showRecommendAd picks the
 * first entry that passes the mark, time, user-type, click and package rules and whose image is on
 * disk, counts the show in preferences, and posts the dialog to the UI thread.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo;

import android.app.Activity;
import android.text.TextUtils;

import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendBean;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.dialog.RecommendAdDialog;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IDialogListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IProcessLogic;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.BusinessUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.ORLog;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.template.IconDownloadListener;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RecommendAdBo extends BaseRecommendBo {


    /**
     * Preferences file holding per-configId show counts and the "pc_rec_"-prefixed click flags
     * that getData reads.
     */
    public static final String FILE_NAME_SP = "SP_WE_MEDIA_966";
    private SpUtil getSp() {
        return SpUtil.getInstance(FILE_NAME_SP);
    }

    @Override
    protected Constants.Position getPosition() {
        return Constants.Position.RECOMMEND_AD;
    }

    @Override
    protected String getConfigKey() {
        return "matrix_Business_Recommend";
    }

    @Override
    protected String getSecondPath() {
        return "wemedia";
    }

    @Override
    protected String getTAG() {
        return "展示时机";
    }

    @Override
    protected boolean showDialogLogic() {
        return true;
    }

    public boolean showRecommendAd(final Activity activity, final String mark, final String packageId, final String analysisId, final IDialogListener dialogListener) {
        // Without a network it returns false and leaves the show counts untouched.
        if (NetUtil.isNetActive()) {
            //展示数据
            final OperationRecommendBean bean = getData(mark, packageId);
            if (bean == null || activity == null) {
                return false;
            }

            // The dialog is built on the UI thread; dialogListener.show fires only after show()
            // returns, and showError fires if construction or show throws.
            HandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RecommendAdDialog dialog = new RecommendAdDialog(activity, bean, analysisId, dialogListener);
                        dialog.show();
                        if (dialogListener != null) {
                            dialogListener.show(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (dialogListener != null) {
                            dialogListener.showError();
                        }
                    }
                }
            });

            // True means the dialog was posted, not that it appeared; a later failure reaches the
            // caller only through showError.
            return true;
        } else {
            ORLog.i(getLogTag(), "无网络，不展示");
        }
        return false;
    }

    /**
     * 资源下载
     */
    @Override
    public void downloadResource() {

        //判断非空
        if (operationRecommendBeanList == null || operationRecommendBeanList.isEmpty()) {
            return;
        }

        //正在处理中
        if (isHandlerData) {
            return;
        }

        // Each new chain restarts from the first entry of the current sorted list.
        currentIndex = 0;
        //下载
        startHandlerData();
        startDownLoadRes();
    }


    /**
     * 是否正在获取
     */
    private boolean isHandlerData = false;
    //当前处理的数据下标
    private int currentIndex;

    /**
     * 开始处理数据
     */
    private void startHandlerData() {
        isHandlerData = true;
    }

    /**
     * 结束处理数据
     */
    private void endHandlerData() {
        ORLog.i(getLogTag(), "endRequestAdList");
        isHandlerData = false;
    }

    /**
     * 从currentIndex开始递归下载图片
     */
    private void startDownLoadRes() {
        // currentIndex is in range here, because downloadResource rejects an empty list and
        // handlerNextData stops at the list size.
        final OperationRecommendBean operationRecommendBean = operationRecommendBeanList.get(currentIndex);
        if (operationRecommendBean != null && !TextUtils.isEmpty(operationRecommendBean.getImage())) {
            String fullPath = getFullPath(operationRecommendBean.getImage());
            // A cached image skips its download but still goes through the QR step, so QR codes
            // are fetched even for images saved earlier.
            if (BusinessUtil.checkFile(fullPath)) {
                //文件已经存在
                ORLog.i(getLogTag(), "文件已经存在");
                //处理二维码
                if (BusinessUtil.isOpenMiniProgram(operationRecommendBean.getOpenType())) {
                    handlerQRCodeLogic(operationRecommendBean, new IProcessLogic() {
                        @Override
                        public void end() {
                            //处理进入下一条数据
                            handlerNextData();
                        }
                    });
                } else {
                    //处理进入下一条数据
                    handlerNextData();
                }
            } else {
                ORLog.i(getLogTag(), "文件不存在，下载");
                //下载
                downloadResource(operationRecommendBean, fullPath);
            }
        } else {
            //处理进入下一条数据
            handlerNextData();
        }
    }


    /**
     * 下载数据
     */
    private void downloadResource(final OperationRecommendBean operationRecommendBean, String finalPath) {
        ORLog.i(getLogTag(), "下载数据，地址= [" + operationRecommendBean.getImage() + " ],path = [ " + finalPath + " ]");
        // The chain moves on whatever the result; an entry whose image failed is later rejected by
        // isRightAdData because its file is missing.
        DownloadManager.downloadImage(operationRecommendBean.getImage(), finalPath, new IconDownloadListener() {
            @Override
            public void onCompleted(boolean result) {
                //处理二维码
                if (BusinessUtil.isOpenMiniProgram(operationRecommendBean.getOpenType())) {
                    //处理二维码
                    handlerQRCodeLogic(operationRecommendBean, new IProcessLogic() {
                        @Override
                        public void end() {
                            //处理进入下一条数据
                            handlerNextData();
                        }
                    });
                } else {
                    //处理进入下一条数据
                    handlerNextData();
                }
            }
        });
    }

    /**
     * 处理下一条数据,是否需要下载
     */
    private void handlerNextData() {
        //下载下一条数据
        currentIndex++;
        // With 3 entries, indexes 0, 1 and 2 are handled; the third call raises currentIndex to 3,
        // which is at least the size, so the chain ends and the flag clears.
        if (currentIndex >= operationRecommendBeanList.size()) {
            endHandlerData();
        } else {
            startDownLoadRes();
        }
    }

    /**
     * 二维码下载逻辑
     */
    private void handlerQRCodeLogic(OperationRecommendBean operationRecommendBean, final IProcessLogic iProcessData) {
        ORLog.i(getLogTag(), "打开方式-小程序,处理二维码图片逻辑");
        // Every exit calls end() exactly once, because a path that skipped it would stall the
        // chain and leave isHandlerData set, blocking later downloads.
        if (operationRecommendBean == null) {
            iProcessData.end();
            return;
        }

        if (TextUtils.isEmpty(operationRecommendBean.getQrCodeImage())) {
            ORLog.i(getLogTag(), "二维码路径为空");
            iProcessData.end();
            return;
        }

        // Unlike the base class, the bean's local QR path is not set here; getDataWithFinalLogic
        // sets it when the ad is chosen.
        String localFilePath = getQrCodeImageFullPath(operationRecommendBean.getQrCodeImage());

        if (BusinessUtil.checkFile(localFilePath)) {
            //文件已经存在
            ORLog.i(getLogTag(), "二维码已经存在");
            iProcessData.end();
            return;
        }

        DownloadManager.downloadImage(operationRecommendBean.getQrCodeImage(), localFilePath, new IconDownloadListener() {
            @Override
            public void onCompleted(boolean result) {
                ORLog.i(getLogTag(), "二维码下载完成，结果：" + result);
                iProcessData.end();
            }
        });
    }

    /**
     * 得到应用内拼接后的图片地址
     */
    private String getFullPath(String adMaterial) {
        // The image folder plus the file name that BusinessUtil.getFileName derives from the image
        // address.
        return imagePath + BusinessUtil.getFileName(adMaterial);
    }

    /**
     * 数据排序
     */
    @Override
    public void sortData() {
        super.sortData();
        if (operationRecommendBeanList == null || operationRecommendBeanList.isEmpty()) {
            ORLog.i(getLogTag(), "排序数据：operationRecommendBeanList is empty");
            return;
        }

        ORLog.i(getLogTag(), "排序前数据：" + JsonUtil.toJson(operationRecommendBeanList));

        //拆分为两个集合
        List<OperationRecommendBean> otherDataList = new ArrayList<>();
        // Entries marked rec_ad_vip_buy go into one list; all others keep their load order in the
        // second list.
        List<OperationRecommendBean> vipBuyRecommendList = new ArrayList<>();
        for (OperationRecommendBean bean : operationRecommendBeanList) {
            if (TextUtils.equals(bean.getMark(),"rec_ad_vip_buy")){
                vipBuyRecommendList.add(bean);
            }else{
                otherDataList.add(bean);
            }
        }

        //排序
        if (vipBuyRecommendList.isEmpty()) {
            // With no vip-buy entries, the list keeps its load order.
            ORLog.i(getLogTag(), "排序数据： vipBuyList is empty，不进行排序");
            return;
        }

        //主要就是排序 vipBuyRecommendList这块
        Collections.sort(vipBuyRecommendList, new Comparator<OperationRecommendBean>() {
            @Override
            public int compare(OperationRecommendBean o1, OperationRecommendBean o2) {
                // A null or empty package list counts as size 0.
                int size1 = 0;
                int size2 = 0;
                //按下发套餐数量排序
                if (o1 != null && o1.getPackageID() != null && !o1.getPackageID().isEmpty()) {
                    size1 = o1.getPackageID().size();
                }

                if (o2 != null && o2.getPackageID() != null && !o2.getPackageID().isEmpty()) {
                    size2 = o2.getPackageID().size();
                }

                // Sorts by package count, largest first: A with 1 id, B with 3 and C with none
                // become B, A, C. Collections.sort is stable, so ties keep their load order.
                return Integer.compare(size2, size1); // 降序
            }
        });

        // The list is rebuilt in place: other entries first, then the sorted vip-buy entries.
        operationRecommendBeanList.clear();

        if (!otherDataList.isEmpty()) {
            operationRecommendBeanList.addAll(otherDataList);
        }

        operationRecommendBeanList.addAll(vipBuyRecommendList);

        ORLog.i(getLogTag(), "排序后数据：" + JsonUtil.toJson(operationRecommendBeanList));
    }

    /**
     * 获取对应类型的数据
     */
    private OperationRecommendBean getData(String mark, String packageId) {
        if (operationRecommendBeanList == null || operationRecommendBeanList.isEmpty()) {
            return null;
        }

        //获取条件的运营数据
        for (OperationRecommendBean bean : operationRecommendBeanList) {

            //类型不匹配
            if (!TextUtils.equals(mark, bean.getMark())) {
                continue;
            }

            //配置ID
            String configID = bean.getConfigId();

            //不在展示时间
            if (!BusinessUtil.isInShowTime(bean)) {
                ORLog.i(getLogTag(), "数据已过有效期或者还未到展示时间，不展示" + configID);
                continue;
            }

            //用户类型不匹配
            if (!isRightUserType(bean.getUserType())) {
                ORLog.i(getLogTag(), "获取时，用户类型不匹配，跳过该条数据，数据md5值为" + configID);
                continue;
            }

            //已经展示并被点击过了
            if (!"rec_ad_vip_buy".equals(mark) && getSp().get("pc_rec_" + configID, false)) {
                ORLog.i(getLogTag(), "此数据已经展示并被点击，数据md5值为" + configID);
                continue;
            }

            // Each remaining path either returns or continues. The first entry in list order that
            // reaches getDataWithFinalLogic decides the result, and a null from it ends the
            // search.
            if ("rec_ad_vip_buy".equals(mark)) {
                ORLog.i(getLogTag(), "会员中心套餐支付成功时机");
                //下发套餐id为空
                if (bean.getPackageID() == null || bean.getPackageID().isEmpty()) {
                    ORLog.i(getLogTag(), "下发套餐列表为空，接下来走没有配置套餐的弹窗。");
                    // An empty package list acts as a catch-all. sortData places such entries last
                    // among vip-buy entries, so an entry listing the paid package is tried first:
                    // with B listing P and C listing none, paying for P returns B.
                    return getDataWithFinalLogic(bean);
                }

                ORLog.i(getLogTag(), "下发套餐列表不为空，需要判断支付成功的套餐是否在list里面，否则走没有配置套餐的弹窗。");
                ORLog.i(getLogTag(), "bean.getPackageID()：" + JsonUtil.toJson(bean.getPackageID()));
                ORLog.i(getLogTag(), "packageId：" + packageId);
                if (bean.getPackageID().contains(packageId)) {
                    ORLog.i(getLogTag(), "在下发的套餐列表内，展示这个运营推荐");
                    return getDataWithFinalLogic(bean);
                } else {
                    ORLog.i(getLogTag(), "不在下发的套餐列表内，不展示这个运营推荐");
                    continue;
                }
            } else {
                return getDataWithFinalLogic(bean);
            }
        }
        return null;
    }

    private OperationRecommendBean getDataWithFinalLogic(OperationRecommendBean
                                                                 bean) {

        //其他校验相关逻辑
        if (isRightAdData(bean)) {
            // The show is counted at selection time, before any dialog exists.
            updateShowNumber(bean);
            String fullPath = getFullPath(bean.getImage());
            //赋值本地地址
            bean.setLocalImagePath(fullPath);
            //小程序打开，赋值二维码本地地址
            if (BusinessUtil.isOpenMiniProgram(bean.getOpenType())) {
                // The QR path is set only for mini-program opens; other entries keep whatever
                // value the bean already had.
                bean.setLocalQrCodeImagePath(getQrCodeImageFullPath(bean.getQrCodeImage()));
            }
            ORLog.i(getLogTag(), JsonUtil.toJson(bean));
            return bean;
        }
        return null;
    }

    /**
     * 展示次数加一
     */
    protected void updateShowNumber(OperationRecommendBean bean) {
        String configID = bean.getConfigId();
        // Reads and writes under the bare configId, the same key isLimitToShow compares against; a
        // stored 2 becomes 3.
        int showNum = getSp().get(configID, 0) + 1;
        getSp().set(configID, showNum);
    }

    private boolean isRightUserType(String userType) {
        boolean isMembers = BusinessUtil.isMembers();
        boolean isLogin = BusinessUtil.isLogin();
        ORLog.i(getLogTag(), "用户是否付费：" + isMembers);
        ORLog.i(getLogTag(), "用户是否登录：" + isLogin);
        // "1" passes non-members, "2" members, "3" users who registered today, and "4" logged-in
        // users; any other value fails.
        switch (userType) {
            case "1":
                ORLog.i(getLogTag(), "判断是否非付费用户：" + !isMembers);
                return !isMembers;
            case "2":
                ORLog.i(getLogTag(), "判断是否付费用户：" + isMembers);
                return isMembers;
            case "3":
                return isNewRegister();
            case "4":
                ORLog.i(getLogTag(), "判断是否登录用户：" + isLogin);
                return isLogin;
            default:
                break;
        }
        return false;
    }

    /**
     * 是否是新增用户,平台当天注册的用户
     *
     * @return 是否为新增
     */
    private boolean isNewRegister() {
        try {
            long userRegisterDate = BusinessUtil.getRegisterDate();
            ORLog.i(getLogTag(), "用户注册时间为：" + userRegisterDate);
            // Any failure to read the registration time counts as not new.
            return isSameDay(userRegisterDate);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 用户注册时间和当前系统时间是否是同一天
     *
     * @param userRegisterDate 用户注册时间
     * @return 是否为同一天
     */
    private boolean isSameDay(long userRegisterDate) {
        ORLog.i(getLogTag(), "判断是否是同一天：" + userRegisterDate);
        // The calendar day is compared in Shanghai time whatever the device zone, with the
        // registration time read as epoch milliseconds. A registration at 23:30 checked at 00:10
        // the next day gives different yyyyMMdd strings, so the result is false.
        SimpleDateFormat unixTimeStampFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        unixTimeStampFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date currentDate = new Date();
        Date registerDate = new Date(userRegisterDate);
        try {
            ORLog.i(getLogTag(), "判断是否是同一天：" + TextUtils.equals(unixTimeStampFormat.format(currentDate), unixTimeStampFormat.format(registerDate)));
            return TextUtils.equals(unixTimeStampFormat.format(currentDate), unixTimeStampFormat.format(registerDate));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 数据校验,子类可以复写
     */
    protected boolean isRightAdData(OperationRecommendBean bean) {
        // The checks run in order: the show limit, then a non-empty image address, then the image
        // file on disk.
        if (isLimitToShow(bean)) {
            ORLog.i(getLogTag(), "展示次数有误");
            return false;
        } else if (TextUtils.isEmpty(bean.getImage())) {
            ORLog.i(getLogTag(), "图片配置有误，图片地址为：" + bean.getImage());
            return false;
        } else if (!BusinessUtil.checkFile(getFullPath(bean.getImage()))) {
            ORLog.i(getLogTag(), "文件不存在");
            return false;
        }
        return true;
    }

    /**
     * 展示次数,是否限制展示
     */
    protected boolean isLimitToShow(OperationRecommendBean bean) {
        //配置ID
        String configID = bean.getConfigId();
        //展示次数
        final int showNum = bean.getShowNum();

        // A showNum of -1 means no limit.
        if (-1 == showNum) {
            return false;
        }
        // With showNum 3, stored counts 0, 1 and 2 pass and 3 blocks; a showNum of 0 blocks every
        // time, since 0 >= 0.
        return (getSp().get(configID, 0) >= bean.getShowNum());
    }
}

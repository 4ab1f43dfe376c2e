package com.ralbetec.android.config.library;

import com.ralbetec.android.config.library.bean.BasicPackageInfoBean;
import com.ralbetec.android.config.library.bean.CommentConfigBean;
import com.ralbetec.android.config.library.bean.GrayReleaseConfigBean;
import com.ralbetec.android.config.library.bean.PushConfigBean;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.android.config.library.bean.UpdateConfigBean;
import com.ralbetec.android.config.library.interfaces.IConfigCallback;
import com.ralbetec.android.config.library.interfaces.IRequestResultCallback;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the cloud config module. Getters return whatever the last request stored, so they
 * may be null before the first successful request.
 */
public interface IBBConfig<R> {

    /**
     * 添加一个简单的包信息的接口
     *
     * @param packageType 每个app的一个唯一编号
     * @param isDebug     是否是Debug
     * @param isPad       当前是平板还是手机
     */
    void initModuleApp(int packageType, boolean isDebug, boolean isPad);

    /**
     * 添加一个简单的包信息的接口
     *
     * @param packageType 每个app的一个唯一编号
     * @param isDebug     是否是Debug
     * @param isPad       当前是平板还是手机
     * @param configDataProcessSwitch  处理云配置数据开关
     */
    void initModuleApp(int packageType, boolean isDebug, boolean isPad, boolean configDataProcessSwitch);

    /**
     * 重新请求云配置数据
     *
     * @param configCallback 接口回调
     */
    void request(IConfigCallback<R> configCallback);

    /**
     * 重新请求云配置数据
     *
     * @param configCallback 接口回调
     * @param session        会话标识
     */
    void request(IConfigCallback<R> configCallback, String session);

    /**
     * 请求一个分类的云配置数据
     *
     * @param categoryCode   分类（为空时请求全部）
     * @param configCallback 接口回调
     */
    void request(String categoryCode, IConfigCallback<R> configCallback);

    /**
     * 请求一个分类下指定子分类的云配置数据
     *
     * @param categoryCode    分类（为空时请求全部）
     * @param subCategoryCode 子分类
     * @param configCallback  接口回调
     */
    void request(String categoryCode, String subCategoryCode, IConfigCallback<R> configCallback);

    /**
     * 设置请求结果回调
     */
    void setRequestResultCallback(IRequestResultCallback requestResultCallback);

    /**
     * 获取具体的一个数据源的方式
     */
    Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig();

    /**
     * 获取软件升级数据
     */
    UpdateConfigBean getUpdateConfig();

    /**
     * 获取灰度升级数据
     */
    GrayReleaseConfigBean getGrayReleaseConfig();

    /**
     * 获取包版本信息
     */
    BasicPackageInfoBean getBasicPackageInfoBean();
    /**
     * 获取推送配置数据
     */
    PushConfigBean getPushConfigBean();

    /**
     * 五星好评
     */
    CommentConfigBean getCommentConfigBean();

    /**
     * 设置处理云配置数据是否启用的开关
     *
     * @param configDataProcessSwitch  数据处理开关
     */
    void setConfigDataProcessSwitch(boolean configDataProcessSwitch);
}

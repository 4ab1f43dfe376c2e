package com.ralbetec.android.analysis.interfaces;

import android.content.Context;

import com.ralbetec.android.analysis.mode.AnalysisModuleTypeMode;
import com.ralbetec.android.base.util.L;

import java.util.Map;

/**
 * Aiolos analytics contract layered on IBBAnalysis; lifecycle and page hooks have default bodies
 * that only log, so an implementation that does not override them records nothing for those calls.
 */
public interface IBBAiolosAnalysis extends IBBAnalysis {
    /**
     * Default only writes an info log under the "bb_aiolos" tag; context is ignored.
     */
    default void onStart(Context context) {
        L.i("bb_aiolos", "onStart 空实现");
    }

    default void onStop(Context context) {
        L.i("bb_aiolos", "onStop 空实现");
    }

    /**
     * Page hooks log under the "bb_growingio" tag even though this is the Aiolos interface, so
     * filtering logs by "bb_aiolos" will miss these default calls.
     */
    default void onPageStart(String pageName) {
        L.i("bb_growingio", "onPageStart 空实现");
    }

    default void onPageEnd(String pageName) {
        L.i("bb_growingio", "onPageEnd 空实现");
    }

    /**
     * Sets only the OAID; setMsaData takes the OAID together with VAID and AAID.
     */
    void setOaid(String oaid);

    void setMsaData(String oaid,String vaid,String aaid);

    String getCurrentSessionId();

    void setICreateNewSessionIdCallback(ICreateNewSessionIdCallback callback);

    /**
     * Parameter names keep their uneven casing; callers pass the key first and its id second.
     */
    void setTofKey(String TofKey,String TofkeyId);

    void viewActivating(String tag);

    /**
     * Overload that adds an index to the activated view tag.
     */
    void viewActivating(String tag,String index);
    /**
     *
     * 浅度计算动作，每传一个Tag点，就会有一次时长累加的动作.
     */
    void calculateEvent(String tag);

    /**
     *
     * 中度计算动作，每传一个Tag点，就会有一次时长累加的动作.此接口在单个接口上可以用作模块监控,累加效果与stratEvent 相似,多TAG上报时,组合tag模式与startEvent不一样
     */
    void calculateEvent(String tag,String tag1);

    /**
     *
     * 深度计算动作，每传一个Tag点，就会有一次时长累加的动作.此接口在单个或多个tag 接口上可以用作模块监控,累加效果与stratEvent 相似，多TAG上报时,组合tag模式与startEvent不一样
     */
    void calculateEvent(String tag,String tag1,String tag2);

    /**
     *
     * 浅度模块启动事件，在事件中包含了发送事件，所以此接口不需要startTrack进行服务端发送.
     */
    void startEvent(String tag);

    /**
     *
     * 中度模块启动事件，在事件中包含了发送事件，所以此接口不需要startTrack进行服务端发送.
     */
    void startEvent(String tag,String tag1);

    /**
     *
     * 深度模块启动事件，在事件中包含了发送事件，所以此接口不需要startTrack进行服务端发送.
     */
    void startEvent(String tag,String tag1,String tag2);

    /**
     *
     * 浅度模块结束事件，在事件中包含了发送事件，所以此接口不需要startTrack进行服务端发送.
     */
    void endEvent(String tag);

    /**
     *
     * 中度模块结束事件，在事件中包含了发送事件，所以此接口不需要startTrack进行服务端发送.
     */
    void endEvent(String tag,String tag1);

    /**
     *
     * 深度模块结束事件，在事件中包含了发送事件，所以此接口不需要startTrack进行服务端发送.
     */
    void endEvent(String tag,String tag1,String tag2);

    /**
     * 进入大模块（Activity）
     *
     * @param tag tag
     */
    void enterModule(String tag);

    /**
     * 运营区域
     *
     * @param key   key
     * @param value value
     */
    void setCS(String key, String value);

    /**
     * 退出大模块（Activity）
     *
     * @param tag tag
     */
    void exitModule(String tag);

    /**
     * 系统默认模块
     *
     * @param tag   tag
     * @param value 事件具体信息
     */
    void startTrack(String tag, String value);
    /**
     * 当你需要把IP值也加进来的时候
     *
     * @param tag   tag
     * @param value 事件具体信息
     * @param ip    ip
     */
    void startTrack(String tag, String value, String ip);

    /**
     * kv模式
     *
     * @param tag  tag
     * @param data 键值对
     */
    void startTrack(String tag, Map<String, String> data);
    /**
     * kv模式，默认空实现
     *
     * @param tag  tag
     * @param data 键值对
     */
    default void eventPot(String tag, Map<String, String> data,AnalysisModuleTypeMode... analysisModuleTypeModes) {
        // The varargs module modes let callers pass zero or more targets; this default ignores
        // them and only logs.
        L.i("bb_growingio", "eventPot(String code, Map<String, String> params) 空实现");
    }

    /**
     * 带时长的上报，默认空实现
     */
    default void eventPot(String tag, String value, String extra, int duration,AnalysisModuleTypeMode... analysisModuleTypeModes) {
        // Default ignores the duration and every other argument; only implementations that
        // override it report anything.
        L.i("bb_growingio", "eventPot( String code, String msg1, String msg2, int duration) 空实现");
    }

    /**
     * 使用map1模块
     *
     * @param tag   tag
     * @param data  键值对
     * @param extra 额外信息
     */
    void startTrack(String tag, String data, Map<String, String> extra);

    /**
     * 启动AB测试
     *
     * @param eventName  事件名称
     * @param url        attach域
     */
    void requestABTest(String eventName, String url);
    /**
     * 启动AB测试
     *
     * @param eventName  事件名称
     * @param url        attach域
     */
    void requestABTestNew(String eventName, String url);
    /**
     * 获取AB实验结果
     *
     * @param eventName     事件名称
     * @param url           attach域
     * @return : Json字符串
     */
    String getABTestResult(String eventName, String url);

    /**
     * 获取AB实验结果
     *
     * @return : Json字符串
     */
    String getABTestResultNew(String eventName, String url);

    /**
     * 登录行为上报接口（登录成功后必须进行行为上报）
     *
     * @param userId       用户唯一id
     * @param loginStatus  登录状态
     * @param pictureCount 登录图片数量
     * @param wordCount    登录文字数量
     */
    void loginAction(long userId, String userName, int loginStatus, long pictureCount, long wordCount);

    /**
     * 初始化
     */
    void onCreate();

    /**
     * 销毁
     */
    void onDestroy();

    /**
     * tag 标志为当前所在页面
     **/
    void onStart(String tag);

    /**
     * tag 标志为当前所在页面
     **/
    void onStop(String tag);

    /**
     * 调用此接口来统计app 退出时长信息
     */
    void exitAiolos(IEasyExitCallBack callBack);

    /**
     * Declared with no documented unit or clock source; check the implementation before comparing
     * it with other timestamps.
     */
    long getTimeStamp();

    String getOpenID();

    String getMac();

    String getImei();

    /**
     * 获取游客ID
     */
    String getDeviceID();

    /**
     * 上报用户uid
     */
    void updateUserTag(long uid, String userTag, Map<String, String> categoryInfo);

    /**
     * Returns device init info as a String; the same method is also declared on
     * IBBSharjahAnalysis.
     */
    String getDeviceInitInfo();

    String getOaid();

    /**
     * Device user type and app user type are separate getters, so they can differ.
     */
    String getDeviceUserType();

    String getAppUserType();

    /**
     * 安卓ID
     */
    String getAndroidid();

    /**
     * 当状态栏辅助标识（红点，文字信息）把传入的标志服务端下发指令消息塞入消息体传递给运营
     */
    void hwPromoteInfo(String promoteType, String deviceId, String pushInfo);

    /**
     * 谷歌手机中表示用户推送实例id的标志
     */
    void setGoogleAppInstanceId(String instanceId);

    /**
     * push token 提交
     */
    void submitPushToken(String pushToken, int platformMode);

    /**
     * 获取pushToken
     */
    String getPushToken();

    /**
     * 获取pushToken平台
     */
    int getPushTokenPlatform();
}

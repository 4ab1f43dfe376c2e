/*
 * Provides one shared API manager whose domain is built once when the class loads. Every service
 * created through it therefore targets the same dev, debug, pre and release hosts. createService
 * goes through the single instance to the inherited create method. The nested URL interface lists
 * relative paths to pair with those services.
 */
package com.jalnoren.base.net;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

/**
 * Описание：借口配置类
 * <br>
 */

public class ActivityApiManager extends BaseApiManager {

    public static final String TAG = "activity";
    /**
     * Built in the static initializer with all four environments set. TAG is read here, and it is
     * final, so the domain's tag always matches the manager's.
     */
    private static final BBDomain guaDomain = new BBDomain.Builder()
            .setTitle("活动域名")
            .setTag(TAG)
            .setDevDomain("https://act-api.dev.appvendor.example")
            .setDebugDomain("https://act-api.beta.appvendor.example")
            .setPreDomain("https://act-api.sim.appvendor.example")
            .setReleaseDomain("https://act-api.appvendor.example")
            .build();

    /**
     * Declared after guaDomain. Static fields initialise top-down, so guaDomain is already built
     * if anything in the base constructor calls createDomain.
     */
    private static ActivityApiManager INSTANCE = new ActivityApiManager();


    @Override
    protected BBDomain createDomain() {
        // Returns the same domain object on every call instead of building a new one.
        return guaDomain;
    }

    /**
     * Equivalent to getInstance().create(clazz), so callers never need to hold the manager.
     */
    public static <T> T createService(Class<T> clazz) {
        return ActivityApiManager.getInstance().create(clazz);
    }

    public static ActivityApiManager getInstance() {
        return INSTANCE;
    }

    /**
     * 借口路径
     */
    public interface URL {


        /*-------------------------------- 假日活动接口 --------------------------------*/

        String TEST_DEL_USERINFO = "/holiday/testDelUserInfo";
        /**
         * These paths start with a slash. The other managers' URL paths in this package do not.
         */
        String TEST_DEL_DAY_USERINFO = "/holiday/testDelDayUserInfo";

        String GET_APP_USER_NEW_INFO = "/holiday/getAppUserNewInfo";
        /**
         * 保存数据
         */
        String SAVE_LENGTH_HAMMER = "/holiday/saveLengthHammer";

        /*-------------------------------- 鼓励奖励接口 --------------------------------*/

        /**
         * 获取鼓励宝宝信息
         */
        String GET_ENCOURAGE_INFO = "/getEncourageInfo";

        /**
         * 领取鼓励宝宝奖励
         */
        String RECEIVE_ENCOURAGE = "/receiveEncourage";
    }
}

/*
 * Groups the fixed codes used by the Aiolos analysis as constants in nested interfaces: event
 * types, device and platform codes, and short keys for user, child and payment attributes. Event,
 * device and platform codes are strings, while sex, pay type and account type codes are ints.
 */
package com.ralbetec.jalnoren.analysis.constants;

public class AiolosConstant {

    /**
     * 事件参数值不限制长度
     */
    public static int EVENT_ARG_IS_NO_LIMIT_ON_LENGTH=-1;

    /**
     * 事件类型
     */
    public interface EventType {
        /**
         * Event type codes are compared as strings, so callers must pass these exact texts.
         */
        String COUNT = "0";
        String TIMING = "10";
    }

    public interface DeviceType {
        String PHONE = "1";
        String PAD = "2";
        String TV = "3";
        String SPEAKERS = "6"; //智能音箱
    }

    /**
     * Platform and Platform2 are separate code sets, and the same platform has a different value
     * in each; SPEAKERS, for example, is "50" here and "10" in Platform2.
     */
    public interface Platform {
        String ANDROID_PHONE = "11";
        String ANDROID_PAD = "12";
        String SPEAKERS = "50"; //智能音箱
        String GOOGLE = "60";
    }

    public interface Platform2 {
        String ANDROID = "2";
        String GOOGLE = "3";
        String SPEAKERS = "10"; //智能音箱
    }

    public interface Module {
        String PARENT = "parent";
    }

    /**
     * Short keys for user, child and payment attributes, each three letters long.
     */
    public interface CS {

        String TRACK_CS = "tcs";

        String REGIST_TIME = "ret";
        String USER_ACT = "uct";

        String ACCOUNT = "uco";

        String ACCOUNT_TYPE = "uct";
        String ACCOUNT_POWER = "pow";
        String BABY_NICK_NAME = "bna";
        String BABY_SEX = "bsx";
        String BABY_BIRTHDAY = "bym";
        String BABY_YEAR = "yea";
        String BABY_MONTH = "mon";
        String BABY_AGE = "bag";
        String SEX = "sex";
        String PHONE = "pho";
        String BABY_WEAKUP_TIME = "net";
        String BABY_SLEEP_TIME = "nst";
        String USER_TAG = "tag";
        String USER_TEN = "ten";
        String SUBSCRIPTION = "cls";

        String PAY_TYPE = "pap";//付费类型
        String PAY_TIME = "pat";
        String PAID = "pay";//是否付费
        String BABY_PLAY_DURATION = "eut";//浏览时间
        String BABY_REST_DURATION = "ert";//休息时间
    }

    public interface Sex {
        int BOY = 1;
        int GIRL = 2;
    }

    public interface PayType {
        int WECHAT = 1;
        int ZIFUBAO = 2;
        int OTHER = 3;
    }

    /**
     * Account type codes run from 1 to 12 with no gaps.
     */
    public interface AccountType {
        int WECHAT = 1;
        int QQ = 2;
        int SINAWEIBO = 3;
        int PHONE = 4;
        int EMAIL = 5;
        int DINGDING = 6;
        int GOOGLE = 7;
        int FACEBOOK = 8;
        int TWITTER = 9;
        int KAKAO = 10;
        int LINKEDLIN = 11;
        int WHATSAPP = 12;
    }
}

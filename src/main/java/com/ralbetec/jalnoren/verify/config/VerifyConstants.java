package com.ralbetec.jalnoren.verify.config;

/**
 * Shared constants for the verification flow. The KEY_ strings are the intent extra names that
 * VerifyLauncher.start writes its options under. Most DEFAULT_ numeric values are -1, meaning no
 * value was given. The MAX_ values are upper bounds for kinds, types and place ids. Interface
 * fields are implicitly public, static and final.
 */
public interface VerifyConstants {
    boolean DEFAULT_ENABLED = true;

    //默认标题
    int DEFAULT_TITLE_KIND = -1;

    //默认校验弹框
    int DEFAULT_VERIFY_TYPE = -1;

    //默认请求码
    int DEFAULT_REQUEST_CODE = -1;

    //入口默认
    int DEFAULT_PLACE_ID = -1;

    //中间页默认
    int DEFAULT_FORM_KIND = -1;

    int DEFAULT_EXTRA_ID = -1;

    int DEFAULT_MAX_RETRY = -1;

    boolean DEFAULT_FORCE_SHOW = false;

    boolean DEFAULT_REQUEST_VOICE = false;

    String KEY_PLACE = "PLACE";
    String KEY_TITLE = "TITLE";
    String KEY_IS_VERTICAL = "IS_VERTICAL";
    String KEY_CLOSE_ROTATE = "CLOSE_ROTATE";

    String KEY_REQUEST_CODE = "REQUEST_CODE";
    String KEY_IS_GOOGLE = "IS_GOOGLE";
    String KEY_FORM_KIND = "FORM_KIND";
    String KEY_TITLE_KIND = "TITLE_KIND";
    String KEY_VERIFY_TYPE = "VERIFY_TYPE";
    String KEY_FORCE_SHOW = "FORCE_SHOW";
    String KEY_REQUEST_VOICE = "REQUEST_VOICE";
    String KEY_REQUEST_EXTRA = "REQUEST_EXTRA";

    /**
     * The on and off states are strings, "1" and "0", not booleans, so they are compared as text.
     */
    String STATE_OFF = "0";
    String STATE_ON = "1";
    int MAX_TITLE_KIND = 6;
    int MAX_VERIFY_TYPE = 3;
    int MAX_FORM_KIND = 7;
    int MAX_PLACE_ID = 49;

    /**
     * 校验结果页描述
     */
    String EMPTY_PLACE_TEXT = "";
    String EMPTY_TITLE_TEXT = "";
    String EMPTY_EXTRA_TEXT = "";
    String EMPTY_HINT_TEXT = "";
    String EMPTY_SUBTITLE_TEXT = "";

    /**
     * 默认标题
     */
    int DEFAULT_TITLE_ID = -1;

    /**
     * 默认头像
     */
    int DEFAULT_ICON_ID = -1;

    /**
     * 默认按钮文本
     */
    String[] DEFAULT_BUTTON_LABELS = new String[]{EMPTY_PLACE_TEXT, EMPTY_PLACE_TEXT, EMPTY_PLACE_TEXT, EMPTY_PLACE_TEXT,
            EMPTY_PLACE_TEXT, EMPTY_PLACE_TEXT, EMPTY_PLACE_TEXT};


}

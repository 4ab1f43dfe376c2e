package com.ralbetec.jalnoren;

import java.util.Map;

/**
 * 功能：定义事件记录公用接口和参数
 */
public interface EventRecorder {
    /**商品id标识符号*/
    String PRODUCT_ID_KEY = "productId";
    /**样式标识符号*/
    String STYLE_KEY = "style";
    /**商品名称标识符号*/
    String PRODUCT_NAME_KEY = "productName";
    /**选择操作标识符号*/
    String SELECT_ACTION_KEY = "selectAction";
    /**失败回调信息*/
    String FAIL_MSG_KEY = "failMsg";


    /**
     * 以事件标识、事件相关参数和事件值记录方法的调用
     * @param eventID 与方法相关的事件标识
     * @param eventParam 与方法调用相关的事件参数
     * @param eventValues 埋点值
     */
    void recordEvent(String eventID, String[] eventParam, Map<String,String> eventValues);
}

package com.jalnoren.plugin.videool.analytics;

/**
 * 视频插件埋点使用的事件键常量。
 */
public interface EventCodes {

    interface SessionKeys {
        // 网络类型上报
        String NETWORK_KEY = "7B0B45A9FBA4376ABEAFD66BDEA804D8";
        String LIST_SUCCESS_KEY = "07C038067B05F32FF159F410E4C7A01B";
        String LIST_REQUEST_KEY = "D6CA4A76A5564BBFED61845790B53F64";
        String LIST_FAILURE_KEY = "A26859EEA87AD3BA41B314AA2BA2E7C2";
    }

    // 推送分析数据的键值
    interface StatusKeys {
        /**
         * buildPushAnalysis uses PUSH_DOWNLOAD, PUSH_DOWNLOAD_COMPLETE, PUSH_INSTALL and
         * PUSH_INSTALL_COMPLETE in that order for status 1 to 4.
         */
        String PUSH_DOWNLOAD_COMPLETE_KEY = "25f04e6056254b8fab75408ba436c005";
        String PUSH_INSTALL_KEY = "f8106d0a96ed46748b6086ecd14fa0d0";
        String PUSH_DOWNLOAD_KEY = "afae1258b339441da3a39709ac91716f";
        String PUSH_CLICK_KEY = "9aa286b3c8174e299db3c6a739effe7b";
        String PUSH_EXPOSURE_KEY = "2fc7a3dadef04b5b8cf1c0a304958401";
        String PUSH_INSTALL_COMPLETE_KEY = "9ad8fec477a7401993a3368314233608";
    }

    interface ActionKeys {
        String PAUSE_AD_DOWNLOAD_KEY = "1027661357BD67EE539DE41B3D95A0B9";
        String PUBLIC_KEY = "E96FFA10DB6AE408312AA2BB4D48E0F3";
        String PAUSE_AD_EXPOSURE_KEY = "29F072D3BBF34E22735A72BED105B069";
        /**
         * NEW_KEY and CONDITION_KEY have the same value, and so do CATEGORY_KEY and PAUSE_KEY, so
         * events sent under either name can't be told apart.
         */
        String NEW_KEY = "ZK003";

        String PRE_AD_EXPOSURE_KEY = "2B006E82F3870BC5274AAB6B2136397A";
        String PAUSE_AD_CLICK_KEY = "F95890A48C5C05DFE818EF56398C5E96";
        /**
         * PlaybackEventTracker records this key on every recorded trackEvent.
         */
        String IMPORT_KEY = "EEB756CD9B0A954749651EB73599B480";

        String CATEGORY_KEY = "ZK008";
        /**
         * reportSessionDuration sends the duration text under this key.
         */
        String SESSION_DURATION_KEY = "30D95761F9BE6E5F10AF467201340C21";
        String CONDITION_KEY = "ZK003";
        String PRE_AD_CLICK_KEY = "41F195089873EC93FE97207651E1AAB7";
        String BG_AD_EXPOSURE_KEY = "14205C8589CCCAEC167C9EC56D6C3524";
        String PRE_AD_DOWNLOAD_COMPLETE_KEY = "83EF66D866A4CD449DF49E66A2CD20CA";
        String PAUSE_AD_INSTALL_COMPLETE_KEY = "AD0F956C5F2C5735B1F0940440C5B194";
        String PRE_AD_INSTALL_COMPLETE_KEY = "706429DFBD24CD73A97B1F05B3632D11";
        String PAUSE_KEY = "ZK008";
        String PRE_AD_DOWNLOAD_KEY = "7212A43813D42ADA2C0E5FC24C74A4EF";
        String PAUSE_AD_DOWNLOAD_COMPLETE_KEY = "016C9FD9A2ECCC3E4031804D8FD0EBD4";
        String PAUSE_AD_INSTALL_KEY = "90940EBA7065DFE530427F4E5285676D";
        String PRE_AD_INSTALL_KEY = "333A15A044209678BE5ACE259CB5372A";
    }

    interface ProductKeys {
        /**
         * buildDescribeAnalysis uses DO, IF, FOR and NEW for status 1 to 4, which is not the order
         * these constants are declared in.
         */
        String PRODUCT_IF_KEY = "1F84AA5CE9A11FC2EF9194DA0B2EF8B3";
        String PRODUCT_FOR_KEY = "937421106F221C1FBF6EE301E814E229";
        String PRODUCT_DO_KEY = "F0E3E283663EBD30E22D10C169C1A82D";

        String PRODUCT_MARKET_EXPOSURE_KEY = "04B459F0A44D566359C295D6066D540C";
        String PRODUCT_NEW_KEY = "6765587E73CF53B61A938C5FE6358329";
        String PRODUCT_MARKET_CLICK_KEY = "ECD38E13179642D44064B4D7AA3599F1";

        String PRODUCT_CLICK_KEY = "62BFCD52DD50D85FAA3E03F3788B55B3";
        String PRODUCT_EXPOSURE_KEY = "0E2A91551F986FF29AA914DDBCEFFA3D";
    }



}

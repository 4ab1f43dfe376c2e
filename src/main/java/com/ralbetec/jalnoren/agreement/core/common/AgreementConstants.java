/*
 * Constants for the agreement module: a log tag, SharedPreferences key names, debug-or-release
 * template URLs for three agreement kinds and matching local file names. The nested holders have
 * private constructors and a single INSTANCE each.
 */
package com.ralbetec.jalnoren.agreement.core.common;

import com.ralbetec.jalnoren.base.BBHelper;

public final class AgreementConstants {

    public static final AgreementConstants INSTANCE = new AgreementConstants();
    public static final String LOG_TAG = "[agreement]";

    private AgreementConstants() {
    }

    // SharedPreferences keys
    public static final class PrefKeys{
        public static final PrefKeys INSTANCE = new PrefKeys();

        /**
         * Privacy and user agreements each get an INFO key and an UPDATE key; there is no pair for
         * the kids statement.
         */
        public static final String INFO_PRIVACY_KEY = "PROTOCOL_INFO_PRIVACY";
        public static final String UPDATE_PRIVACY_KEY = "PROTOCOL_UPDATE_PRIVACY";
        public static final String INFO_USER_KEY = "PROTOCOL_INFO_USER";
        public static final String UPDATE_USER_KEY = "PROTOCOL_UPDATE_USER";

        public static final String LAST_OPEN_VERSION_KEY = "LAST_OPEN_VERSION_CODE";

        public static final String ENABLE_USER_INFO_KEY = "ENABLE_USER_INFO";

        private PrefKeys() {
        }

    }

    public static final class AgreementUrls{
        /**
         * The URL accessors are instance methods, so callers reach them through this INSTANCE,
         * unlike the static constants in the sibling holders.
         */
        public static final AgreementUrls INSTANCE = new AgreementUrls();

        private AgreementUrls() {
        }

        /**
         * BBHelper.isDebugApp() is checked on every call, so the chosen template follows the app's
         * debug state at call time rather than at class load.
         */
        public final String privacyUrl() { return BBHelper.isDebugApp() ?
                "https://agreement.cdn.example/OssFileCache/resources/agreement_template/PA202111230025.html":
                    "https://agreement.cdn.example/OssFileCache/resources/agreement_template/PA202111230015.html";
        }

        public final String kidsUrl(){
            return  BBHelper.isDebugApp()?
            "https://agreement.cdn.example/OssFileCache/resources/agreement_template/PA202111230017.html":
                "https://agreement.cdn.example/OssFileCache/resources/agreement_template/PA202111230007.html";
        }

        public final String userUrl() {
            return BBHelper.isDebugApp()? "https://agreement.cdn.example/OssFileCache/resources/agreement_template/PA202111220010.html":
                    "https://agreement.cdn.example/OssFileCache/resources/agreement_template/PA202111220009.html";
        }


    }

    /**
     * One file name per URL accessor above: privacy, kids and user.
     */
    public static final class AgreementFileNames{
        public static final AgreementFileNames INSTANCE = new AgreementFileNames();

        public static final String PRIVACY_FILE = "privacy_agreement.html";
        public static final String KIDS_FILE = "kids_statement.html";
        public static final String USER_FILE = "user_agreement.html";

        private AgreementFileNames() {
        }
    }
}

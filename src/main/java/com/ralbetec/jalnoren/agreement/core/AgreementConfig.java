/*
 * Immutable-by-convention holder for what the agreement module needs from the host app: app
 * identity strings, screen dimensions and a permission callback. AgreementManagerImpl.init passes
 * it to AgreementHelper, and its public fields are read directly rather than through getters.
 */
package com.ralbetec.jalnoren.agreement.core;

public class AgreementConfig {

    public AppInfo appInfo;
    public PhoneInfo phoneInfo;
    public AgreementInfoListener agreementInfoListener;
    public AgreementConfig(AppInfo appInfo, PhoneInfo phoneInfo, AgreementInfoListener agreementInfoListener) {
        this.appInfo = appInfo;
        this.phoneInfo = phoneInfo;
        this.agreementInfoListener = agreementInfoListener;
    }

    public static class AppInfo {
        public String companySign;

        public String plugins;

        public String certType;

        /**
         * Parameter order (plugins, certType, companySign) differs from the field order, so
         * positional callers must follow this signature.
         */
        public AppInfo(String plugins, String certType, String companySign){
            this.plugins = plugins;
            this.certType = certType;
            this.companySign = companySign;
        }

    }


    public static class PhoneInfo {
        public int width;
        public int height;

        public PhoneInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Single-method interface, so the host can supply it as a lambda.
     */
    public interface AgreementInfoListener{
        boolean canRequestPermission(String permission);
    }
}

package com.jalnoren.plugin.aboutus;

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * Asks the config server for the about-us configs (category "Matrix_GP_PC": the contacts
 * matrix_GP_PC_contact and the banner matrix_GP_PC_activity) that the about-us menu reads.
 */
public class AboutUsConfigLoader {

    private static final String CATEGORY = "Matrix_GP_PC";

    public static void load() {
        ConfigManager.getInstance().requestCategoryData(CATEGORY, null);
    }
}

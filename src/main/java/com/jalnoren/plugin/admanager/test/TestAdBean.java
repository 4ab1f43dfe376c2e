/*
 * Plain data holder pairing a package name with a list of ad entries, each with app id, unit id,
 * advertiser, format and position strings.
 */
package com.jalnoren.plugin.admanager.test;

import java.util.List;

public class TestAdBean {
    public String packageName;
    public List<AdConfigBean> ad_data;


    public static class AdConfigBean {
        public String ad_app_id;
        public String ad_unit_id;
        public String ad_advertiser;
        public String ad_format;
        public String ad_position;
    }
}

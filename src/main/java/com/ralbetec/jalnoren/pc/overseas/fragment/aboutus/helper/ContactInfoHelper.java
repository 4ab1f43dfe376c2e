/*
 * Builds a list of contact entries. When AboutUsUnit supplies a null list, three built-in entries
 * are returned: email, Facebook and Instagram. Otherwise the first supported entry of each type is
 * kept, up to three entries. getDefaultImage maps a type to a bundled asset path and falls back to
 * the email icon.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.helper;

import com.google.gson.internal.LinkedTreeMap;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.AboutUsUnit;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.R;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.ContactBean;
import com.ralbetec.jalnoren.utils.AssetsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactInfoHelper {
    private static final int SHOW_MAX_NUM = 3;
    /**
     * Resolved once when the class loads, and shared by the default entries and getDefaultImage.
     */
    private static final String DEF_IMAGE_PATH_EMAIL = AssetsUtil.getFilePath("pc_about_us/about_us_ic_email.png");
    private static final String DEF_IMAGE_PATH_FACEBOOK = AssetsUtil.getFilePath("pc_about_us/about_us_ic_fb.png");
    private static final String DEF_IMAGE_PATH_INSTAGRAM = AssetsUtil.getFilePath("pc_about_us/about_us_ic_ins.png");

    public static List<ContactBean> getContactInfoList() {
        List<ContactBean> contactInfo = AboutUsUnit.getContactInfo();
        // Null and empty are treated differently: null gets the three defaults, while an empty
        // list is returned as it is.
        if (contactInfo == null) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(getDefEmail());
            arrayList.add(getDefFacebook());
            arrayList.add(getDefInstagram());
            return arrayList;
        }
        if (!contactInfo.isEmpty()) {
            // Keep the first supported entry of each type, at most three in total
            Map map = new LinkedTreeMap();
            Iterator<ContactBean> it = contactInfo.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ContactBean next = it.next();
                // A later entry whose type is already kept is skipped even if it is supported, and
                // unsupported entries never take a slot. For example, Email(open 0), Email(open
                // 1), Phone(open 2), Facebook(open 1) yields Email and then Facebook.
                if (!map.containsKey(next.getType()) && isSupportData(next)) {
                    map.put(next.getType(), next);
                }
                // Checked after every element, so the loop stops as soon as three distinct types
                // are kept, and later entries are never read.
                if (map.size() >= 3) {
                    break;
                }
            }
            // Copies the kept values into a new list, which is empty when no entry is supported.
            return new ArrayList(map.values());
        }
        return contactInfo;
    }

    private static ContactBean getDefEmail() {
        ContactBean contactBean = new ContactBean();
        contactBean.setType("Email");
        contactBean.setName("Email");
        contactBean.setImage(DEF_IMAGE_PATH_EMAIL);
        // Open type 0 here, and 1 for the two social defaults; both values pass isSupportData.
        contactBean.setOpenType(0);
        contactBean.setUrl("mailto:contact@mail.example");
        return contactBean;
    }

    private static ContactBean getDefFacebook() {
        ContactBean contactBean = new ContactBean();
        contactBean.setType("Facebook");
        contactBean.setName("Facebook");
        contactBean.setImage(DEF_IMAGE_PATH_FACEBOOK);
        contactBean.setOpenType(1);
        // Read from the string resources on every call, so the value for the current configuration
        // is used.
        contactBean.setUrl(AppContext.getContext().getString(R.string.about_us_fb_url));
        return contactBean;
    }

    private static ContactBean getDefInstagram() {
        ContactBean contactBean = new ContactBean();
        contactBean.setType("Instagram");
        contactBean.setName("Instagram");
        contactBean.setImage(DEF_IMAGE_PATH_INSTAGRAM);
        contactBean.setOpenType(1);
        contactBean.setUrl(AppContext.getContext().getString(R.string.about_us_ig_url));
        return contactBean;
    }

    /**
     * Any type other than Facebook or Instagram, including unknown ones, gets the email icon; a
     * null type throws from the string switch.
     */
    public static String getDefaultImage(ContactBean contactBean) {
        String type = contactBean.getType();
        switch (type) {
            case "Facebook":
                return DEF_IMAGE_PATH_FACEBOOK;
            case "Instagram":
                return DEF_IMAGE_PATH_INSTAGRAM;
            default:
                return DEF_IMAGE_PATH_EMAIL;
        }
    }

    private static boolean isSupportData(ContactBean contactBean) {
        // Only open types 0 and 1 are kept; the built-in defaults use exactly these two values.
        return contactBean.getOpenType() == 0 || contactBean.getOpenType() == 1;
    }
}

/*
 * Builds the contact list for the about-us screen and maps each contact type to an icon path from
 * assets. getContacts takes the list from AboutUsUnit. A null list yields three built-in contacts:
 * email, Facebook and Instagram. An empty list is returned unchanged. Any other list keeps, in
 * input order, the first contact of each type whose open type is 0 or 1, with at most maxContacts
 * entries.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.helper;

import androidx.annotation.NonNull;

import com.google.gson.internal.LinkedTreeMap;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.pc.fragment.aboutus.AboutUsUnit;
import com.ralbetec.jalnoren.pc.fragment.aboutus.R;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ContactBean;
import com.ralbetec.jalnoren.utils.AssetsUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoHelper {

    /**
     * The icon paths are resolved once, when the class loads, and are shared by iconFor and the
     * built-in contacts.
     */
    private static final String emailIcon = AssetsUtil.getFilePath("pc_about_us/about_us_ic_email.png");
    private static final String facebookIcon = AssetsUtil.getFilePath("pc_about_us/about_us_ic_fb.png");
    private static final String instagramIcon = AssetsUtil.getFilePath("pc_about_us/about_us_ic_ins.png");

    /**
     * Caps the filtered list in getContacts; the built-in list also has exactly this many entries.
     */
    private static final int maxContacts = 3;

    /**
     * Facebook and Instagram get their own icons, and every other type, Email included, gets the
     * email icon; a null type makes the string switch throw a NullPointerException.
     */
    public static String iconFor(ContactBean bean) {
        switch (bean.getType()) {
            case "Facebook":
                return facebookIcon;
            case "Instagram":
                return instagramIcon;
            default:
                return emailIcon;
        }
    }

    @NonNull
    public static List<ContactBean> getContacts() {
        List<ContactBean> contacts = AboutUsUnit.getContactInfo();
        // Null means no contact data was supplied, so the three defaults are built instead.
        if (contacts == null) {
            List<ContactBean> list = new ArrayList<>();
            list.add(emailContact());
            list.add(facebookContact());
            list.add(instagramContact());
            return list;
        }
        // An empty list is returned as is, without defaults, so the screen shows no contacts.
        if (contacts.isEmpty()) {
            return contacts;
        }
        // keep the first openable contact of each type, at most maxContacts
        LinkedTreeMap<String, ContactBean> map = new LinkedTreeMap<>();
        for (ContactBean bean : contacts) {
            if (!map.containsKey(bean.getType()) && isOpenable(bean)) {
                map.put(bean.getType(), bean);
            }
            // Example: for all-openable types Email, Email, Facebook, Instagram, WhatsApp, the map
            // keeps the first Email, then Facebook and Instagram, and stops at size three before
            // WhatsApp.
            if (map.size() >= maxContacts) {
                break;
            }
        }
        return new ArrayList<>(map.values());
    }

    private static boolean isOpenable(ContactBean bean) {
        // Only open types 0 and 1 pass; the email default uses 0 and the two social defaults use
        // 1, so all three defaults pass this check.
        return bean.getOpenType() == 0 || bean.getOpenType() == 1;
    }

    /**
     * Built only on the null path of getContacts.
     */
    private static ContactBean emailContact() {
        ContactBean contactBean = new ContactBean();
        contactBean.setType("Email");
        contactBean.setName("Email");
        contactBean.setImage(emailIcon);
        contactBean.setOpenType(0);
        contactBean.setUrl("mailto:support@mail.example");
        return contactBean;
    }

    private static ContactBean facebookContact() {
        ContactBean contactBean = new ContactBean();
        contactBean.setType("Facebook");
        contactBean.setName("Facebook");
        contactBean.setImage(facebookIcon);
        contactBean.setOpenType(1);
        // The URL is read from string resources through the application context each time this
        // default is built.
        contactBean.setUrl(BBHelper.getAppContext().getString(R.string.about_us_fb_url));
        return contactBean;
    }

    private static ContactBean instagramContact() {
        ContactBean contactBean = new ContactBean();
        contactBean.setType("Instagram");
        contactBean.setName("Instagram");
        contactBean.setImage(instagramIcon);
        contactBean.setOpenType(1);
        contactBean.setUrl(BBHelper.getAppContext().getString(R.string.about_us_ig_url));
        return contactBean;
    }

}

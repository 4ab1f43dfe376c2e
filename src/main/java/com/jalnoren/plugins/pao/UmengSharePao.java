/*
 * Shares a ShareDataBean through the system chooser as plain text, with the title as both subject
 * and chooser title.
 */
package com.jalnoren.plugins.pao;

import android.content.Intent;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.ShareDataBean;

/**
 * 描述：分享；本应用没有友盟分享，用系统分享面板分享标题、描述与链接
 */
public class UmengSharePao {

    public static void share(ShareDataBean bean) {
        if (bean == null || bean.isErrorParam()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{bean.getDescription(), bean.getUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                // Empty parts are skipped and a newline goes only between parts, so a description
                // plus a URL gives two lines and a URL alone gives one.
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, bean.getContentTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(intent, bean.getContentTitle());
        // This flag is needed because the chooser is started from the application context, not an
        // activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.get().startActivity(chooser);
    }
}

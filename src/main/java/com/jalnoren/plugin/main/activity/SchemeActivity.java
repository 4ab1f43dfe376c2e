/*
 * Receives a scheme link and stores the decoded part after "://" under SCHEME_URL_PARAMS. It
 * starts SplashAct only when App has no main activity yet, then finishes immediately.
 */
package com.jalnoren.plugin.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.SplashAct;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 处理 Scheme 跳转入口
 */
public class SchemeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保存跳转携带的参数
        SpUtil.putString("SCHEME_URL_PARAMS", parseSchemeUrl(getIntent()));
        // When a main activity already exists, the params are only saved and no new screen is
        // started.
        if (App.get().mainActivity == null) {
            startActivity(new Intent(this, SplashAct.class));
        }
        finish();
    }

    private String parseSchemeUrl(Intent intent) {
        String schemeUrl = "";
        if (intent != null) {
            String dataString = intent.getDataString();
            BBLogUtil.e("SchemeUrl：" + dataString);
            if (!TextUtils.isEmpty(dataString)) {
                int beginIndex = dataString.indexOf("://");
                schemeUrl = dataString.substring(beginIndex + 3);
                // On a malformed escape the undecoded text is kept and returned.
                try {
                    schemeUrl = URLDecoder.decode(schemeUrl, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return schemeUrl;
    }
}

/*
 * Hosts a native interstitial ad page. After inflating its layout, it asks the interstitial helper
 * to show the ad, with this page as both host and finish listener. It forwards pause, resume and
 * destroy to the helper, and makes sure the helper's close runs once however the page ends. A
 * finish request from the helper comes in through onFinish and ends the page the usual way.
 */
package com.jalnoren.plugin.adbase.interstitial;

import android.view.View;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.adbase.R;

public class NativeInterstitialActivity extends BaseAppActivity implements InterstitialPageListener {

    /**
     * Guards close so that a back press, which can go on to call finish, does not close the ad
     * twice.
     */
    boolean isCallAdClose;

    private void callAdClose() {
        if (isCallAdClose) {
            return;
        }
        isCallAdClose = true;
        InterstitialHelp.INSTANCE.close(this);
    }

    @Override
    public void finish() {
        callAdClose();
        super.finish();
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.adbase_native_interstitial_view, null);
    }

    @Override
    protected void initView() {
        super.initView();
        InterstitialHelp.INSTANCE.show(this, this);
    }

    @Override
    public void onBackPressed() {
        callAdClose();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        InterstitialHelp.INSTANCE.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onPause() {
        InterstitialHelp.INSTANCE.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        InterstitialHelp.INSTANCE.onResume(this);
    }

}

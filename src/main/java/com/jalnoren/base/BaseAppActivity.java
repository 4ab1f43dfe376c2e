package com.jalnoren.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.baseservice.template.BaseActivity;

/**
 * Base of the app's own screens: sets the screen's orientation, then its content view, views and
 * data, in that order.
 */
public class BaseAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScreenRotation();
        super.onCreate(savedInstanceState);
        View content = initContentView();
        if (content != null) {
            setContentView(content);
        }
        initView();
        initData();
    }

    /**
     * Follows the app: portrait apps stay portrait, the others landscape.
     */
    protected void setScreenRotation() {
        boolean vertical = App.get() != null && App.get().isScreenVertical;
        setRequestedOrientation(vertical ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * The screen's content; null keeps whatever the screen sets itself.
     */
    protected View initContentView() {
        return null;
    }

    protected void initView() {
        hideNavigation();
    }

    protected void initData() {
    }
}

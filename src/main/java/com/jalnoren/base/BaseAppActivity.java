package com.jalnoren.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.interfaces.OnScreenFoldListen;
import com.jalnoren.managers.ScreenFoldManager;
import com.ralbetec.jalnoren.baseservice.template.BaseActivity;

/**
 * Base of the app's own screens: sets the screen's orientation, then its content view, reads its
 * data (the intent's extras), then sets up its views, listeners and components, in that order.
 */
public class BaseAppActivity extends BaseActivity implements OnScreenFoldListen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setScreenRotation();
        super.onCreate(savedInstanceState);
        View content = initContentView();
        if (content == null) {
            content = createContentView();
        }
        if (content != null) {
            setContentView(content);
        }
        initData();
        initView();
        initViews();
        initListener();
        initComponents();
        if (isAdaptFold()) {
            ScreenFoldManager.INSTANCE.addOnScreenFoldListen(this);
        }
    }

    @Override
    protected void onDestroy() {
        ScreenFoldManager.INSTANCE.removeOnScreenFoldListen(this);
        super.onDestroy();
    }

    /**
     * A screen that adapts to a fold (isAdaptFold) hears each change of the device's pad state.
     */
    @Override
    public boolean isAdaptFold() {
        return false;
    }

    @Override
    public void onFoldChange(boolean isFold) {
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

    /**
     * The screen's content when initContentView gives none.
     */
    protected View createContentView() {
        return null;
    }

    protected void initView() {
        hideNavigation();
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initComponents() {
    }

    /**
     * Leaves the screen's ad (a screen that shows one closes it here).
     */
    protected void skipAd() {
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }
}

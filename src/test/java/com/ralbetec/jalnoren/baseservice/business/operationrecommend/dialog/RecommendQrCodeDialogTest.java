/*
 * Puts the recommendation SDK in front of a recording image loader and shows the QR-code dialog on
 * a plain activity. It checks the show report, the loaded URL and the close report. The loader
 * goes in through init before the dialog is built, so the dialog's image request reaches it.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.business.R;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendConfig;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendSDKManager;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IOperationRecommendBusiness;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommendation's QR-code dialog shows its code image through the host's image loader,
 * reports that it is shown, and closes from its close button, reporting that too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RecommendQrCodeDialogTest {

    @Test
    public void showsCodeAndClosesFromCloseButton() {
        ModuleManager.init(RuntimeEnvironment.getApplication(), false);
        final List<String> loaded = new ArrayList<>();
        OperationRecommendConfig config = new OperationRecommendConfig();
        // Only the two loadImage overloads act: each records the URL it is given. The other
        // callbacks return inert defaults, so the dialog cannot take a login, member or navigation
        // branch.
        config.setOperationRecommendBusiness(new IOperationRecommendBusiness() {
            @Override
            public void loadImage(ImageView imageView, String url, int placeholderResId) {
                loaded.add(url);
            }

            @Override
            public void loadImage(ImageView imageView, String url) {
                loaded.add(url);
            }

            @Override
            public void openMiniProgram(int miniType, String miniId, String miniprogramPath) {
            }

            @Override
            public void openWebView(String place, String url, String isSystemBrowser, boolean isLandscape) {
            }

            @Override
            public long getRegisterDate() {
                return 0;
            }

            @Override
            public boolean isMembers() {
                return false;
            }

            @Override
            public boolean isLogin() {
                return false;
            }
        });
        // The SDK manager keeps this config, so a later dialog finds the loader through it, not
        // through a constructor argument.
        OperationRecommendSDKManager.getInstance().init(config);
        final List<String> shown = new ArrayList<>();
        // A fully set-up activity gives the dialog a window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The dialog receives the config id "7" and the image path. The listener logs the id on
        // show and "closed" on close into one list, so their order can be checked.
        RecommendQrCodeDialog dialog = new RecommendQrCodeDialog(activity, "7", "/data/qr.png", new IShowQrCodeListener() {
            @Override
            public void show(String configId) {
                shown.add(configId);
            }

            @Override
            public void close() {
                shown.add("closed");
            }
        });
        dialog.show();
        // Idling the main looper runs any work the dialog posts while showing, such as the image
        // load or the show report, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals(List.of("7"), shown);
        // Exactly one load with the given path means the dialog asked the host loader once and did
        // not fetch the image itself.
        assertEquals(List.of("/data/qr.png"), loaded);

        // The click goes to the close view inside the dialog's own layout, which is looked up
        // through the dialog, not the activity.
        dialog.findViewById(R.id.dialog_rl_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // "closed" comes after "7", and the earlier show report is not repeated.
        assertEquals(List.of("7", "closed"), shown);
    }
}

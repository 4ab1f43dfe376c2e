/*
 * Crops an image in two steps that share state through fields. crop checks its input, copies the
 * source into the cache's crop folder and records the output file and size. It then starts the
 * crop screen. onActivityResult for REQUEST_CODE_CROP reads and clears those fields, takes the
 * written or returned image, scales it and reports its path. Every failure along the way reports
 * "" under CALLBACK.
 */
package com.jalnoren.plugin.imagecrop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.jalnoren.app.App;
import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IImageCrop;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.utils.GameCallbackManager;

import java.io.File;
import java.io.FileInputStream;

/**
 * The image crop module: the image is cropped on the system crop screen and the result, scaled
 * to outputX by outputY, saved as a PNG in the app's cache; its path goes to the game
 * (callback CALLBACK, "" when the crop failed or was cancelled).
 */
public class PluginImageCrop extends AppModule<IImageCrop> implements IImageCrop {

    public static final String CALLBACK = "imageCropResult";
    private static final String ACTION_CROP = "com.android.camera.action.CROP";
    private static final int REQUEST_CODE_CROP = 9102;

    /**
     * The output file of the pending crop. crop sets it, and the result or a failed start clears
     * it. While it is null, onActivityResult ignores crop results.
     */
    private File output;
    private int outputX;
    private int outputY;

    public PluginImageCrop(Context context) {
        super(context);
    }

    @Override
    protected IImageCrop getModuleImpl() {
        return this;
    }

    @Override
    public String desc() {
        return "图片裁剪组件";
    }

    @Override
    public String getModuleName() {
        return AppModuleName.IMAGE_CROP;
    }

    @Override
    public void crop(String cropPath, int outputX, int outputY) {
        Activity activity = App.get().getCurAct();
        // No current activity, an unreadable path, or a zero or negative size reports "" at once,
        // without opening the crop screen.
        if (activity == null || !BBFileUtil.checkFile(cropPath) || outputX <= 0 || outputY <= 0) {
            GameCallbackManager.gameCallback(CALLBACK, "");
            return;
        }
        // the crop screen reads and writes the image through the app's file provider (its cache)
        File folder = new File(activity.getCacheDir(), "crop");
        // One time stamp names both files: for a stamp T they are source_T and crop_T.png in the
        // same folder.
        long time = System.currentTimeMillis();
        File source = new File(folder, "source_" + time);
        try {
            // Opening cropPath can throw FileNotFoundException, an IOException caught below; a
            // false copy also ends with "".
            if (!BBFileUtil.copy(new FileInputStream(cropPath), source)) {
                GameCallbackManager.gameCallback(CALLBACK, "");
                return;
            }
            // getUriForFile throws IllegalArgumentException when this authority or the file's
            // folder is not served by a provider, and the catch below reports "".
            String authority = activity.getPackageName() + ".bb.fileprovider";
            Uri sourceUri = FileProvider.getUriForFile(activity, authority, source);
            this.output = new File(folder, "crop_" + time + ".png");
            this.outputX = outputX;
            this.outputY = outputY;
            Uri outputUri = FileProvider.getUriForFile(activity, authority, output);
            Intent intent = new Intent(ACTION_CROP);
            intent.setDataAndType(sourceUri, "image/*");
            intent.putExtra("crop", "true");
            // The aspect equals the output size, so a 200 by 100 request keeps the selection at
            // 2:1.
            intent.putExtra("aspectX", outputX);
            intent.putExtra("aspectY", outputY);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // The grant flags apply to the intent's data and ClipData URIs, so putting the output
            // URI in ClipData lets the crop screen write to it.
            intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CODE_CROP);
        } catch (ActivityNotFoundException | java.io.IOException | IllegalArgumentException e) {
            e.printStackTrace();
            // Clearing the pending file makes a later result with this request code be ignored.
            output = null;
            GameCallbackManager.gameCallback(CALLBACK, "");
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Results for other requests, or when no crop is pending, are left alone.
        if (requestCode != REQUEST_CODE_CROP || output == null) {
            return;
        }
        File result = output;
        // Cleared before the result code is checked, so each crop reports to the game once.
        output = null;
        if (resultCode != Activity.RESULT_OK) {
            GameCallbackManager.gameCallback(CALLBACK, "");
            return;
        }
        try {
            // the crop screen wrote the output, or answers with the cropped image's address
            if (result.length() == 0 && (data == null || data.getData() == null
                    || !BBFileUtil.copy(activity.getContentResolver().openInputStream(data.getData()), result))) {
                GameCallbackManager.gameCallback(CALLBACK, "");
                return;
            }
            // crop screens may ignore outputX/outputY: the result gets the asked size
            BitmapUtil.scaleImage(activity, result.getAbsolutePath(), result.getAbsolutePath(), outputX, outputY);
            // The scaled image overwrites the same file, so the path sent is the crop_T.png file.
            GameCallbackManager.gameCallback(CALLBACK, result.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            GameCallbackManager.gameCallback(CALLBACK, "");
        }
    }
}

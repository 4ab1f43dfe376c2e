/*
 * Shows a parent-center banner image, loaded from a local file and sized to fit a 1286 by 628
 * design box while keeping the image's aspect ratio. The constructor inflates the binding, sets it
 * as the content, attaches the listeners to the picture and the close button, and loads the image,
 * all before show is called. Tapping the picture opens the banner's URL and sets isClicked, which
 * AboutUsFragment reads in onResume to close the dialog. The close button dismisses the dialog,
 * and each show and each tap is logged through AboutUsAnalysisHelper.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.pc.base.helper.BBImageLoader;
import com.ralbetec.jalnoren.pc.base.helper.BitmapHelper;
import com.ralbetec.jalnoren.pc.core.helper.CommonHelper;
import com.ralbetec.jalnoren.pc.fragment.aboutus.R;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ParentBannerBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.databinding.AboutUsDialogBannerBinding;
import com.ralbetec.jalnoren.pc.fragment.aboutus.helper.AboutUsAnalysisHelper;
import com.superdo.magina.autolayout.AutoLayout;

public class ParentCenterBannerDialog extends BaseDialog implements View.OnClickListener {


    /**
     * 横版宽高
     */
    private static final float WIDTH = 1286;
    private static final float HEIGHT = 628;
    private boolean isClicked;
    /**
     * This is a field initializer, so it runs after the BaseDialog constructor and
     * getLayoutInflater already has the dialog's context; setContentView in the constructor relies
     * on it.
     */
    private AboutUsDialogBannerBinding binding = AboutUsDialogBannerBinding.inflate(getLayoutInflater());
    private final ParentBannerBean adBean;

    public ParentCenterBannerDialog(Context context, ParentBannerBean ad) {
        super(context, R.style.BaseDialog);
        this.adBean = ad;
        setContentView(binding.getRoot());
        initView();
    }

    public void initView() {
        binding.iv.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        loadImage();
    }

    @Override
    public void show() {
        super.show();
        // The show is logged only after super.show(), which is the point where the dialog is
        // displayed.
        AboutUsAnalysisHelper.bannerShow();
    }

    @Override
    public void onClick(View v) {
        if (CommonHelper.INSTANCE.isFastClick()) {
            return;
        }
        if (v == binding.iv) {
            //点击广告显示对应的详情
            isClicked = true;
            AboutUsAnalysisHelper.bannerClick("点击");
            // The dialog stays open here; AboutUsFragment closes it on resume because isClicked is
            // now set.
            CommonHelper.INSTANCE.openBrowser(adBean.getUrl());
        } else if (v == binding.ivClose) {
            AboutUsAnalysisHelper.bannerClick("关闭");
            dismiss();
        }
    }

    protected void loadImage() {
        try {

            //根据图片展开当前窗口的大小
            Bitmap bitmap = BitmapHelper.INSTANCE.getBitmapFromPath(adBean.getLocalImagePath());
            // If no bitmap comes back, the picture keeps its layout size and no image is loaded.
            if (bitmap == null) {
                return;
            }

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            //缩放比Bitmap

            float scale = Math.min(WIDTH / bitmapWidth, HEIGHT / bitmapHeight);
            // The smaller ratio keeps both sides inside the box. For a 2572x1000 bitmap, the
            // ratios are 0.5 and 0.628, so the scale is 0.5 and the result is 1286x500 units,
            // which the unit size then converts to pixels.
            float bitmapScaleWidthPx = (float) bitmapWidth * scale * AutoLayout.getUnitSize();
            float bitmapScaleHeightPx = (float) bitmapHeight * scale * AutoLayout.getUnitSize();

            //设置新的宽高
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.iv.getLayoutParams();
            // The values are truncated to whole pixels and written into the existing params before
            // the dialog is laid out.
            lp.width = (int) bitmapScaleWidthPx;
            lp.height = (int) bitmapScaleHeightPx;


            BBImageLoader.loadFile(binding.iv, "file://" + adBean.getLocalImagePath());
        } catch (Exception e) {
            // Any exception while sizing or loading is only printed, and the dialog still opens
            // without the image.
            e.printStackTrace();
        }
    }

    /**
     * Read by AboutUsFragment.onResume; it is set only by a tap on the picture and never reset.
     */
    public boolean isClicked() {
        return isClicked;
    }

}

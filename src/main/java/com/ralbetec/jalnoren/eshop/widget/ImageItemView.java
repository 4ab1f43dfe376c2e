/*
 * Shows one image item from itemData, with a placeholder image used when loading fails. On large
 * screens initView sets the root to LayoutConfig's item width. bindData loads the image URL with a
 * crop configuration. On success the cover's background is cleared. On failure the root and cover
 * are given the item width and card height, and the placeholder is shown.
 */
package com.ralbetec.jalnoren.eshop.widget;

import android.content.Context;
import android.widget.ImageView;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.ralbetec.jalnoren.eshop.EshopNavigator;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.detail.manger.LayoutConfig;
import com.ralbetec.jalnoren.eshop.manager.EshopImageLoader;
import com.superdo.magina.autolayout.util.AutoLayoutUtil;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Description :图片item
 */
public class ImageItemView extends BaseItemView {

    private AutoRelativeLayout rootLayout;
    private AutoRoundImageView coverImage;
    private ImageView defaultImage;

    public ImageItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        rootLayout = findViewById(R.id.root);
        coverImage = findViewById(R.id.ivMain);
        defaultImage = findViewById(R.id.ivDefault);
        // The placeholder drawable depends on whether the navigator reports the international app.
        defaultImage.setImageResource(EshopNavigator.INSTANCE.isInternationalApp() ? R.drawable.eshop_ic_default_google : R.drawable.eshop_ic_default);
        if (LayoutConfig.getInstance().isLargeScreen()) {
            // Only the width comes from LayoutConfig here; 0f is passed as the height.
            AutoLayoutUtil.setViewSize(rootLayout, LayoutConfig.getInstance().getItemWidth(), 0f);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eshop_layout_item_image;
    }

    @Override
    protected void bindData() {
        String url = itemData.getImageUrl();
        ImageLoadConfig config = new ImageLoadConfig.Builder()
                .setCropType(1)
                .build();
        // The listener decides between the loaded image and the placeholder once the load ends.
        EshopImageLoader.loadImageWithConfig(coverImage, url, config, new ImageLoaderListener() {
            @Override
            public void onSuccess() {
                // Removes the background from the cover once the image is there.
                coverImage.setBackground(null);
            }

            @Override
            public void onError() {
                // A failed load has no image to size the item, so both views get the fixed item
                // width and card height before the placeholder appears.
                AutoLayoutUtil.setViewSize(rootLayout, LayoutConfig.getInstance().getItemWidth(), LayoutConfig.getInstance().getCardHeight());
                AutoLayoutUtil.setViewSize(coverImage, LayoutConfig.getInstance().getItemWidth(), LayoutConfig.getInstance().getCardHeight());
                defaultImage.setVisibility(VISIBLE);
            }
        });
    }
}

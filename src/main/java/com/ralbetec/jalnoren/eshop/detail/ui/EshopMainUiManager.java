/*
 * Drives the product detail screen held by the binding. adjustLayout sizes the list from
 * LayoutConfig and creates the adapter and scroll listener, so it must run before updateGoods,
 * which uses the adapter unchecked. updateGoods turns a ProductDetailBean into an optional video
 * row plus image rows, then a second later lets MyScrollListener start a fully visible video. Item
 * clicks move a video into fullScreenLayout, and clicking that layout moves it back. The paused
 * flag, set by onPause and release and cleared by onResume and updateGoods, decides whether the
 * delayed check pauses the video again.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.eshop.bean.ProductCompare;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.databinding.EshopActivityDetailBinding;
import com.ralbetec.jalnoren.eshop.detail.bean.ProductItem;
import com.ralbetec.jalnoren.eshop.detail.manger.LayoutConfig;
import com.ralbetec.jalnoren.eshop.detail.manger.MyScrollListener;
import com.ralbetec.jalnoren.eshop.manager.EshopConfigManager;
import com.ralbetec.jalnoren.eshop.manager.EshopEventTracker;
import com.ralbetec.jalnoren.eshop.manager.EventTracker;
import com.ralbetec.jalnoren.eshop.utils.InputUtils;
import com.ralbetec.jalnoren.eshop.utils.UIUtils;
import com.ralbetec.jalnoren.eshop.widget.BaseItemView;
import com.ralbetec.jalnoren.eshop.widget.VideoItemView;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.AutoLayoutHelper;
import com.superdo.magina.autolayout.util.AutoLayoutUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc：界面管理类 非mvp
 */
public class EshopMainUiManager {
    private static final String TAG = "EshopMainUiManager";
    private EshopActivityDetailBinding binding;
    private Context context;
    private boolean paused = false;
    private String productId;
    private String productName;
    private EshopItemAdapter adapter;
    /**
     * The video currently shown. It is set by a click in playVideo or from the scroll listener
     * after updateGoods, and release releases it and sets it to null.
     */
    private VideoItemView playingView;
    private MyScrollListener scrollListener;
    private View.OnClickListener closeListener;
    /**
     * The name/id string passed to the jump events, built in updateGoods.
     */
    private String productKey;

    public EshopMainUiManager(EshopActivityDetailBinding binding, Context context) {
        this.binding = binding;
    }


    private void setupRecyclerView() {
        // The width in pixels is the screen minus the spacing scaled back up. For example, a 2400
        // px screen, scale 2 and spacing 378 give 1644.
        int consumeWidth = (int) (AutoLayoutHelper.getScreenWidth() - LayoutConfig.getInstance().getSpacing() * AutoLayoutHelper.getScale());
        ((LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams()).width = consumeWidth;
        binding.recyclerView.requestLayout();

        binding.recyclerView.setPadding(0, (int) (40 * AutoLayoutHelper.getScale()), 0, 0);

        // Each call builds a new adapter and adds another scroll listener.
        adapter = new EshopItemAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, view, item) -> {
            onItemClick(position, view, item);
        });

        ProductCompare.Item vipItem = EshopConfigManager.getInstance().getDetailVipConfig();
        // The VIDEO bar counts as visible only when a VIP item exists with a non-zero isShow.
        // The bottom padding grows from 40 to 189 to clear it.
        boolean vipVisible = (vipItem != null && vipItem.getIsShow() != 0);
        //注册滚动监听
        scrollListener = new MyScrollListener();
        binding.recyclerView.addOnScrollListener(scrollListener);
        // 修改RecyclerView的底部padding
        binding.recyclerView.setPadding(binding.recyclerView.getPaddingLeft(),
                binding.recyclerView.getPaddingTop(),
                binding.recyclerView.getPaddingRight(),
                vipVisible ? (int) (189 * AutoLayoutHelper.getScale()) : (int) (40 * AutoLayoutHelper.getScale()));
    }

    private void onPlayClick(View view) {
        // Drops clicks that InputUtils treats as too fast, then records the jump and hands the
        // container back through restorePlayView.
        if (InputUtils.isFastClick()) {
            return;
        }
        EshopEventTracker.recordJump(productKey, "视频");
        restorePlayView();
    }

    private void restorePlayView() {
        Log.d(TAG, "restorePlayView() called");
        if (playingView != null) {
            Log.d(TAG, "restorePlayView() videoItemView!=null");
            playingView.restoreToSmallScreen(binding.fullScreenLayout);
        }
    }

    private void onCloseClick(View view) {
        if (InputUtils.isFastClick()) {
            return;
        }
        // closeListener must be set through setOnCloseListener before a close click arrives.
        closeListener.onClick(view);
    }

    private void playVideo(VideoItemView videoItemView) {
        try {
            EshopEventTracker.recordJump(productKey, "视频");
            String[] event = {"视频"};
            Map<String, String> params = new HashMap<>(2);
            params.put("productId", productId);
            params.put("productName", productName);
            EventTracker.getInstance().onDetailPageClick(event, params);
            // Remembered so that restorePlayView, onPause and release act on the same view
            // attached to fullScreenLayout.
            playingView = videoItemView;
            videoItemView.attachToContainer(binding.fullScreenLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onItemClick(int position, BaseItemView view, ProductItem item) {
        LogUtil.e("Orin", "onClick");
        // Clicks on image rows are ignored.
        if (view instanceof VideoItemView) {
            playVideo((VideoItemView) view);
        }
    }

    public void updateGoods(ProductDetailBean productDetailBean) {
        // A null bean leaves the list and all state untouched.
        if (productDetailBean == null) {
            return;
        }
        paused = false;
        productId = String.valueOf(productDetailBean.getGoodsID());
        productName = String.valueOf(productDetailBean.getGoodsName());
        // For example, name Lamp and id 42 give Lamp/42.
        productKey = productName + "/" + productId;
        List<ProductItem> lists = new ArrayList<>(1);
        // The video row always comes first. Its constructor puts the cover URL in imageUrl and the
        // video URL in videoUrl, which makes getViewType return VIDEO.
        if (!TextUtils.isEmpty(productDetailBean.getIntroduceUrl())) {
            lists.add(new ProductItem(productDetailBean.getIntroduceCoverUrl(), productDetailBean.getIntroduceUrl(), ProductItem.ItemType.VIDEO, String.valueOf(productDetailBean.getGoodsID())));
        }
        if (!TextUtils.isEmpty(productDetailBean.getIntroducePicList())) {
            // URLs are joined by dollar signs, so a$b gives two image rows. split drops trailing
            // empty parts, but an empty part between two separators still becomes a row with an
            // empty URL.
            for (String url : productDetailBean.getIntroducePicList().split("\\$")) {
                // The empty video URL makes these rows IMAGE.
                ProductItem item = new ProductItem(url, "", ProductItem.ItemType.IMAGE, String.valueOf(productDetailBean.getGoodsID()));
                lists.add(item);
            }
        }

        adapter.setItems(lists);
        // 在设置完数据后延迟执行滚动检测
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    if (scrollListener != null) {
                        scrollListener.handleScroll(binding.recyclerView);
                        playingView = scrollListener.getPlayingView();
                        Log.e("Orin", "videoItemView =" + (playingView == null));
                    }

                    if (paused && playingView != null) {
                        playingView.pauseAndRecord(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 1000);


    }

    public void refreshProduct() {
        UIUtils.INSTANCE.loadImageUrl(EshopConfigManager.getInstance().getBgPath(), binding.backgroundImage);

        ProductCompare.Item vipItem = EshopConfigManager.getInstance().getDetailVipConfig();
        // Stored and shown in bottomView. setupRecyclerView reads the config again on its own for
        // the bottom padding.
        this.vipItem = vipItem;
        binding.bottomView.setData(vipItem);
    }

    private ProductCompare.Item vipItem;

    public void adjustLayout() {
        // Only large screens move leftLayout by the spacing before the list is set up.
        if (LayoutConfig.getInstance().isLargeScreen()) {
            //调整界面
            AutoLayoutUtil.setViewMargin(binding.leftLayout, LayoutConfig.getInstance().getSpacing(), 0);
        }
        setupRecyclerView();
    }

    public void release() {
        paused = true;
        if (playingView != null) {
            playingView.release();
            playingView = null;
        }
        if (this.scrollListener != null) {
            // Also drops the listener's reference, so a later check will not pause the released
            // view.
            scrollListener.clearPlayingView();
        }

    }

    /**
     * The parameters arrive as left, right, top, bottom, and only top is used, as a margin on
     * closeImage.
     */
    public void onNotchUpdate(int left, int right, int top, int bottom) {
        try {
            AutoLayoutUtil.setLayoutMargins(binding.closeImage, 0f, 0f, 0f, 0f, top, 0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks the screen paused, a flag the delayed check in updateGoods also reads, then pauses the
     * current video.
     */
    public void onPause(boolean finish) {
        paused = true;
        LogUtil.e("Orin", "onPause");
        if (playingView != null) {
            playingView.pauseAndRecord(finish);
        }
    }

    public void onResume() {
        // Clears the flag only and does not restart playback.
        paused = false;
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    public void bindClickListeners() {
        binding.fullScreenLayout.setOnClickListener(this::onPlayClick);
        binding.closeImage.setOnClickListener(this::onCloseClick);
    }

    public void clearItems() {
        // Does nothing before adjustLayout has created the adapter.
        if (adapter != null) {
            adapter.setItems(new ArrayList<>());
        }
    }
}

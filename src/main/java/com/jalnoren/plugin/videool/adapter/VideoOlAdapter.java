/*
 * Binds VideoOlItemBean rows for the video list. Each row gets a cover icon from an absolute URL
 * or from one relative to the resource base URL, plus a selected or normal style, a hot or new
 * tag, and a marker when the video is cached. selectedPosition is compared with each row's layout
 * position. Changing it through setSelectedPosition redraws the whole list.
 */
package com.jalnoren.plugin.videool.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.base.BaseAdapter;
import com.jalnoren.base.BaseViewHolder;
import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.ad.VideoOlCache;
import com.jalnoren.plugin.videool.bean.VideoOlItemBean;
import com.jalnoren.utils.UrlUtil;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

import java.util.List;

/**
 * 类描述：视频列表-适配器
 */
public class VideoOlAdapter extends BaseAdapter<VideoOlItemBean> {

    /**
     * -1 means nothing is selected, because layout positions start at 0.
     */
    private int selectedPosition = -1;

    public VideoOlAdapter() {
        super(R.layout.adapter_video, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoOlItemBean item) {
        ImageView tvImage = helper.getView(R.id.iv_tv);
        ImageView icon = helper.getView(R.id.iv_icon);
        TextView name = helper.getView(R.id.tv_name);
        ImageView hotNewIcon = helper.getView(R.id.iv_tag);
        ImageView downCircle = helper.getView(R.id.iv_down);
        String coverUrl = item.getCoverUrl();
        String mainIcon;
        // coverUrl must not be null. The "http" prefix also matches "https", so only relative
        // paths get the resource base prepended.
        if (coverUrl.startsWith("http")) {
            mainIcon = coverUrl;
        } else {
            mainIcon = UrlUtil.getUrl4ResourceUrl() + coverUrl;
        }
        BBImageLoader.loadImage(icon, mainIcon,
            new ImageLoadConfig.Builder()
                .setAsBitmap(true)
                .setPlaceHolderResId(R.mipmap.ic_default_circle)
                .setErrorResId(R.mipmap.ic_default_circle)
                .build());
        name.setText(item.getName());
        // Selection is matched by layout position, so inserting or removing rows without updating
        // it moves the highlight.
        if (selectedPosition == helper.getLayoutPosition()) {
            tvImage.setImageResource(R.mipmap.icon_video_list_tv_selected);
            name.setTextColor(
                name.getResources().getColor(R.color.color_video_list_tv_selecte));
        } else {
            tvImage.setImageResource(R.mipmap.icon_video_list_tv);
            name.setTextColor(
                name.getResources().getColor(R.color.color_video_list_tv));
        }
        // Hot takes precedence: an item that is both hot and new shows only the hot tag.
        if (item.isHot()) {
            hotNewIcon.setImageResource(R.mipmap.icon_video_tag_hot);
            hotNewIcon.setVisibility(View.VISIBLE);
        } else if (item.isNew()) {
            hotNewIcon.setImageResource(R.mipmap.icon_video_tag_new);
            hotNewIcon.setVisibility(View.VISIBLE);
        } else {
            hotNewIcon.setVisibility(View.GONE);
        }
        // Cache state is checked on every bind, so the marker updates only when the row is
        // rebound.
        if (VideoOlCache.getInstance().isFileCached(item)) {
            downCircle.setVisibility(View.VISIBLE);
        } else {
            downCircle.setVisibility(View.GONE);
        }
    }

    public void setDataWithSelection(List<VideoOlItemBean> data, int selectedPosition) {
        // Set before setData so that the rebind triggered by the new data already uses this
        // selection.
        this.selectedPosition = selectedPosition;
        super.setData(data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Skips the full-list refresh when the selection has not changed.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(VideoOlItemBean item);
    }
}

/*
 * A single icon slot with a corner badge; it inflates the icon-and-tag layout into itself. bind
 * loads the icon bitmap from assets or a file and picks the badge from the item's tag. It also
 * sets a click handler that plays a sound and reports the item to the callback.
 */
package com.jalnoren.plugin.ninelogo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugin.ninelogo.R;
import com.jalnoren.plugin.ninelogo.callback.AdCallback;
import com.jalnoren.utils.BitmapUtil;

public class LogoTagView extends RelativeLayout {
    private ImageView iconView;
    private ImageView tagView;

    public LogoTagView(Context context) {
        this(context, null);
    }

    public LogoTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogoTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Children are not clipped to this view's bounds, so the badge may draw past its edges.
        setClipChildren(false);
        inflate(getContext(), R.layout.wall_view_layout_logo_tag_view, this);
        tagView = findViewById(R.id.ivTag);
        iconView = findViewById(R.id.ivIcon);
    }

    public void bind(AdCallback listener, ADMediaBean data, int position) {
        if (null != iconView) {
            String imagePath = data.getLocalImagePath();
            // An empty or null path leaves the previous bitmap in place.
            if (!TextUtils.isEmpty(imagePath)) {
                Bitmap bitmap;
                // Paths starting with res/img/ are read from assets; any other path is decoded
                // from the file system.
                if (imagePath.startsWith("res/img/")) {
                    bitmap = BitmapUtil.getBitmapFromAssets(imagePath);
                } else {
                    bitmap = BitmapUtil.getBitmapFromPath(imagePath);
                }
                iconView.setImageBitmap(bitmap);
            }
        }

        if (null != tagView) {
            // Tags "1" and "2" each pick one of two badge drawables; any other value, null
            // included, clears the badge.
            if (TextUtils.equals(data.getTag(), "1")) {
                tagView.setImageResource(R.drawable.ic_google_logo_new);
            } else if (TextUtils.equals(data.getTag(), "2")) {
                tagView.setImageResource(R.drawable.ic_google_logo_hot);
            } else {
                tagView.setImageDrawable(null);
            }
        }

        // Each bind replaces the click handler. position is the 0-based slot index from AdWallView
        // and is passed on to onItemClick.
        setOnClickListener(v -> {
            BaseAdWallMainView.playHitSound();

            listener.onItemClick(getContext(), data, position);
        });
    }
}

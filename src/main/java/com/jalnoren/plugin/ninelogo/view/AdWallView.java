/*
 * One carousel page: it inflates a six- or nine-slot layout into itself and fills the slots once
 * from its WallPageBean. fillViews finds each slot by resource name and binds it to one list item.
 * explore passes the page's shown event on, using the shared callback. setData must be called
 * before fillViews.
 */
package com.jalnoren.plugin.ninelogo.view;

import android.content.Context;
import android.view.View;

import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugin.ninelogo.bean.WallPageBean;
import com.jalnoren.plugin.ninelogo.callback.AdCallback;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import java.util.List;

public class AdWallView extends AutoRelativeLayout {
    private static final int PAGE_SIZE = 9;
    protected static final String ICON_ID_PREFIX = "nine_logo_icon";
    private final AdCallback listener;
    private boolean loaded;
    private WallPageBean page;

    public AdWallView(Context context, int layoutId, AdCallback listener) {
        super(context);
        View.inflate(context, layoutId, this);
        this.listener = listener;
    }

    public void setData(WallPageBean pageBean) {
        page = pageBean;
    }

    public void explore() {
        if (page != null) {
            page.explore(listener);
        }
    }

    /**
     * Slot ids are nine_logo_icon1 to nine_logo_icon9, and slot i shows item i. Slots past the end
     * of the list are made invisible, so they keep their space in the grid. The first slot id not
     * found in the layout ends the loop, as happens in a layout with fewer slots.
     */
    void fillViews() {
        if (loaded) {
            // 使用这个标志位来只加载一次
            return;
        }
        loaded = true;

        List<ADMediaBean> list = page.getList();
        for (int i = 0; i < PAGE_SIZE; i++) {
            ADMediaBean item = null;
            if (i < list.size()) {
                item = list.get(i);
            }
            int id = getContext().getResources().getIdentifier(ICON_ID_PREFIX + (i + 1), "id", getContext().getPackageName());
            LogoTagView iconItem = findViewById(id);
            if (iconItem == null) {
                return;
            }

            if (item == null) {
                iconItem.setVisibility(View.INVISIBLE);
                continue;
            }

            iconItem.setVisibility(View.VISIBLE);
            iconItem.bind(listener, item, i);
        }
    }
}

/*
 * Base for item views that inflate a layout chosen by the subclass into themselves, then bind a
 * ProductItem. initView runs inside the constructor, so getLayoutId is called before the
 * subclass's own field initialisers have run. setData stores the item and calls bindData only when
 * it is non-null; a null item clears itemData but leaves the views as they were.
 */
package com.ralbetec.jalnoren.eshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.eshop.detail.bean.ProductItem;

public abstract class BaseItemView extends RelativeLayout {
    protected ProductItem itemData;
    public BaseItemView(Context context) {
        this(context,null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView() {
        View.inflate(getContext(),getLayoutId(),this);
    }

    protected abstract int getLayoutId();

    /**
     * 设置数据
     * @param item 子项数据
     */
    public void setData(ProductItem item) {
        itemData = item;
        if (itemData == null) {
            return;
        }
        bindData();
    }

    protected abstract void bindData();
}

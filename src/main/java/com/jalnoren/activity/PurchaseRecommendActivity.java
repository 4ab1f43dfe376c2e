/*
 * Activity whose content is a single empty View created in code, with no layout inflated.
 */
package com.jalnoren.activity;

import android.view.View;

import com.jalnoren.base.BaseAppActivity;

public final class PurchaseRecommendActivity extends BaseAppActivity{


    @Override
    protected View initContentView() {
        return new View(this);
    }
}

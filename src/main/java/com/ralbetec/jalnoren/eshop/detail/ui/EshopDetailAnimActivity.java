/*
 * Inflates the animation layout and keeps bindings for it and for its sidebar. onCreate sets the
 * root as content and does nothing else.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import android.os.Bundle;

import com.ralbetec.jalnoren.baseservice.template.BaseActivity;
import com.ralbetec.jalnoren.eshop.databinding.EshopActivityAnimBinding;
import com.ralbetec.jalnoren.eshop.databinding.EshopDetailLayoutSidebarBinding;

public class EshopDetailAnimActivity extends BaseActivity {

    private static final String ANIM_TAG = "EshopDetailAnimActivity";

    private EshopDetailLayoutSidebarBinding sidebarBinding;
    private EshopActivityAnimBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EshopActivityAnimBinding.inflate(getLayoutInflater());
        // The sidebar binding is the nested binding held by the parent binding.
        sidebarBinding = binding.layoutSideBar;
        setContentView(binding.getRoot());
    }

}

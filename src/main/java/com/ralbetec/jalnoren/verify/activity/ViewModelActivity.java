package com.ralbetec.jalnoren.verify.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralbetec.jalnoren.baseservice.template.BaseActivity;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.base.result.ResultManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base screen that resolves its ViewModel from the generic argument, skips itself when
 * verification is waived, and runs the init hooks in a fixed order.
 */
public abstract class ViewModelActivity<VM extends ViewModel> extends BaseActivity {
    public static final String TAG = ViewModelActivity.class.getSimpleName();


    public VM viewModel;
    public ViewModelProvider viewModelProvider;
    public boolean dataLoaded;

    /**
     * A subclass may return a ViewModel from createViewModel; otherwise the first type argument of
     * the nearest parameterised superclass is used. Only a raw subclass, with no type argument up
     * to ViewModelActivity, falls back to ViewModel itself.
     */
    private void initViewModel() {
        viewModel = createViewModel();
        if (viewModel == null) {
            Class<?> owner = this.getClass();
            while (!(owner.getGenericSuperclass() instanceof ParameterizedType) && owner.getSuperclass() != ViewModelActivity.class) {
                owner = owner.getSuperclass();
            }
            Type type = owner.getGenericSuperclass();
            Class<VM> clazz = (Class<VM>) ViewModel.class;
            if (type instanceof ParameterizedType) {
                ParameterizedType t1 = (ParameterizedType) type;
                Type actualType = t1.getActualTypeArguments()[0];
                clazz = (Class<VM>) actualType;
            }
            viewModel = getViewModel(clazz);
        }
    }

    public abstract int getLayoutId();


    /**
     * The provider is built lazily with the application factory, so ViewModels with an
     * (Application) constructor can be created and survive rotation.
     */
    public <T extends ViewModel> T getViewModel(Class<T> TViewModel) {
        if (viewModelProvider == null) {
            ViewModelProvider.AndroidViewModelFactory managerFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
            viewModelProvider = new ViewModelProvider(this, managerFactory);
        }
        return viewModelProvider.get(TViewModel);
    }

    public VM createViewModel() {
        return null;
    }

    public void initIntentData() {
    }

    public abstract void initData();

    public void observeData() {
    }

    @Override
    public void finish() {
        super.finish();
        int mAnimIn = R.anim.verify_out;
        overridePendingTransition(mAnimIn, mAnimIn);
    }

    public void initViews() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FORCE_SHOW overrides the waiver; without it, an active avoid-verify window reports
        // success (result 1) at once and the screen closes before any layout is set.
        if (!getIntent().getBooleanExtra("FORCE_SHOW", false)&&VerifyConfig.get().avoidVerify()) {
            Log.e(TAG, "initData: 设置了免验时间，直接返回成功");
            // Default request code 274 applies when the caller passed none.
            ResultManager.get().onResult(getIntent().getIntExtra("REQUEST_CODE", 274),1, null);
            setResult(1);
            finish();
            return;
        }
        // Order matters: intent data must be read before the ViewModel and views use it, and
        // observers are attached only after initViews has found the views they update. Any
        // exception here is printed and the screen is closed rather than left partly built; the
        // caller then gets -1, the result of closing the screen.
        try {
            enableDefaultPendingTransition(false);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            initIntentData();
            initViewModel();
            setContentView(getLayoutId());
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            initViews();
            observeData();

        } catch (Exception e) {
            e.printStackTrace();
            ResultManager.get().onResult(getIntent().getIntExtra("REQUEST_CODE", 274), -1, null);
            setResult(-1);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Drop references so nothing holds this activity's ViewModel after destruction.
        super.onDestroy();
        viewModel = null;
        viewModelProvider = null;
    }

    @Override
    public boolean registerOrientationEventListener() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideNavigation();
        try {
            // initData runs only on the first resume, so returning from the background does not
            // restart the question.
            if (!dataLoaded) {
                dataLoaded = true;
                initData();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

package com.ralbetec.jalnoren.verify.activity.multi.inland;

import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyActivity;
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyViewModel;

/**
 * The multiplication parent check for the inland (VerifyType.VERIFY_MULTI_SPE) form: the same quiz,
 * rules and layouts as MultiVerifyActivity.
 */
public class InLandMultiVerifyActivity extends MultiVerifyActivity {

    /**
     * The view model is named here: this class's superclass carries no type argument to read it from.
     */
    @Override
    public MultiVerifyViewModel createViewModel() {
        return getViewModel(MultiVerifyViewModel.class);
    }
}

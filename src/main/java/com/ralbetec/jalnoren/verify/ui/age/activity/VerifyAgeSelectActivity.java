/*
 * Age check screen in which the user scrolls a picker of years to their birth year. handleIntent
 * fills the years list, newest first, and inserts a "----" placeholder where the year minAge years
 * back would be. setupPicker shows that list, starting on the placeholder, and confirm starts
 * disabled. The first real change in the picker removes the placeholder once, keeps the same year
 * selected and enables confirm; isUpdating then blocks further list edits until onReset rebuilds
 * everything. Confirm parses the selected year and applies the minAge-to-200 age window, closing
 * with code 1 on a pass.
 */
package com.ralbetec.jalnoren.verify.ui.age.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.verify.base.ui.widget.NumberPicker;
import com.ralbetec.jalnoren.verify.base.util.AutoLayoutBuilder;
import com.ralbetec.jalnoren.verify.base.util.VerifyLogUtils;
import com.ralbetec.jalnoren.verify.ui.age.R;
import com.superdo.magina.autolayout.AutoLayoutHelper;
import com.superdo.magina.autolayout.widget.AutoTextView;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

public class VerifyAgeSelectActivity extends BaseUmpVerifyActivity implements View.OnClickListener {

    public NumberPicker picker;
    public ImageView confirmButton;
    /**
     * Set once the placeholder has been removed and cleared only by onReset. While it is true, the
     * listener ignores every value change, so its own setValue call cannot run the removal again.
     */
    public boolean isUpdating = false;
    /**
     * Year strings in descending order, plus the placeholder until it is removed; picker values
     * are indexes into this list.
     */
    public final List<String> years = new ArrayList<>();
    /**
     * Index of the placeholder. It is set only when buildYearList finds the minAge year; otherwise
     * it keeps its earlier value.
     */
    public int selectedIndex;
    public AutoTextView confirmText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleIntent() {
        super.handleIntent();
        // The list must be built before setupPicker reads its size and contents.
        buildYearList();
    }

    @Override
    public void initialize() {
        super.initialize();
        if (rootView == null) {
            VerifyLogUtils.logDebug("未初始化根布局");
            return;
        }

        View leftArrow = rootView.findViewById(R.id.verify_ui_age_ic_arrow_left);
        View rightArrow = rootView.findViewById(R.id.verify_ui_age_ic_arrow_right);
        View confirm = rootView.findViewById(R.id.verify_ui_age_ic_btn_conform);
        View close = rootView.findViewById(R.id.verify_ui_age_ic_close);
        picker = findViewById(R.id.verify_ui_age_picker);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        confirm.setOnClickListener(this);
        close.setOnClickListener(this);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                printLog("onValueChange:oldVal =" + oldVal + ",newVal = " + newVal);
                boolean hasChanged = oldVal != newVal;
                if (isUpdating) return;
                if (hasChanged) {
                    enableConfirm();
                    // The selected string is read before the removal because every entry after the
                    // placeholder shifts down one index. With the placeholder at 18, picking index
                    // 19 gives that year, which sits at 18 after the removal and is reselected
                    // there.
                    final String currentSelection = years.get(picker.getValue());
                    isUpdating = true;
                    // drop the "----" placeholder once the user has picked a year
                    years.remove(selectedIndex);
                    int newSelection = years.indexOf(currentSelection);
                    picker.setDisplayedValues(years.toArray(new String[0]));
                    picker.setMaxValue(years.size() - 1);
                    picker.setValue(newSelection);
                }
            }
        });
        initCommonViews();
        initCommonStyle();
        bindViews();
        setupPicker();
        // Confirm stays disabled until the first picker change enables it.
        disableConfirm();
        onViewsInitialized();
    }

    @Override
    public void initData() {

    }
    /**
     * Entry i holds currentYear minus i, so the year minAge years back sits at index minAge. For
     * minAge 18, the placeholder goes in at 18 and that year moves to 19. If that year is before
     * 1900, it is not in the list and no placeholder is added.
     */
    public final void buildYearList() {
        final int birthYear = this.currentYear - minAge;
        // Cleared first so that rebuilding from onReset does not append a second run of years.
        years.clear();
        for (int year = this.currentYear; year >= 1900; year--) {
            years.add(String.valueOf(year));
        }

        final String birthYearString = String.valueOf(birthYear);
        final int defaultSelection = years.indexOf(birthYearString);
        if (defaultSelection != -1) {
            selectedIndex = defaultSelection;
            years.add(defaultSelection, "----");
        }
    }

    @Override
    public void onClick(View view) {
        // Uses the same 500 ms throttle and tag as the input screen.
        if (Once.beenDone(500L, "BaseUmpVerifyActivity")) {
            return;
        }
        Once.markDone("BaseUmpVerifyActivity");

        final int id = view.getId();
        if (id == R.id.verify_ui_age_ic_btn_conform) {
            confirmAge();
        } else if (id == R.id.verify_ui_age_ic_arrow_left) {
            // The arrows move one item at a time and stop at the first and last index of the years
            // list.
            if (picker.getValue() > 0) {
                picker.smoothScroll(false, 1);
            }
        } else if (id == R.id.verify_ui_age_ic_arrow_right) {
            if (picker.getValue() < years.size() - 1) {
                picker.smoothScroll(true, 1);
            }
        } else if (id == R.id.verify_ui_age_ic_close) {
            // Close reports -1 without calling finish here.
            closeVerify(-1);
        }
    }

    /**
     * The try block absorbs a failure such as a null button when this runs before bindViews.
     */
    public void disableConfirm() {
        try {
            confirmButton.setEnabled(false);
            confirmButton.setImageResource(uiConfig.btnConfirmDisable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableConfirm() {
        try {
            confirmButton.setEnabled(true);
            confirmButton.setImageResource(uiConfig.btnConfirmEnable);
            confirmText.setTextColor(Color.parseColor("#FFFFFF"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReset() {
        // isUpdating is cleared first so that the next picker change can remove the rebuilt
        // placeholder.
        isUpdating = false;
        buildYearList();
        setupPicker();
        disableConfirm();
    }
    public final void bindViews() {
        View leftArrow = rootView.findViewById(R.id.verify_ui_age_ic_arrow_left);
        View rightArrow = rootView.findViewById(R.id.verify_ui_age_ic_arrow_right);
        View close = rootView.findViewById(R.id.verify_ui_age_ic_close);
        leftArrow.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        rightArrow.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        close.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        confirmText = rootView.findViewById(R.id.verify_ui_age_ic_btn_txt);
        confirmButton = rootView.findViewById(R.id.verify_ui_age_ic_btn_conform);
        confirmButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
    }

    public final void confirmAge() {
        // If the selected entry is the placeholder, parseInt throws and the exception is only
        // printed, so neither a pass nor a failure is reported.
        int selectedPostion = picker.getValue();
        try {
            LogUtil.d("BaseUmpVerifyActivity", "当前选中的年份是：" + years.get(selectedPostion));
            int selectNum = Integer.parseInt(years.get(selectedPostion));
            int age=currentYear-selectNum;
            // With minAge 18, a year 30 back gives age 30 and passes, while a year 10 back gives
            // age 10 and fails.
            if(age<minAge||age>200){
                onAgeVerifyFailed();
            }else{
                onAgeVerifyPassed();
                closeVerify(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getInputMode() {
        return 3;
    }

    @Override
    public int getVerifyType() {
        return 8;
    }

    public final void setupPicker() {
        // These factors are multiplied by the layout unit size: 80 and 56 in landscape, 90 and 68
        // otherwise, for the selected and unselected items.
        boolean isLand = AutoLayoutBuilder.get().isOrientationLandscape(this);
        // 设置字体缩放
        int scaledSelected = isLand ? 80 : 90;
        int scaledUnselected = isLand ? 56 : 68;

        // Looked up again from rootView, so the picker is bound here even when onReset calls this
        // method.
        picker = rootView.findViewById(R.id.verify_ui_age_picker);
        picker.setOrientation(0);
        picker.setShowDividers(0);
        //不显示边界渐变效果
        picker.setFadingEdgeEnabled(false);
        //设置最小值
        picker.setMinValue(0);
        //设置分隔符颜色为透明
        picker.setDividerColor(Color.parseColor("#00000000"));
        //设置最大值 = years.size()-1
        int maxValue = years.size() - 1;
        picker.setMaxValue(maxValue);
        String[] items = years.toArray(new String[0]);
        picker.setDisplayedValues(items);
        // Starts on the placeholder index found by buildYearList.
        picker.setValue(selectedIndex);
        picker.setSelectedTextColor(Color.parseColor("#3E59BE"));
        picker.setSelectedTextSize(AutoLayoutHelper.getUnitSize() * scaledSelected);
        picker.setSelectedTypeface(Typeface.DEFAULT_BOLD);
        picker.setTextColor(Color.parseColor("#7D9EED"));
        picker.setTextSize(AutoLayoutHelper.getUnitSize() * scaledUnselected);
        picker.setTypeface(Typeface.DEFAULT_BOLD);
    }
}

/*
 * Shows a horizontal year picker for age verification and reports to the UmpManager verify
 * callback whether the chosen birth year meets the required age. initData fills years, then
 * initView inflates the portrait or landscape stub and builds the picker from that list.
 * initListener then attaches handlers to the views and to the picker that initView set up. The
 * list starts with a "----" placeholder in front of the year matching the required age. The first
 * real scroll removes the placeholder and enables the confirm button, and resetInput restores that
 * starting state.
 */
package com.jalnoren.plugin.ump.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jalnoren.app.App;
import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.databinding.UmpVerifyActivityAgeSelectBinding;
import com.jalnoren.plugin.ump.manager.UmpManager;
import com.jalnoren.plugin.ump.ui.widget.NumberPicker;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * Description: 强制年龄选择验证界面（年龄选择）
 */
public class UmpVerifyAgeSelectActivity extends BaseUmpVerifyActivity implements View.OnClickListener {

    private UmpVerifyActivityAgeSelectBinding binding;
    /**
     * Index of the "----" entry in years; it keeps its previous value (0 at first) when the target
     * birth year is not in the list.
     */
    private int placeholderIndex;
    private NumberPicker agePicker;
    /**
     * Set on the first handled value change so that later changes leave years untouched, including
     * the one fired by setValue inside that handler; only resetInput clears it.
     */
    private boolean isUpdating = false;
    protected ImageView confirmButton;
    protected AutoTextView confirmButtonText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected final List<String> years = new ArrayList<>();

    /**
     * Builds years in descending order from currentYear down to 1900 and inserts the placeholder
     * where the birth year for the required age sits, pushing that year one slot later. For
     * currentYear 2024 and age 18, the birth year 2006 is at index 18, so index 18 becomes "----"
     * and 2006 moves to 19.
     */
    private void populateYears() {
        int birTHYear = currentYear - age;
        // Cleared first because resetInput calls this again on the same list.
        years.clear();
        for (int i = currentYear; i >= 1900; i--) {
            years.add(String.valueOf(i));
        }
        int idx = years.indexOf(String.valueOf(birTHYear));
        if (idx != -1) {
            placeholderIndex = idx;
            years.add(idx, "----");
        }
    }

    private void initButtons() {
        View imgViewArrowLeft = contentView.findViewById(R.id.ump_verify_ic_arrow_left);
        View imgViewArrowRight = contentView.findViewById(R.id.ump_verify_ic_arrow_right);
        View imgViewClose = contentView.findViewById(R.id.ump_verify_ic_close);

        imgViewArrowLeft.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        imgViewArrowRight.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        imgViewClose.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());

        confirmButtonText = contentView.findViewById(R.id.ump_verify_ic_btn_txt);
        confirmButton = contentView.findViewById(R.id.ump_verify_ic_btn_conform);
        confirmButton.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
    }

    /**
     * Expects years to be filled already, since the maximum value and the displayed labels come
     * from it; the picker starts on the placeholder. Text sizes scale the AutoLayout unit by 80
     * for the selected item and 56 for the others in portrait, and by 90 and 68 in landscape.
     */
    private void configurePicker() {
        int firstItemSizeDp = App.get().isCurScreenVertical ? 80 : 90;
        int secondItemSizeDp = App.get().isCurScreenVertical ? 56 : 68;

        agePicker = contentView.findViewById(R.id.ump_verify_picker);
        agePicker.setOrientation(NumberPicker.HORIZONTAL);
        agePicker.setShowDividers(0);
        agePicker.setFadingEdgeEnabled(false);
        agePicker.setMinValue(0);
        agePicker.setDividerColor(ContextCompat.getColor(this, R.color.transparent));
        agePicker.setMaxValue(years.size() - 1);
        agePicker.setDisplayedValues(years.toArray(new String[0]));
        agePicker.setValue(placeholderIndex);
        agePicker.setSelectedTextColor(Color.parseColor("#3E59BE"));
        agePicker.setSelectedTextSize(AutoLayout.getUnitSize() * firstItemSizeDp);
        agePicker.setSelectedTypeface(Typeface.DEFAULT_BOLD);
        agePicker.setTextColor(Color.parseColor("#7D9EED"));
        agePicker.setTextSize(AutoLayout.getUnitSize() * secondItemSizeDp);
        agePicker.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Turns the picked label back into a year and passes when currentYear minus that year is
     * between age and 200 inclusive. For example, 2024 − 2006 = 18 passes for age 18, while 2007
     * gives 17 and calls onVerifyFailed. A non-numeric label such as the placeholder makes
     * parseInt throw, and the catch only prints the trace, so neither outcome is reported.
     */
    private void confirmAge() {
        int selectedIdx = agePicker.getValue();
        try {
            LogUtil.d("BaseUmpVerifyActivity", "当前选中的年份是：" + years.get(selectedIdx));
            int year = Integer.parseInt(years.get(selectedIdx));
            int selectedAge = currentYear - year;
            if (selectedAge >= age && selectedAge <= 200) {
                hideContentView();
                UmpManager.getInstance().getVerifyCallback()
                        .onVerifyResult(UmpVerifyAgeSelectActivity.this, true, false);
            } else {
                onVerifyFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called at the end of initView and in resetInput, so the button stays disabled until the
     * first value change calls enableConfirm.
     */
    protected void disableConfirm() {
        try {
            confirmButton.setEnabled(false);
            confirmButton.setImageResource(R.drawable.um_age_select_btn_disable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the picker listener on the first real change; besides setting the enabled image it
     * turns the label white.
     */
    protected void enableConfirm() {
        try {
            confirmButton.setEnabled(true);
            confirmButton.setImageResource(R.drawable.ump_verify_ic_btn);
            confirmButtonText.setTextColor(Color.parseColor("#FFFFFF"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ============================================================ *\
    * -------------------------------------------------------------*
    |      View 的初始化
    * -------------------------------------------------------------*
    \* ============================================================ */

    /**
     * 初始化内容布局
     */
    @Override
    protected View initContentView() {
        // The root holds the two ViewStubs; contentView is set later in initView from whichever
        // stub gets inflated.
        binding = UmpVerifyActivityAgeSelectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        populateYears();
    }
    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        // Relies on agePicker having been assigned by configurePicker during initView.
        super.initListener();
        // These are the same four views that initButtons found, and all of them route to onClick.
        View imgViewArrowLeft = contentView.findViewById(R.id.ump_verify_ic_arrow_left);
        View imgViewArrowRight = contentView.findViewById(R.id.ump_verify_ic_arrow_right);
        View imgViewConform = contentView.findViewById(R.id.ump_verify_ic_btn_conform);
        View imgViewClose = contentView.findViewById(R.id.ump_verify_ic_close);
        imgViewArrowLeft.setOnClickListener(this);
        imgViewArrowRight.setOnClickListener(this);
        imgViewConform.setOnClickListener(this);
        imgViewClose.setOnClickListener(this);
        //监听
        agePicker.setOnValueChangedListener(new NumberPicker.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                logDebug("onValueChange:oldVal =" + oldVal + ",newVal = " + newVal);
                // Handles only the first real change: the placeholder is removed and the picker is
                // rebuilt so the same year stays selected. With the placeholder at 18, moving to
                // 19 ("2006") leaves 2006 at index 18 after removal, so setValue(18) is called;
                // moving to 17 ("2007") keeps index 17.
                if (!isUpdating && oldVal != newVal) {
                    enableConfirm();
                    int selectedIndex = agePicker.getValue();
                    String selectedYear = years.get(selectedIndex);
                    // Set before setValue below so that any change event fired by that call is
                    // ignored.
                    isUpdating = true;
                    years.remove(placeholderIndex);
                    int newSelectedIndex = years.indexOf(selectedYear);
                    agePicker.setDisplayedValues(years.toArray(new String[0]));
                    agePicker.setMaxValue(years.size() - 1);
                    agePicker.setValue(newSelectedIndex);
                }
            }
        });
    }
    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        // The inflated portrait or landscape stub becomes contentView, which every later
        // findViewById in this class searches.
        if (App.get().isCurScreenVertical) {
            //竖屏
            ViewStub viewStub = binding.typeSelectPortrait;
            contentView = viewStub.inflate();
        } else {
            //横屏
            ViewStub viewStub = binding.typeSelectLandscape;
            contentView = viewStub.inflate();
        }
        // Order matters: initButtons and configurePicker look up views in the freshly inflated
        // contentView, and disableConfirm needs the confirmButton that initButtons assigns.
        styleContentText();
        applyRedStarTips();
        initButtons();
        configurePicker();
        disableConfirm();
        updateCloseVisibility();
    }

    /* ============================================================ *\
    * -------------------------------------------------------------*
    |      View的点击交互
    * -------------------------------------------------------------*
    \* ============================================================ */

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last handled click are dropped; all four views share one
        // Once tag, so the throttle applies across buttons too.
        if (Once.beenDone(500L, "BaseUmpVerifyActivity")) {
            return;
        }
        Once.markDone("BaseUmpVerifyActivity");
        int viewId = v.getId();
        if (viewId == R.id.ump_verify_ic_btn_conform) {
            confirmAge();
        } else if (viewId == R.id.ump_verify_ic_arrow_left) {
            // Each arrow scrolls by one item only when the picker is not already at the first or
            // last index.
            if (agePicker.getValue() > 0) {
                agePicker.smoothScrollBy(false, 1);
            }
        } else if (viewId == R.id.ump_verify_ic_arrow_right) {
            if (agePicker.getValue() < years.size() - 1) {
                agePicker.smoothScrollBy(true, 1);
            }
        } else if (viewId == R.id.ump_verify_ic_close) {
            // Closing reports false, true to the callback, whereas a passing confirm reports true,
            // false.
            UmpManager.getInstance().getVerifyCallback().onVerifyResult(this, false, true);
        }
    }

    /* ============================================================ *\
     * -------------------------------------------------------------*
     |      重写父类方法
     * -------------------------------------------------------------*
     \* ============================================================ */

    @Override
    protected void resetInput() {
        // Clears isUpdating first so the next change again strips the placeholder that
        // populateYears reinserts.
        isUpdating = false;
        populateYears();
        configurePicker();
        disableConfirm();
    }

    @Override
    protected int getLineThreshold() {
        return 3;
    }
}

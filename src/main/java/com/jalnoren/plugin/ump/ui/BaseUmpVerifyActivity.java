/*
 * Base for the age-verification screens. initData reads the required age (default 16) and the
 * close-button flag from the launch intent, and stores the current calendar year. onCreate plays a
 * sound and records the show event. onDestroy releases the sound and clears the showing flag that
 * launchVerify set. Subclasses must assign contentView before calling the styling helpers,
 * updateCloseVisibility or onVerifyFailed, because each of those looks views up through it.
 * Failures are counted, and every third one replays the sound. launchVerify picks which subclass
 * to start.
 */
package com.jalnoren.plugin.ump.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.manager.UmpVerifyState;
import com.jalnoren.plugin.ump.manager.UmpVerifyTracker;
import com.jalnoren.utils.SoundUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.Calendar;

/**
 * @desc 限制级年龄验证基类
 */
public abstract class BaseUmpVerifyActivity extends BaseAppActivity {

    /*
     * 闭合
     * @value KEY_SHOW_CLOSE 是否显示关闭按钮
     * */
    public static final String EXTRA_SHOW_CLOSE = "KEY_SHOW_CLOSE";
    /*
     * 限制级的年龄
     * @value KEY_AGE 限制级的年龄
     * */
    public static final String EXTRA_KEY_AGE = "KEY_AGE";
    /**
     * UmpVerifyAgeInputActivity also uses this string as its Once key, so all its buttons share
     * one debounce window.
     */
    protected static final String TAG = "BaseUmpVerifyActivity";
    /**
     * Minimum age that passes. Subclasses compare it with currentYear minus the entered birth
     * year.
     */
    protected int age;
    /**
     * Filled lazily by shake on its first call.
     */
    protected View verifyRoot;
    private static final int ATTEMPTS_BEFORE_SOUND = 3;
    /**
     * Returns to 0 when it reaches ATTEMPTS_BEFORE_SOUND, so the sound plays on the 3rd, 6th, 9th
     * failure and so on.
     */
    private int failCount = 0;
    protected View contentView;
    /**
     * Read once in initData, so the age is judged against the year at screen creation.
     */
    protected int currentYear;
    /**
     * 跳过按钮
     */
    protected boolean showClose;

    @Override
    protected void initData() {
        super.initData();
        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        //验证的年龄,默认16岁
        age = getIntent().getIntExtra(EXTRA_KEY_AGE, 16);
        //是否显示跳过按钮
        showClose = getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, false);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //播放默认提示音
        SoundUtil.get().playEffect(R.raw.ump_verify_show);
        //验证页面显示事件
        UmpVerifyTracker.trackShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the playEffect call in onCreate.
        SoundUtil.get().releaseEffect();
        // Clears the flag launchVerify sets, so UmpVerifyState reports not showing once this
        // screen is gone.
        UmpVerifyState.getInstance().setShowing(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundUtil.get().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundUtil.get().onResume();
    }

    protected abstract void resetInput();

    protected void updateCloseVisibility() {
        View icClose = contentView.findViewById(R.id.ump_verify_ic_close);
        // INVISIBLE rather than GONE keeps the icon's space, so the rest of the layout does not
        // shift.
        icClose.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Reads the tips view's current text and prepends a red star. A second call would add a second
     * star, so call it once per inflated layout.
     */
    protected void applyRedStarTips() {
        try {
            TextView tips = contentView.findViewById(R.id.ump_verify_txt_tips);
            CharSequence text = tips.getText();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spannableStringStar = new SpannableString("*");
            int redColor = Color.parseColor("#F96464");
            ForegroundColorSpan spanRedChase = new ForegroundColorSpan(redColor);
            spannableStringStar.setSpan(spanRedChase, 0, spannableStringStar.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannableStringStar);
            // Appending the existing CharSequence keeps any spans it already carried.
            builder.append(text);
            tips.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins two string resources, each coloured over its whole length, into one bold text. After
     * layout it sets the line spacing and, for long text, the size.
     */
    protected void styleContentText() {
        try {
            String part1ContentText = getString(R.string.ump_txt_content_part_1);
            String part2ContentText = getString(R.string.ump_txt_content_part_2);

            SpannableString part1ContentSpan = new SpannableString(part1ContentText);
            int part1Color = Color.parseColor("#4B5A95");
            ForegroundColorSpan part1ColorSpan = new ForegroundColorSpan(part1Color);
            part1ContentSpan.setSpan(part1ColorSpan, 0, part1ContentSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            SpannableString part2ContentSpan = new SpannableString(part2ContentText);
            int part2Color = Color.parseColor("#13AEFE");
            ForegroundColorSpan part2ColorSpan = new ForegroundColorSpan(part2Color);
            part2ContentSpan.setSpan(part2ColorSpan, 0, part2ContentSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(part1ContentSpan).append(part2ContentSpan);

            TextView tvContent = contentView.findViewById(R.id.ump_verify_txt_content);
            tvContent.setText(builder);
            tvContent.getPaint().setFakeBoldText(true);
            // Posted because getLineCount is only valid after the view has been laid out. Before
            // layout it returns 0.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    int lineCount = tvContent.getLineCount();
                    // With the input screen's threshold of 4: 3 lines gives 50 units and 4 or more
                    // give 40. The spacing tightens as the text grows.
                    applyLineSpacing(lineCount >= getLineThreshold() ? 40 : 50, tvContent);
                    // Five or more lines also drop the size to 36 px.
                    if (lineCount >= 5) {
                        //此时字体太多，缩小一下，避免出现bug
                        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36f);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Line count at or above which styleContentText uses the tighter 40-unit spacing.
     */
    protected abstract int getLineThreshold();

    /**
     * Order of a failure: count it, shake, have the subclass clear its input, maybe replay the
     * sound, then record the result.
     */
    protected void onVerifyFailed() {
        failCount++;
        shake();
        //重置输入框
        resetInput();
        if (failCount >= ATTEMPTS_BEFORE_SOUND) {
            failCount = 0;
            SoundUtil.get().playEffect(R.raw.ump_verify_show);
        }
        //年龄验证失败
        UmpVerifyTracker.trackResult("失败");
    }

    /**
     * 数据错误时抖动
     */
    private void shake() {
        if (verifyRoot == null) {
            verifyRoot = contentView.findViewById(R.id.ump_verify_root);
        }
        // Moves horizontally from -10 to 10 and back to 0 over 100 ms, so the view ends where it
        // started.
        ObjectAnimator animator = ObjectAnimator.ofFloat(verifyRoot, "translationX", -10f, 10f, 0f);
        animator.setDuration(100);
        animator.start();
    }

    protected void hideContentView() {
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens from whatever activity App reports as current. If there is none it does nothing, and
     * the state is left untouched. isTypeSelect true starts the selection screen; false starts the
     * typed-input screen.
     */
    public static void launchVerify(int age, boolean isTypeSelect, boolean showClose) {
        Activity activity = App.get().getCurAct();
        if (activity == null) {
            return;
        }
        Intent intent;
        if (isTypeSelect == true) {
            intent = new Intent(activity, UmpVerifyAgeSelectActivity.class);
        } else {
            intent = new Intent(activity, UmpVerifyAgeInputActivity.class);
        }
        //限制级年龄
        intent.putExtra(EXTRA_KEY_AGE, age);
        //是否显示跳过按钮
        intent.putExtra(EXTRA_SHOW_CLOSE, showClose);

        // The state is reset and marked showing before the start request. onDestroy of the started
        // screen clears the flag again.
        UmpVerifyState.getInstance().reset();
        UmpVerifyState.getInstance().setShowing(true);
        activity.startActivity(intent);
    }

    /**
     * 设置行间距
     *
     * @param spacingDp 行间距，按 AutoLayout 单位换算
     * @param textView  要设置的 textView
     */
    private void applyLineSpacing(int spacingDp, TextView textView) {
        // Makes each line exactly spacingDp layout units tall. getFontMetricsInt(null) returns the
        // font's own line height, and the difference is added as extra spacing. For example, with
        // a unit size of 1.5 and 40 units the target is 60 px; a 48 px font line then gets 12 px
        // added. A target below the font height gives negative spacing, which shrinks the lines.
        int unit = (int) (spacingDp * AutoLayout.getUnitSize());
        int fontSize = textView.getPaint().getFontMetricsInt(null);

        int line = unit - fontSize;

        if (unit == fontSize) {
            return;
        }
        textView.setLineSpacing(line, 1.0f);
    }

    protected void logDebug(String msg) {
        LogUtil.d(TAG, msg);
    }


    /**
     * Without a super call, the back key leaves the screen open. The close icon, when shown, is
     * the exit that finish() handles in UmpVerifyAgeInputActivity.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
}

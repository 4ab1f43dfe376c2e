/*
 * Asks the user to type a birth year on an on-screen keypad and checks it against the required
 * age. initView inflates the portrait or the landscape layout into contentView, styles it and
 * listens to the input view. Each keypad click, after a 500 ms debounce, is passed as a view id to
 * UmpInputTextView. Once the input is complete it is parsed as a year. currentYear minus that year
 * must lie between age and 200 for the content to be hidden and success reported to UmpManager's
 * callback. Any other result, or a parse error, goes through the base failure path. The close icon
 * reports a skip and finishes.
 */
package com.jalnoren.plugin.ump.ui;

import android.os.Bundle;
import android.view.View;

import com.jalnoren.app.App;
import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.databinding.UmpVerifyActivityAgeInputBinding;
import com.jalnoren.plugin.ump.manager.UmpManager;
import com.jalnoren.plugin.ump.ui.widget.UmpInputTextView;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.BBSoundUtil;

import jonathanfinerty.once.Once;

/**
 * 输入年龄界面
 */
public class UmpVerifyAgeInputActivity extends BaseUmpVerifyActivity implements View.OnClickListener {
    private UmpVerifyActivityAgeInputBinding binding;
    private UmpInputTextView inputTextView;

    @Override
    protected View initContentView() {
        // Only the outer binding is created here. initView later picks the orientation-specific
        // layout that supplies contentView.
        binding = UmpVerifyActivityAgeInputBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // bindListeners looks views up through contentView, so initView must run before
        // initListener.
        bindListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Only one of the two layouts is inflated. Every later lookup goes through contentView, so
        // both layouts need the same ids.
        if (App.get().isCurScreenVertical ) {
            //竖屏
            contentView = binding.typeSelectPortrait.inflate();
        } else {
            contentView = binding.typeSelectLandscape.inflate();
        }

        styleContentText();
        applyRedStarTips();
        styleInputUnderline();
        inputTextView = contentView.findViewById(R.id.ump_verify_input_txt);
        inputTextView.setOnInputListener(new UmpInputTextView.OnInputListener() {
            @Override
            public void onInputChanged(String content, boolean isComplete) {
                logDebug("输入的内容：" + content);
                // Partial input is only logged, never judged.
                if (isComplete == false) {
                    return;
                }
                try {
                    int year = Integer.parseInt(content);
                    // With current year Y, an entry of Y-20 gives 20, which passes with the
                    // default age 16. An entry later than Y gives a negative age, and one more
                    // than 200 years back gives over 200; both fail.
                    int realAge = currentYear - year;
                    if (realAge >= age && realAge <= 200) {
                        //隐藏主页内容
                        hideContentView();
                        //验证成功
                        UmpManager.getInstance().getVerifyCallback().onVerifyResult(UmpVerifyAgeInputActivity.this, true, false);
                    } else {
                        //验证失败
                        onVerifyFailed();
                    }
                } catch (Exception e) {
                    // Non-numeric input lands here and counts as a failure. So does any exception
                    // thrown from inside the success callback.
                    e.printStackTrace();
                    //验证失败
                    onVerifyFailed();
                }
            }
        });
        updateCloseVisibility();
    }

    private void styleInputUnderline() {
        View umpVerifyInputLine = contentView.findViewById(R.id.ump_verify_input_line);
        // Checked for null because the line may be absent from one of the layouts; the other
        // lookups in this class have no such check.
        if (umpVerifyInputLine != null) {
            ShapeBuilder.create()
                    .radius(2f)
                    .solid(R.color.ump_input_under_line)
                    .build(umpVerifyInputLine);
        }
    }

    private void bindListeners() {
        View view = contentView.findViewById(R.id.ump_verify_ic_close);
        // The touch listener supplies the scale effect and sound, while the click itself goes to
        // onClick below.
        view.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        view.setOnClickListener(this);

        // All digit keys and delete share one handler. UmpInputTextView decides from the view id
        // what each key does.
        contentView.findViewById(R.id.umpNumberLayoutOne).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutTwo).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutThree).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutFour).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutFive).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutSix).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutSeven).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutEight).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutNine).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutZero).setOnClickListener(this);
        contentView.findViewById(R.id.umpNumberLayoutDelete).setOnClickListener(this);
    }

    @Override
    protected void resetInput() {
        inputTextView.clearInput();
    }

    @Override
    protected int getLineThreshold() {
        return 4;
    }

    @Override
    public void onClick(View v) {
        //防止快速点击
        if (Once.beenDone(500L, TAG) == true) {
            return;
        } else {
            Once.markDone(TAG);
        }
        int viewId = v.getId();
        if (viewId == R.id.ump_verify_ic_close) {
            //跳过年龄
            UmpManager.getInstance().getVerifyCallback().onVerifyResult(this, false, true);
            finish();
        } else {
            BBSoundUtil.get().playClickSound();
            // The input view fires onInputChanged, which runs the year check above once the entry
            // is complete.
            inputTextView.onKeyPress(viewId);
        }
    }
}

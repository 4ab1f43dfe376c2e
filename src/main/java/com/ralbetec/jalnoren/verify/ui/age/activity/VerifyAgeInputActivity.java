/*
 * Age check screen in which the user types a birth year on an on-screen keypad. initialize wires
 * the keypad and close button, applies shared views and styles from the base activity, then
 * listens to the input widget. When the widget reports its input complete, the text is parsed as a
 * year, and the age (currentYear minus that year) passes if it lies between minAge and 200. A pass
 * calls onAgeVerifyPassed and closes with code 1. The close button closes with code -1 and also
 * finishes the activity.
 */
package com.ralbetec.jalnoren.verify.ui.age.activity;

import android.os.Bundle;
import android.view.View;

import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.BBSoundUtil;
import com.ralbetec.jalnoren.verify.base.ui.widget.VerifyUiAgeInputTextView;
import com.ralbetec.jalnoren.verify.base.util.VerifyLogUtils;
import com.ralbetec.jalnoren.verify.ui.age.R;

import jonathanfinerty.once.Once;

public class VerifyAgeInputActivity extends BaseUmpVerifyActivity implements View.OnClickListener{

    public VerifyUiAgeInputTextView inputTextView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Returns before any view lookup, since every listener setup below reads rootView;
        // onViewsInitialized is then not called.
        if(rootView==null){
            VerifyLogUtils.logDebug("未初始化根布局");
            return;
        }
        bindClickListeners();
        initCommonViews();
        initCommonStyle();
        initInputLine();
        inputTextView = rootView.findViewById(R.id.verify_ui_age_input_txt);
        inputTextView.setOnInputListener(new VerifyUiAgeInputTextView.OnInputListener(){
            @Override
            public void onInputText(String result, boolean end) {
                printLog("输入的内容："+result);
                if(end){

                    // For example, with minAge 18, entering currentYear minus 30 gives age 30 and
                    // passes. A year after currentYear gives a negative age and fails. Empty or
                    // non-numeric text throws from parseInt and is treated as a failure.
                    try {
                        int selectNum = Integer.parseInt(result);
                        int age=currentYear -selectNum;
                        if(age<minAge||age>200){
                            onAgeVerifyFailed();
                        }else{
                            onAgeVerifyPassed();
                            // Only a passed check closes the screen; a failure leaves it open for
                            // another try.
                            closeVerify(1);
                        }
                    }catch (Exception e){
                        onAgeVerifyFailed();
                    }
                }
            }
        });

        onViewsInitialized();
    }
    @Override
    public void initData() {

    }

    public final void bindClickListeners() {
        View closeBtn = rootView.findViewById(R.id.verify_ui_age_ic_close);
        closeBtn.setOnTouchListener(new BBAnimatorUtil.OnScaleAndSoundTouchListener());
        closeBtn.setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_one).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_two).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_three).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_four).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_five).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_six).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_seven).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_eight).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_nine).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_zero).setOnClickListener(this);
        rootView.findViewById(R.id.verify_ui_age_number_delete).setOnClickListener(this);
    }

    @Override
    public int getInputMode() {
        return 4;
    }

    @Override
    public int getVerifyType() {
        return 7;
    }

    @Override
    public void onClick(View v) {
        // Ignores a click within 500 ms of the last accepted one. The tag is the same string the
        // select screen uses, so one throttle covers both screens.
        if (Once.beenDone(500L, "BaseUmpVerifyActivity")) {
            return;
        }
        Once.markDone("BaseUmpVerifyActivity");

        final int id = v.getId();
        if (id == R.id.verify_ui_age_ic_close) {
            closeVerify(-1);
            finish();
        } else {
            // Every wired button except close, including delete, plays the click sound and hands
            // its view id to the input widget.
            BBSoundUtil.get().playClickSound();
            inputTextView.inputTxt(id);
        }
    }



    @Override
    public void onReset() {
        inputTextView.clearInput();
    }

    /**
     * The input line is optional in the layout; without it the uiConfig drawable is not applied.
     */
    public final void initInputLine() {
        View inputLine = rootView.findViewById(R.id.verify_ui_age_input_line);
        if(inputLine!=null){
            inputLine.setBackground(uiConfig.inputLineDraw);
        }
    }
}

/*
 * Displays a four-digit entry as four text boxes with underline bars and updates them from keypad
 * presses passed in by view id. A static table maps each keypad id to a digit, or to "D" for
 * delete. onKeyPress edits the StringBuilder, repaints the one affected slot and, 50 ms later,
 * tells the listener the current text and whether four digits are present. clearInput resets every
 * slot and the buffer. The slot lists are built in the constructor, emptied on detach and rebuilt
 * on attach.
 */
package com.jalnoren.plugin.ump.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.databinding.UmpLayoutInputTextViewBinding;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UmpInputTextView extends AutoLinearLayout {

    public interface OnInputListener {
        void onInputChanged(String inputText, boolean inputCompleted);
    }

    /**
     * Keys absent from this map are ignored by onKeyPress; "D" marks the delete key.
     */
    private static Map<Integer, String> keyValues = new HashMap<>();

    static {
        keyValues.put(R.id.umpNumberLayoutOne, "1");
        keyValues.put(R.id.umpNumberLayoutTwo, "2");
        keyValues.put(R.id.umpNumberLayoutThree, "3");
        keyValues.put(R.id.umpNumberLayoutFour, "4");
        keyValues.put(R.id.umpNumberLayoutFive, "5");
        keyValues.put(R.id.umpNumberLayoutSix, "6");
        keyValues.put(R.id.umpNumberLayoutSeven, "7");
        keyValues.put(R.id.umpNumberLayoutEight, "8");
        keyValues.put(R.id.umpNumberLayoutNine, "9");
        keyValues.put(R.id.umpNumberLayoutZero, "0");
        keyValues.put(R.id.umpNumberLayoutDelete, "D");
    }

    private OnInputListener listener;
    private StringBuilder input;
    private UmpLayoutInputTextViewBinding binding;
    private GradientDrawable filledBackground;
    private GradientDrawable emptyBackground;
    private final List<TextView> digitViews = new ArrayList<>();
    private final List<View> digitLayouts = new ArrayList<>();

    public UmpInputTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded because the constructor already filled the lists; only a reattach after
        // onDetachedFromWindow finds them empty.
        if (digitViews.isEmpty()) {
            digitViews.add(binding.inputTxt1);
            digitViews.add(binding.inputTxt2);
            digitViews.add(binding.inputTxt3);
            digitViews.add(binding.inputTxt4);
        }
        if (digitLayouts.isEmpty()) {
            digitLayouts.add(binding.line1);
            digitLayouts.add(binding.line2);
            digitLayouts.add(binding.line3);
            digitLayouts.add(binding.line4);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The lists are refilled in onAttachedToWindow when the view is reattached.
        digitViews.clear();
        digitLayouts.clear();
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public UmpInputTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the two rounded backgrounds, empty and filled, starts every underline as empty and
     * records the text views and underlines in slot order, so index 0 is the first digit.
     */
    private void initViews(Context context, AttributeSet attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.UmpInputTextView, 0, 0).recycle();
        input = new StringBuilder();
        //---- 创建 -----
        binding = UmpLayoutInputTextViewBinding.inflate(LayoutInflater.from(getContext()),
                UmpInputTextView.this, true);
        //边框颜色
        emptyBackground = ShapeBuilder.create()
                .solid(R.color.ump_input_under_line_normal)
                .radius(5.0F)
                .build();
        filledBackground = ShapeBuilder.create()
                .solid(R.color.ump_input_under_line_fill)
                .radius(5.0F)
                .build();
        binding.line1.setBackground(emptyBackground);
        binding.line2.setBackground(emptyBackground);
        binding.line3.setBackground(emptyBackground);
        binding.line4.setBackground(emptyBackground);
        //设置文字
        digitViews.add(binding.inputTxt1);
        digitViews.add(binding.inputTxt2);
        digitViews.add(binding.inputTxt3);
        digitViews.add(binding.inputTxt4);
        //设置下划线布局
        digitLayouts.add(binding.line1);
        digitLayouts.add(binding.line2);
        digitLayouts.add(binding.line3);
        digitLayouts.add(binding.line4);
    }


    public UmpInputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Replaces the buffer with a new one, so a listener callback still pending from onKeyPress
     * reads this empty buffer when it runs.
     */
    public void clearInput() {
        binding.line1.setBackground(emptyBackground);
        binding.line2.setBackground(emptyBackground);
        binding.line3.setBackground(emptyBackground);
        binding.line4.setBackground(emptyBackground);
        binding.inputTxt1.setText("");
        binding.inputTxt2.setText("");
        binding.inputTxt3.setText("");
        binding.inputTxt4.setText("");
        input = new StringBuilder();
    }

    /**
     * 按下按键
     *
     * @param viewId 按键id
     */
    public void onKeyPress(int viewId) {
        // Once four digits are in, every key, delete included, is ignored until clearInput is
        // called.
        if (input.length() >= 4) {
            return;
        }
        String value = keyValues.get(viewId);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        boolean isEmptyDigit = true;
        int digitIdx;
        boolean isDelete = TextUtils.equals("D", value);
        // Delete clears the slot of the last character: "123" becomes "12" and slot 2, the third
        // box, is emptied; an empty buffer makes delete a no-op. A digit fills the slot at the old
        // length, so "12" plus "3" fills slot 2.
        if (isDelete) {
            if (TextUtils.isEmpty(input)) {
                return;
            }
            digitIdx = input.length() - 1;
            input.deleteCharAt(digitIdx);
        } else {
            digitIdx = input.length();
            input.append(value);
            isEmptyDigit = false;
        }

        updateDigit(value, digitIdx, isEmptyDigit);

        if (listener != null) {
            // The runnable reads input when it runs, not when it is posted, so it reports any
            // edits or clearInput made during the 50 ms delay.
            HandlerUtil.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    listener.onInputChanged(input.toString(), input.length() == 4);
                }
            }, 50L);
        }
    }

    /**
     * digit is the zero-based slot index; the catch covers index errors, such as a key press while
     * the view is detached and both lists are empty.
     */
    private void updateDigit(String value, int digit, boolean empty) {
        try {
            if (empty) { // Empty digit
                digitLayouts.get(digit).setBackground(emptyBackground);
                digitViews.get(digit).setText("");
            } else {
                digitLayouts.get(digit).setBackground(filledBackground);
                digitViews.get(digit).setText(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

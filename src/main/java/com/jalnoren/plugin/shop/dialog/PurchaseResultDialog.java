/*
 * Shows the outcome of a purchase with a success or failure layout chosen by a style constant
 * passed to the constructor. initViews binds the views and fills them for that style. The close
 * and action taps share a 500 ms Once guard. The action tap calls a listener that the caller can
 * set after construction, while the close tap dismisses the dialog.
 */
package com.jalnoren.plugin.shop.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnoren.plugin.shop.R;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.eshop.widget.DialogButtonLayout;

import jonathanfinerty.once.Once;

import org.jetbrains.annotations.NotNull;

/**
 * 购买结果弹窗
 */
public class PurchaseResultDialog extends BaseDialog {

    /**
     * Holds the style constants passed to the constructor; the annotation itself does not restrict
     * which int a caller passes.
     */
    public @interface PurchaseResultStyle {
        int STYLE_SUCCESS = 0;
        int STYLE_FAILURE = 1;
    }

    public PurchaseResultDialog(@NonNull @NotNull Context context, String message, @PurchaseResultStyle int style) {
        super(context, R.style.Dialog);
        // The message is stored before initViews runs, because the failure branch reads it there.
        this.message = message;
        setContentView(R.layout.shop_dialog_purchase_result);
        initViews(style);
    }

    private final String message;
    private View viewTop;
    private TextView titleText;
    private TextView descText;
    private ImageView closeIcon;
    private DialogButtonLayout buttonLayout;
    private AutoStrokeTextView actionButton;
    private ImageView topImage;
    private View spareView;

    private void initViews(int style) {
        viewTop = findViewById(R.id.viewTop);
        titleText = findViewById(R.id.tvTitle);
        descText = findViewById(R.id.tvDes);
        closeIcon = findViewById(R.id.ivClose);
        buttonLayout = findViewById(R.id.llBtn);
        actionButton = findViewById(R.id.tvBtn);
        topImage = findViewById(R.id.ivTop);

        ShapeBuilder.builder().radius(50.0F).solidColor(R.color.white).applyTo(viewTop);

        // Any style other than STYLE_FAILURE takes the success layout, so an unknown value such as
        // 5 shows success.
        if (style != PurchaseResultStyle.STYLE_FAILURE) {
            topImage.setImageResource(R.drawable.eshop_ic_dialog_pay_success);
            actionButton.setText(" " + getContext().getString(R.string.eshop_dialog_okay_txt) + " ");
            descText.setVisibility(View.GONE);
            titleText.setText(R.string.purchase_success);
            // On success the close icon is hidden, so the action button is the only control the
            // dialog shows.
            closeIcon.setVisibility(View.GONE);
        } else {
            // The description starts hidden and appears only when a non-empty message is given;
            // with a null or empty message the failure layout shows the title and image alone.
            descText.setVisibility(View.GONE);
            topImage.setImageResource(R.drawable.eshop_ic_dialog_pay_fail);
            titleText.setText(R.string.purchase_failed);
            closeIcon.setVisibility(View.VISIBLE);
            // The spaces on both sides pad the stroked label inside its button.
            actionButton.setText(" " + getContext().getString(R.string.retry) + " ");

            if (!TextUtils.isEmpty(message)) {
                descText.setText(message);
                descText.setVisibility(View.VISIBLE);
            }
        }
        closeIcon.setOnClickListener(this::onCloseClick);
        buttonLayout.setOnClickListener(this::onActionClick);
    }

    /**
     * Both handlers mark this key, so a tap on either is ignored within 500 ms of the last
     * accepted tap.
     */
    private static final String TAG = "PurchaseResultDialog";

    private void onCloseClick(View view) {
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        Once.markDone(TAG);
        dismiss();
    }

    private View.OnClickListener actionListener;

    /**
     * The action tap does not dismiss the dialog; any closing is left to the listener, and with no
     * listener the tap does nothing.
     */
    private void onActionClick(View view) {
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        Once.markDone(TAG);
        if (null != actionListener) {
            actionListener.onClick(view);
        }
    }

    /**
     * The listener is read at click time, so it can be set after the dialog is built or shown.
     */
    public void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }
}

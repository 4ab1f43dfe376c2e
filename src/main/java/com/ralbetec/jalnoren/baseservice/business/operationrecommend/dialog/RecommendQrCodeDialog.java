/*
 * Shows a QR code image loaded from a local path in a dialog. onCreate inflates the layout, makes
 * the background and the close area dismiss the dialog, gives the image an empty click handler,
 * loads the image, and then calls the listener's show with the stored config id. The dismiss
 * listener turns every way of closing into one close callback.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.baseservice.business.R;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.BusinessUtil;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Description:二维码弹窗显示页
 */
public class RecommendQrCodeDialog extends BaseDialog {

    /**
     * May be null; both callbacks are guarded.
     */
    private IShowQrCodeListener curShowQrCodeListener;
    private ViewGroup containView;
    /**
     * Passed back unchanged through show, so the caller can tell which config's QR code appeared.
     */
    private String curConfigId;
    private String imagePath;

    public RecommendQrCodeDialog(Context context, String configId, String imagePath, IShowQrCodeListener showQrCodeListener) {
        super(context);
        this.imagePath = imagePath;
        this.curShowQrCodeListener = showQrCodeListener;
        this.curConfigId = configId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root is passed to setContentView as a view.
        containView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dialog_qrcode, null);
        setContentView(containView);
        // The dialog can be closed by tapping outside it, by the back key, by tapping the
        // background or by the close button; each way tells the listener it is closed.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (curShowQrCodeListener != null) {
                    curShowQrCodeListener.close();
                }
            }
        });

        AutoRelativeLayout dialogBg = findViewById(R.id.dialog_bg);
        dialogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView dialogContent = findViewById(R.id.dialog_content);
        // 拦截内容区点击，避免触发背景关闭
        dialogContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        BusinessUtil.loadImage(dialogContent, imagePath);
        RelativeLayout rlClose = findViewById(R.id.dialog_rl_close);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs at the end of onCreate, which a Dialog calls only on its first show, so show is
        // reported once per instance.
        if (curShowQrCodeListener != null) {
            curShowQrCodeListener.show(curConfigId);
        }
    }
}

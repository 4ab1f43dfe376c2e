/*
 * Stand-in for the cocos2d-x engine's dialog handler (org.cocos2dx.lib.Cocos2dxHandler). Plain
 * stand-in: the game's dialog messages open an AlertDialog with the title and text (and a text
 * field for edit-box messages) that an OK button closes.
 */
package org.cocos2dx.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

public class Cocos2dxHandler extends Handler {
    public static final int HANDLER_SHOW_DIALOG = 1;
    public static final int HANDLER_SHOW_EDITBOX_DIALOG = 2;

    private final Context context;

    public Cocos2dxHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == HANDLER_SHOW_DIALOG && msg.obj instanceof DialogMessage) {
            DialogMessage m = (DialogMessage) msg.obj;
            new AlertDialog.Builder(context).setTitle(m.title).setMessage(m.message)
                    .setPositiveButton("OK", null).show();
        } else if (msg.what == HANDLER_SHOW_EDITBOX_DIALOG && msg.obj instanceof EditBoxMessage) {
            // This stub ignores the input mode, flag, return type and max length, and OK sends no
            // text back, whereas cocos2d-x opens its own edit box dialog that applies them and
            // returns the text to the engine.
            EditBoxMessage m = (EditBoxMessage) msg.obj;
            EditText input = new EditText(context);
            input.setText(m.content);
            new AlertDialog.Builder(context).setTitle(m.title).setView(input)
                    .setPositiveButton("OK", null).show();
        }
    }

    public static class DialogMessage {
        public String title;
        public String message;

        public DialogMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    public static class EditBoxMessage {
        public String title;
        public String content;
        public int inputMode;
        public int inputFlag;
        public int returnType;
        public int maxLength;

        public EditBoxMessage(String title, String content, int inputMode, int inputFlag,
                              int returnType, int maxLength) {
            this.title = title;
            this.content = content;
            this.inputMode = inputMode;
            this.inputFlag = inputFlag;
            this.returnType = returnType;
            this.maxLength = maxLength;
        }
    }
}

/*
 * Shows a single-button notice dialog with an optional title. Tapping the button calls the
 * listener's comfirm and then dismisses the dialog. Callers run builder first, which inflates the
 * layout and creates the Dialog, then may chain setCancelable and call show. Those calls need the
 * Dialog that builder creates.
 */
package com.ixsario.amaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.utils.Utils;

/**
 * 只有确定按钮的提示框
 *
 * @ClassName: BackAlertDialog
 */
public class BackAlertDialog {

    private Display display;
    private Context context;
    private Dialog dialog;
    private RelativeLayout RLayout_bg;
    private TextView tv_delete_ok;
    private TextView tv_title_warming;

    private ConfirmClickListener confirmClickListener;

    public BackAlertDialog(Context context, ConfirmClickListener confirmClickListener) {

        this.context = context;
        this.confirmClickListener = confirmClickListener;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public BackAlertDialog builder(String strTitle) {

        View view = LayoutInflater.from(context).inflate(R.layout.back_alertdialog, null);
        RLayout_bg = (RelativeLayout) view.findViewById(R.id.RLayout_bg);
        tv_delete_ok = (TextView) view.findViewById(R.id.tv_delete_ok);
        tv_title_warming = (TextView) view.findViewById(R.id.tv_title_warming);
        // An empty title keeps whatever title text the layout defines.
        if (!Utils.isEmpty(strTitle)) {
            tv_title_warming.setText(strTitle);
        }
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The background then gets 70% of the display width, with a wrapped height. For example,
        // 1080 px gives 756 px.
        dialog.setContentView(view);

        // 调整dialog背景大小
        RLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public BackAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Called from show, so the button listener is bound each time the dialog is shown.
     */
    private void setLayout() {

        tv_delete_ok.setOnClickListener(new View.OnClickListener() {// 确定

            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog open.
                confirmClickListener.comfirm();
                dialog.dismiss();
            }
        });
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    /**
     * Dismisses without notifying the listener.
     */
    public void close() {
        dialog.dismiss();
    }

    public interface ConfirmClickListener {

        /**
         * 确定按钮的监听
         */
        public void comfirm();
    }

}

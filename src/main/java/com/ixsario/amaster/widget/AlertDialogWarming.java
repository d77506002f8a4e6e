/*
 * Builds a warning dialog with two actions, confirm and retry, each forwarding to a
 * ConfirmClickListener. Neither tap dismisses the dialog, so the listener decides when to call
 * close. builder must run before setCancelable, show or close, since it creates the Dialog.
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

/**
 * 消息警告提示框
 * @ClassName: AlertDialogWarming
 */
public class AlertDialogWarming {

	private Display display;
	private Context context;
	private Dialog dialog;
	private RelativeLayout RLayout_bg;
	private TextView tv_charge_deposit;
	private TextView tv_charge_refesh;
	private ConfirmClickListener confirmClickListener;

	public AlertDialogWarming(Context context,
			ConfirmClickListener confirmClickListener) {

		this.context = context;
		this.confirmClickListener = confirmClickListener;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public AlertDialogWarming builder() {

		View view = LayoutInflater.from(context).inflate(
				R.layout.view_alertdialog_warming, null);
		RLayout_bg = (RelativeLayout) view.findViewById(R.id.RLayout_bg);
		tv_charge_deposit = (TextView) view.findViewById(R.id.tv_charge_deposit);
		tv_charge_refesh = (TextView) view.findViewById(R.id.tv_charge_refesh);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// After the content is set, the background is sized to 75% of the display width, with its
		// height wrapping the content. For example, 1080 px gives 810 px.
		dialog.setContentView(view);

		// 调整dialog背景大小
		RLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
				.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public AlertDialogWarming setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * Runs on every show, wiring the two text views to comfirm and refresh on the listener held
	 * since construction.
	 */
	private void setLayout() {

		tv_charge_deposit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						confirmClickListener.comfirm();
					}
				});

		tv_charge_refesh.setOnClickListener(new View.OnClickListener() {// 重试

					@Override
					public void onClick(View iv) {
						confirmClickListener.refresh();
					}
				});
	}

	public void show() {
		setLayout();
		dialog.show();
	}

	/**
	 * Dialog.cancel also runs a cancel listener if one is set on the Dialog, which dismiss alone
	 * would not trigger.
	 */
	public void close() {
		dialog.dismiss();
		dialog.cancel();
	}

	/**
	 * 对话框 点击事件接口
	 * 
	 */
	public interface ConfirmClickListener {

		/**
		 * 确定按钮的监听
		 */
		public void comfirm();
		
		/**
		 * 重试
		 */
		public void refresh();
	}

}

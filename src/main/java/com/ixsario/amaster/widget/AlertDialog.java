/*
 * Wraps a plain Dialog as a two-button confirm box with an optional title. Callers run builder,
 * may chain setCancelable, then call show. builder creates the Dialog and its views, so
 * setCancelable, show and close need builder to have run first. Cancel notifies the listener and
 * dismisses, while confirm only notifies, leaving the listener to call close.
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

public class AlertDialog {
	
	
	private Display display;
	private Context context;
	private Dialog dialog;
	private RelativeLayout RLayout_bg;
	private TextView tv_delete_cancel;
	private TextView tv_delete_ok;
	private TextView tv_title_warming;

	private ConfirmClickListener confirmClickListener;
	
	public AlertDialog(Context context,ConfirmClickListener confirmClickListener) {
		
		this.context = context;
		this.confirmClickListener = confirmClickListener;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The display is kept so builder can size the box as a share of the screen width.
		display = windowManager.getDefaultDisplay();
	}
	
	
	public AlertDialog builder(String strTitle) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.view_alertdialog, null);
		RLayout_bg = (RelativeLayout) view.findViewById(R.id.RLayout_bg);
		tv_delete_cancel = (TextView) view.findViewById(R.id.tv_delete_cancel);
		tv_delete_ok = (TextView) view.findViewById(R.id.tv_delete_ok);
		tv_title_warming = (TextView) view.findViewById(R.id.tv_title_warming);
		// With an empty title, the layout's own title text stays.
		if(!Utils.isEmpty(strTitle)){
			tv_title_warming.setText(strTitle);
		}

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// Once the Dialog holds the view, the background is given 70% of the display width, with
		// its height wrapping the content. For example, a 720 px wide screen gives 504 px.
		dialog.setContentView(view);

		// 调整dialog背景大小
		RLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
				.getWidth() * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}
	
	public AlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * Listeners are attached here at show time rather than in builder, using the listener held
	 * since construction.
	 */
	private void setLayout() {
		
		tv_delete_cancel.setOnClickListener(new View.OnClickListener() {//  取消

					@Override
					public void onClick(View v) {
						confirmClickListener.cancel();
						dialog.dismiss();
					}
				});
		
		tv_delete_ok.setOnClickListener(new View.OnClickListener() {// 确定

					@Override
					public void onClick(View v) {
						confirmClickListener.comfirm();
					}
				});
	}

	public void show() {
		setLayout();
		dialog.show();
	}


	public void close() {
		dialog.dismiss();	
	}
	
	
	
	public interface ConfirmClickListener{
		
		/**
		 * 确定按钮的监听
		 */
		public void comfirm();
		
		/**
		 * 取消按钮的监听
		 */
		public void cancel();
	}
	
	/**
	 * 取消按钮的监听
	 *
	 */
	public interface CancelClickListener{
		public void  cancel();
	}

}

/*
 * Shows the loading layout in a styled dialog that a touch outside does not dismiss.
 */
package com.ixsario.amaster.widget;

import android.app.Dialog;
import android.content.Context;

import com.ixsario.amaster.R;

/**
 * 加载中提示框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.MyDialogStyle);
		setContentView(R.layout.view_tips_loading);
		setCanceledOnTouchOutside(false);
	}
}

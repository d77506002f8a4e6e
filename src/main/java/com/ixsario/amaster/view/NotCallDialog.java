/*
 * Shows a phone number in a modal dialog that neither Back nor an outside touch can close. Taps on
 * the number and on the contact button both go to a subclass through clickCallBack, which decides
 * what to do and when to dismiss.
 */
package com.ixsario.amaster.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.utils.Utils;

public abstract class NotCallDialog extends AlertDialog implements View.OnClickListener{

	private String strPhone;
	private TextView tvPhoneNum;
	private Button btnContace;
	
	public NotCallDialog(Context context,String strPhone) {
		super(context);
		this.strPhone = strPhone;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_not_call);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		
		tvPhoneNum = (TextView) findViewById(R.id.tv_dialog_nocall_phone);
		btnContace = (Button) findViewById(R.id.btn_dialog_nocall_contact);
		// When Utils.isEmpty judges the number empty, the field falls back to "-" instead of being
		// left blank.
		tvPhoneNum.setText(Utils.isEmpty(strPhone)?"-":strPhone);
		tvPhoneNum.setOnClickListener(this);
		btnContace.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		clickCallBack(v);
	}

	public abstract void clickCallBack(View v);
	
}

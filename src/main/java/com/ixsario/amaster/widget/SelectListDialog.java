/*
 * Shows a list of strings as a bottom sheet pinned to the lower-left corner and reports the tapped
 * position through OnItemClickProjectListener, dismissing itself after each pick. The constructor
 * stores the title, items and listener. builder inflates the layout, binds a ProjectAdapter to the
 * list and creates the Dialog. show applies a height cap for long lists before displaying. builder
 * must run before setCancelable, setCanceledOnTouchOutside or show, since they use the Dialog and
 * views it creates.
 */
package com.ixsario.amaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.ProjectAdapter;

import java.util.List;

public class SelectListDialog {

	private Context context;
	private Dialog dialog;
	private LinearLayout ll_view_actionsheet;
	private TextView txt_title;
	private TextView txt_cancel;
	private String title;
	private List<String> strItemValues;
	private ProjectAdapter adapter;
	private ListView listView;

	private OnItemClickProjectListener onItemClickProjectListener;
	private Display display;

	public SelectListDialog(Context context, String title,
			List<String> strItemValues,
			OnItemClickProjectListener onItemClickProjectListener) {
		this.context = context;
		this.title = title;
		this.strItemValues = strItemValues;
		this.onItemClickProjectListener = onItemClickProjectListener;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public SelectListDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_actionsheet, null);

		// 获取自定义Dialog布局中的控件
		ll_view_actionsheet = (LinearLayout) view
				.findViewById(R.id.ll_view_actionsheet);
		// The minimum width equals the display width, so the sheet spans the screen.
		view.setMinimumWidth(display.getWidth());

		listView = (ListView) view.findViewById(R.id.lv_view_actionsheet);
		adapter = new ProjectAdapter(strItemValues, context);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				// The position is the row index reported by the ListView. The listener is told
				// before the dialog is dismissed.
				onItemClickProjectListener.onItemClickSelectProjectLister(position);
				dialog.dismiss();
			}

		});

		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_title.setText(title);

		txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only dismisses, and the listener hears nothing.
				dialog.dismiss();
			}

		});

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);

		// 将Dialog显示在左下角
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Zero offsets keep the window flush against the bottom-left corner set by the gravity.
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标

		dialogWindow.setAttributes(lp);
		// Outside taps close the sheet by default. Callers may change this after builder.
		setCanceledOnTouchOutside(true);
		return this;
	}

	public SelectListDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public SelectListDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public void show() {
		// Seven or more items cap the sheet at half the display height, so the list scrolls. For
		// example, 1920 px gives 960 px. Fewer items keep the layout's own height.
		if (strItemValues.size() >= 7) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_view_actionsheet
					.getLayoutParams();
			params.height = display.getHeight() / 2;
			ll_view_actionsheet.setLayoutParams(params);
		}
		dialog.show();
	}

	public interface OnItemClickProjectListener {
		/**
		 * 
		 * @param itemClickIndex
		 *            点击项的序号
		 */
		public void onItemClickSelectProjectLister(int itemClickIndex);
	}

}

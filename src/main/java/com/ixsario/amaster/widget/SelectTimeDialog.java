/*
 * Builds a bottom-anchored dialog of five numeric wheels for year, month, day, hour and minute,
 * each starting at the current time. builder must run before show: it inflates the view, fills the
 * wheels through initWheel and creates the dialog. A change to the year or month wheel rebuilds
 * the day wheel's range. The OK button formats the selected items into a string for the listener
 * and then dismisses the dialog.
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

import com.ixsario.amaster.R;
import com.ixsario.amaster.wheelview.OnWheelChangedListener;
import com.ixsario.amaster.wheelview.OnWheelClickedListener;
import com.ixsario.amaster.wheelview.WheelView;
import com.ixsario.amaster.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的年月日时分选择框, 从当前时间开始; 确定时回调"yyyy-MM-dd HH:mm"。
 */
public class SelectTimeDialog implements OnWheelChangedListener, OnWheelClickedListener {

	private static final int YEARS = 10;// 可选今年前后各10年

	private Context context;
	private Dialog dialog;
	private Display display;
	private WheelView year, month, day, time, min;
	/**
	 * Year of item 0; year items are offsets from it.
	 */
	private int minYear;

	private OnItemClickTimeListener onItemClickTimeListener;

	/**
	 * The listener is called without a null check when OK is pressed.
	 */
	public SelectTimeDialog(Context context, OnItemClickTimeListener onItemClickTimeListener) {
		this.context = context;
		this.onItemClickTimeListener = onItemClickTimeListener;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public SelectTimeDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_time, null);
		view.setMinimumWidth(display.getWidth());

		Calendar calendar = Calendar.getInstance();
		minYear = calendar.get(Calendar.YEAR) - YEARS;
		// 21 items from minYear to minYear + 20, where index YEARS is the current year.
		year = initWheel(view, R.id.year, minYear, minYear + 2 * YEARS, "%d", YEARS);
		// Calendar.MONTH is 0-based, which is already the item index for a range starting at 1.
		month = initWheel(view, R.id.month, 1, 12, "%02d", calendar.get(Calendar.MONTH));
		// The day range starts as the length of the current month, and the day of month minus 1 is
		// its index.
		day = initWheel(view, R.id.day, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d",
				calendar.get(Calendar.DAY_OF_MONTH) - 1);
		time = initWheel(view, R.id.time, 0, 23, "%02d", calendar.get(Calendar.HOUR_OF_DAY));
		min = initWheel(view, R.id.min, 0, 59, "%02d", calendar.get(Calendar.MINUTE));
		// 年或月变化时, 日的范围随之变化
		year.addChangingListener(this);
		month.addChangingListener(this);

		view.findViewById(R.id.tv_dialog_select_time_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Locale.US keeps the digits ASCII; month and day items add 1, so month item 2 and
				// day item 4 print -03-05, while hour and minute items equal their values.
				onItemClickTimeListener.onItemClickSelectTimeLister(String.format(Locale.US, "%d-%02d-%02d %02d:%02d",
						minYear + year.getCurrentItem(), month.getCurrentItem() + 1, day.getCurrentItem() + 1,
						time.getCurrentItem(), min.getCurrentItem()));
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.tv_dialog_select_time_cance).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// 定义Dialog布局和参数, 显示在底部
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		return this;
	}

	private WheelView initWheel(View view, int id, int minValue, int maxValue, String format, int currentItem) {
		WheelView wheel = (WheelView) view.findViewById(id);
		wheel.setViewAdapter(new NumericWheelAdapter(context, minValue, maxValue, format));
		wheel.setCurrentItem(currentItem);
		wheel.addClickingListener(this);
		return wheel;
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		Calendar calendar = Calendar.getInstance();
		// Clearing the fields and setting day 1 keeps a late current day from rolling into the
		// next month, so getActualMaximum measures the chosen month; for example, February of a
		// leap year yields 29 days.
		calendar.clear();
		calendar.set(minYear + year.getCurrentItem(), month.getCurrentItem(), 1);
		day.setViewAdapter(new NumericWheelAdapter(context, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"));
	}

	/** 点击某项即选中它 */
	@Override
	public void onItemClicked(WheelView wheel, int itemIndex) {
		wheel.setCurrentItem(itemIndex);
	}

	public interface OnItemClickTimeListener {
		/**
		 * @param strTime
		 *            选择的时间 yyyy-MM-dd HH:mm
		 */
		public void onItemClickSelectTimeLister(String strTime);
	}
}

/*
 * Turns a consecutive integer range into text rows for a wheel picker, where row i shows minValue
 * + i through the format pattern. getItem takes a blank row from getEmptyItem, which reuses a
 * recycled TextView or builds a centred one, and only then sets the text, so filled and blank rows
 * look alike.
 */
package com.ixsario.amaster.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * minValue到maxValue的数字项, 按format(如"%02d")显示。范围不变, 所以没有数据变化要通知。
 */
public class NumericWheelAdapter implements WheelViewAdapter {

	private Context context;
	private int minValue, maxValue;
	private String format;

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.context = context;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		TextView textView = (TextView) getEmptyItem(convertView, parent);
		// String.format uses the default locale here; with minValue 1 and "%02d", index 0 shows
		// "01".
		textView.setText(String.format(format, minValue + index));
		return textView;
	}

	@Override
	public int getItemsCount() {
		// Both ends count: 1 to 12 gives 12 rows.
		return maxValue - minValue + 1;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// A recycled TextView keeps its old layout and style and only loses its text.
		if (convertView instanceof TextView) {
			((TextView) convertView).setText("");
			return convertView;
		}
		TextView textView = new TextView(context);
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// 8dp in pixels: at density 2.0 this is 16px above and below the text.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		textView.setPadding(0, padding, 0, padding);
		return textView;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
}

/*
 * Base ListView adapter that shows one line of text per item. A subclass passes a row layout and a
 * TextView id, and can override text() to turn its item type into the display string. getView
 * inflates or reuses a row, keeps the TextView in a ViewHolder tag, and fills it through text().
 */
package com.ixsario.amaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsario.amaster.R;

import java.util.List;

public class TaskResonAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Wildcard element type, so subclasses can pass lists of any entity; only text() needs to know
	 * the real type.
	 */
	private List<?> lists;
	private int layout;
	private int textId;

	/**
	 * The public form is for lists of strings with the item_task_reson row layout.
	 */
	public TaskResonAdapter(Context context, List<String> lists) {
		this(context, lists, R.layout.item_task_reson, R.id.tv_task_reson_item);
	}

	/** 每行一个文字的列表：行布局 layout，文字控件 textId，文字由 text 取出 */
	protected TaskResonAdapter(Context context, List<?> lists, int layout, int textId) {
		this.context = context;
		this.lists = lists;
		this.layout = layout;
		this.textId = textId;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
		return lists != null ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(layout, null);
			// The id comes from the constructor, so a layout must contain a TextView with that id,
			// or the holder's view will be null.
			holder.tv_task_reson_item = (TextView) convertView.findViewById(textId);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_task_reson_item.setText(text(lists.get(position)));
		return convertView;
	}

	/** 一行显示的文字 */
	protected String text(Object item) {
		// The default cast works only for lists of String; subclasses with other elements override
		// this.
		return (String) item;
	}

	class ViewHolder {
		TextView tv_task_reson_item;
	}
}

package com.ixsario.amaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.entity.ServiceProject;

import java.util.List;

public class MaterialReferenceAdapter extends BaseAdapter {

	private Context context;
	private List<ServiceProject> lists;

	public MaterialReferenceAdapter(Context context, List<ServiceProject> lists) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clckj, null);
			holder.tv_clckj_name = (TextView) convertView.findViewById(R.id.tv_clckj_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_clckj_name.setText(lists.get(position).name);
		return convertView;
	}

	class ViewHolder {
		TextView tv_clckj_name;
	}
}

/*
 * ListView adapter that shows each Material as a row with its name and its price. A row is
 * inflated only when no view is recycled; its two TextViews are cached in a ViewHolder stored as
 * the row's tag, and a recycled row gets its holder back from that tag.
 */
package com.ixsario.amaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.entity.Material;

import java.util.List;

public class MaterialReferenceDetailAdapter extends BaseAdapter {

	private Context context;
	private List<Material> lists;

	public MaterialReferenceDetailAdapter(Context context, List<Material> lists) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows; getItem and getView still
		// assume the list is set.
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
			// The row is inflated with a null parent, so the root's layout attributes get no
			// parent to apply to.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_clckj_detail, null);
			holder.tv_clckj_detail_name = (TextView) convertView.findViewById(R.id.tv_clckj_detail_name);
			holder.tv_clckj_detail_price = (TextView) convertView.findViewById(R.id.tv_clckj_detail_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_clckj_detail_name.setText(lists.get(position).name);
		// price is a String, so it is shown as text and is not looked up as a resource id.
		holder.tv_clckj_detail_price.setText(lists.get(position).price);
		return convertView;
	}

	class ViewHolder {
		TextView tv_clckj_detail_name, tv_clckj_detail_price;
	}
}

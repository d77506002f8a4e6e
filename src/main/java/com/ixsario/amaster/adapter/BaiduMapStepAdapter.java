/*
 * Binds a list of driving route steps to rows that show each step's instruction text. The list may
 * be null, in which case the adapter reports no rows. Each row view is inflated once and then
 * reused. A holder stored in the view's tag caches the text view lookup, so findViewById runs only
 * when a new row view is created.
 */
package com.ixsario.amaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.ixsario.amaster.R;

import java.util.List;

public class BaiduMapStepAdapter extends BaseAdapter {
    private Context context;
    private List<DrivingRouteLine.DrivingStep> drivingSteps;

    public BaiduMapStepAdapter(Context context, List<DrivingRouteLine.DrivingStep> drivingSteps) {

        this.context = context;
        this.drivingSteps = drivingSteps;
    }

    @Override
    public int getCount() {
        // A null step list counts as empty, so the list shows nothing instead of throwing.
        return drivingSteps != null ? drivingSteps.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return drivingSteps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available, so the row is inflated and its lookups
        // are cached. Otherwise the holder saved in the tag is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_baidumap_step, null);
            holder.tv_item_baidumap_step = (TextView) view.findViewById(R.id.tv_item_baidumap_step);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set on every call because a recycled row still shows the text of the step it displayed
        // before.
        holder.tv_item_baidumap_step.setText(drivingSteps.get(i).getInstructions());
        return view;
    }

    class ViewHolder {
        TextView tv_item_baidumap_step;
    }
}

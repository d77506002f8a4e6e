/*
 * Feeds a list of WorkerEntity records into a list view, one item_workers row per worker, showing
 * name, phone and score. Rows are recycled through a ViewHolder stored as each row view's tag.
 * Taps on the phone and detail texts are not handled here. They are forwarded, with the worker's
 * phone or id, to the OnClicListerWorkersAdapter given at construction.
 */
package com.ixsario.amaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.entity.WorkerEntity;

import java.util.List;

public class WorkersAdapter extends BaseAdapter {

    private Context context;
    private OnClicListerWorkersAdapter onClicListerWorkersAdapter;
    /**
     * Kept by reference and indexed directly by row position; a null list makes getCount report
     * zero rows.
     */
    private List<WorkerEntity> workerEntities;

    public WorkersAdapter(Context context, OnClicListerWorkersAdapter onClicListerWorkersAdapter, List<WorkerEntity> workerEntities) {
        this.context = context;
        this.onClicListerWorkersAdapter = onClicListerWorkersAdapter;
        this.workerEntities = workerEntities;
    }


    @Override
    public int getCount() {
        return workerEntities != null ? workerEntities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a WorkerEntity, so callers of getItem must look
        // the worker up in the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // four TextViews are cached in a holder tag; later reuse then skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_workers, null);
            holder.tv_item_workers_name = (TextView) convertView.findViewById(R.id.tv_item_workers_name);
            holder.tv_item_workers_phone = (TextView) convertView.findViewById(R.id.tv_item_workers_phone);
            holder.tv_item_workers_code = (TextView) convertView.findViewById(R.id.tv_item_workers_code);
            holder.tv_item_workers_detail = (TextView) convertView.findViewById(R.id.tv_item_workers_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs on every bind, not only on inflate; Paint.setFlags replaces the paint's whole flag
        // set with just the underline flag.
        holder.tv_item_workers_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // A new listener is attached on each bind so that a recycled row's click reads the current
        // position, not the one the row was first built for.
        holder.tv_item_workers_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClicListerWorkersAdapter.onClickListerCallPhone(workerEntities.get(position).phone);
            }
        });

        holder.tv_item_workers_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        holder.tv_item_workers_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClicListerWorkersAdapter.onClickListerDetail(workerEntities.get(position).id);
            }
        });

        holder.tv_item_workers_name.setText(workerEntities.get(position).name);
        holder.tv_item_workers_phone.setText(workerEntities.get(position).phone);
        holder.tv_item_workers_code.setText(workerEntities.get(position).score);
        // Rows whose is_qf equals 0 get red name, phone and score text; any other value resets
        // them to opaque dark grey (ARGB 0xff333333), which is needed because a recycled row may
        // still carry red.
        if (workerEntities.get(position).is_qf == 0) {
            holder.tv_item_workers_name.setTextColor(Color.RED);
            holder.tv_item_workers_phone.setTextColor(Color.RED);
            holder.tv_item_workers_code.setTextColor(Color.RED);
        } else {
            holder.tv_item_workers_name.setTextColor(0xff333333);
            holder.tv_item_workers_phone.setTextColor(0xff333333);
            holder.tv_item_workers_code.setTextColor(0xff333333);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_item_workers_name;
        TextView tv_item_workers_phone;
        TextView tv_item_workers_code;
        TextView tv_item_workers_detail;
    }

    /**
     * Implemented by the screen that owns the list; both callbacks run from the row click handlers
     * on the UI thread.
     */
    public interface OnClicListerWorkersAdapter {
        void onClickListerCallPhone(String phone);

        void onClickListerDetail(String id);
    }
}

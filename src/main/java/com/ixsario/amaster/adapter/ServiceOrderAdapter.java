/*
 * Shows a worker's service orders with customer details, the fault, an accept time and a status
 * label. Here status is a number whose labels come from string resources. A final check replaces
 * the label for status 2 orders where user_buy is 1. Row views are reused through a holder stored
 * in the view's tag. The order list must be non-null, because the count is read directly from it.
 */
package com.ixsario.amaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.entity.WorkerOrder;
import com.ixsario.amaster.utils.Utils;

import java.util.List;

public class ServiceOrderAdapter extends BaseAdapter {

    private Context context;
    private List<WorkerOrder> lists;

    public ServiceOrderAdapter(Context context, List<WorkerOrder> lists) {

        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // There is no null guard, unlike the dispatch adapters, so a null list throws as soon as
        // the list view asks for the count.
        return lists.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_order, null);
            holder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
            holder.tv_order_statu = (TextView) convertView.findViewById(R.id.tv_order_statu);
            holder.tv_client_phone = (TextView) convertView.findViewById(R.id.tv_client_phone);
            holder.tv_client_address = (TextView) convertView.findViewById(R.id.tv_client_address);
            holder.tv_work_task = (TextView) convertView.findViewById(R.id.tv_work_task);
            holder.tv_recieve_time = (TextView) convertView.findViewById(R.id.tv_recieve_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_client_name.setText(lists.get(position).realname);
        holder.tv_client_phone.setText(lists.get(position).mobile);
        holder.tv_client_address.setText(lists.get(position).address);
        holder.tv_work_task.setText(lists.get(position).fault);
        // Always shown. The label prefix is joined directly to the formatted gree_time with no
        // check for an empty time.
        holder.tv_recieve_time.setText("接单时间:" + Utils.getTimeStr(lists.get(position).gree_time));
        // Only codes 1 to 4 set a label. Any other code clears what the reused row showed last.
        if (lists.get(position).status == 1) {
            // Labels are read through the context's string resources, so they follow the app's
            // current locale.
            holder.tv_order_statu.setText(context.getString(R.string.str_dcf));
        } else if (lists.get(position).status == 2) {
            holder.tv_order_statu.setText(context.getString(R.string.str_zzfw));
        } else if (lists.get(position).status == 3) {
            holder.tv_order_statu.setText(context.getString(R.string.str_dpj));
        } else if (lists.get(position).status == 4) {
            holder.tv_order_statu.setText(context.getString(R.string.str_ywc));
        } else {
            holder.tv_order_statu.setText("");
        }

        // Checked after the chain, so it overrides the status 2 resource label. For example,
        // status 2 with user_buy 0 keeps the in-service label, while user_buy 1 shows the
        // customer-buys-materials text.
        if (lists.get(position).status == 2 && lists.get(position).user_buy == 1){
            holder.tv_order_statu.setText("客户自己买材料");
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_client_name, tv_order_statu, tv_client_phone, tv_client_address, tv_work_task, tv_recieve_time;
    }
}

/*
 * Shows order rows with the customer's name, phone, address, fault and a status label. The label
 * comes from the order's status string, codes "1" to "4" with one fallback for everything else.
 * For status "1", a second check can replace the label using the again_dispatch and tips fields. A
 * null order list counts as empty. Row views are reused through a holder kept in the view's tag.
 */
package com.ixsario.amaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.entity.ManagerOrderEntity;

import java.util.List;

public class NewOrderAdapter extends BaseAdapter {

    private Context context;
    private List<ManagerOrderEntity> managerOrderEntities;

    public NewOrderAdapter(Context context, List<ManagerOrderEntity> managerOrderEntities) {

        this.context = context;
        this.managerOrderEntities = managerOrderEntities;
    }

    @Override
    public int getCount() {
        // A null order list yields zero rows, so the list shows empty instead of failing.
        return managerOrderEntities != null ? managerOrderEntities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return managerOrderEntities.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_order_list, null);
            holder.tv_new_order_name = (TextView) convertView.findViewById(R.id.tv_new_order_name);
            holder.tv_new_order_statu = (TextView) convertView.findViewById(R.id.tv_new_order_statu);
            holder.tv_new_order_phone = (TextView) convertView.findViewById(R.id.tv_new_order_phone);
            holder.tv_new_order_address = (TextView) convertView.findViewById(R.id.tv_new_order_address);
            holder.tv_new_order_task = (TextView) convertView.findViewById(R.id.tv_new_order_task);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_new_order_name.setText(managerOrderEntities.get(position).realname);
        holder.tv_new_order_phone.setText(managerOrderEntities.get(position).mobile);
        holder.tv_new_order_address.setText(managerOrderEntities.get(position).address);
        holder.tv_new_order_task.setText(managerOrderEntities.get(position).fault);
        holder.tv_new_order_statu.setText(managerOrderEntities.get(position).status);


        // status must be non-null because equals is called on it. Codes "1" to "4" each get their
        // own label. Any other value, including an empty string, gets the final fallback label.
        if (managerOrderEntities.get(position).status.equals("1")) {
            holder.tv_new_order_statu.setText("新订单");
        } else if (managerOrderEntities.get(position).status.equals("2")) {
            holder.tv_new_order_statu.setText("已接维修单");
        } else if (managerOrderEntities.get(position).status.equals("3")) {
            holder.tv_new_order_statu.setText("已取消订单");
        } else if (managerOrderEntities.get(position).status.equals("4")) {
            holder.tv_new_order_statu.setText("已完成");
        } else {
            holder.tv_new_order_statu.setText("待评论");
        }

        // Runs after the general mapping, so it overrides the new-order label. again_dispatch == 1
        // is checked first and wins over tips. For example, status "1" with again_dispatch 0 and
        // tips 5 gets the dispatched label. With again_dispatch 1, the redispatch label is shown
        // whatever the tips value.
        if (managerOrderEntities.get(position).status.equals("1")) {
            if (managerOrderEntities.get(position).again_dispatch == 1)
                holder.tv_new_order_statu.setText("重新派单");
            else if (managerOrderEntities.get(position).tips == 5) {
                holder.tv_new_order_statu.setText("已派单");
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_new_order_name, tv_new_order_statu, tv_new_order_phone, tv_new_order_address, tv_new_order_task;
    }
}

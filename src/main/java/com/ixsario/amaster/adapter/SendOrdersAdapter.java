/*
 * Shows dispatched-order rows with customer details, the fault, the assigned worker's name, an
 * optional accept time and a status label. The label is first taken from the status code "1" to
 * "5", with any other value shown as raw text. For status "2", the tips and user_buy fields then
 * refine the label. A null order list counts as empty. Row views are reused through a holder
 * stored in the view's tag.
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
import com.ixsario.amaster.utils.Utils;

import java.util.List;

public class SendOrdersAdapter extends BaseAdapter {

    private Context context;
    private List<ManagerOrderEntity> managerOrderEntities;

    public SendOrdersAdapter(Context context, List<ManagerOrderEntity> managerOrderEntities) {

        this.context = context;
        this.managerOrderEntities = managerOrderEntities;
    }

    @Override
    public int getCount() {
        // A null order list yields zero rows.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_send_orders, null);
            holder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
            holder.tv_order_statu = (TextView) convertView.findViewById(R.id.tv_order_statu);
            holder.tv_client_phone = (TextView) convertView.findViewById(R.id.tv_client_phone);
            holder.tv_client_address = (TextView) convertView.findViewById(R.id.tv_client_address);
            holder.tv_work_task = (TextView) convertView.findViewById(R.id.tv_work_task);
            holder.tv_recieve_time = (TextView) convertView.findViewById(R.id.tv_recieve_time);
            holder.tv_work_mastername = (TextView) convertView.findViewById(R.id.tv_work_mastername);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_client_name.setText(managerOrderEntities.get(position).realname);
        holder.tv_client_phone.setText(managerOrderEntities.get(position).mobile);
        holder.tv_client_address.setText(managerOrderEntities.get(position).address);
        holder.tv_work_task.setText(managerOrderEntities.get(position).fault);
        // An empty gree_time hides the accept-time text. INVISIBLE keeps its space so the row
        // height does not change.
        if (Utils.isEmpty(managerOrderEntities.get(position).gree_time))
            holder.tv_recieve_time.setVisibility(View.INVISIBLE);
        else {
            // The label, a tab and the formatted gree_time are joined into one string.
            holder.tv_recieve_time.setText("接单时间" + "\t" + Utils.getTimeStr(managerOrderEntities.get(position).gree_time));
            // The view is made visible again here because a reused row may have been hidden by an
            // order with no accept time.
            holder.tv_recieve_time.setVisibility(View.VISIBLE);
        }


        holder.tv_work_mastername.setText(managerOrderEntities.get(position).repairname);

        // status must be non-null because equals is called on it. Codes "1" to "5" map to fixed
        // labels. Unknown codes are shown as the raw status text instead of a fallback label.
        if (managerOrderEntities.get(position).status.equals("1")) {
            holder.tv_order_statu.setText("新订单");
        } else if (managerOrderEntities.get(position).status.equals("2")) {
            holder.tv_order_statu.setText("已接维修单");
        } else if (managerOrderEntities.get(position).status.equals("3")) {
            holder.tv_order_statu.setText("已取消订单");
        } else if (managerOrderEntities.get(position).status.equals("4")) {
            holder.tv_order_statu.setText("已完成");
        } else if (managerOrderEntities.get(position).status.equals("5")) {
            holder.tv_order_statu.setText("待评论");
        } else {
            holder.tv_order_statu.setText(managerOrderEntities.get(position).status);
        }

        // These are separate ifs, but only one tips value can match. Any other tips value leaves
        // the general label for status "2". For example, status "2" with tips 3 and user_buy 0
        // shows the price-submitted label. With user_buy 1, it shows the customer-buys-materials
        // label.
        if (managerOrderEntities.get(position).status.equals("2")) {
            if (managerOrderEntities.get(position).tips == 1) {
                holder.tv_order_statu.setText("已接单");
            }
            if (managerOrderEntities.get(position).tips == 2) {
                holder.tv_order_statu.setText("正在服务");
            }
            if (managerOrderEntities.get(position).tips == 3) {
                if (managerOrderEntities.get(position).user_buy == 1) {
                    holder.tv_order_statu.setText("客户自己买材料");
                } else
                    holder.tv_order_statu.setText("已提交价格");
            }
            if (managerOrderEntities.get(position).tips == 4) {
                holder.tv_order_statu.setText("待评价");
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_client_name, tv_order_statu, tv_client_phone, tv_client_address, tv_work_task, tv_recieve_time, tv_work_mastername;
    }
}

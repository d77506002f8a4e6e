/*
 * Shows worker rows for choosing workers. Each row has a name, a score, a working-state label, a
 * count of past assignments and a check image. The check image reflects the worker's isCheck flag.
 * Text colour turns red for workers whose is_qf is 0 and grey for the rest. A null worker list
 * counts as empty. Row views are reused through a holder kept in the view's tag.
 */
package com.ixsario.amaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.entity.WorkerEntity;

import java.util.List;

public class SelectMastersAdapter extends BaseAdapter {

    private Context context;
    private List<WorkerEntity> workerEntities;

    public SelectMastersAdapter(Context context, List<WorkerEntity> workerEntities) {

        this.context = context;
        this.workerEntities = workerEntities;
    }

    @Override
    public int getCount() {
        // A null worker list yields zero rows.
        return workerEntities != null ? workerEntities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return workerEntities.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_master, null);
            holder.tv_item_master_name = (TextView) convertView.findViewById(R.id.tv_item_master_name);
            holder.tv_item_master_code = (TextView) convertView.findViewById(R.id.tv_item_master_code);
            holder.tv_item_master_statu = (TextView) convertView.findViewById(R.id.tv_item_master_statu);
            holder.tv_item_master_num = (TextView) convertView.findViewById(R.id.tv_item_master_num);
            holder.itme_master_cb = (ImageView) convertView.findViewById(R.id.itme_master_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_item_master_name.setText(workerEntities.get(position).name);
        holder.tv_item_master_code.setText(workerEntities.get(position).score);
        // working must be non-null because equals is called on it. The codes "0", "1" and "2" map
        // to idle, order-taken and in-service labels. Any other value shows the unknown label.
        if (workerEntities.get(position).working.equals("0")) {
            holder.tv_item_master_statu.setText("空闲");
        } else if (workerEntities.get(position).working.equals("1")) {
            holder.tv_item_master_statu.setText("已接单");
        } else if (workerEntities.get(position).working.equals("2")) {
            holder.tv_item_master_statu.setText("正在服务");
        } else {
            holder.tv_item_master_statu.setText("不详");
        }

        // The assignment count is placed between two text fragments. For example, an assign_count
        // of 3 produces the label with 3 in the middle.
        holder.tv_item_master_num.setText("已派" + workerEntities.get(position).assign_count + "次");
        // Selection is read from the entity, not from the view. A reused row therefore always
        // matches its worker, but a change to isCheck shows only after getView runs again.
        if (workerEntities.get(position).isCheck)
            holder.itme_master_cb.setImageResource(R.drawable.img_cb_click);
        else {
            holder.itme_master_cb.setImageResource(R.drawable.img_rb_false);
        }

        // Both branches set the colour of all four text views. A recycled row that was red for one
        // worker goes back to grey (0xff666666) for the next.
        if (workerEntities.get(position).is_qf ==0) {
            holder.tv_item_master_statu.setTextColor(Color.RED);
            holder.tv_item_master_name.setTextColor(Color.RED);
            holder.tv_item_master_code.setTextColor(Color.RED);
            holder.tv_item_master_num.setTextColor(Color.RED);
        }else {
            holder.tv_item_master_statu.setTextColor(0xff666666);
            holder.tv_item_master_name.setTextColor(0xff666666);
            holder.tv_item_master_code.setTextColor(0xff666666);
            holder.tv_item_master_num.setTextColor(0xff666666);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_item_master_name, tv_item_master_code, tv_item_master_statu, tv_item_master_num;
        ImageView itme_master_cb;
    }
}

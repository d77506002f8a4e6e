/*
 * Shows notice rows with a title, the content and a formatted publish time. A null notice list
 * counts as empty. Each row view is inflated once. Its text view lookups are cached in a holder
 * stored as the view's tag, and the holder is reused when the row is recycled.
 */
package com.ixsario.amaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.entity.NoticeEntity;
import com.ixsario.amaster.utils.Utils;

import java.util.List;

public class NoticesAdapter extends BaseAdapter {

    private Context context;
    private List<NoticeEntity> noticeEntities;

    public NoticesAdapter(Context context, List<NoticeEntity> noticeEntities) {

        this.context = context;
        this.noticeEntities = noticeEntities;
    }

    @Override
    public int getCount() {
        // A null notice list yields zero rows.
        return noticeEntities != null ? noticeEntities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No null check here. The list view calls getItem only for positions below getCount, and
        // getCount is 0 for a null list.
        return noticeEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list's order or contents
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notices, null);
            holder.tv_item_notices_title = (TextView) convertView.findViewById(R.id.tv_item_notices_title);
            holder.tv_item_notices_content = (TextView) convertView.findViewById(R.id.tv_item_notices_content);
            holder.tv_item_notices_time = (TextView) convertView.findViewById(R.id.tv_item_notices_time);
            holder.tv_item_notices_detail = (TextView) convertView.findViewById(R.id.tv_item_notices_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The title, content and time are each set on every bind, so a reused row never shows text
        // from the previous notice.
        holder.tv_item_notices_title.setText(noticeEntities.get(position).title);
        holder.tv_item_notices_content.setText(noticeEntities.get(position).content);
        holder.tv_item_notices_time.setText(Utils.getTimeStr(noticeEntities.get(position).publishtime));

        return convertView;
    }

    class ViewHolder {
        TextView tv_item_notices_title, tv_item_notices_content, tv_item_notices_time, tv_item_notices_detail;
    }
}

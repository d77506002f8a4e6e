/*
 * Fills message rows with a type, a formatted time and the message text. A delete icon appears
 * only on messages whose to_id is non-zero. A divider line appears under every row except the
 * last. A tap on the delete icon passes the row's position to a DeleteMsgCallback supplied by the
 * host. The adapter itself never removes anything from the list. Row views are reused through a
 * holder stored in the view's tag.
 */
package com.ixsario.amaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.entity.Message;
import com.ixsario.amaster.utils.Utils;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListAdapter extends BaseAdapter {

    private Context context;
    private List<Message> lists;
    /**
     * Receives delete taps. It is called directly with no null check, so it must be non-null
     * before any delete icon can be tapped.
     */
    private DeleteMsgCallback callback;


    public MessageListAdapter(Context context, DeleteMsgCallback callback, List<Message> lists) {

        this.context = context;
        this.lists = lists;
        this.callback = callback;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            holder.tv_message_type = (TextView) convertView.findViewById(R.id.tv_message_type);
            holder.tv_message_time = (TextView) convertView.findViewById(R.id.tv_message_time);
            holder.tv_message_content = (TextView) convertView.findViewById(R.id.tv_message_content);
            holder.img_message_delete = (ImageView) convertView.findViewById(R.id.img_message_delete);
            holder.view_bottom_line = convertView.findViewById(R.id.view_bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_message_type.setText(lists.get(position).type);
        // The addtime value is formatted by the shared Utils.getTimeStr helper, the same helper
        // the other adapters use for their timestamps.
        holder.tv_message_time.setText(Utils.getTimeStr(lists.get(position).addtime));
        holder.tv_message_content.setText(lists.get(position).message);

        // A to_id of 0 hides the delete icon. INVISIBLE still takes up the icon's space, so row
        // layout does not shift between messages.
        if (lists.get(position).to_id == 0) {
            holder.img_message_delete.setVisibility(View.INVISIBLE);
        } else {
            holder.img_message_delete.setVisibility(View.VISIBLE);
        }

        // Only the last row hides its divider. For example, with 3 messages, position 2 gives 3 ==
        // 2 + 1, so that line is hidden. Positions 0 and 1 show it.
        if ( lists.size() == position + 1) {
            holder.view_bottom_line.setVisibility(View.INVISIBLE);
        } else {
            holder.view_bottom_line.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind. A reused view would otherwise report the
        // position it was first created for, not the message it now shows.
        holder.img_message_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.deleteMsg(position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv_message_type, tv_message_time, tv_message_content;
        View view_bottom_line;
        ImageView img_message_delete;
    }

    /**
     * Implemented by the host screen. It gets the list index of the tapped row, and it is up to
     * the host to change the list and refresh the adapter.
     */
    public interface DeleteMsgCallback {
        void deleteMsg(int position);
    }
}

/*
 * Shows comment tags as rows. Each row has the tag's name and a selected or unselected look that
 * is read from the tag's isSelect flag. The adapter never changes isSelect itself. A row shows a
 * new selection state only when getView runs again for it. Row views are reused through a holder
 * kept in each view's tag.
 */
package com.ixsario.amaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.entity.CommentTag;

import java.util.List;

public class CommentTagAdapter extends BaseAdapter {

    private Context context;
    private List<CommentTag> tagLists;

    public CommentTagAdapter(Context context, List<CommentTag> tagLists) {

        this.context = context;
        this.tagLists = tagLists;
    }

    @Override
    public int getCount() {
        // Unlike the step adapter, there is no null check here, so the tag list must be non-null
        // when the adapter is built.
        return tagLists.size();
    }

    @Override
    public Object getItem(int position) {
        return tagLists.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_tag,null);
            holder.tv_comment_tag = (TextView) convertView.findViewById(R.id.tv_comment_tag);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_comment_tag.setText(tagLists.get(position).tagname);

        // Both branches set the background and the text colour. A reused row therefore never keeps
        // the previous tag's selected look. 0xff666666 is an opaque grey in ARGB.
        if (tagLists.get(position).isSelect) {
            holder.tv_comment_tag.setBackgroundResource(R.drawable.selector_bottom_bg);
            holder.tv_comment_tag.setTextColor(Color.WHITE);
        }else {
            holder.tv_comment_tag.setBackgroundResource(R.drawable.selector_bottom_white);
            holder.tv_comment_tag.setTextColor(0xff666666);
        }

        return convertView;
    }

    class ViewHolder{
        TextView tv_comment_tag;
    }
}

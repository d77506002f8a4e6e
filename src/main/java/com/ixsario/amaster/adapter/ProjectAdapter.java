/*
 * One-line list adapter for plain strings, built on TaskResonAdapter with the item_project layout
 * and the default String text().
 */
package com.ixsario.amaster.adapter;

import android.content.Context;

import com.ixsario.amaster.R;

import java.util.List;

public class ProjectAdapter extends TaskResonAdapter {

	public ProjectAdapter(List<String> lists, Context context) {
		super(context, lists, R.layout.item_project, R.id.tv_item_project_name);
	}
}

/*
 * Adapter that lists each ServiceProject's name on its own row; it reuses TaskResonAdapter's row
 * handling with the item_clckj layout and the tv_clckj_name text view.
 */
package com.ixsario.amaster.adapter;

import android.content.Context;

import com.ixsario.amaster.R;
import com.ixsario.amaster.entity.ServiceProject;

import java.util.List;

public class MaterialReferenceAdapter extends TaskResonAdapter {

	public MaterialReferenceAdapter(Context context, List<ServiceProject> lists) {
		super(context, lists, R.layout.item_clckj, R.id.tv_clckj_name);
	}

	@Override
	protected String text(Object item) {
		return ((ServiceProject) item).name;
	}
}

/*
 * Walks the material price reference from both the manager and the worker home screens against the
 * test server. For each role it checks the class grid, the price rows of the first class, and the
 * toast for a class that has no prices. Both roles go through the same `browse` path, so a change
 * to either home tile or to the screens it opens fails the test once per role.
 */
package com.ixsario.amaster;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsario.amaster.ui.MaterialReferenceActivity;
import com.ixsario.amaster.ui.MaterialReferenceDetailActivity;
import com.ixsario.amaster.widget.PullToRefreshListView;

import org.junit.Test;

public class MaterialTest extends AppTest {

	@Test
	public void eachRoleSeesTheCityClassesAndTheirPrices() {
		browse(loginManager(), R.id.ll_manager_clckj);
		browse(loginWorker(WORKER_PHONE), R.id.ll_worker_clckj);
	}

	/**
	 * `home` must be an activity that is already logged in and shows `tile`. Each `next` call
	 * takes the activity the previous click started, so the steps must stay in this order.
	 */
	private static void browse(Activity home, int tile) {
		click(home, tile);
		MaterialReferenceActivity classes = next(MaterialReferenceActivity.class);
		GridView grid = (GridView) classes.findViewById(R.id.grid_material_reference);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("水暖材料", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		MaterialReferenceDetailActivity detail = next(MaterialReferenceDetailActivity.class);
		ListView list = (ListView) ((PullToRefreshListView) detail.findViewById(R.id.ptrlv_clckj_list)).getChildAt(0);
		ListAdapter adapter = list.getAdapter();
		// The adapter count includes the pull-to-refresh list's header and footer views, so
		// subtracting both leaves only the three price rows.
		assertEquals(3, adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// The first price row sits right after the header views, so its adapter position is the
		// header count and not 0.
		TextView price = (TextView) adapter.getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.tv_clckj_detail_price);
		assertEquals("45", price.getText().toString());

		// The grid from the first screen is still usable, so clicking its third class opens a
		// second detail screen. The server has no prices for that class, so only the toast is left
		// to check.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		next(MaterialReferenceDetailActivity.class);
		assertEquals("没有相关的材料价数据", toast());
	}
}

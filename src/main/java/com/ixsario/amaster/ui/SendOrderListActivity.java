/*
 * Hosts three order-list fragments in the ll_center container behind a three-tab header. initView
 * creates one instance of each fragment and adds only the first. Clicking a tab recolors the three
 * labels, shows only that tab's underline and replaces the container's content with the matching
 * instance, so the same fragment objects are reused across switches. Back finishes the activity.
 */
package com.ixsario.amaster.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.fragment.FragmentSendQxOrderList;
import com.ixsario.amaster.fragment.FragmentSendWcOrderList;
import com.ixsario.amaster.fragment.FragmentSendYjOrderList;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 
 * 订单列表
 * 
 */
public class SendOrderListActivity extends FragmentActivity {

	/** 内容加载布局 **/
	@ViewInject(R.id.ll_center) private FrameLayout ll_center;
	@ViewInject(R.id.view_bottom_line_one) private View line_one;
	@ViewInject(R.id.view_bottom_line_two) private View line_two;
	@ViewInject(R.id.view_bottom_line_three) private View line_three;
	
	@ViewInject(R.id.tv_dcf) private TextView tv_dcf;
	@ViewInject(R.id.tv_zzfw) private TextView tv_zzfw;
	@ViewInject(R.id.tv_dpj) private TextView tv_dpj;
	
	@ViewInject(R.id.ll_back) private LinearLayout ll_back;
	@ViewInject(R.id.tv_title) private TextView tv_title;
	
	/**
	 * Each is created once in initView and kept for the activity's lifetime, so replace swaps
	 * among these three instances.
	 */
	private FragmentSendYjOrderList fragmentSendYjOrderList;
	private FragmentSendWcOrderList fragmentSendWcOrderList;
	private FragmentSendQxOrderList fragmentSendQxOrderList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_orderlist);
		MyApplication.addActivity(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			Utils.setTranslucentStatus(this, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.text_orange);
		initView();
	}
	
	private void initView() {
		ViewUtils.inject(this);
		tv_title.setText("订单列表");
		ll_back.setVisibility(View.VISIBLE);
		
		fragmentSendYjOrderList = new FragmentSendYjOrderList();
		fragmentSendWcOrderList = new FragmentSendWcOrderList();
		fragmentSendQxOrderList = new FragmentSendQxOrderList();
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Only the first fragment is added at start, and not when the container kept its list
		// from before the screen was recreated. The others enter through replace when their tab
		// is clicked.
		if (manager.findFragmentById(R.id.ll_center) == null) {
			transaction.add(R.id.ll_center, fragmentSendYjOrderList);
		}
		transaction.commit();
	}
	
	/**
	 * A transaction is begun on every click but committed only in the three tab branches, so for
	 * back and other ids it goes unused.
	 */
	public void onClick(View view) {
		FragmentManager managerCenter = getSupportFragmentManager();
		FragmentTransaction transactionCenter = managerCenter.beginTransaction();
		switch (view.getId()) {
	
		case R.id.rl_dcf:
			// The clicked tab's label gets one color and the other two share a second color. Every
			// branch sets all three, so no earlier highlight remains.
			tv_dcf.setTextColor(0xffe67817);
			tv_zzfw.setTextColor(0xff333333);
			tv_dpj.setTextColor(0xff333333);
			
			// INVISIBLE, unlike GONE, keeps each underline's space in the layout.
			line_one.setVisibility(View.VISIBLE);
			line_two.setVisibility(View.INVISIBLE);
			line_three.setVisibility(View.INVISIBLE);
			// replace removes whatever fragment the container holds, including one kept from
			// before recreation, and then adds this instance.
			transactionCenter.replace(R.id.ll_center, fragmentSendYjOrderList);
			transactionCenter.commit();
			break;
		case R.id.rl_zzfw:
			tv_dcf.setTextColor(0xff333333);
			tv_zzfw.setTextColor(0xffe67817);
			tv_dpj.setTextColor(0xff333333);
			
			line_one.setVisibility(View.INVISIBLE);
			line_two.setVisibility(View.VISIBLE);
			line_three.setVisibility(View.INVISIBLE);
			transactionCenter.replace(R.id.ll_center, fragmentSendWcOrderList);
			transactionCenter.commit();
			break;
		case R.id.rl_dpj:
			tv_dcf.setTextColor(0xff333333);
			tv_zzfw.setTextColor(0xff333333);
			tv_dpj.setTextColor(0xffe67817);
			
			line_one.setVisibility(View.INVISIBLE);
			line_two.setVisibility(View.INVISIBLE);
			line_three.setVisibility(View.VISIBLE);
			transactionCenter.replace(R.id.ll_center, fragmentSendQxOrderList);
			transactionCenter.commit();
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}
}

/*
 * Home screen for a worker: on every resume it checks whether the worker's deposit is paid, then
 * loads the first announcement into a card. onResume reloads unionID when it is empty and calls
 * getWorkDepoist. The deposit reply's success branch calls getNotice, so the announcement loads
 * after a successful deposit check. A deposit status of "0" opens a non-cancelable
 * AlertDialogWarming; its confirm opens the top-up screen, its refresh repeats the check, and
 * depositDialogHidden keeps it from opening twice. Tiles open other screens, and two back presses
 * within two seconds exit the app.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsario.amaster.R;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.NoticeEntity;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.UtilJSONHelper;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.AlertDialogWarming;
import com.ixsario.amaster.widget.LoadingDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 劳务人员主页
 */
public class WorkerHomeActivity extends Activity implements View.OnClickListener ,AlertDialogWarming.ConfirmClickListener,HttpUtilHelper.HttpUtilHelperCallback{
	/**
	 * Tags that route each reply in successCallback; they must stay distinct.
	 */
	private static final int URL_WORKER_DEPOSIT = 0;
	private static final int URL_PUBLIC_ANNOUNCEMENT_FIRST = 1;
	
	private HttpUtilHelper helper;
	private RequestParams params;
	/**
	 * Scratch list for signature entries, cleared at the start of each request.
	 */
	private List<String> list = new ArrayList<String>();
	private AlertDialogWarming dialogWarming;
	/**
	 * Last announcement parsed; the detail link reads its id.
	 */
	private NoticeEntity noticeEntity;
	private LoadingDialog loadingDialog;
	
	@ViewInject(R.id.rl_worder_home)
	private RelativeLayout rl_worder_home;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;
	@ViewInject(R.id.tv_gg_content)
	private TextView tv_gg_content;
	@ViewInject(R.id.tv_gg_time)
	private TextView tv_gg_time;
	@ViewInject(R.id.tv_gg_title)
	private TextView tv_gg_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_worker_home);
		MyApplication.addActivity(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Utils.setTranslucentStatus(this, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.text_orange);
		initView();
	}
	private void initView() {
		ViewUtils.inject(WorkerHomeActivity.this);
		tv_title.setText("享修师傅");
		// The back bar is hidden; leaving is handled by the double back press in onKeyDown.
		ll_back.setVisibility(View.INVISIBLE);
		loadingDialog = new LoadingDialog(WorkerHomeActivity.this);
		helper = new HttpUtilHelper(WorkerHomeActivity.this, this);
		dialogWarming = new AlertDialogWarming(this, this);
		Utils.getUnionID(this);
		Utils.setAlias(getApplicationContext());
	}
	@Override
	protected void onResume() {
		super.onResume();
		// When the static unionID is empty it is fetched again before the request. The deposit
		// check runs on every resume, so returning from the top-up screen checks the status again.
		if (Utils.isEmpty(MyApplication.unionID)) {
			Utils.getUnionID(this);
			Utils.getCityid(WorkerHomeActivity.this);
		}
		getWorkDepoist(MyApplication.unionID);
	}
	/**
	 * A null notice hides the card with INVISIBLE; otherwise it shows the title, content and
	 * publish time formatted by Utils.getTimeStr.
	 */
	private void setView(NoticeEntity noticeEntity){
		if (noticeEntity != null) {
			rl_worder_home.setVisibility(View.VISIBLE);
			tv_gg_title.setText(noticeEntity.title);
			tv_gg_content.setText(noticeEntity.content);
			tv_gg_time.setText(Utils.getTimeStr(noticeEntity.publishtime));
		}else{
			rl_worder_home.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_more_str:
			startActivity(new Intent(WorkerHomeActivity.this, NoticeListActivity.class));
			break;
		case R.id.tv_gg_detail:
			Intent gg_detail = new Intent(WorkerHomeActivity.this,NoticeDetailActivity.class);
			// Passes the id of the last loaded announcement as the "noticeID" extra.
			gg_detail.putExtra("noticeID", noticeEntity.id);
			startActivity(gg_detail);
			break;
		case R.id.ll_worker_wdwxd:
			startActivity(new Intent(WorkerHomeActivity.this, ServiceOrderActivity.class));
			break;
		case R.id.ll_worker_wdqb:
			startActivity(new Intent(WorkerHomeActivity.this, MyPurseActivity.class));
			break;
		case R.id.ll_worker_clckj:
			startActivity(new Intent(WorkerHomeActivity.this, MaterialReferenceActivity.class));
			break;
		case R.id.ll_worker_grxx:
			startActivity(new Intent(WorkerHomeActivity.this,PersonInfoActivity.class));
			break;
		case R.id.ll_worker_znx:
			startActivity(new Intent(WorkerHomeActivity.this, MessageListActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	public void comfirm() {
		startActivity(new Intent(WorkerHomeActivity.this, ChongZhiActivity.class));
	}
	@Override
	public void refresh() {
		getWorkDepoist(MyApplication.unionID);
	}
	
	@Override
	public void successCallback(int tag, String result) {
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object = new JSONObject(result);
			int code = object.getInt("code");
			if (code != 0) {
				Utils.showToast(WorkerHomeActivity.this, object.getString("message"));
			}else{
				switch (tag) {
				case URL_WORKER_DEPOSIT:
					// getNotice is called before the status is parsed, so the announcement still
					// loads even if the data cannot be read.
					getNotice();
					JSONObject data_object = new JSONObject(object.getString("data"));
					String status = data_object.getString("status");
					// Status "0" shows the dialog only while the flag is true, then clears it. Any
					// other status closes the dialog and sets the flag, so a later "0" shows it
					// again. For example, "0" on resume shows it once, and a refresh that returns
					// "0" again shows nothing new.
					if (status.equals("0")) {
						if (depositDialogHidden) {
							dialogWarming.builder().setCancelable(false).show();
							depositDialogHidden = false;
						}
					}else{
						dialogWarming.close();
						depositDialogHidden = true;
					}
					break;
				case URL_PUBLIC_ANNOUNCEMENT_FIRST:
					String strData = object.getString("data");
					noticeEntity = UtilJSONHelper.getSingleBean(strData, NoticeEntity.class);
					setView(noticeEntity);
					break;
				}
			}
		} catch (Exception e) {
		}
		
	}
	@Override
	public void errorCallback(int tag) {
		Utils.closeDialog(loadingDialog);
		Utils.showToast(WorkerHomeActivity.this, "服务器连接失败，请检查网络是否连接正常");
	}
	
	/**
	 * Signed from api, timestamp and unionID, using the same key-plus-value list as getNotice.
	 * This request opens no loading dialog; getNotice does.
	 */
	private void getWorkDepoist(String unionID){
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api",Utils.URLDecoderdecode("worker.deposit"));
		params.addBodyParameter("timestamp",Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID",Utils.URLDecoderdecode(unionID));
		list.add("apiworker.deposit");
		list.add("timestamp" + timestamp);
		list.add("unionID" + unionID);
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_APP_SECRET"));
		helper.doCommandHttpJson(params, URL_WORKER_DEPOSIT);
	}
	
	/**
	 * Reads unionID straight from the static field rather than taking it as an argument.
	 */
	public void getNotice() {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api",Utils.URLDecoderdecode("worker.announcement.first"));
		params.addBodyParameter("timestamp",Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID",Utils.URLDecoderdecode(MyApplication.unionID));
		list.add("apiworker.announcement.first");
		list.add("timestamp" + timestamp);
		list.add("unionID" + MyApplication.unionID);
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_APP_SECRET"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_PUBLIC_ANNOUNCEMENT_FIRST);
	}
	
	/**
	 * Time of the last back press that showed the hint; starting at 0 makes the first press always
	 * show it, since the current time minus 0 is far above 2000.
	 */
	private long exitTime = 0;
	/**
	 * True while this activity has not shown the deposit dialog; declared here but used in
	 * successCallback.
	 */
	private boolean depositDialogHidden = true;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only ACTION_DOWN of the back key is handled. A press at 10000 ms and another at 11500 ms
		// differ by 1500, which is at most 2000, so the app exits. A second press at 12500 ms
		// differs by 2500, so the hint shows again and exitTime is reset.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// A second back press within two seconds exits the app
			if ((System.currentTimeMillis() - exitTime) > 2000)
			{
				Toast.makeText(this, "再按一次退出程序",Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				MyApplication.AppExit();
			}
			// Consumes the back key, so the default handling never finishes this activity.
			return true;
		}
		// Every other key goes to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	
}

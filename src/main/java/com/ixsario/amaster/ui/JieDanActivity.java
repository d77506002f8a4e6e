/*
 * Shows an incoming repair order passed in the "extraEntity" intent extra, plays an alert tone,
 * and lets the worker accept or refuse it. Both buttons build a signed form request in the shared
 * params and list fields, show the loading dialog and hand the request to HttpUtilHelper with a
 * tag. The helper later calls successCallback or errorCallback, and successCallback branches on
 * that tag. An accepted reply stops TimerService and closes this screen; after an accept it first
 * opens the order detail screen. The tone player lives from inintView until onDestroy releases it.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.ExtraEntity;
import com.ixsario.amaster.service.TimerService;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JieDanActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback {

	/**
	 * Request tags. The helper hands the same value back to successCallback, which uses it to tell
	 * an accept reply from a refuse reply.
	 */
	private static final int URL_WORKER_AGREE_ORDER = 0;
	private static final int URL_WORKER_REFUSE_ORDER = 1;
	private HttpUtilHelper helper;
	private RequestParams params;
	/**
	 * Name-value strings for the sign calculation. It is cleared at the start of each request so
	 * entries from an earlier request are not signed again.
	 */
	private List<String> list = new ArrayList<String>();
	private LoadingDialog loadingDialog;
	@ViewInject(R.id.tv_jiedan_address)
	private TextView tv_jiedan_address;
	@ViewInject(R.id.tv_jiedan_weixiu)
	private TextView tv_jiedan_weixiu;
	@ViewInject(R.id.tv_jiedan_beizhu)
	private TextView tv_jiedan_beizhu;// 备注
	@ViewInject(R.id.ll_back)
	private LinearLayout ll_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	/**
	 * Order data from the intent. If it is null, the labels keep their layout text and neither
	 * button sends a request.
	 */
	private ExtraEntity extraEntity;
	private MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.addActivity(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Utils.setTranslucentStatus(this, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.text_orange);
		// Must come before inintView, because ViewUtils.inject looks up the annotated views in
		// this layout.
		setContentView(R.layout.activity_jiedan);
		// Its return value is ignored; the click handler later reads MyApplication.unionID.
		Utils.getUnionID(this);
		inintView();
	}

	private void inintView() {
		ViewUtils.inject(this);
		player = MediaPlayer.create(this, R.raw.grsf_two);
		// Exceptions from prepare are only printed, so start below still runs and the tone plays
		// as soon as the screen opens.
		try {
			player.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.start();
		ll_back.setVisibility(View.VISIBLE);
		tv_title.setText("接单");
		extraEntity = (ExtraEntity) getIntent().getSerializableExtra("extraEntity");
		if (extraEntity != null) {
			tv_jiedan_weixiu.setText("【" + extraEntity.item + "】");
			tv_jiedan_address.setText(extraEntity.address);
			// An empty remark hides the remark line entirely rather than showing empty brackets.
			if (Utils.isEmpty(extraEntity.remark)) {
				tv_jiedan_beizhu.setVisibility(View.GONE);
			} else {
				tv_jiedan_beizhu.setText("【备注:" + extraEntity.remark + "】");
				tv_jiedan_beizhu.setVisibility(View.VISIBLE);
			}
		}
		helper = new HttpUtilHelper(this, this);
		loadingDialog = new LoadingDialog(this);
	}

	public void onClick(View view) {
		// Click handler that dispatches on the view id; the back row just finishes without sending
		// anything.
		switch (view.getId()) {
		case R.id.btn_jiedan_yes:
			// A request is sent only when the order and its oid are present, but the tone is
			// stopped in either case.
			if (extraEntity != null && !Utils.isEmpty(extraEntity.oid)) {
				sendWorkerAagreeOrder(MyApplication.unionID, extraEntity.oid);
			}
			player.stop();
			break;
		case R.id.btn_jiedan_no:
			if (extraEntity != null && !Utils.isEmpty(extraEntity.oid)) {
				sendWorkerRefuseOrder(MyApplication.unionID, extraEntity.oid);
			}
			player.stop();
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 接单 oid 订单ID unionID 维修工标识
	 */
	public void sendWorkerAagreeOrder(String unionID, String oid) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.agree_order"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
		params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));

		list.add("api" + "worker.agree_order");
		list.add("timestamp" + timestamp);
		list.add("unionID" + unionID);
		list.add("oid" + oid);

		// Each list entry is a parameter name joined directly to its raw value, so "oid" with "42"
		// gives "oid42". Utils.spellComparator combines the entries, the sign-key constant is
		// appended, and the MD5 of that string is sent as the sign field.
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_SIGN_KEY"));
		loadingDialog.show();
		// The reply arrives later through successCallback or errorCallback with this tag; both of
		// those close the loading dialog.
		helper.doCommandHttpJson(params, URL_WORKER_AGREE_ORDER);
	}

	/**
	 * 拒绝接单 oid 订单ID unionID 维修工标识
	 */
	public void sendWorkerRefuseOrder(String unionID, String oid) {
		list.clear();
		params = new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("worker.refuse_order"));
		params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
		params.addBodyParameter("oid", Utils.URLDecoderdecode(oid));

		list.add("api" + "worker.refuse_order");
		list.add("timestamp" + timestamp);
		list.add("unionID" + unionID);
		list.add("oid" + oid);

		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_SIGN_KEY"));
		loadingDialog.show();
		helper.doCommandHttpJson(params, URL_WORKER_REFUSE_ORDER);
	}

	@Override
	public void successCallback(int tag, String result) {
		// The dialog is closed before parsing, so it also goes away when the reply is not valid
		// JSON. Such a reply, or one without code, is dropped by the empty catch and the screen
		// stays as it is.
		Utils.closeDialog(loadingDialog);
		try {
			JSONObject object = new JSONObject(result);
			// A non-zero code means the server rejected the request. Its message is shown and the
			// screen stays open, so either button can be pressed again.
			if (object.getInt("code") != 0) {
				Utils.showToast(JieDanActivity.this, object.getString("message"));
			} else {
				switch (tag) {
				case URL_WORKER_AGREE_ORDER:
					// Runs only on a code-0 reply; TimerService is stopped on both the accept and
					// the refuse path.
					stopService(new Intent(getApplicationContext(), TimerService.class));
					Utils.showToast(JieDanActivity.this, "接单成功");
					Intent intent = new Intent(this, DcfOrderDetailActivity.class);
					// The order id goes to the detail screen as "id", and that screen is started
					// before this one finishes.
					intent.putExtra("id", extraEntity.oid);
					startActivity(intent);
					finish();
					break;
				case URL_WORKER_REFUSE_ORDER:
					stopService(new Intent(getApplicationContext(), TimerService.class));
					Utils.showToast(JieDanActivity.this, "您已拒绝接单");
					finish();
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void errorCallback(int tag) {
		// On a connection failure the screen stays open, so the worker can retry. The tone was
		// already stopped by the click.
		Utils.showToast(this, "服务器连接异常，请检查网络是否连接正常");
		Utils.closeDialog(loadingDialog);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();// 离开接单界面时停止并释放提示音
	}
}

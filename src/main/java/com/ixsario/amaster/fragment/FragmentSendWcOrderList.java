/*
 * Shows a pageable list of manager orders fetched with status "4", which can be filtered by start
 * date, end date and phone number. Every query goes through getManagerOrders, which builds signed
 * POST parameters and passes them to HttpUtilHelper. The inner HttpUtil callback parses the JSON
 * reply, fills managerOrderEntities and refreshes the adapter that shares that same list. The
 * field index is shared state: search and pull-down reset it to 1, pull-up increments it, and the
 * callbacks step it back when a page fails. The date picker and search box only write the filter
 * fields, which the next request reads.
 */
package com.ixsario.amaster.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.SendOrdersAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.ManagerOrderEntity;
import com.ixsario.amaster.ui.SendOrderDetailActivity;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.UtilJSONHelper;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.ixsario.amaster.widget.NoScrollListView;
import com.ixsario.amaster.widget.PullToRefreshBase;
import com.ixsario.amaster.widget.PullToRefreshScrollView;
import com.ixsario.amaster.widget.SelectTimeDialog;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentSendWcOrderList extends Fragment {
	/**
	 * Backing list shared with SendOrdersAdapter and the item click handler. It is cleared only
	 * when page 1 arrives, so later pages are appended to it.
	 */
	private List<ManagerOrderEntity> managerOrderEntities = new ArrayList<ManagerOrderEntity>();
	/**
	 * Scratch list of key-plus-value strings used to build the request signature; getManagerOrders
	 * clears it at the start of each request.
	 */
	private List<String> list = new ArrayList<String>();
	private View viewCustom;
	private RequestParams params;
	
	private PullToRefreshScrollView  prsv;
	private ImageView ivSearch;
	private EditText etSearch;
	private TextView etStartTime;
	private TextView etEndTime;
	
	private NoScrollListView nslv;
	private SelectTimeDialog selectTimeDialog;/**时间选择器*/
	private HttpUtilHelper helper;
	private LoadingDialog loadingDialog;
	private SendOrdersAdapter adapter;
	/**
	 * Tells the shared date picker callback which field to fill; any value other than 1 is treated
	 * as the end time.
	 */
	private int timeType=-1; //1 startTime 2. end time
	private String start_time;
	private String end_time;
	private String phone;
	/**
	 * Current 1-based page. Every rollback checks index > 1 first, so it never drops below 1.
	 */
	private int index=1;
	private int pagesize=10;
	
    private static final int URL_MANAGER_ORDER =0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached across view recreation so the list and filters survive; only
		// the first call inflates and wires it.
		if (viewCustom==null) {
			viewCustom=inflater.inflate(R.layout.fragment_send_orderlist, null);
			initView(viewCustom);
			inintOnClickLister();
		}
		// A cached view may still be attached to its old container, and Android refuses to add a
		// view that already has a parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) viewCustom.getParent();
		if (parent != null) {
			parent.removeView(viewCustom);
		}
		return viewCustom;
	}
	private void  initView(View viewCustom) {
		prsv =  (PullToRefreshScrollView)viewCustom.findViewById(R.id.ptrlv_send_orders);
		etStartTime=(TextView)viewCustom.findViewById(R.id.tv_send_order_starttime);
		etEndTime=(TextView)viewCustom.findViewById(R.id.tv_send_order_endtime);
		etSearch=(EditText)viewCustom.findViewById(R.id.et_send_order_search);
		ivSearch=(ImageView)viewCustom.findViewById(R.id.iv_send_orders_search);
		nslv=(NoScrollListView)viewCustom.findViewById(R.id.nlv_send_orderlist);
		// onItemClickTimeListener is a field initializer, so it already exists when the picker is
		// built here.
		selectTimeDialog = new SelectTimeDialog(getActivity(),onItemClickTimeListener).builder();
		helper = new HttpUtilHelper(getActivity(),new HttpUtil());
		loadingDialog=new LoadingDialog(getActivity());
		inintOnClickLister();
		// Initial load of page 1 with no filters, showing the loading dialog.
		getManagerOrders(MyApplication.ManagerID, "4", start_time, end_time, phone, index, pagesize,true);
	}
	private void inintOnClickLister() {
		//点击开始时间按钮
		etStartTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				timeType =1;
				selectTimeDialog.show();
			}
		});
		//点击结束时间
		etEndTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				timeType=2;
				selectTimeDialog.show();
			}
		});
		//搜索
		ivSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//点击搜索时,
				index=1;
				phone=etSearch.getText().toString().trim();
				getManagerOrders(MyApplication.ManagerID, "4", start_time, end_time, phone, index, pagesize,true);
			}
		});
		//刷新的监听时间
		onRefreshListener2=new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				  // Pull-down clears every filter in both the fields and the views, then reloads
				  // page 1 without the loading dialog.
				  index=1;
				  start_time="";
				  end_time="";
				  phone="";
				  etSearch.setText("");
				  etEndTime.setText("");
				  etStartTime.setText("");
				  getManagerOrders(MyApplication.ManagerID, "4", start_time, end_time, phone, index, pagesize,false);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// The page is advanced before the request; if the request fails, the callbacks
				// step index back so the same page is requested on the next pull.
				index++;
				getManagerOrders(MyApplication.ManagerID, "4", start_time, end_time, phone, index, pagesize,false);
			}
		};
		
		prsv.setOnRefreshListener(onRefreshListener2);
		//listView的监听事件
		adapter=new SendOrdersAdapter(getActivity(), managerOrderEntities);
		nslv.setAdapter(adapter);
		nslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent =new Intent(getActivity(),SendOrderDetailActivity.class);
				// position indexes managerOrderEntities directly because the adapter was created
				// over this same list.
				intent.putExtra("orderID", managerOrderEntities.get(position).id);
				startActivity(intent);
			}
		});
	}
	private  PullToRefreshBase.OnRefreshListener2<ScrollView> onRefreshListener2;
	/***
	 * 获取订单列表
	 * @param ManagerID  用户ID
	 * @param status 订单类型
	 * @param start_time 开始日期
	 * @param end_time 结束日期
	 * @param phone 手机号查询
	 * @param index 第几页
	 * @param pagesize 每页显示条数
	 * @param isShow 是否显示加载框
	 * */
	public void getManagerOrders(String ManagerID,String status,
							  String start_time,
							  String end_time,
							  String phone,
							  int index,
							  int pagesize,
							  boolean isShow){
		// Each sent key is collected with its value into list, which is then signed. Optional
		// filters are sent and signed only when Utils.isEmpty rejects them, so the body and the
		// signature cover the same keys. The index parameter shadows the field, while the
		// callbacks read the field.
		list.clear();
		params=new RequestParams();
		String timestamp = Utils.getData();
		params.addBodyParameter("api", Utils.URLDecoderdecode("manager.order")); 
		params.addBodyParameter("timestamp",  Utils.URLDecoderdecode(timestamp));
		params.addBodyParameter("ManagerID",  Utils.URLDecoderdecode(ManagerID));
		params.addBodyParameter("status", Utils.URLDecoderdecode(status));
		params.addBodyParameter("index", Utils.URLDecoderdecode(index+""));
		params.addBodyParameter("pagesize", Utils.URLDecoderdecode(pagesize+""));
		if (!Utils.isEmpty(start_time)) {
			params.addBodyParameter("start_time", Utils.URLDecoderdecode(start_time));
			list.add("start_time"+start_time);
		} 
		if (!Utils.isEmpty(end_time)) {
			params.addBodyParameter("end_time", Utils.URLDecoderdecode(end_time));
			list.add("end_time"+end_time);
		}
		if (!Utils.isEmpty(phone)) {
			params.addBodyParameter("phone", Utils.URLDecoderdecode(phone));
			list.add("phone"+phone);
		}
		list.add("apimanager.order");
		list.add("timestamp"+timestamp);
		list.add("ManagerID"+ManagerID);
		list.add("status"+status);
		list.add("index"+index);
		list.add("pagesize"+pagesize);
		// The sign is the MD5 of what Utils.spellComparator builds from list plus a fixed suffix;
		// a parameter added to the body needs a matching entry in list to be covered by it.
		params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list)+ "YOUR_SIGN_KEY"));
		// Both callbacks close this dialog again.
		if (isShow) loadingDialog.show();
		helper.doCommandHttpJson(params, URL_MANAGER_ORDER);
	}
	
	public class HttpUtil implements HttpUtilHelper.HttpUtilHelperCallback{
		@Override
		public void successCallback(int tag, String result) {
			// The dialog and pull indicator are stopped before parsing, so they end even when the
			// reply is an error or fails to parse.
			Utils.closeDialog(loadingDialog);
			prsv.onRefreshComplete();
			try {
				JSONObject object = new JSONObject(result);
				int code = object.getInt("code");
				// A non-zero code shows the server message and undoes the page step, leaving the
				// list unchanged.
				if (code!=0) {
					Utils.showToast(getActivity(), object.getString("message"));
					if (index > 1) index--;// 这一页没加载成功，下次上拉重新请求它
					return;
				}
				switch (tag) {
				case URL_MANAGER_ORDER://获取订单列表
					JSONArray objectData=object.getJSONArray("data");
					// Page 1 replaces the list; any other page is appended.
					if (index==1) {
						managerOrderEntities.clear();
					}
					for(int i=0;i<objectData.length();i++){
						managerOrderEntities.add(UtilJSONHelper.getSingleBean(objectData.getString(i), ManagerOrderEntity.class));
					}
					// Example with pagesize 10 and total 25: after pages 1 and 2 the list holds
					// 20, which is not 25, so both pull directions stay enabled. Page 3 adds 5,
					// the size reaches 25, and only pull-down remains, so no further page can be
					// requested.
					int  total=Integer.parseInt(object.getString("total"));
					if (total==managerOrderEntities.size()) {
						prsv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						
					}else {
						prsv.setMode(PullToRefreshBase.Mode.BOTH);
					}
					
					adapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// Any parse failure, such as a missing or non-numeric "total", also rolls the page
				// back.
				if (index > 1) index--;
			}
			
		}
		
		@Override
		public void errorCallback(int tag) {
			Utils.showToast(getActivity(), "服务器连接异常，请检查网络是否连接正常");
			Utils.closeDialog(loadingDialog);
			prsv.onRefreshComplete();
			// Network failure gets the same cleanup as a reply, plus the page rollback.
			if (index > 1) index--;
		}
		
	}
	/**
	 * 选择时间的监听事件
	 * @Param strTime 选择的时间
	 * 
	 */
	SelectTimeDialog.OnItemClickTimeListener onItemClickTimeListener=new SelectTimeDialog.OnItemClickTimeListener() {
		@Override
		public void onItemClickSelectTimeLister(String strTime) {
			// Only strings longer than 10 characters are accepted, and only their first 10
			// characters are kept and shown. A shorter string leaves the filter unchanged, yet the
			// toast below still fires. The date is only stored: it takes effect on the next search
			// or pull-up, and pull-down clears it.
			if (timeType==1) {  //开始时间
				if (strTime.length()>10) { 
					 start_time=strTime.substring(0, 10);
					etStartTime.setText(start_time);
				}
			}else {  //结束时间
				if (strTime.length()>10) {
					 end_time=strTime.substring(0, 10);
					etEndTime.setText(end_time);
				}
			}
			Utils.showToast(getActivity(), "时间"+strTime);
		}
	};
	
}

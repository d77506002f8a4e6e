/*
 * Lists the worker's in-site messages in a pull-up list that loads pagesize entries per page,
 * starting from page index 1, and deletes a message after a confirm dialog. getMessage sends a
 * paged request, and successCallback either replaces or appends rows and turns pull-up on or off.
 * Each failure path steps index back so the failed page is asked for again. A delete goes through
 * deleteMsg (the adapter passes a row position), then comfirm, which sends delMessage for that
 * row's id; on success the row is removed and the list reloads from page 1.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.adapter.MessageListAdapter;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.entity.Message;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.AlertDialog;
import com.ixsario.amaster.widget.LoadingDialog;
import com.ixsario.amaster.widget.PullToRefreshBase;
import com.ixsario.amaster.widget.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListActivity extends Activity implements View.OnClickListener, MessageListAdapter.DeleteMsgCallback,
        HttpUtilHelper.HttpUtilHelperCallback, AlertDialog.ConfirmClickListener {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.ptrlv_message)
    private PullToRefreshListView ptrlv_message;
    private MessageListAdapter adapter;
    private LoadingDialog loadingDialog;
    private HttpUtilHelper helper;
    private RequestParams params;
    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener2;
    /**
     * index is the 1-based page last requested; pagesize stays at 10.
     */
    private int index = 1, pagesize = 10;
    private List<String> list = new ArrayList<String>();
    /**
     * Reused to point at each Message newly built while a reply is parsed.
     */
    private Message msg;
    private List<Message> lists = new ArrayList<Message>();
    /**
     * Row chosen in deleteMsg; it is read when the delete is sent and again when its success
     * removes the row.
     */
    private int delPosition;
    private AlertDialog alertDialog;
    // 消息列表
    private final static int URL_WORKER_MESSAGE = 0;
    // 删除消息
    private final static int URL_DEL_MESSAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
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
        ViewUtils.inject(this);
        tv_title.setText("站内信");
        loadingDialog = new LoadingDialog(this);
        helper = new HttpUtilHelper(this, this);
        // Only pull-up loads more; pull-down does nothing, and the mode set below allows pulls
        // from the end only.
        onRefreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is raised before the request, and the failure paths lower it
                // again.
                index++;
                getMessage(MyApplication.unionID, index, pagesize);
            }
        };
        ptrlv_message.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrlv_message.setOnRefreshListener(onRefreshListener2);
        adapter = new MessageListAdapter(this, MessageListActivity.this, lists);
        ptrlv_message.setAdapter(adapter);
        if (Utils.isEmpty(MyApplication.unionID)) {
            Utils.getUnionID(this);
            Utils.getCityid(this);
        }
        getMessage(MyApplication.unionID, index, pagesize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_back:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void deleteMsg(int position) {
        delPosition = position;
        // A new dialog is built for each delete, and its buttons call comfirm or cancel.
        alertDialog = new AlertDialog(this, this);
        alertDialog.builder("是否确定删除").setCancelable(true).show();
    }

    @Override
    public void successCallback(int tag, String result) {
        Utils.closeDialog(loadingDialog);
        // The pull spinner is ended on every reply, so the list can be pulled again.
        ptrlv_message.onRefreshComplete();
        try {
            JSONObject object = new JSONObject(result);
            if (object.getInt("code") != 0) {
                Utils.showToast(this, object.getString("message"));
                if (tag == URL_WORKER_MESSAGE && index > 1) index--;// 这一页没加载成功，下次上拉重新请求它
            } else {
                switch (tag) {
                case URL_WORKER_MESSAGE:
                    JSONArray data_array = new JSONArray(object.getString("data"));
                    // total is the server's count of all messages, compared below with the rows
                    // held.
                    int total = object.getInt("total");
                    // Later pages are appended, so earlier positions, including delPosition, do
                    // not shift when more pages arrive. Page 1 replaces the list.
                    if (index == 1) {
                        lists.clear();
                    }
                    for (int i = 0; i < data_array.length(); i++) {
                        msg = new Message();
                        msg.id = data_array.getJSONObject(i).getString("id");
                        msg.type = data_array.getJSONObject(i).getString("type");
                        msg.addtime = data_array.getJSONObject(i).getString("addtime");
                        msg.message = data_array.getJSONObject(i).getString("message");
                        // to_id is optional, and a missing one is stored as -1.
                        if (data_array.getJSONObject(i).has("to_id")) {
                            msg.to_id = data_array.getJSONObject(i).getInt("to_id");
                        } else {
                            msg.to_id = -1;
                        }
                        lists.add(msg);
                    }
                    adapter.notifyDataSetChanged();
                    // Pull-up turns off once the rows held equal total: with 23 messages in pages
                    // of 10, 10 + 10 + 3 = 23 turns it off after page 3. Any other count turns it
                    // back on, as when a delete reloads page 1 and gets 10 of 22.
                    if (lists.size() == total) {
                        ptrlv_message.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        ptrlv_message.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                    break;
                case URL_DEL_MESSAGE:
                    // The confirmed row is removed at once, before the reload below replaces the
                    // list.
                    lists.remove(delPosition);
                    adapter.notifyDataSetChanged();
                    Utils.showToast(this, "删除成功");
                    // The server's pages move up by one, so the list is loaded again from page 1.
                    index = 1;
                    getMessage(MyApplication.unionID, index, pagesize);
                    break;
                default:
                    break;
                }
            }
        } catch (Exception e) {
            // A parse error on a page reply rolls the page back like a server error; the index > 1
            // guard keeps index at 1 or above.
            if (tag == URL_WORKER_MESSAGE && index > 1) index--;
        }
    }

    @Override
    public void errorCallback(int tag) {
        ptrlv_message.onRefreshComplete();
        // A connection failure on a page load rolls the page back the same way; a failed delete
        // leaves index unchanged.
        if (tag == URL_WORKER_MESSAGE && index > 1) index--;
        Utils.closeDialog(loadingDialog);
        Utils.showToast(this, "服务器连接失败，请检查网络是否连接正常");
    }

    /**
     * 获取消息
     */
    private void getMessage(String unionID, int index, int pagesize) {
        // The parameters hide the fields of the same names, so the caller's values are the ones
        // sent.
        list.clear();
        params = new RequestParams();
        String timestamp = Utils.getData();
        params.addBodyParameter("api", Utils.URLDecoderdecode("worker.message"));
        params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
        params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
        // Numbers become strings for both the body and the signature; the signature uses the raw
        // values in the same key order as the body.
        params.addBodyParameter("index", Utils.URLDecoderdecode(index + ""));
        params.addBodyParameter("pagesize", Utils.URLDecoderdecode(pagesize + ""));

        list.add("api" + "worker.message");
        list.add("timestamp" + timestamp);
        list.add("unionID" + unionID);
        list.add("index" + index);
        list.add("pagesize" + pagesize);

        // The sign is built the same way as for delete: Utils.spellComparator joins the pieces,
        // and MD5 hashes the result with a fixed app string appended.
        String sign = Utils.spellComparator(list);
        params.addBodyParameter("sign", MD5Utils.MD5(sign + "YOUR_SIGN_SECRET"));
        loadingDialog.show();
        helper.doCommandHttpJson(params, URL_WORKER_MESSAGE);
    }

    /**
     * 删除消息
     */
    private void delMessage(String unionID, String id) {
        list.clear();
        params = new RequestParams();
        String timestamp = Utils.getData();
        params.addBodyParameter("api", Utils.URLDecoderdecode("worker.message.del"));
        params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
        params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
        params.addBodyParameter("id", Utils.URLDecoderdecode(id));

        list.add("api" + "worker.message.del");
        list.add("timestamp" + timestamp);
        list.add("unionID" + unionID);
        list.add("id" + id);

        String sign = Utils.spellComparator(list);
        params.addBodyParameter("sign", MD5Utils.MD5(sign + "YOUR_SIGN_SECRET"));
        loadingDialog.show();
        // The reply comes back tagged URL_DEL_MESSAGE, which removes the row and reloads page 1.
        helper.doCommandHttpJson(params, URL_DEL_MESSAGE);
    }

    @Override
    public void comfirm() {
        // The id is looked up at confirm time, using the position stored by deleteMsg.
        delMessage(MyApplication.unionID, lists.get(delPosition).id);
        alertDialog.close();
    }

    @Override
    public void cancel() {
        // Cancelling only closes the dialog; delPosition is replaced by the next deleteMsg.
        alertDialog.close();
    }
}

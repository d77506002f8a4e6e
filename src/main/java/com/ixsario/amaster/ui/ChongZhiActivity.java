/*
 * Lets a worker top up a prepaid balance. It loads the current balance on start, records a preset
 * or custom amount and a payment method from taps, and sends a signed worker.chongzhi request.
 * Both requests go through HttpUtilHelper with an integer tag, and successCallback switches on
 * that tag. It either shows the balance or passes the returned order data to WXPay or MyAlipay.
 * The fields payMoney and payType carry the user's choices from onClick to the response, and
 * params and list are rebuilt for every request.
 */
package com.ixsario.amaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;
import com.ixsario.amaster.alipay.MyAlipay;
import com.ixsario.amaster.command.MyApplication;
import com.ixsario.amaster.utils.HttpUtilHelper;
import com.ixsario.amaster.utils.MD5Utils;
import com.ixsario.amaster.utils.SystemBarTintManager;
import com.ixsario.amaster.utils.Utils;
import com.ixsario.amaster.widget.LoadingDialog;
import com.ixsario.amaster.wxpay.WXPay;
import com.ixsario.amaster.wxpay.WxPayEntity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 充值界面
 */
public class ChongZhiActivity extends Activity implements HttpUtilHelper.HttpUtilHelperCallback {

    @ViewInject(R.id.tv_chongzhi_money)
    private TextView tv_chongzhi_money;// 当前余额
    @ViewInject(R.id.iv_chongzhi_one)
    private ImageView iv_chongzhi_one;
    @ViewInject(R.id.iv_chongzhi_two)
    private ImageView iv_chongzhi_two;
    @ViewInject(R.id.iv_chongzhi_th)
    private ImageView iv_chongzhi_th;
    @ViewInject(R.id.iv_chongzhi_four)
    private ImageView iv_chongzhi_four;
    @ViewInject(R.id.iv_chongzhi_zdy)
    private ImageView iv_chongzhi_zdy;
    @ViewInject(R.id.et_cz_money)
    private EditText et_cz_money;// 自定义金额
    @ViewInject(R.id.rl_chongzhi_wx)
    private RelativeLayout rl_chongzhi_wx;// 微信支付
    @ViewInject(R.id.iv_chonghzhi_wx)
    private ImageView iv_chonghzhi_wx;// 微信支付
    @ViewInject(R.id.rl_chongzhi_alipay)
    private RelativeLayout rl_chongzhi_alipay;// 支付宝支付
    @ViewInject(R.id.iv_chonghzhi_alipay)
    private ImageView iv_chonghzhi_alipay;// 支付宝支付
    @ViewInject(R.id.ll_back)
    private LinearLayout ll_back;// 返回箭头
    @ViewInject(R.id.tv_title)
    private TextView tv_title;// 标题
    private HttpUtilHelper helper;
    private LoadingDialog loadingDialog;
    private RequestParams params;

    /**
     * 0 is reserved to mean "custom amount"; any other value is a preset sent as-is.
     */
    private double payMoney = 100;// 默认充值100;
    /**
     * 3 selects the WXPay branch in successCallback; the other payment row sets 1, and any value
     * other than 3 goes to MyAlipay.
     */
    private int payType = 3;// 默认使用微信支付

    /**
     * Name-plus-value strings for the signature, cleared at the start of each request.
     */
    private List<String> list = new ArrayList<String>();
    
    /**
     * Tags passed to doCommandHttpJson and handed back to successCallback to choose the handler;
     * the two values must stay distinct.
     */
    private static final int URL_WORKER_CHONGZHI = 0;//充值
    private static final int URL_WORKER_GET_DEPOIST =1;//余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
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
        tv_title.setText("充值");
        ll_back.setVisibility(View.VISIBLE);
        helper = new HttpUtilHelper(this, this);
        loadingDialog = new LoadingDialog(this);
        // unionID is filled in when not cached, so the balance request below carries it.
        if (Utils.isEmpty(MyApplication.unionID)) {
            Utils.getUnionID(this);
        }
        // The balance is requested once per creation; nothing here requests it again after a
        // top-up.
        getWorkerDepoist(MyApplication.unionID);
    }

    /**
     * Handles the amount rows, payment rows and send button. Each amount case redraws all five
     * radio images so exactly one shows as chosen, then stores its amount in payMoney.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_chongzhi_one:
            iv_chongzhi_one.setBackgroundResource(R.drawable.img_rb_true);
            iv_chongzhi_two.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_th.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_four.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_zdy.setBackgroundResource(R.drawable.img_rb_false);
            // Presets are 100, 200, 500 and 1000; the custom row sets 0 so the send button reads
            // the input field instead.
            payMoney = 100;
            break;
        case R.id.ll_chongzhi_two:
            iv_chongzhi_one.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_two.setBackgroundResource(R.drawable.img_rb_true);
            iv_chongzhi_th.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_four.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_zdy.setBackgroundResource(R.drawable.img_rb_false);
            payMoney = 200;
            break;
        case R.id.ll_chongzhi_th:
            iv_chongzhi_one.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_two.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_th.setBackgroundResource(R.drawable.img_rb_true);
            iv_chongzhi_four.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_zdy.setBackgroundResource(R.drawable.img_rb_false);
            payMoney = 500;
            break;
        case R.id.ll_chongzhi_four:
            iv_chongzhi_one.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_two.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_th.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_four.setBackgroundResource(R.drawable.img_rb_true);
            iv_chongzhi_zdy.setBackgroundResource(R.drawable.img_rb_false);
            payMoney = 1000;
            break;
        case R.id.ll_chongzhi_zdy:
            iv_chongzhi_one.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_two.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_th.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_four.setBackgroundResource(R.drawable.img_rb_false);
            iv_chongzhi_zdy.setBackgroundResource(R.drawable.img_rb_true);
            payMoney = 0;
            break;
        case R.id.rl_chongzhi_wx:
            // Highlights the chosen method's row and shows its check mark, resetting the other row
            // so only one method appears selected.
            rl_chongzhi_wx.setBackgroundResource(R.drawable.selector_register);
            rl_chongzhi_alipay.setBackgroundResource(R.drawable.selector_gray_stroke);
            iv_chonghzhi_wx.setVisibility(View.VISIBLE);
            iv_chonghzhi_alipay.setVisibility(View.INVISIBLE);
            payType = 3;
            break;
        case R.id.rl_chongzhi_alipay:
            rl_chongzhi_wx.setBackgroundResource(R.drawable.selector_gray_stroke);
            rl_chongzhi_alipay.setBackgroundResource(R.drawable.selector_register);
            iv_chonghzhi_wx.setVisibility(View.INVISIBLE);
            iv_chonghzhi_alipay.setVisibility(View.VISIBLE);
            payType = 1;
            break;
        case R.id.btn_chongzhi_send:
            // payMoney 0 means the custom row is chosen, so the amount is read from the input each
            // time send is pressed.
            if (0== payMoney) {
                String strPayMoney = et_cz_money.getText().toString();
                if (Utils.isEmpty(strPayMoney)) {
                    Utils.showToast(this, "请输入充值金额");
                    // Leaves the switch without sending after the empty-input toast.
                    break;
                }
                // 自定义金额每次从输入框读取，不覆盖已选的金额；只输入"."按0处理
                double customMoney = strPayMoney.equals(".") ? 0 : Double.parseDouble(strPayMoney);
                // Zero and negative amounts, including the lone "." case, are refused with a toast
                // instead of being sent.
                if (customMoney > 0) {
                    sendWorkerChongZhi(MyApplication.unionID, customMoney, payType);
                } else {
                    Utils.showToast(this, "请输入有效的充值金额");
                }
            } else {
                // Preset amounts go straight out, e.g. after the 500 row the request carries
                // amount "500.0", because the double is turned into text when sent.
                sendWorkerChongZhi(MyApplication.unionID, payMoney, payType);
            }
            break;
        case R.id.ll_manager_xwxd:
            startActivity(new Intent(this,NewOrderListActivity.class));
            break;
        case R.id.ll_back:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * 查找工作人员的余额
     * 
     * @param unionID
     */
    public void getWorkerDepoist(String unionID) {
        // Clears the list, adds a name-plus-value entry for each body parameter, then signs with
        // MD5 over the entries plus the secret.
        list.clear();
        params = new RequestParams();
        String timestamp = Utils.getData();
        params.addBodyParameter("api", Utils.URLDecoderdecode("worker.get_pre_deposit"));
        params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
        params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
        list.add("api" + "worker.get_pre_deposit");
        list.add("timestamp" + timestamp);
        list.add("unionID" + unionID);
        // The sign covers exactly the three entries added above; a body parameter added without an
        // entry is not covered.
        params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_APP_SECRET"));
        loadingDialog.show();
        helper.doCommandHttpJson(params, URL_WORKER_GET_DEPOIST);
    }

    /**
     * 向服务器发送充值请求
     */
    public void sendWorkerChongZhi(String unionID, double payMoney, int payType) {
        // Clears the list before adding entries; otherwise the balance request's entries would
        // stay in the sign.
        list.clear();
        params = new RequestParams();
        String timestamp = Utils.getData();
        params.addBodyParameter("api", Utils.URLDecoderdecode("worker.chongzhi"));
        params.addBodyParameter("timestamp", Utils.URLDecoderdecode(timestamp));
        params.addBodyParameter("unionID", Utils.URLDecoderdecode(unionID));
        // payMoney + "" uses Java's default double text, e.g. 200 becomes "200.0"; the sign entry
        // below uses the same text, so body and sign agree.
        params.addBodyParameter("amount", Utils.URLDecoderdecode(payMoney + ""));
        params.addBodyParameter("type", Utils.URLDecoderdecode(payType + ""));
        list.add("api" + "worker.chongzhi");
        list.add("timestamp" + timestamp);
        list.add("unionID" + unionID);
        // Sign entries mirror all five body parameters; dropping or reformatting one here makes
        // the sign differ from what the body carries.
        list.add("amount" + payMoney);
        list.add("type" + payType);
        params.addBodyParameter("sign", MD5Utils.MD5(Utils.spellComparator(list) + "YOUR_APP_SECRET"));
        // The dialog stays up until one of the callbacks closes it.
        loadingDialog.show();
        helper.doCommandHttpJson(params, URL_WORKER_CHONGZHI);
    }

    @Override
    public void successCallback(int tag, String result) {
        // Closed first so the dialog goes away whatever the parse below does.
        Utils.closeDialog(loadingDialog);
        try {
            // Any exception from parsing onward is caught below with no message, leaving the
            // screen as it was.
            JSONObject object = new JSONObject(result);
            // code is compared as the text "0" here; any other code shows the server's message.
            if (object.getString("code").equals("0")) {
                switch (tag) {
                case URL_WORKER_GET_DEPOIST:// 显示账户余额
                    // For the balance tag, data itself is the balance text, shown after ¥.
                    tv_chongzhi_money.setText("￥" + object.getString("data"));
                    break;
                case URL_WORKER_CHONGZHI:
                    // Reads the payType field when the response arrives, so it follows the method
                    // selected at that moment, which is expected to match the one sent.
                    if (payType == 3) {
                        // On the WXPay path the order fields sit under data.orderinfo and are
                        // copied one by one into WxPayEntity; "package" goes into strPackage.
                        JSONObject objectOrderinfo = object.getJSONObject("data").getJSONObject("orderinfo");
                        WxPayEntity wxPayEntity = new WxPayEntity();
                        wxPayEntity.sign = objectOrderinfo.getString("sign");
                        wxPayEntity.noncestr = objectOrderinfo.getString("noncestr");
                        wxPayEntity.strPackage = objectOrderinfo.getString("package");
                        wxPayEntity.partnerId = objectOrderinfo.getString("partnerid");
                        wxPayEntity.prepayId = objectOrderinfo.getString("prepayid");
                        wxPayEntity.timeStamp = objectOrderinfo.getString("timestamp");
                        wxPayEntity.appid = objectOrderinfo.getString("appid");
                        WXPay wxPay = new WXPay();
                        wxPay.myWxPay(wxPayEntity);
                    } else {
                        // Otherwise data holds an orderinfo string and a key, and both are passed
                        // to MyAlipay.pay.
                        JSONObject objectOrderinfo = object.getJSONObject("data");
                        MyAlipay alipay = new MyAlipay(ChongZhiActivity.this);
                        alipay.pay(objectOrderinfo.getString("orderinfo"), objectOrderinfo.getString("key"));
                    }
                    break;
                default:
                    break;
                }
            } else {
                Utils.showToast(this, object.getString("message"));
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void errorCallback(int tag) {
        // Both tags share this handler, so a failed balance load and a failed charge show the same
        // toast.
        Utils.showToast(this, "服务器连接异常，请检查网络是否连接正常");
        Utils.closeDialog(loadingDialog);
    }

}

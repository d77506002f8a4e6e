/*
 * Lets the user pick a date and hands it back as a year-month-day string, with the month and day
 * padded to two digits. builder seeds strTime from today and registers a DatePicker listener that
 * rebuilds strYear, strMonth, strDay and strTime on each change. Confirm passes the latest strTime
 * to timeComfirm and dismisses, while cancel calls timeCcancel and dismisses. builder must run
 * before setCancelable, show or close, since it creates the Dialog and views.
 */
package com.ixsario.amaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsario.amaster.R;

import java.util.Calendar;

/**
 * 选择日期的对话框
 *
 * @ClassName: TimeAlertDialog
 */
public class TimeAlertDialog {

    private Display display;
    private Context context;
    private Dialog dialog;
    private RelativeLayout RLayout_bg;
    private TextView tv_delete_cancel;
    private TextView tv_delete_ok;
    private DatePicker datePicker;
    /**
     * These hold the picked date. strTime is what the confirm button reports and is kept in step
     * with the other three.
     */
    private String strTime, strYear, strMonth, strDay;

    private ConfirmTimeClickListener confirmClickListener;

    public TimeAlertDialog(Context context, ConfirmTimeClickListener confirmClickListener) {

        this.context = context;
        this.confirmClickListener = confirmClickListener;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public TimeAlertDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.time_dialog, null);

        Calendar calendar = Calendar.getInstance();
        strYear = calendar.get(Calendar.YEAR) + "";
        // Calendar.MONTH counts from 0, so 1 is added, and months below 10 get a leading zero. For
        // example, MONTH 2 becomes "03".
        if (calendar.get(Calendar.MONTH) + 1 >= 10) {
            strMonth = (calendar.get(Calendar.MONTH) + 1) + "";
        } else {
            strMonth = "0" + (calendar.get(Calendar.MONTH) + 1);
        }
        // Days below 10 are padded the same way, so 7 becomes "07".
        if (calendar.get(Calendar.DAY_OF_MONTH) >= 10) {
            strDay = calendar.get(Calendar.DAY_OF_MONTH) + "";
        } else {
            strDay = "0" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        // Until the user changes the picker, confirm reports this value for today.
        strTime = strYear + "-" + strMonth + "-" + strDay;

        RLayout_bg = (RelativeLayout) view.findViewById(R.id.RLayout_bg);
        tv_delete_cancel = (TextView) view.findViewById(R.id.tv_delete_cancel);
        tv_delete_ok = (TextView) view.findViewById(R.id.tv_delete_ok);
        datePicker = (DatePicker) view.findViewById(R.id.dpPicker);
        // The picker starts on today using the same zero-based month, and its listener repeats the
        // padding above for each change.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        strYear = year + "";
                        // monthOfYear is zero-based like Calendar.MONTH, so 8 becomes "09" and 11
                        // becomes "12".
                        if (monthOfYear + 1 >= 10) {
                            strMonth = (monthOfYear + 1) + "";
                        } else {
                            strMonth = "0" + (monthOfYear + 1);
                        }
                        if (dayOfMonth >= 10) {
                            strDay = dayOfMonth + "";
                        } else {
                            strDay = "0" + dayOfMonth;
                        }
                        // Rebuilt on each change, so confirm returns the last date the picker
                        // reported.
                        strTime = strYear + "-" + strMonth + "-" + strDay;
                    }
                });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the Dialog gets its view, the background takes 90% of the display width, with its
        // height wrapping the content. For example, 1080 px gives 972 px.
        dialog.setContentView(view);

        // 调整dialog背景大小
        RLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public TimeAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    private void setLayout() {

        tv_delete_cancel.setOnClickListener(new View.OnClickListener() {// 点击取消 取消选择的时间

            @Override
            public void onClick(View v) {
                confirmClickListener.timeCcancel();
                dialog.dismiss();
            }
        });

        tv_delete_ok.setOnClickListener(new View.OnClickListener() {// 点击确定 获取选择的时间

            @Override
            public void onClick(View v) {

                // strTime is read at tap time, not when the listener was attached.
                confirmClickListener.timeComfirm(strTime);
                dialog.dismiss();

            }
        });
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    /**
     * Dismisses without calling either listener method.
     */
    public void close() {
        dialog.dismiss();
    }

    /**
     * @ClassName: ConfirmTimeClickListener
     */
    public interface ConfirmTimeClickListener {

        /**
         * 确定选择的时间
         */
        public void timeComfirm(String time);

        /**
         * 关闭
         */
        public void timeCcancel();

    }

    /**
     * 取消按钮的监听
     */
    public interface CancelClickListener {
        public void cancel();
    }

}

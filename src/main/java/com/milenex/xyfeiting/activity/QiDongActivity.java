/*
 * Splash screen: onCreate shows the layout and posts a runnable that sends an empty message to the
 * handler one second later. handleMessage compares the current time with a fixed cutoff parsed
 * from a string literal. It starts WebViewActivity once that cutoff has been reached and
 * Main2Activity before it. It finishes the splash either way, so back never returns here. The
 * handler is created in a field initializer on the main thread, so it runs there, and onDestroy
 * clears its queue.
 */
package com.milenex.xyfeiting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.milenex.xyfeiting.R;
import com.milenex.xyfeiting.main.widget.Main2Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class QiDongActivity extends AppCompatActivity {
    Handler handler = new Handler(){
        // The message's what value is never read, so any message delivered here triggers the
        // routing.
        @Override
        public void handleMessage(Message msg) {
                        //获取日期格式
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                         //将字符转化为日期
                        Date d1 = null;
                        try {
                            // The pattern above must match this literal exactly, or parse throws
                            // ParseException.
                            d1 = sdf.parse("2018-08-21 18:00:00");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        //获取当前时间
                        Date date=new Date();

                        //到达指定时间后跳转到网页页面，否则跳转到主页面
                        if(date.getTime()>=d1.getTime()){
                            Intent n = new Intent(QiDongActivity.this,WebViewActivity.class);
                            startActivity(n);
                            finish();
                        }else{
                            Intent n = new Intent(QiDongActivity.this,Main2Activity.class);
                            startActivity(n);
                            finish();
                        }
        }
    };
    String url = null;
    boolean isGO = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_dong);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        },1000);

    }

    @Override
    protected void onDestroy() {
        // A splash left before its second opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * Acts as a launch gate. It starts the JPush SDK, then a background task checks connectivity,
 * fetches a JSON document from versionUrl and keeps its Data in the static datas. When the task
 * finishes on the main thread, a server version above the installed leading version digit shows a
 * dialog that cannot be cancelled and offers only the download link. Otherwise a status of "1" in
 * the reply opens ServiceAgreementActivity with the reply's url, and any other status opens
 * Main2Activity. Without a network only a toast appears and the activity stays open.
 */
package com.milenex.xyfeiting.about.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.milenex.xyfeiting.R;
import com.milenex.xyfeiting.activity.ServiceAgreementActivity;
import com.milenex.xyfeiting.activity.ServiceHandler;
import com.milenex.xyfeiting.beans.Data;
import com.milenex.xyfeiting.beans.JsonRootBean;
import com.milenex.xyfeiting.main.widget.Main2Activity;
import com.milenex.xyfeiting.news.JsonUtils;

public class QiDong2Activity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity and keeps the last parsed Data; if a later parse fails
     * before assignment, the earlier value remains.
     */
    public static Data datas;
    /**
     * Written by the background task and read in onPostExecute, which runs after that task
     * returns.
     */
    boolean isNetWork = false;
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        // A null context, no active network or an active network that is not connected all yield
        // false.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) available = true;
        }
        return available;
    }

    public String getVersion() {
        String versionname = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            // Only the first character is kept: "2.5.1" gives "2", but "10.0" gives "1". A missing
            // package leaves "", which later makes parseInt throw.
            versionname = pi.versionName.substring(0,1);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionname;
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isNetWork) {
                try {
                    if (Integer.parseInt(getVersion()) < Integer.parseInt(datas.getVersion())) {
                        new AlertDialog.Builder(QiDong2Activity.this).setCancelable(false).setTitle("有新的版本需要更新").setPositiveButton("强制更新",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (datas.getApk() != null && !TextUtils.isEmpty(datas.getApk())) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(datas.getApk()));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(QiDong2Activity.this, "无效下载地址", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).create().show();
                    } else {
                        if (isGO) {
                            Intent intent = new Intent(QiDong2Activity.this, ServiceAgreementActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(QiDong2Activity.this, Main2Activity.class);
                            startActivity(intent);
                            finish();
                        }

                    }

                } catch (Exception e) {

                    if (isGO) {
                        Intent intent = new Intent(QiDong2Activity.this, ServiceAgreementActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(QiDong2Activity.this, Main2Activity.class);
                        startActivity(intent);
                        finish();
                    }

                }
            } else {
                Toast.makeText(QiDong2Activity.this, "无网络,请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Set from the reply before its status is checked, so it can hold a value even when isGO stays
     * false.
     */
    String url = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_dong);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());
        // 查找服务端的apk版本并决定跳转
        new CheckVersionTask().execute();
    }

    /**
     * Stays false on any failure to fetch or parse the reply, which routes to Main2Activity.
     */
    boolean isGO = false;
    String versionUrl = "https://www.appserver.example/index.php?s=/Home/Index/index/package/com.cwp.cmoneycharge/cat_id/6.html";

    /**
     * Async task class to get json by making HTTP call
     */
    private class CheckVersionTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Connectivity is sampled once here, but the request below is made whatever the
            // result.
            isNetWork = isNetworkAvailable(QiDong2Activity.this);
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String data = sh.makeServiceCall(versionUrl, ServiceHandler.GET);

            try {
                System.out.println("url:" + data);
                // An unparseable reply or a missing data object throws here and is handled by the
                // catch below.
                JsonRootBean jsonRootBean = JsonUtils.fromJson(data, JsonRootBean.class);
                datas = jsonRootBean.getData();
                url = datas.getUrl();
                // equals is called on the status, so a missing status throws and also ends in the
                // catch, leaving isGO false.
                if (datas.getStatus().equals("1")) {
                    isGO = true;
                } else {
                    isGO = false;
                }
            } catch (Exception e) {
                isGO = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (isNetWork) {
                try {
                    // Compares whole integers: installed "1.4" becomes 1, and a server version "2"
                    // gives 1 < 2, so the update dialog shows. A non-numeric value or a null datas
                    // throws and skips to the catch.
                    if (Integer.parseInt(getVersion()) < Integer.parseInt(datas.getVersion())) {
                        // Not cancelable and with only a positive button, and the activity is
                        // never finished on this path, so the user cannot continue into the app.
                        new AlertDialog.Builder(QiDong2Activity.this).setCancelable(false).setTitle("有新的版本需要更新").setPositiveButton("强制更新",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (datas.getApk() != null && !TextUtils.isEmpty(datas.getApk())) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(datas.getApk()));
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(QiDong2Activity.this, "无效下载地址", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).create().show();
                    } else {
                        // Reached only when the server version is not newer than the installed
                        // one.
                        if (isGO) {
                            Intent intent = new Intent(QiDong2Activity.this, ServiceAgreementActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(QiDong2Activity.this, Main2Activity.class);
                            startActivity(intent);
                            finish();
                        }

                    }

                } catch (Exception e) {

                    // The fallback repeats the same routing, so a failed version comparison never
                    // blocks launch.
                    if (isGO) {
                        Intent intent = new Intent(QiDong2Activity.this, ServiceAgreementActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(QiDong2Activity.this, Main2Activity.class);
                        startActivity(intent);
                        finish();
                    }

                }
            } else {
                // No navigation happens here, so the activity stays on its layout with only the
                // toast shown.
                Toast.makeText(QiDong2Activity.this, "无网络,请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    }


}

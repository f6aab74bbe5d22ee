/*
 * Shows a scrolling, paged list of past draw records for the entry whose id and name arrive as
 * intent extras. The first request and every pull-down refresh clear datas and ask for the block
 * starting at start. Pulling up advances page and asks for the block starting at page times num.
 * Every response goes through the single loadNewsCallback, which parses it and appends its list to
 * datas, the list the adapter was built over.
 */
package com.milenex.xyfeiting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.milenex.xyfeiting.beans.CaiPiaoData;
import com.milenex.xyfeiting.beans.kaijiangData;
import com.milenex.xyfeiting.news.CaipiaoKaiJiangAdapter;
import com.milenex.xyfeiting.news.JsonUtils;
import com.milenex.xyfeiting.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class NewDetailCaiPiaoActivity extends AppCompatActivity {


    /**
     * Custom list view whose listener supplies the pull-down refresh and load-more hooks used
     * below.
     */
    private RefreshListView1 new_school_news_lv;
    /**
     * Backing list shared with the adapter; it is changed in place and never replaced, so
     * notifyDataSetChanged is enough to redraw.
     */
    List<kaijiangData> datas;
    private ImageView back;
    /**
     * Page size sent as num on every request.
     */
    int num = 20;
    /**
     * Zero-based page index; refresh resets it to 0 and load-more increments it before requesting.
     */
    int page = 0;
    /**
     * Offset for the first block; nothing here changes it, so initData always asks from record 0.
     */
    int start = 0;
    private String id = "";
    private String name = "";
    private ImageView no_data;
    private TextView title;
    private CaipiaoKaiJiangAdapter caipiaoKaiJiangAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_detail_cai_piao);
        // A missing id extra is null and would be concatenated into the query as the text "null";
        // name is only shown as the title.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        datas = new ArrayList<>();
        no_data = (ImageView) findViewById(R.id.no_data_iv);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title);
        title.setText(name);
        caipiaoKaiJiangAdapter = new CaipiaoKaiJiangAdapter(this, datas);
        new_school_news_lv = (RefreshListView1) findViewById(R.id.new_school_news_lv);
        new_school_news_lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // Returning false leaves the event unconsumed, so the list's own touch handling
                // still runs.
                return false;
            }
        });
        new_school_news_lv.setOnRefreshListener(new RefreshListView1.OnRefreshListener() {
            @Override
            public void onDownPullRefresh() {
                // Resetting page here makes the next load-more start again at the second block.
                page = 0;
                initData();
                new_school_news_lv.hideHeaderView();
            }

            @Override
            public void onLoadingMore() {
                // Example: after a refresh page is 0, so the first load-more sets it to 1 and asks
                // for start 20 with num 20.
                page = page + 1;
                loadMoreData(page);
                new_school_news_lv.hideFooterView();
            }
        });

        new_school_news_lv.setAdapter(caipiaoKaiJiangAdapter);
        initData();
    }


    private void initData() {
        // Clearing and notifying before the request empties the screen, so the reply fills the
        // list instead of adding to the old rows.
        datas.clear();
        caipiaoKaiJiangAdapter.notifyDataSetChanged();
        OkHttpUtils.get("http://api.jisuapi.com/caipiao/history?appkey=YOUR_APPKEY&start=" + start + "&num=" + num + "&caipiaoid=" + id,
                loadNewsCallback, this);
    }


    /**
     * 加载更多数据
     */
    private void loadMoreData(int page) {
        OkHttpUtils.get("http://api.jisuapi.com/caipiao/history?appkey=YOUR_APPKEY&start=" + (page * num) + "&num=" + num + "&caipiaoid=" + id,
                loadNewsCallback, this);
    }

    /**
     * Shared by the first load, refresh and load-more, so it always appends; replacing content
     * depends on initData having cleared datas first.
     */
    OkHttpUtils.ResultCallback<String> loadNewsCallback = new OkHttpUtils.ResultCallback<String>() {
        @Override
        public void onSuccess(String response) {
            try {
                CaiPiaoData caiPiaoData = JsonUtils.fromJson(response, CaiPiaoData.class);
                // total is compared as a string; "0" swaps the list for the empty-state image
                // instead of appending.
                if (caiPiaoData.getResult().getTotal().equals("0")) {
                    no_data.setVisibility(View.VISIBLE);
                    new_school_news_lv.setVisibility(View.GONE);
                } else {
                    // A non-zero total with no list shows a no-more-data toast and leaves the
                    // current rows as they are.
                    if (caiPiaoData.getResult().getList() != null) {
                        datas.addAll(caiPiaoData.getResult().getList());
                        caipiaoKaiJiangAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(NewDetailCaiPiaoActivity.this, "没有更多数据看", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                // Any exception while reading the reply, including a missing result or total
                // object, is shown as its text instead of crashing.
                Toast.makeText(NewDetailCaiPiaoActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Exception e) {
            // Request failures are reported the same way, as the exception text in a short toast.
            Toast.makeText(NewDetailCaiPiaoActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    };
}

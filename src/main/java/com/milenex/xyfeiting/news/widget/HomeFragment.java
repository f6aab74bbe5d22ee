/*
 * onCreateView builds the screen in one pass. It installs a NewsListFragment for the lottery type
 * in the layout's content container and wires the four link views to this fragment's onClick. It
 * also fills the grid from a fixed MenuItem list and starts an auto-playing banner over four
 * drawables loaded through Glide. Grid taps open NewDetailCaiPiaoActivity with the entry's id and
 * name. The exception is the entry with id "-1", which casts getActivity() to Main2Activity to
 * switch tabs, so the fragment must be hosted there.
 */
package com.milenex.xyfeiting.news.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milenex.xyfeiting.ExpandGridView;
import com.milenex.xyfeiting.MenuItem;
import com.milenex.xyfeiting.NewDetailCaiPiaoActivity;
import com.milenex.xyfeiting.R;
import com.milenex.xyfeiting.activity.ServiceAgreementActivity;
import com.milenex.xyfeiting.main.widget.Main2Activity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: an embedded news list, an image banner, a grid of lottery entries, and four text links
 * that open pages in ServiceAgreementActivity.
 */
public class HomeFragment extends Fragment implements View.OnClickListener
{
    /**
     * Type codes for NewsListFragment.newInstance; the embedded list uses NEWS_TYPE_CAIPIAO.
     */
    public static final int NEWS_TYPE_CAIPIAO = 1;
    public static final int NEWS_TYPE_TOP = 0;
    public static final int NEWS_TYPE_CARS = 2;
    public static final int NEWS_TYPE_NBA = 3;
    public static final int NEWS_TYPE_JOKES = 4;
    private TextView remen_zixun;
    /**
     * URLs opened by onClick: remen_zixun uses REMEN_ZIXUN, caipiao_ketang uses CAIPIAO_KETANG,
     * caipiao_kefu uses KEFU and zuqiu uses ZUQIU.
     */
    private String REMEN_ZIXUN = "https://m.qmcai.com/zixun/index.html";

    private TextView caipiao_ketang;
    private String CAIPIAO_KETANG = "https://m.qmcai.com/hd/caipiaoclass/index.html";

    private TextView caipiao_kefu;
    private String WANFA_SHUOMING = "http://www.9188.com/mbhtml/lotteryrules/ssc.html";
    private String KEFU = "http://www.9188.com/mbhtml/lotteryrules/ssc.html";

    private TextView zuqiu;
    private String ZUQIU = "http://5.9188.com/activity/ttjx/";
    private Banner banner;
    /**
     * Drawable resource ids, handed to the banner as its image paths.
     */
    private List<Integer> bannerList;
    private ExpandGridView gridView;
    private ImageView more_data;

    /**
     * Built over datas, the same list the grid click listener indexes, so a position means the
     * same entry in both.
     */
    private MenuAdapter menuAdapter;

    //gridview数据
    private List<MenuItem> datas;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Replaces whatever child sits in R.id.content, so each view creation installs a fresh
        // list fragment; commit schedules the transaction rather than running it at once.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content,
                        NewsListFragment.newInstance(NEWS_TYPE_CAIPIAO),
                        getString(R.string.caipiao)).commit();

        bannerList = new ArrayList<>();
        remen_zixun = (TextView) view.findViewById(R.id.remen_zixun);
        banner = (Banner) view.findViewById(R.id.banner);
        caipiao_ketang = (TextView) view.findViewById(R.id.caipiao_ketang);
        caipiao_kefu = (TextView) view.findViewById(R.id.caipiao_kefu);
        zuqiu = (TextView) view.findViewById(R.id.zuqiu);
        gridView = (ExpandGridView) view.findViewById(R.id.gridview);

        caipiao_ketang.setOnClickListener(this);
        caipiao_kefu.setOnClickListener(this);
        zuqiu.setOnClickListener(this);
        remen_zixun.setOnClickListener(this);

        // datas is filled before the adapter is built, since MenuAdapter keeps this list itself
        // rather than a copy.
        datas = new ArrayList<>();
        initData();//初始化数据
        menuAdapter = new MenuAdapter(datas, getActivity());
        gridView.setAdapter(menuAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The "more" entry switches to the draws tab, as a tap on its image does.
                if (datas.get(position).getItemId().equals("-1"))
                {
                    ((Main2Activity) getActivity()).switch2KaiJiang();
                    return;
                }
                // Other entries pass their id and name as the "id" and "name" extras.
                Intent intent = new Intent(HomeFragment.this.getActivity(), NewDetailCaiPiaoActivity.class);
                intent.putExtra("id", datas.get(position).getItemId());
                intent.putExtra("name", datas.get(position).getItemName());
                getActivity().startActivity(intent);
            }
        });

        //轮播图
        bannerList.add(R.drawable.roasting1);
        bannerList.add(R.drawable.roasting2);
        bannerList.add(R.drawable.roasting3);
        bannerList.add(R.drawable.roasting4);

        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // Each path is one of the Integer resource ids in bannerList, which Glide loads as a
        // drawable resource.
        banner.setImageLoader(new ImageLoader()
        {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView)
            {
                Glide.with(context).load(path).into(imageView);
            }
        });
        banner.setBannerAnimation(Transformer.Accordion);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImages(bannerList);
        banner.start();

        return view;
    }

    /**
     * Appends sixteen fixed entries in display order, more_data last; it does not clear datas
     * first, so a second call would add them again.
     */
    public void initData()
    {
        datas.add(MenuItem.fucai_3d);
        datas.add(MenuItem.shuangse);
        datas.add(MenuItem.daletou);
        datas.add(MenuItem.jiangsu_kuai_3);

        datas.add(MenuItem.qilecai);
        datas.add(MenuItem.guangdong_shifen);
        datas.add(MenuItem.pailie_3);
        datas.add(MenuItem.kuai_3);

        datas.add(MenuItem.shi_11_5);
        datas.add(MenuItem.kuai_le_cai);
        datas.add(MenuItem.renxuan_9);
        datas.add(MenuItem.shenfu_cai);

        datas.add(MenuItem.beijing_lecai);
        datas.add(MenuItem.zuqiu);
        datas.add(MenuItem.lanqiu);
        datas.add(MenuItem.more_data);
    }

    /**
     * 数据填空
     */
    private void fillBlank(List<MenuItem> item)
    {
        // Pads the list with MenuItem.blank up to a multiple of three. Example: sixteen entries
        // leave 16 % 3 = 1, so two blanks are added for eighteen; an empty list or one of nine is
        // left as is.
        if (!item.isEmpty())
        {
            int div = item.size() % 3;
            if (div != 0)
            {
                int left = 3 - div;
                for (int i = 0; i < left; i++)
                {
                    item.add(MenuItem.blank);
                }
            }
        }
    }


    @Override
    public void onClick(View v)
    {
        // Each link opens the same web activity with its own URL and title.
        switch (v.getId())
        {
            case R.id.remen_zixun:
                getActivity().startActivity(new Intent(this.getActivity(), ServiceAgreementActivity.class)
                        .putExtra("url", REMEN_ZIXUN)
                        .putExtra("title", "热门资讯"));
                break;
            case R.id.caipiao_ketang:
                getActivity().startActivity(new Intent(this.getActivity(), ServiceAgreementActivity.class)
                        .putExtra("url", CAIPIAO_KETANG)
                        .putExtra("title", "彩票课堂"));
                break;
            case R.id.caipiao_kefu:
                getActivity().startActivity(new Intent(this.getActivity(), ServiceAgreementActivity.class)
                        .putExtra("url", KEFU)
                        .putExtra("title", "玩法说明"));
                break;
            case R.id.zuqiu:
                getActivity().startActivity(new Intent(this.getActivity(), ServiceAgreementActivity.class)
                        .putExtra("url", ZUQIU)
                        .putExtra("title", "足球预测"));
                break;
        }
    }

    //gridview适配器
    class MenuAdapter extends BaseAdapter
    {
        private List<MenuItem> datas;
        private Context mContext;

        MenuAdapter(List<MenuItem> datas, Context context)
        {
            this.datas = datas;
            this.mContext = context;
        }

        @Override
        public int getCount()
        {
            return datas.size();
        }

        @Override
        public Object getItem(int position)
        {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses the holder stored in a recycled row's tag. New rows are inflated without a
            // parent and get a centered image with 2 pixels of left and top padding.
            ViewHolder holder = null;
            if (convertView == null)
            {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.quick_service_menu_item, null, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
                holder.imageView.setPadding(2, 2, 0, 0);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            final MenuItem menuItem = datas.get(position);

            // getItemId() must not be null. The "-1" entry shows a fixed label, and a tap on its
            // image calls switch2KaiJiang on Main2Activity.
            if (menuItem.getItemId().equals("-1"))//更多彩种--setOnClickListener
            {
                holder.imageView.setImageResource(menuItem.getResId());

                holder.imageView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ((Main2Activity) getActivity()).switch2KaiJiang();
                    }
                });
                // Shows the fixed MORE_DATA label instead of the entry's name.
                holder.textView.setText(MenuItem.MORE_DATA);
            }
            else
            {
                holder.imageView.setImageResource(menuItem.getResId());
                holder.textView.setText(menuItem.getItemName());
            }

            return convertView;
        }

        /**
         * One row's views, kept in the row's tag so findViewById runs once per inflated row.
         */
        private class ViewHolder
        {
            ImageView imageView;
            TextView textView;
        }
    }
}

/*
 * Inflates a row layout only when no recycled row is given, then writes one draw's issue, date and
 * numbers into it. The number fields go through Html.fromHtml, so they may carry markup.
 */
package com.milenex.xyfeiting.news;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milenex.xyfeiting.R;
import com.milenex.xyfeiting.beans.kaijiangData;

import java.util.List;

/**
 * The draws of one lottery, one row each; it shows the list it is given, so the owner notifies it
 * after each change.
 */
public class CaipiaoKaiJiangAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Held as given and read at every call, so a change to it shows only after
     * notifyDataSetChanged.
     */
    private final List<kaijiangData> mData;

    public CaipiaoKaiJiangAdapter(Context context, List<kaijiangData> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow positions, not draws.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_caipiao, parent, false);
            // Hidden only at inflation: a recycled row was inflated here too, so its title is
            // already gone.
            convertView.findViewById(R.id.title).setVisibility(View.GONE);
        }
        // Every field is written on each call because a recycled row still holds another draw's
        // text.
        kaijiangData data = mData.get(position);
        ((TextView) convertView.findViewById(R.id.qishu)).setText("第" + data.getIssueno() + "期");
        ((TextView) convertView.findViewById(R.id.opendate)).setText(data.getOpendate());
        ((TextView) convertView.findViewById(R.id.number)).setText(Html.fromHtml(data.getNumber()));
        ((TextView) convertView.findViewById(R.id.refernumber)).setText(Html.fromHtml(data.getRefernumber()));
        return convertView;
    }
}

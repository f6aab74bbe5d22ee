/*
 * Binds a list of lottery entries to a RecyclerView, with an optional footer row after them.
 * setData swaps the list and resets a static cache of latest draws keyed by caipiaoid.
 * onBindViewHolder either shows a cached draw or fetches one over HTTP through OkHttpUtils. It
 * then caches the draw and fills the row if the holder still shows that lottery. Row taps pass
 * through ItemViewHolder to the listener given to setOnItemClickListener, and setShowFooter
 * decides whether the footer counts as an item.
 */
package com.milenex.xyfeiting.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milenex.xyfeiting.R;
import com.milenex.xyfeiting.beans.CaiPiaoBean;
import com.milenex.xyfeiting.beans.kaijiangData;
import com.milenex.xyfeiting.utils.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaiPiaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    /**
     * True by default, so an adapter with no data still reports one item, the footer.
     */
    private boolean mShowFooter = true;

    private List<CaiPiaoBean.Result> mData;
    /**
     * Static, so every instance of this adapter shares one cache and any instance's setData
     * empties it; only successful responses in onBindViewHolder fill it.
     */
    private static Map<String, kaijiangData> map;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public CaiPiaoAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the given list by reference and starts a fresh draw cache, so draws for the old list
     * are fetched again as rows bind.
     */
    public void setData(List<CaiPiaoBean.Result> data) {
        this.mData = data;
        map = new HashMap<>();
        notifyDataSetChanged();
    }

    /**
     * Example: three results with the footer shown give a count of four, so position 3 is the
     * footer and positions 0 to 2 are items; with the footer hidden every position is an item.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        return mShowFooter && position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caipiao, parent, false);
            return new ItemViewHolder(v);
        } else {
            // Inflated without a parent, so the footer's layout params are set here to full width
            // and wrapped height.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // position indexes mData directly, which holds because only item rows reach here and
            // the footer, when shown, is the last position.
            final CaiPiaoBean.Result result = mData.get(position);
            if (result != null) {
                ((ItemViewHolder) holder).mTitle.setText(result.getName());
                // The holder's tag names the lottery it shows now, for the answer below.
                holder.itemView.setTag(result.getCaipiaoid());
                // Keyed by caipiaoid, so every row of the same lottery uses the one cached draw.
                if (map.get(result.getCaipiaoid()) != null) {
                    kaijiangData draw = map.get(result.getCaipiaoid());
                    ((ItemViewHolder) holder).qishu.setText("第" + draw.getIssueno() + "期");
                    ((ItemViewHolder) holder).opendate.setText(draw.getOpendate());
                    ((ItemViewHolder) holder).number.setText(Html.fromHtml(draw.getNumber()));
                    ((ItemViewHolder) holder).refernumber.setText(Html.fromHtml(draw.getRefernumber()));
                } else {
                    // With no cached draw, clear the row, request the draw, store it under the
                    // caipiaoid from the response, then fill this holder if it still shows that
                    // lottery.
                    ((ItemViewHolder) holder).qishu.setText("");
                    ((ItemViewHolder) holder).opendate.setText("");
                    ((ItemViewHolder) holder).number.setText("");
                    ((ItemViewHolder) holder).refernumber.setText("");
                    OkHttpUtils.ResultCallback<String> resultCallback = new OkHttpUtils.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                // A missing field throws JSONException; the row stays empty and
                                // nothing is cached.
                                JSONObject jsonObject = new JSONObject(response).getJSONObject("result");
                                kaijiangData draw = new kaijiangData();
                                draw.setIssueno(jsonObject.getString("issueno"));
                                draw.setNumber(jsonObject.getString("number"));
                                draw.setRefernumber(jsonObject.getString("refernumber"));
                                draw.setOpendate(jsonObject.getString("opendate"));
                                map.put(jsonObject.getString("caipiaoid"), draw);
                                // If the holder was rebound while the request ran, say from
                                // lottery A to B, its tag now holds B's id, and A's draw is cached
                                // but not shown.
                                if (!result.getCaipiaoid().equals(holder.itemView.getTag())) {
                                    return;
                                }
                                ((ItemViewHolder) holder).qishu.setText("第" + jsonObject.getString("issueno") + "期");
                                ((ItemViewHolder) holder).opendate.setText(jsonObject.getString("opendate"));
                                ((ItemViewHolder) holder).number.setText(Html.fromHtml(jsonObject.getString("number")));
                                ((ItemViewHolder) holder).refernumber.setText(Html.fromHtml(jsonObject.getString("refernumber")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Nothing is cached on failure, so the next bind of this row sends the
                        // request again.
                        @Override
                        public void onFailure(Exception e) {
                        }
                    };
                    // Sent on each bind while the lottery has no cached draw.
                    OkHttpUtils.get("http://api.jisuapi.com/caipiao/query?appkey=YOUR_APP_KEY&caipiaoid=" + result.getCaipiaoid(), resultCallback);
                }
            }
        }
    }

    /**
     * Example: footer shown and five results give 6; null data gives 1, or 0 with the footer
     * hidden.
     */
    @Override
    public int getItemCount() {
        // Footer也需要当做一个item
        int begin = mShowFooter ? 1 : 0;
        if (mData != null) {
            begin += mData.size();
        }
        return begin;
    }

    /**
     * Returns null when no list is set; otherwise position must lie within mData, so the footer
     * position is out of range.
     */
    public CaiPiaoBean.Result getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    /**
     * Only changes the flag and does not notify the RecyclerView, so the count and footer
     * placement change on the next refresh.
     */
    public void setShowFooter(boolean showFooter) {
        this.mShowFooter = showFooter;
    }

    public boolean isShowFooter() {
        return this.mShowFooter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTitle;
        public TextView qishu;
        public TextView opendate;
        public TextView number;
        public TextView refernumber;

        public ItemViewHolder(View v) {
            super(v);
            mTitle = (TextView) v.findViewById(R.id.title);
            qishu = (TextView) v.findViewById(R.id.qishu);
            opendate = (TextView)v.findViewById(R.id.opendate);
            number = (TextView)v.findViewById(R.id.number);
            refernumber = (TextView)v.findViewById(R.id.refernumber);
            // The whole row view is the click target.
            v.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set; the position passed is the holder's
            // current position from getPosition().
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * 尾部FooterView的ViewHolder
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 普通Item的点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Asks the presenter for one page per load call; the presenter answers through the NewsView
 * methods, and hideProgress clears the loading flag. News pages are appended to mNews, which the
 * inner adapter reads directly. Reaching the last news row asks for the next page. Type 0 shows a
 * CaiPiaoAdapter whose rows open a lottery's draw history. It never creates the news adapter, so
 * scrolling never pages it.
 */
package com.milenex.xyfeiting.news.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milenex.xyfeiting.NewDetailCaiPiaoActivity;
import com.milenex.xyfeiting.R;
import com.milenex.xyfeiting.beans.CaiPiaoBean;
import com.milenex.xyfeiting.beans.NewsBean;
import com.milenex.xyfeiting.news.CaiPiaoAdapter;
import com.milenex.xyfeiting.news.presenter.NewsPresenter;
import com.milenex.xyfeiting.news.presenter.NewsPresenterImpl;
import com.milenex.xyfeiting.news.view.NewsView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of one news type: news rows that load the next page (index + 20) at the end of the
 * list, or, for type 0, the lottery categories with their latest draws.
 */
public class NewsListFragment extends Fragment implements NewsView {
    /**
     * Read from the fragment's arguments, so it survives the fragment being recreated.
     */
    private int type;
    /**
     * The offset of the next page asked for: 0, 20, 40 and so on.
     */
    private int pageIndex = 0;
    /**
     * Set by load and cleared only by hideProgress, so scrolling asks for at most one page at a
     * time.
     */
    private boolean loading;
    private NewsPresenter mNewsPresenter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private TextView mStatus;
    /**
     * Every page loaded so far, in order; final because the adapter holds no copy and reads this
     * list.
     */
    private final List<NewsBean> mNews = new ArrayList<>();
    /**
     * Null until the first news page arrives; the scroll listener pages only once it exists.
     */
    private NewsAdapter mNewsAdapter;

    public static NewsListFragment newInstance(int type) {
        return withType(new NewsListFragment(), type);
    }

    /**
     * Generic so a subclass factory gets its own type back, as CaiPiaoListFragment.newInstance
     * does.
     */
    protected static <F extends NewsListFragment> F withType(F fragment, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must have been set through withType; without them getArguments returns
        // null.
        type = getArguments().getInt("type");
        mNewsPresenter = new NewsPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        mStatus = (TextView) view.findViewById(R.id.status);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With 20 rows loaded, the next page is asked for once row 19 is the last visible
                // one.
                if (mNewsAdapter != null && !loading
                        && mLayoutManager.findLastVisibleItemPosition() == mNews.size() - 1) {
                    pageIndex += 20;
                    // The offset moves before the request, e.g. from 0 to 20 for the second page.
                    load();
                }
            }
        });
        // The first page is asked for as soon as the view exists.
        load();
        return view;
    }

    private void load() {
        loading = true;
        mNewsPresenter.loadNews(type, pageIndex);
    }

    @Override
    public void showProgress() {
        mStatus.setText(R.string.loading);
        mStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void addNews(List<NewsBean> newsList) {
        mNews.addAll(newsList);
        // The first page sets the adapter; each later one only notifies it, because the adapter
        // already reads mNews.
        if (mNewsAdapter == null) {
            mNewsAdapter = new NewsAdapter();
            mRecyclerView.setAdapter(mNewsAdapter);
        } else {
            mNewsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addCaiPiao(List<CaiPiaoBean.Result> caiPiao) {
        // A fresh adapter replaces whatever the list showed; its footer is off because this list
        // has no further pages.
        final CaiPiaoAdapter adapter = new CaiPiaoAdapter(getActivity());
        adapter.setShowFooter(false);
        adapter.setData(caiPiao);
        adapter.setOnItemClickListener(new CaiPiaoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), NewDetailCaiPiaoActivity.class);
                // NewDetailCaiPiaoActivity reads the lottery from these "id" and "name" extras.
                intent.putExtra("id", adapter.getItem(position).getCaipiaoid());
                intent.putExtra("name", adapter.getItem(position).getName());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Every answer ends here, so the next page may be asked for again.
     */
    @Override
    public void hideProgress() {
        loading = false;
        // The status line is hidden on every answer, including a failure.
        mStatus.setVisibility(View.GONE);
    }

    @Override
    public void showLoadFailMsg() {
        // The status text reuses the same view as the loading text, so a later showProgress or
        // hideProgress replaces it.
        mStatus.setText(R.string.load_fail);
        mStatus.setVisibility(View.VISIBLE);
    }

    private class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
            // An empty anonymous holder, since RecyclerView.ViewHolder is abstract; the views are
            // looked up at each bind.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NewsBean news = mNews.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(news.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.digest)).setText(news.getDigest());
        }

        @Override
        public int getItemCount() {
            return mNews.size();
        }
    }
}

/*
 * Shows a paged news list with pull-to-refresh on the lock screen, fed by NewsDataManager.
 * initView wires the SmartRefreshLayout, a RecyclerView with NewsListAdapter, a hidden load-more
 * footer, and the scroll and item-click listeners. initData registers for EventBus events, shows
 * the loading view and requests page 1. requestNews sends each page request, with the requesting
 * flag blocking overlaps and LockNewsLoadHandler receiving the results. The static accessors let
 * such handler classes read and change page, lastPage, requesting and the views. A pull-to-refresh
 * sets refreshing, so showNews posts the fresh list one second later.
 */
package com.obraren.sceneadsdk.lockscreen.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseFragment;
import com.obraren.sceneadsdk.news.home.adapter.NewsListAdapter;
import com.obraren.sceneadsdk.news.home.data.NewsListData;
import com.obraren.sceneadsdk.util.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import unnamed.GuideCoinEvent;
import unnamed.LockNewsItemClickListener;
import unnamed.LockNewsItemHandler;
import unnamed.LockNewsLoadHandler;
import unnamed.LockNewsScrollListener;
import unnamed.LockNewsShowTask;
import unnamed.NewsDataManager;
import unnamed.NewsItemListener;
import unnamed.NewsLoadListener;

/**
 * 新闻列表Fragment
 */
public class LockNewsFragment extends BaseFragment implements OnRefreshListener {

    private SmartRefreshLayout refreshLayout;

    private TextView updateNewsView;

    private View loadingView;

    private RecyclerView recyclerView;
    /**
     * 资讯列表
     */
    private NewsListAdapter newsAdapter;
    /**
     * 资讯来源
     */
    private String source = "Lock";

    private LinearLayoutManager layoutManager;

    /**
     * 当前已请求的页数， 从1开始
     */
    private int page = 1;
    /**
     * 后台返回的最后一页
     */
    private int lastPage = -1;

    private View loadMoreView;

    /**
     * 是否正在请求数据
     */
    private boolean requesting;
    /**
     * 是否正在刷新
     */
    private boolean refreshing;


    /**
     * Static accessors expose private fields and methods to classes outside this fragment; the
     * setters return the value they were given.
     */
    public static LinearLayoutManager getLayoutManager(LockNewsFragment fragment) {
        return fragment.layoutManager;
    }

    public static void doRequestNews(LockNewsFragment fragment, int page) {
        fragment.requestNews(page);
    }

    public static void doShowNews(LockNewsFragment fragment, List<NewsListData.NewsItemData> list) {
        fragment.showNews(list);
    }

    public static boolean setRequesting(LockNewsFragment fragment, boolean requesting) {
        fragment.requesting = requesting;
        return requesting;
    }

    public static int setLastPage(LockNewsFragment fragment, int lastPage) {
        fragment.lastPage = lastPage;
        return lastPage;
    }

    public static boolean isRequesting(LockNewsFragment fragment) {
        return fragment.requesting;
    }

    public static int getPage(LockNewsFragment fragment) {
        return fragment.page;
    }

    public static int setPage(LockNewsFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static View getLoadMoreView(LockNewsFragment fragment) {
        return fragment.loadMoreView;
    }

    public static NewsItemListener getNewsCallback(LockNewsFragment fragment) {
        return fragment.newsCallback;
    }

    public static String getSource(LockNewsFragment fragment) {
        return fragment.source;
    }

    /**
     * This check and the two below all return the same isDestroyed result.
     */
    public static boolean checkDestroyed(LockNewsFragment fragment) {
        return fragment.isDestroyed();
    }

    public static NewsListAdapter getNewsAdapter(LockNewsFragment fragment) {
        return fragment.newsAdapter;
    }

    public static int getLastPage(LockNewsFragment fragment) {
        return fragment.lastPage;
    }

    public static boolean isFragmentDestroyed(LockNewsFragment fragment) {
        return fragment.isDestroyed();
    }

    public static boolean isPageDestroyed(LockNewsFragment fragment) {
        return fragment.isDestroyed();
    }

    public static void doHideLoading(LockNewsFragment fragment) {
        fragment.hideLoading();
    }

    public static SmartRefreshLayout getRefreshLayout(LockNewsFragment fragment) {
        return fragment.refreshLayout;
    }

    public static TextView getUpdateNewsView(LockNewsFragment fragment) {
        return fragment.updateNewsView;
    }

    public static LockNewsFragment newInstance() {
        return new LockNewsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_lock_news_list_fragment;
    }

    @Override
    public void initView() {
        updateNewsView = (TextView) findViewById(R.id.tv_update_news);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.news_list_refreshLayout);
        // Load-more stays off at start; it is also switched off again whenever a later page is
        // requested.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // Inflated with rootView only for layout params, not attached; the adapter shows it as a
        // footer, hidden until needed.
        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.sceneadsdk_news_load_more_item, rootView, false);
        ViewUtils.hide(loadMoreView);
        loadingView = findViewById(R.id.news_page_pageloading);
        recyclerView = (RecyclerView) findViewById(R.id.news_home_recycle_view);

        newsAdapter = new NewsListAdapter(getContext());
        newsAdapter.setLoadMoreView(loadMoreView);

        layoutManager = new LinearLayoutManager(getContext());
        // Turning animations off keeps item updates from flickering while pages are appended.
        recyclerView.setAnimation(null);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(newsAdapter);

        setupAdapterListener();
        setupScrollListener();
    }

    /**
     * 监听列表滚动
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new LockNewsScrollListener(this));
    }
    /**
     * 设置列表项监听
     */
    private void setupAdapterListener() {
        newsAdapter.setItemClickListener(new LockNewsItemClickListener(this));
    }

    /**
     * Runs on the main thread and acts only on events of type 1. Once the reward count reaches the
     * limit, the adapter drops the guide coin. Otherwise the list is redrawn only while the
     * fragment is not the user-visible one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddGuideCoin(GuideCoinEvent event) {
        if (isDestroyed() || event == null) {
            return;
        }
        if (event.getType() == 1) {
            NewsDataManager manager = NewsDataManager.getInstance(getContext());
            if (manager.getRewardCount() >= manager.getRewardLimit()) {
                newsAdapter.disableGuideCoin();
            } else {
                if (newsAdapter != null && !getUserVisibleHint()) {
                    newsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void initData() {
        // Must pair with the unregister in onDestroy so the bus drops this fragment.
        EventBusHelper.getInstance().register(this);
        showLoading();
        requestNews(1);
    }

    /**
     * 请求指定page的资讯列表数据
     * @param page 页码
     */
    private void requestNews(int page) {
        // Only one request at a time; a second call while requesting is true is ignored, including
        // a refresh.
        if (requesting) {
            return;
        }

        // Page 1 starts at position 0 because it replaces the list. A later page starts after the
        // items already held; for example, with 20 items shown, a page 2 request passes
        // startPosition 20.
        int startPosition = 0;
        if (page != 1 && newsAdapter != null) {
            startPosition = newsAdapter.getDataCount();
        }

        NewsDataManager.getInstance(getContext()).loadNews(page, startPosition, loadCallback);
        // The flag is set after the request goes out; the load handler clears it through
        // setRequesting.
        requesting = true;
        if (page > 1) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * 资讯列表请求的回调
     */
    private NewsLoadListener loadCallback = new LockNewsLoadHandler(this);

    /**
     * 刷新时展示新闻列表
     * @param list 资讯列表
     */
    private void showNews(List<NewsListData.NewsItemData> list) {
        // Acts only on the first result after a pull-to-refresh; clearing refreshing keeps later
        // page loads from being posted here.
        if (!refreshing) {
            return;
        }
        refreshing = false;
        // Posted on updateNewsView with a 1000 ms delay, so LockNewsShowTask runs one second later
        // on the UI thread.
        updateNewsView.postDelayed(new LockNewsShowTask(this, list), 1000);
    }

    /**
     * 显示加载中视图
     */
    private void showLoading() {
        ViewUtils.show(loadingView);
    }

    /**
     * 隐藏加载中视图
     */
    private void hideLoading() {
        ViewUtils.hide(loadingView);
    }

    @Override
    public void onDestroy() {
        // The adapter is nulled after destroy, so code that runs later must check it for null.
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        if (newsAdapter != null) {
            newsAdapter.destroy();
            newsAdapter = null;
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Set before the request, so if a request is already running, requestNews returns early
        // and refreshing stays true until a later showNews.
        refreshing = true;
        if (!isDestroyed()) {
            requestNews(1);
        }
    }

    private NewsItemListener newsCallback = new LockNewsItemHandler(this);

}

/*
 * Shows the short-video list in a pull-to-refresh RecyclerView and loads pages through
 * VideoNewsManager. The first lazy load and every pull-to-refresh request page 0. Results go to a
 * VideoListDataCallback, scrolling is watched by a VideoListScrollListener and clicks go to a
 * VideoItemClickHandler, and each of these holds this fragment. Those classes read and write the
 * loading, page, hasMore and lastPositions state and reach the adapter, layout manager and refresh
 * layout through the static accessors. The fields are therefore shared state, not private to the
 * fragment's own methods.
 */
package com.obraren.sceneadsdk.news_video.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseFragment;
import com.obraren.sceneadsdk.news_video.adapter.VideoListAdapter;
import com.obraren.sceneadsdk.news_video.data.VideoNewsLists;
import com.obraren.sceneadsdk.util.ViewUtils;

import unnamed.DataCallback;
import unnamed.VideoItemClickHandler;
import unnamed.VideoListDataCallback;
import unnamed.VideoListScrollListener;
import unnamed.VideoNewsManager;

public class VideoNewsListFragment extends BaseFragment implements OnRefreshListener {

    private static final int INITIAL_PAGE = 1;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View loadingView;
    private View placeholderView;
    private VideoListAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private String category;
    /**
     * getLastPositions hands out this same array on every call, so a caller that fills it
     * overwrites the previous values.
     */
    private int[] lastPositions = new int[2];
    private int page;
    private boolean loading;
    private boolean hasMore;

    // Accessors used by the listener and callback classes
    public static VideoListAdapter getAdapter(VideoNewsListFragment fragment) {
        return fragment.adapter;
    }

    public static void loadPage(VideoNewsListFragment fragment, int page) {
        fragment.requestPage(page);
    }

    /**
     * Each of these setters returns the value it stored.
     */
    public static boolean setLoading(VideoNewsListFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static int setPage(VideoNewsListFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static boolean setHasMore(VideoNewsListFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
        return hasMore;
    }

    public static int[] getLastPositions(VideoNewsListFragment fragment) {
        return fragment.lastPositions;
    }

    public static StaggeredGridLayoutManager getLayoutManager(VideoNewsListFragment fragment) {
        return fragment.layoutManager;
    }

    public static boolean isLoading(VideoNewsListFragment fragment) {
        return fragment.loading;
    }

    public static int getPage(VideoNewsListFragment fragment) {
        return fragment.page;
    }

    /**
     * checkDestroyed and checkPageDestroyed give the same answer, because both delegate to
     * isPageDestroyed.
     */
    public static boolean checkDestroyed(VideoNewsListFragment fragment) {
        return fragment.isPageDestroyed();
    }

    public static SmartRefreshLayout getRefreshLayout(VideoNewsListFragment fragment) {
        return fragment.refreshLayout;
    }

    public static void dismissLoading(VideoNewsListFragment fragment) {
        fragment.hideLoading();
    }

    public static String getCategory(VideoNewsListFragment fragment) {
        return fragment.category;
    }

    public static boolean checkPageDestroyed(VideoNewsListFragment fragment) {
        return fragment.isPageDestroyed();
    }

    public static boolean hasMore(VideoNewsListFragment fragment) {
        return fragment.hasMore;
    }

    public static VideoNewsListFragment newInstance() {
        return new VideoNewsListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_video_news_list_fragment;
    }

    @Override
    public void initViews() {
        refreshLayout = (SmartRefreshLayout) findView(R.id.news_list_refreshLayout);
        // The refresh layout's pull-up loading is off, so it only triggers refresh. Other pages
        // are requested through loadPage.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        loadingView = findView(R.id.news_page_pageloading);
        recyclerView = (RecyclerView) findView(R.id.news_home_recycle_view);
        adapter = new VideoListAdapter();
        recyclerView.setAdapter(adapter);
        // A vertical staggered grid with one span lays the items out as a single column.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // itemClickListener is a field initializer, so it already exists here even though it is
        // declared below. The same holds for requestCallback, which requestPage uses.
        adapter.setOnItemClickListener(itemClickListener);
        setupScrollListener();
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new VideoListScrollListener(this));
    }

    private VideoListAdapter.OnItemClickListener itemClickListener = new VideoItemClickHandler(this);

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void onLazyLoad() {
        // In this class the loading view is hidden only through dismissLoading, which the callback
        // side reaches via the accessor.
        showLoading();
        requestPage(0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh does not show the loading view, because the refresh layout shows its own
        // progress indicator.
        requestPage(0);
    }

    private void requestPage(int page) {
        // Every request shares the one requestCallback, so replies for different pages all arrive
        // at the same handler.
        VideoNewsManager.getInstance(getActivity()).requestVideoList(page, requestCallback);
    }

    private void showLoading() {
        ViewUtils.show(loadingView);
    }

    private void hideLoading() {
        ViewUtils.hide(loadingView);
    }

    private DataCallback<VideoNewsLists> requestCallback = new VideoListDataCallback(this);

}

/*
 * Subclasses supply a layout id and override the empty hooks. onCreateView fills rootView, then
 * calls the hooks in a fixed order. onResume fires the one-time lazy hook, and onDestroy sets the
 * flag that both isDestroyed and isPageDestroyed report.
 */
package com.obraren.sceneadsdk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The SDK's fragment base: inflates getLayoutId() into rootView, then runs initView (initViews in
 * the lazy-load form) and initData; onLazyLoad runs the first time the fragment is shown.
 */
public abstract class BaseFragment extends Fragment {

    protected ViewGroup rootView;
    private boolean destroyed;
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void onLazyLoad() {
    }

    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as a fragment view must be. The layout's
        // root has to be a ViewGroup, or the cast throws.
        rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        initView();
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // lazyLoaded is never reset, so onLazyLoad runs at most once per fragment instance,
        // however often it resumes.
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Searches only rootView, so it works only after onCreateView. Before then rootView is null
     * and this throws.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isPageDestroyed() {
        return destroyed;
    }
}

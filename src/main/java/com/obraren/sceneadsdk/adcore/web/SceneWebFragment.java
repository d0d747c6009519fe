/*
 * A fragment whose whole view is a WebView built in code, with JavaScript on, loading the URL
 * given to setHtmlUrl. The URL is read only in onCreateView, so it has to be set before the view
 * is created.
 */
package com.obraren.sceneadsdk.adcore.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obraren.sceneadsdk.adcore.base.views.base.BaseFragment;

/**
 * Shows one of the SDK's web pages.
 */
public class SceneWebFragment extends BaseFragment {

    private String htmlUrl;

    public static SceneWebFragment newInstance() {
        return new SceneWebFragment();
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // Each time the view is recreated, the page is loaded afresh from htmlUrl.
        webView.loadUrl(htmlUrl);
        return webView;
    }
}

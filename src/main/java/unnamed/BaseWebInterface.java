package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * A JS bridge object of a web page; it holds the page's WebView weakly.
 */
public class BaseWebInterface {

    protected Context mContext;
    protected WeakReference<WebView> webViewReference;

    public BaseWebInterface(Context context, WebView webView, WebBridgeConfig config) {
        this.mContext = context;
        this.webViewReference = new WeakReference<>(webView);
    }

    public void destroy() {
        webViewReference.clear();
    }
}

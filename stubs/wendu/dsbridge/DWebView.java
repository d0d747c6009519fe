package wendu.dsbridge;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for DSBridge's DWebView (not served): a plain WebView; the SDK's bridges call it
 * through WebViewUtils.
 */
public class DWebView extends WebView {
    public DWebView(Context context) {
        super(context);
    }
}

package unnamed;

import android.webkit.WebView;

import org.json.JSONArray;

/**
 * Calls into a page's JavaScript.
 */
public class WebViewUtils {

    /** "javascript:f()" with args a and "b" gives javascript:f(a,"b"). */
    public static String buildJsCall(String func, Object[] args) {
        JSONArray array = new JSONArray();
        for (Object arg : args) {
            array.put(arg);
        }
        String list = array.toString();
        return func.substring(0, func.length() - 1) + list.substring(1, list.length() - 1) + ")";
    }

    public static void evaluate(WebView webView, String js) {
        webView.loadUrl(js);
    }
}

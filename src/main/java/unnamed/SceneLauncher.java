/*
 * Routes a page request by first trying to parse the route string as JSON; only text that fails to
 * parse goes to ARouter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a page: a JSON page of type "webview" opens its htmlUrl, any other route goes to the router.
 */
public class SceneLauncher {
    public static void launch(Context context, String route) {
        JSONObject page;
        try {
            page = new JSONObject(route);
        } catch (JSONException e) {
            // Plain paths such as /main/home are not JSON, so they end up here.
            ARouter.getInstance().build(route).navigation();
            return;
        }
        JSONObject param = page.optJSONObject("param");
        // A JSON route opens a page only when its type is webview and it has a param object; any
        // other JSON route does nothing.
        if ("webview".equals(page.optString("type")) && param != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(param.optString("htmlUrl")));
            // Starting an activity from a context that is not an activity needs a new task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}

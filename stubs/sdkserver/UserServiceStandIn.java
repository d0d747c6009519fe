package sdkserver;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.IUserService;

/**
 * Stand-in for the SDK maker's account server: the device's account is named after the phone id
 * of the ad request header, answered on the main thread; no phone id fails.
 */
public class UserServiceStandIn implements IUserService {
    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        String phoneId = SceneAdSdk.getRequestHeader().optString("phoneid");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(phoneId)) {
                errorListener.onErrorResponse(new VolleyError("no phone id"));
                return;
            }
            WxUserLoginResult result = new WxUserLoginResult();
            result.setUserId("device-" + phoneId);
            listener.onResponse(result);
        });
    }
}

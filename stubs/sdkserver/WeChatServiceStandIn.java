package sdkserver;

import android.content.Context;

import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;
import com.obraren.sceneadsdk.base.services.IWeChatService;

/**
 * Stand-in for WeChat login, which needs the WeChat app: it is not installed here, so an
 * authorisation answers null at once.
 */
public class WeChatServiceStandIn implements IWeChatService {

    private IWxCallback webCallback;

    @Override
    public void callWxLoginAuthorize(Context context, int type, IWxCallback callback) {
        callback.loginCallback(null);
    }

    @Override
    public void setWebWxLoginCallback(IWxCallback callback) {
        webCallback = callback;
    }
}

/*
 * A singleton whose init must run before the other methods, since it opens the preference file
 * that deviceActivate and checkPrivacyAgreement use. Activation and behaviour calls all go through
 * report, which adds type, count and msg to the SDK request header and sends it to the "activate"
 * or "behavior" path. An empty activity channel counts as the natural channel.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.privacyAgreement.PrivacyAgreementDialog;

import org.json.JSONException;
import org.json.JSONObject;

import sdkserver.SdkServer;

/**
 * Reports the device and the user's behaviour to the SDK server and keeps the privacy consent.
 * Activation types: 0 first start, 1/2 phone permission granted/denied, 3/4 OAID got/failed.
 */
public class DeviceActivateManager {

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    private SharedPreferences sp;

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // Until this runs sp is null, and deviceActivate or checkPrivacyAgreement would throw
        // NullPointerException.
        sp = SceneAdSdk.getApplication().getSharedPreferences("scenesdk_activate", Context.MODE_PRIVATE);
    }

    public void deviceActivate() {
        deviceActivate(0);
    }

    public void deviceActivate(int type) {
        deviceActivate(type, null);
    }

    public void deviceActivate(int type, LocalAdSourceCallback callback) {
        report("activate", type, 1, null);
        // The last activation type is stored after the report is sent; the callback, if any, then
        // learns whether the install counts as natural-channel.
        sp.edit().putInt("activate_type", type).apply();
        if (callback != null) {
            callback.onActivated(isNatureChannel());
        }
    }

    public void prejudgeNatureChannel(SourceChangeListener listener) {
        listener.onSourceChanged(isNatureChannel());
    }

    private boolean isNatureChannel() {
        return TextUtils.isEmpty(SceneAdSdk.getActivityChannel());
    }

    public void triggerBehavior(String type) {
        // The string must be a decimal integer, such as "5"; otherwise parseInt throws
        // NumberFormatException.
        triggerBehavior(Integer.parseInt(type));
    }

    public void triggerBehavior(int type) {
        triggerBehavior(type, 1, null);
    }

    public void triggerBehavior(int type, int count, String msg) {
        report("behavior", type, count, msg);
    }

    private void report(String path, int type, int count, String msg) {
        // The header object is filled in directly; with org.json, put of a null msg leaves no msg
        // key, so triggerBehavior(5) sends type 5, count 1 and no msg. A JSONException is only
        // printed and the request is still sent.
        JSONObject body = SceneAdSdk.getRequestHeader();
        try {
            body.put("type", type).put("count", count).put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkServer.request(path, body);
    }

    /** Agreed before: told at once; else asked first, and told when the user agrees. */
    public void checkPrivacyAgreement(Activity activity, PrivacyAgreementListener listener) {
        // The flag is written only inside the agree callback, so if that callback never runs the
        // next call shows the dialog again.
        if (sp.getBoolean("privacy_agreed", false)) {
            listener.onAgree();
            return;
        }
        new PrivacyAgreementDialog(activity).showWithCallback(() -> {
            sp.edit().putBoolean("privacy_agreed", true).apply();
            listener.onAgree();
        });
    }
}

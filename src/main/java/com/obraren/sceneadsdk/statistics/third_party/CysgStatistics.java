/*
 * Sends one analytics event as a JSON POST to a test or production endpoint, chosen by the module
 * service's test flag. execUpload adds a first-day flag and the header's pversion to the caller's
 * properties. It wraps them with the request header, an id made from the product id and Android
 * id, and the event name. It then queues the body on a shared Volley queue with no listeners.
 */
package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import org.json.JSONObject;

import unnamed.RequestQueueHolder;

public class CysgStatistics extends BaseThirdPartyStatistics {

    private static final String TEST_URL = "http://test.stats.example/stats_service/common?funid=15";
    private static final String OFFICIAL_URL = "http://stats.example/stats_service/common?funid=15";

    public String getUrl() {
        // The flag is checked on every call, so a change applies to the next upload.
        return getService().isTest() ? TEST_URL : OFFICIAL_URL;
    }

    @Override
    public void execUpload(Context context, String eventName, JSONObject paramJson) {
        IModuleSceneAdService service = getService();

        try {
            //post发送的数据
            JSONObject jsonObject = new JSONObject();
            JSONObject data = new JSONObject();
            JSONObject phead = service.getRequestHeader();
            data.put("phead", phead);
            data.put("distinct_id",  service.getPrdId() + "-" + Machine.getAndroidId(context));
            // Writes into the caller's own paramJson, so the caller sees these added keys
            // afterwards.
            paramJson.put("$is_first_day", true);
            if (phead != null) {
                paramJson.put("app_pversion", phead.optString("pversion"));
            }
            data.put("properties", paramJson);
            data.put("event", eventName);
            jsonObject.put("data", data);
            jsonObject.put("shandle", 0);
            jsonObject.put("handle", 0);

            // 上报
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, getUrl(), jsonObject, null, null);
            RequestQueueHolder.getRequestQueue(context).add(request);

        } catch (Exception e) {
            // 不做任何处理
        }
    }
}

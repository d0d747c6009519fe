package com.obraren.sceneadsdk.adcore.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import lombok.Builder;
import lombok.Data;

/**
 * The host's settings for the SDK, made with builder().
 */
@Data
@Builder
public class SceneAdParams {

    /** Where GlobalConfigManager stores the ad-source keys the server hands out. */
    public static final String AD_SOURCE_KEYS_SP = "scenesdk_ad_source_keys";

    private boolean debug;
    @Builder.Default
    private int netMode = 1;
    private String prdid;
    private String channel;
    private String activityChannel;
    private String userIdentify;
    private String appVersion;
    private int appVersionCode;
    private String wxAppId;
    private String csjAppId;
    private String gdtAppId;
    private String kuaiShouAppId;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String csjGameAppId;
    /** Negative: AdCacheManager keeps its own default. */
    @Builder.Default
    private int maxAdCacheMinute = -1;
    private boolean needInitOaid;
    private boolean needRequestIMEI;
    private boolean enableInnerTrack;
    @Builder.Default
    private boolean needKeeplive = true;
    private int flags;
    private GotoLoginHandler gotoLoginHandler;
    private RequestHeaderHandler requestHeaderHandler;
    private RequestXmossHandler requestXmossHandler;
    /** Ad source name to its app keys. */
    @Builder.Default
    private Map<String, String[]> adSourceKeys = new HashMap<>();

    public void setAppKeysByAdSource(String sourceName, String... keys) {
        adSourceKeys.put(sourceName, keys);
    }

    /** Adds the stored pairs ("CSJ" -> "id", "mobvista" -> "id,key") of sources not set here. */
    public void loadPairsFromSP() {
        SharedPreferences sp = SceneAdSdk.getApplication().getSharedPreferences(AD_SOURCE_KEYS_SP, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> pair : sp.getAll().entrySet()) {
            if (!adSourceKeys.containsKey(pair.getKey())) {
                adSourceKeys.put(pair.getKey(), String.valueOf(pair.getValue()).split(",", -1));
            }
        }
    }

    public interface GotoLoginHandler {
        void gotoLogin();
    }

    public interface RequestHeaderHandler {
        JSONObject getRequestHeader();
    }

    public interface RequestXmossHandler {
        void requestXmossConfig();
    }
}

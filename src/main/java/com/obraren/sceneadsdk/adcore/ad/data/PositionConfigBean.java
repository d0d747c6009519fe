/*
 * Holds one ad position's configuration as read from JSON by fastjson, with an ad pool and a
 * bidding pool of PositionConfigItem entries plus strategy and position metadata. The @JSONField
 * names map JSON keys onto fields with different names, for example "configs" to adConfig,
 * "cacheAfterShow" to cacheEmptyAutoPush, and "outSort"/"inSort" to priorityS/weightL. isEmpty
 * tells callers whether either pool has any entries.
 */
package com.obraren.sceneadsdk.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class PositionConfigBean implements Serializable {

    /**
     * 广告池
     */
    @JSONField(name = "configs")
    private ArrayList<PositionConfigItem> adConfig;

    /**
     * 竞价池
     */
    @JSONField(name = "bidConfigs")
    private ArrayList<PositionConfigItem> bidConfigs;

    /**
     * 策略间隔时间
     */
    @JSONField(name = "intervalTime")
    private int intervalTime;

    /**
     * 策略ID
     */
    @JSONField(name = "stgId")
    private String stgId;

    /**
     * 场景广告ID
     */
    @JSONField(name = "vadPosId")
    private String vAdPosId;


    /**
     * cp广告ID
     */
    @JSONField(name = "cpAdPosId")
    private String cpAdPosId;


    /**
     * 受众ID
     */
    @JSONField(name = "audienceId")
    private String audienceId;

    /**
     * 广告位类型
     */
    @JSONField(name = "adPositionType")
    private int adPositionType;

    /**
     * 广告位名称
     */
    @JSONField(name = "adPosName")
    private String adPosName;

    /**
     * 是否开启预缓存
     */
    @JSONField(name = "cacheAfterShow")
    private boolean cacheEmptyAutoPush;

    /**
     * 是否预加载
     */
    private boolean isCache = false;

    /**
     * One ad entry in either pool. If the JSON leaves a key out, the initializers apply:
     * fullScreen 1, adStyle 2, screenAdCountDown 3 and bestWaiting 10 * 1000 = 10000. thirdEcpm is
     * a boxed Double, so a missing "ecpm" stays null instead of 0.
     */
    @Data
    public static class PositionConfigItem implements Serializable {

        /**
         * 当前广告位对应广告商的产品ID
         */
        private String adProductID;

        /**
         * 广告位ID
         */
        private String adPositionID;


        /**
         * 场景广告ID
         */
        private String vAdPosId;
        /**
         * 场景广告stgid
         */
        private String stgId;
        /**
         * cp广告ID
         */
        private String cpAdPosId;

        /**
         * 广告位名称（可以不用）
         */
        private String adPosName;

        /**
         * 广告位类型（可以不用）
         */
        private int adPositionType;

        /**
         * 平台
         */
        @JSONField(name = "adPlatform")
        private String adPlatform;

        /**
         * 广告类型
         */
        @JSONField(name = "adType")
        private int adType;

        /**
         * 广告ID(第三方广告ID)
         */
        @JSONField(name = "adId")
        private String adId;

        /**
         * 广告名称
         */
        @JSONField(name = "adName")
        private String adName;

        /**
         * 广告类型名称
         */
        @JSONField(name = "adTypeName")
        private String adTypeName;

        /**
         * 是否使用全屏模式
         */
        private int fullScreen = 1;

        /**
         * 广告区块样式
         */
        @JSONField(name = "adStyle")
        private int adStyle = 2;

        /**
         * 错误点击率
         */
        private int errorClickRate;

        /**
         * 开屏和插屏广告倒计时
         */
        private int screenAdCountDown = 3;

        /**
         * 是否使用SDK模块广告
         */
        private boolean useModule;

        /**
         * 第三方返回的ecpm值
         */
        @JSONField(name = "ecpm")
        private Double thirdEcpm;

        /**
         * 最佳等待时间
         */
        @JSONField(name = "bestWaiting")
        private long bestWaiting = 10 * 1000;

        /**
         * 父级最佳等待时间
         */
        private long parentBestWaiting;
        /**
         * 优先级
         */
        @JSONField(name = "outSort")
        private int priorityS;

        /**
         * 权重
         */
        @JSONField(name = "inSort")
        private int weightL;
    }

    /**
     * A null list counts as size 0, so a null pool and an empty pool are treated the same. For
     * example, adConfig null and bidConfigs with 2 items gives sizes 0 and 2, so the method
     * returns false.
     */
    public boolean isEmpty() {
        int adConfigSize = adConfig != null ? adConfig.size() : 0;
        int bidConfigsSize = bidConfigs != null ? bidConfigs.size() : 0;
        // Entries in either pool are enough for the position to count as non-empty.
        if (adConfigSize != 0 || bidConfigsSize != 0) {
            return false;
        }

        // Reached only when both sizes are 0.
        return true;
    }
}

package unnamed;

/**
 * The KuaiShou attribution callback's app key and ad id.
 */
public class KuaiShouCallbackInfo {

    private final String appKey;
    private final long adId;

    public KuaiShouCallbackInfo(String appKey, long adId) {
        this.appKey = appKey;
        this.adId = adId;
    }

    public String getAppKey() {
        return appKey;
    }
}

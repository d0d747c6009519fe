package unnamed;

/**
 * Stand-in for the UROI attribution SDK's config: its app key and app name.
 */
public class CsjUroiConfig {

    final String appKey;
    final String appName;

    public CsjUroiConfig(String appKey, String appName) {
        this.appKey = appKey;
        this.appName = appName;
    }
}

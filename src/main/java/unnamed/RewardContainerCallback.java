package unnamed;

/**
 * The dialog that hosts a daily extra reward container.
 */
public interface RewardContainerCallback {
    void close();

    boolean isAutoShow();

    void openProtocol(String protocol);

    void onRecommendClick();
}

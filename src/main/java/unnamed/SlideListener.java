package unnamed;

/**
 * Told when the user has slid the lock screen away.
 */
public interface SlideListener {
    void onSlideFinish();
}

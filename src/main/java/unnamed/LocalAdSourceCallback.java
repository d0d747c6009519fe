package unnamed;

/**
 * Told once the device is activated, with whether the install came from no campaign channel.
 */
public interface LocalAdSourceCallback {
    void onActivated(boolean natureChannel);
}

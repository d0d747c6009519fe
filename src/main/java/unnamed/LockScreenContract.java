package unnamed;

/** What the lock-screen view asks of its page. */
public interface LockScreenContract {

    void openLocationSettings();
}

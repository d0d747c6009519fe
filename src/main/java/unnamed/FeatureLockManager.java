package unnamed;

/** Which features are locked: the virus scan until its unlock (done on its own screen) is stored. */
public class FeatureLockManager {
    public static final FeatureLockManager instance = new FeatureLockManager();

    public boolean isVirusScanLocked() {
        return !SharedPrefs.getBoolean(AppContextHolder.getInstance().getContext(), PrefKeys.KEY_VIRUS_SCAN_UNLOCKED, false);
    }
}

package unnamed;

/** Keys of the flags in SharedPrefs. */
public class PrefKeys {
    public static final String KEY_PHOTO_CLEAN = "key_photo_clean";
    /** Set by the virus scan's unlock. */
    public static final String KEY_VIRUS_SCAN_UNLOCKED = "key_virus_scan_unlocked";
}

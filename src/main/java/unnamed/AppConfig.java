package unnamed;

/** The app's switches as last stored: the settings entry (on until switched off) and the auto-permission state. */
public class AppConfig {

    public static boolean isSettingEntryEnabled() {
        return SharedPrefs.getBoolean(AppContextHolder.getInstance().getContext(), "setting_entry_enabled", true);
    }

    public static void setAutoPermissionOpened(boolean opened) {
        SharedPrefs.putBoolean(AppContextHolder.getInstance().getContext(), "auto_permission_opened", opened);
    }
}

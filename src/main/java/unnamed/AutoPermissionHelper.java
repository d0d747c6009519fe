package unnamed;

/** The permissions the auto grant asks for, by id: 0 the floating window, 1 the location. */
public class AutoPermissionHelper {

    public static String getPermissionTips(int id) {
        return id == 0 ? "悬浮窗权限" : id == 1 ? "定位权限" : "";
    }
}

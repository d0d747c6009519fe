package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user cancelled the account, kept on the device; a cancelled account can be restored.
 */
public class AccountLogoutManager {

    private final SharedPreferences sp;

    private AccountLogoutManager(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("scenesdk_account", Context.MODE_PRIVATE);
    }

    public static AccountLogoutManager getInstance(Context context) {
        return new AccountLogoutManager(context);
    }

    public boolean isLogout() {
        return sp.getBoolean("is_logout", false);
    }

    /** A cancelled account is told so, and may restore it or leave. */
    public void checkLogout(Activity activity) {
        if (isLogout()) {
            new AlertDialog.Builder(activity).setMessage("账号已注销")
                    .setPositiveButton("恢复账号", (dialog, which) -> restoreAccount())
                    .setNegativeButton("退出", (dialog, which) -> activity.finish())
                    .setCancelable(false).show();
        }
    }

    public void restoreAccount() {
        sp.edit().putBoolean("is_logout", false).apply();
    }
}

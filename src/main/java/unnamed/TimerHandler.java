/*
 * The handler is bound to the main looper, so message 1 refreshes the lock screen clock on the UI
 * thread, whichever thread sends it; other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oppo.wallpaper.view.LockScreenViewStyle1;

/** Message 1 shows the time anew on the lock screen. */
public class TimerHandler extends Handler {
    private final LockScreenViewStyle1 view;

    public TimerHandler(LockScreenViewStyle1 view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            view.refreshTime();
        }
    }
}

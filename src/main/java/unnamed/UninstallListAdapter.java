package unnamed;

import android.content.pm.ApplicationInfo;
import android.view.View;

import com.lorvaria.cleaner.appmanager.view.UninstallListAdapter$2;

import java.util.List;

/** The installed apps, with a tick each for uninstalling; a tap anywhere on a row ticks it. */
public class UninstallListAdapter extends AppTickListAdapter {

    public UninstallListAdapter(List<ApplicationInfo> items) {
        super(items);
    }

    @Override
    protected View.OnClickListener createRowListener() {
        return new UninstallListAdapter$2(this);
    }
}

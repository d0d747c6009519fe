package unnamed;

import android.content.pm.ApplicationInfo;
import android.view.View;

import com.lorvaria.cleaner.boost.view.BoostListAdapter$1;

import java.util.List;

/** The running apps the boost can stop, with a tick each; a tap anywhere on a row ticks it. */
public class BoostListAdapter extends AppTickListAdapter {

    public BoostListAdapter(List<ApplicationInfo> items) {
        super(items);
    }

    @Override
    protected View.OnClickListener createRowListener() {
        return new BoostListAdapter$1(this);
    }
}

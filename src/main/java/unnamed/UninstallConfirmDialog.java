/*
 * Shows the chosen apps in a vertical list inside a dialog, with two jump buttons. Static getters
 * hand the list view and its adapter to code that holds the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.appmanager.dialog.UninstallConfirmDialog$1;
import com.lorvaria.cleaner.appmanager.dialog.UninstallConfirmDialog$2;

import java.util.List;

/** Lists the apps to uninstall, with buttons to jump to the first and to the last. */
public class UninstallConfirmDialog extends Dialog {
    private final RecyclerView recyclerView;
    private final UninstallListAdapter adapter;

    public UninstallConfirmDialog(Context context, List<ApplicationInfo> apps) {
        super(context);
        // The content view must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_uninstall_confirm);
        recyclerView = findViewById(R.id.uninstall_list);
        // A RecyclerView needs a layout manager to show any rows; this one lays them out
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UninstallListAdapter(apps);
        recyclerView.setAdapter(adapter);
        // Each jump button's listener is created with this dialog.
        findViewById(R.id.uninstall_to_top).setOnClickListener(new UninstallConfirmDialog$1(this));
        findViewById(R.id.uninstall_to_bottom).setOnClickListener(new UninstallConfirmDialog$2(this));
    }

    /**
     * Static accessors let other classes reach these private fields when they hold only a dialog
     * reference.
     */
    public static RecyclerView getRecyclerView(UninstallConfirmDialog dialog) {
        return dialog.recyclerView;
    }

    public static UninstallListAdapter getAdapter(UninstallConfirmDialog dialog) {
        return dialog.adapter;
    }
}

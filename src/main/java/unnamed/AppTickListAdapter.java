/*
 * Shows a list of apps as rows, each with a checkbox labelled with the app's name, and remembers
 * which apps are ticked. The ticks live in a set of ApplicationInfo objects rather than in the
 * views, so each bind re-ticks a recycled row from the set. The subclass supplies the row's click
 * listener through createRowListener, once per created row.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A list of apps with a tick each; a tap anywhere on a row goes to the subclass's row listener. */
public abstract class AppTickListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ApplicationInfo> items;
    /**
     * Ticked apps, holding the same objects as items. Only the checkbox listener set in
     * onBindViewHolder changes it.
     */
    private final Set<ApplicationInfo> selected = new HashSet<>();

    protected AppTickListAdapter(List<ApplicationInfo> items) {
        this.items = items;
    }

    public List<ApplicationInfo> getItems() {
        return items;
    }

    /** The row's own listener (the list's `$N` class). */
    protected abstract View.OnClickListener createRowListener();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_row, parent, false)) {
        };
        // Each new holder gets its own listener instance from the subclass, and a rebind does not
        // replace it.
        holder.itemView.setOnClickListener(createRowListener());
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApplicationInfo app = items.get(position);
        CheckBox checkBox = holder.itemView.findViewById(R.id.item_select);
        // Cleared before setChecked so that restoring this app's tick does not fire the listener
        // left from the row's previous app and add or remove that app.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(app.loadLabel(holder.itemView.getContext().getPackageManager()));
        checkBox.setChecked(selected.contains(app));
        checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                selected.add(app);
            } else {
                selected.remove(app);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

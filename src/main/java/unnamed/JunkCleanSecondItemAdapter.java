/*
 * Shows one kind of junk as a RecyclerView list, each row giving the item's name, formatted size
 * and tick. The constructor takes white-listed apps out of the passed list itself, so the caller's
 * list changes too. Tapping a row builds a dialog whose button handlers are the numbered inner
 * classes. The clean path ends in onItemClean, which cleans the item, removes it through an
 * iterator over that same list, then refreshes the rows and closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.junkclean.JunkCleanSecondItemAdapter$1;
import com.lorvaria.cleaner.junkclean.JunkCleanSecondItemAdapter$2;
import com.lorvaria.cleaner.junkclean.JunkCleanSecondItemAdapter$3;
import com.lorvaria.cleaner.junkclean.JunkCleanSecondItemAdapter$4;
import com.lorvaria.cleaner.junkclean.bean.JunkCleanInfo;

import java.util.Iterator;
import java.util.List;

/** The items of one kind of junk on a page of their own. A row opens the item's dialog: clean, details or white list. */
public class JunkCleanSecondItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<JunkCleanInfo> items;

    /**
     * The list is kept by reference, not copied, so later removals also show in the caller's list.
     */
    public JunkCleanSecondItemAdapter(Context context, List<JunkCleanInfo> items) {
        this.context = context;
        this.items = items;
        // Apps on the white list are left out
        JunkCleanWhiteListManager.getInstance(context).removeFrom(items);
    }

    /**
     * Public static bridges expose the private context and onItemClean to code outside the class.
     */
    public static Context getContext(JunkCleanSecondItemAdapter adapter) {
        return adapter.context;
    }

    public static void onItemClean(JunkCleanSecondItemAdapter adapter, JunkCleanInfo info, Iterator iterator, JunkCleanDialog dialog) {
        adapter.onItemClean(info, iterator, dialog);
    }

    /**
     * Removes by identity (==), not equals, scanning from wherever the iterator stands; a fresh
     * iterator from showItemDialog starts at the head, so every reference to info goes. Example:
     * in [a, b, c], cleaning b leaves [a, c], and notifyDataSetChanged then rebinds all rows to
     * the shorter list.
     */
    private void onItemClean(JunkCleanInfo info, Iterator iterator, JunkCleanDialog dialog) {
        CleanHelper.cleanJunk(context, info);
        while (iterator.hasNext()) {
            if (iterator.next() == info) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
        // Dismissed only after the list has been refreshed.
        dialog.dismiss();
    }

    private void showItemDialog(JunkCleanInfo info) {
        // The iterator is taken when the dialog opens and handed on; Iterator.remove on it changes
        // items directly.
        Iterator iterator = items.iterator();
        JunkCleanDialog dialog = new JunkCleanDialog(context, info.getName());
        // The handlers go to the dialog in a fixed order; the second and fourth also get the item
        // and the iterator, which onItemClean needs.
        dialog.setButtons(new JunkCleanSecondItemAdapter$1(this, dialog), new JunkCleanSecondItemAdapter$2(this, info, iterator, dialog),
                new JunkCleanSecondItemAdapter$3(this, info, dialog), new JunkCleanSecondItemAdapter$4(this, info, iterator, dialog));
        dialog.show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row; views are looked up by id on each bind, not cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_junk_clean, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JunkCleanInfo info = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.junk_item_name)).setText(info.getName() + "  " + Formatter.formatFileSize(context, info.getFileSize()));
        ((CheckedTextView) holder.itemView.findViewById(R.id.junk_item_check)).setChecked(info.isChoosed());
        // Reset on every bind, so a reused row opens the dialog for the item it shows now.
        holder.itemView.setOnClickListener(v -> showItemDialog(info));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

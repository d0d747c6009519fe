/*
 * Backs a RecyclerView with two sections, APK files then folders, each under a header row, and
 * keeps the user's picks in one set of File objects. Positions run from 0 for the file header,
 * through 1..n for the files and n+1 for the folder header, to the folders, so there are n + m + 2
 * rows. A row ticked through its checkbox updates the set, rebinds every row so the header ticks
 * follow, and calls the listener. The select-all methods change the set without notifying
 * anything.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.appmanager.view.APKFileListAdapter$2;
import com.lorvaria.cleaner.appmanager.view.APKFileListAdapter$3;
import com.lorvaria.cleaner.appmanager.view.APKFileListAdapter$4;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The APK files and the folders found, each section under a header that selects or clears all of it;
 * a tap anywhere on a row ticks it.
 */
public class APKFileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public interface OnSelectionChangedListener {
        void onSelectionChanged(boolean fromRow);
    }

    private final List<File> fileList;
    private final List<File> folderList;
    private final OnSelectionChangedListener listener;
    /**
     * Picks from both sections; each count checks one list's entries against this set.
     */
    private final Set<File> selected = new HashSet<>();

    public APKFileListAdapter(List<File> fileList, List<File> folderList, OnSelectionChangedListener listener) {
        this.fileList = fileList;
        this.folderList = folderList;
        this.listener = listener;
    }

    /**
     * These static accessors expose the adapter's lists and listener outside the instance.
     */
    public static List<File> getFileList(APKFileListAdapter adapter) {
        return adapter.fileList;
    }

    public static List<File> getFolderList(APKFileListAdapter adapter) {
        return adapter.folderList;
    }

    public static OnSelectionChangedListener getListener(APKFileListAdapter adapter) {
        return adapter.listener;
    }

    public int getSelectedFileCount() {
        return countSelected(fileList);
    }

    public int getSelectedFolderCount() {
        return countSelected(folderList);
    }

    private int countSelected(List<File> list) {
        int count = 0;
        for (File file : list) {
            if (selected.contains(file)) {
                count++;
            }
        }
        return count;
    }

    public void setAllFilesSelected(boolean select) {
        setAllSelected(fileList, select);
    }

    public void setAllFoldersSelected(boolean select) {
        setAllSelected(folderList, select);
    }

    /**
     * Adds or removes the whole list, but refreshes nothing, so the views keep their old ticks
     * until the adapter is notified.
     */
    private void setAllSelected(List<File> list, boolean select) {
        if (select) {
            selected.addAll(list);
        } else {
            selected.removeAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 files and 2 folders: positions 0 and 4 are headers, 1 to 3 are files, and
        // 5 and 6 are folders.
        return position == 0 || position == fileList.size() + 1 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_row, parent, false)) {
        };
        if (viewType == TYPE_HEADER) {
            // A header's tick only shows whether all of its section is selected
            holder.itemView.findViewById(R.id.item_select).setClickable(false);
        } else {
            holder.itemView.setOnClickListener(new APKFileListAdapter$2(this));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckBox checkBox = holder.itemView.findViewById(R.id.item_select);
        // Cleared first so that setting the checked state of a recycled view doesn't fire the
        // listener of its previous binding and change the set.
        checkBox.setOnCheckedChangeListener(null);
        if (position == 0) {
            checkBox.setText(R.string.apk_clean_files);
            // A header is ticked when its whole section is picked; an empty section gives 0 == 0,
            // so its header shows ticked.
            checkBox.setChecked(getSelectedFileCount() == fileList.size());
            holder.itemView.setOnClickListener(new APKFileListAdapter$3(this));
            return;
        }
        if (position == fileList.size() + 1) {
            checkBox.setText(R.string.apk_clean_folders);
            checkBox.setChecked(getSelectedFolderCount() == folderList.size());
            holder.itemView.setOnClickListener(new APKFileListAdapter$4(this));
            return;
        }
        // A folder's index is the position minus n minus 2: with 3 files, position 5 maps to
        // folder 0.
        File file = position <= fileList.size() ? fileList.get(position - 1) : folderList.get(position - fileList.size() - 2);
        checkBox.setText(file.getName());
        checkBox.setChecked(selected.contains(file));
        checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                selected.add(file);
            } else {
                selected.remove(file);
            }
            // The headers show the new state too
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectionChanged(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The two header rows are counted even when both lists are empty.
        return fileList.size() + folderList.size() + 2;
    }
}

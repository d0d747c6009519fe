/*
 * Backs an ExpandableListView with junk kinds as groups and their items as children, found in
 * childInfoMap by the group object. The constructor takes white-listed apps out of every child
 * list in place and leaves the groups alone. A child row opens a dialog from showItemDialog with
 * four handlers for memory items and two for the rest. Each clean path ends in onItemClean, which
 * cleans, removes the child through an iterator over its group's list and refreshes. The
 * overridden notifyDataSetChanged recomputes each group's tick from its children before the views
 * redraw.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.junkclean.IJunkType;
import com.lorvaria.cleaner.junkclean.JunkCleanTypeListAdapter$1;
import com.lorvaria.cleaner.junkclean.JunkCleanTypeListAdapter$2;
import com.lorvaria.cleaner.junkclean.JunkCleanTypeListAdapter$4;
import com.lorvaria.cleaner.junkclean.JunkCleanTypeListAdapter$5;
import com.lorvaria.cleaner.junkclean.JunkCleanTypeListAdapter$6;
import com.lorvaria.cleaner.junkclean.JunkCleanTypeListAdapter$7;
import com.lorvaria.cleaner.junkclean.JunkCleanTypeListAdapter$8;
import com.lorvaria.cleaner.junkclean.JunkCleanTypeListAdapter$9;
import com.lorvaria.cleaner.junkclean.bean.JunkCleanInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The junk-clean list: the kinds of junk (groups) with their items (children), each with a tick.
 * An item's row opens its dialog: clean, details or white list for a memory item, a confirm for the others.
 */
public class JunkCleanTypeListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<JunkCleanInfo> groupList;
    /**
     * Keys are the group objects from groupList; a group with no entry counts as having no
     * children.
     */
    private final Map<JunkCleanInfo, List<JunkCleanInfo>> childInfoMap;

    public JunkCleanTypeListAdapter(Context context, List<JunkCleanInfo> groupList, Map<JunkCleanInfo, List<JunkCleanInfo>> childInfoMap) {
        this.context = context;
        this.groupList = groupList;
        // Lists and map are kept by reference, so the removals below and later cleans change the
        // caller's collections.
        this.childInfoMap = childInfoMap;
        // Apps on the white list are left out
        JunkCleanWhiteListManager whiteList = JunkCleanWhiteListManager.getInstance(context);
        for (List<JunkCleanInfo> list : childInfoMap.values()) {
            whiteList.removeFrom(list);
        }
    }

    /**
     * Public static bridges expose private state and onItemClean to code outside the class.
     */
    public static Map getChildInfoMap(JunkCleanTypeListAdapter adapter) {
        return adapter.childInfoMap;
    }

    public static Context getContext(JunkCleanTypeListAdapter adapter) {
        return adapter.context;
    }

    public static void onItemClean(JunkCleanTypeListAdapter adapter, JunkCleanInfo info, Iterator iterator, JunkCleanDialog dialog) {
        adapter.onItemClean(info, iterator, dialog);
    }

    /**
     * Runs the same onItemClean as the item clean path.
     */
    public static void onConfirmClean(JunkCleanTypeListAdapter adapter, JunkCleanInfo info, Iterator iterator, JunkCleanDialog dialog) {
        adapter.onItemClean(info, iterator, dialog);
    }

    /**
     * Removes by identity (==) from the group's list; the refresh also recomputes group ticks
     * before the dialog is dismissed.
     */
    private void onItemClean(JunkCleanInfo info, Iterator iterator, JunkCleanDialog dialog) {
        CleanHelper.cleanJunk(context, info);
        while (iterator.hasNext()) {
            if (iterator.next() == info) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
        dialog.dismiss();
    }

    private void showItemDialog(JunkCleanInfo group, JunkCleanInfo info) {
        // The group's list exists here, since the child row was built from it, and the fresh
        // iterator scans it from the head.
        Iterator iterator = childInfoMap.get(group).iterator();
        JunkCleanDialog dialog = new JunkCleanDialog(context, info.getName());
        // Memory items get four handlers; any other type gets two, with null for the third and
        // fourth.
        if (info.getType() == IJunkType.MEMORY) {
            dialog.setButtons(new JunkCleanTypeListAdapter$4(this, dialog), new JunkCleanTypeListAdapter$5(this, info, iterator, dialog),
                    new JunkCleanTypeListAdapter$6(this, info, dialog), new JunkCleanTypeListAdapter$7(this, info, iterator, dialog));
        } else {
            dialog.setButtons(new JunkCleanTypeListAdapter$8(this, dialog), new JunkCleanTypeListAdapter$9(this, info, iterator, dialog), null, null);
        }
        dialog.show();
    }

    /** A group is chosen when all its items that hold something are. */
    @Override
    public void notifyDataSetChanged() {
        // Groups with a missing or empty child list keep their flag. Example: a size-0 unticked
        // child and a 4 KB ticked child give a ticked group, as the size-0 one is skipped; two
        // unticked 4 KB children give an unticked group.
        for (JunkCleanInfo group : groupList) {
            List<JunkCleanInfo> list = childInfoMap.get(group);
            if (list != null && !list.isEmpty()) {
                boolean all = true;
                for (JunkCleanInfo child : list) {
                    if (child.getFileSize() > 0 && !child.isChoosed()) {
                        all = false;
                    }
                }
                group.setIsChoosed(all);
            }
        }
        // Flags are set before super, so the redraw already shows the new group ticks.
        super.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<JunkCleanInfo> list = childInfoMap.get(groupList.get(groupPosition));
        // A group without an entry in the map shows no children instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public JunkCleanInfo getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public JunkCleanInfo getChild(int groupPosition, int childPosition) {
        return childInfoMap.get(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and child ids repeat across groups; hasStableIds returns false,
        // so the list does not tie them to items.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The check view gets a new listener on every call, since the row may be a recycled view.
        View row = bindRow(convertView, parent, getGroup(groupPosition));
        row.findViewById(R.id.junk_item_check).setOnClickListener(new JunkCleanTypeListAdapter$1(this));
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        JunkCleanInfo group = getGroup(groupPosition);
        JunkCleanInfo info = getChild(groupPosition, childPosition);
        View row = bindRow(convertView, parent, info);
        row.findViewById(R.id.junk_item_check).setOnClickListener(new JunkCleanTypeListAdapter$2(this));
        // group and info are captured so the dialog knows which child list to remove from;
        // resetting the listener each call keeps a reused row tied to its current item.
        row.setOnClickListener(v -> showItemDialog(group, info));
        return row;
    }

    private View bindRow(View convertView, ViewGroup parent, JunkCleanInfo info) {
        // Reuses convertView when the list offers one; groups and children inflate the same
        // item_junk_clean layout.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_junk_clean, parent, false);
        ((TextView) row.findViewById(R.id.junk_item_name)).setText(info.getName() + "  " + Formatter.formatFileSize(context, info.getFileSize()));
        CheckedTextView check = row.findViewById(R.id.junk_item_check);
        check.setChecked(info.isChoosed());
        // The bound item is stored as the check view's tag, so it can be read back from the
        // clicked view.
        check.setTag(info);
        return row;
    }
}

/*
 * Concrete binding that copies a MeListItem's image, title, tag text and show flag into the row's
 * views, and routes row clicks back to the item. A bit mask in mDirtyFlags records what changed.
 * Bit 1 means a new item was set, and bit 2 means everything must be rebound. setItem and
 * invalidateAll set these bits and ask for a rebind. executeBindings then reads and clears the
 * mask under the object lock and updates only the views that the set bits cover.
 */
package com.lorvaria.cleaner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvaria.cleaner.BR;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.generated.callback.OnClickListener;
import com.lorvaria.cleaner.main.data.MeListItem;

import unnamed.ImageBindingAdapter;

public class MeListItemLayoutBindingImpl extends MeListItemLayoutBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View mboundView4;

    static {
        sViewsWithIds = new SparseIntArray();
        // iv_enter is the only view found by id, and it lands in slot 5 of the six-slot bindings
        // array that the constructor reads. mapBindings fills slots 0 to 4 from the layout's bound
        // views.
        sViewsWithIds.put(R.id.iv_enter, 5);
    }

    /**
     * The binding registers no observable fields (localFieldCount is 0), so it never reacts to a
     * field change.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MeListItemLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private MeListItemLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 5 becomes enterIcon, slot 1 becomes iconImage and slot 2 becomes titleText. The
        // constructor stores the root, tag text and tag view itself from slots 0, 3 and 4.
        super(dataBindingComponent, view, 0, (ImageView) bindings[5], (ImageView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.iconImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        this.mCallback1 = new OnClickListener(this, 1);
        // Overwrites the -1 set above with the full-rebind flag 2 and schedules the first binding
        // pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Flag 2 passes both the mask-3 check that refreshes the views and the mask-2 check
            // that attaches the click listener.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the item's variable id is accepted. Any other id returns false and changes
        // nothing.
        if (BR.item != variableId) {
            return false;
        }
        setItem((MeListItem) variable);
        return true;
    }

    @Override
    public void setItem(@Nullable MeListItem meListItem) {
        this.item = meListItem;
        synchronized (this) {
            // The OR keeps any pending bit 2. If setItem runs before the first pass, the mask
            // becomes 3, and that pass both fills the views and attaches the listener.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a setItem that arrives during this pass
        // sets bit 1 again for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MeListItem meListItem = this.item;
        // Example: the first pass after setItem sees 3 & 3 = 3, so it refreshes the views and then
        // attaches the listener. A later setItem alone gives 1 & 3 = 1, which refreshes the views
        // but skips the mask-2 step.
        long itemDirtyFlags = dirtyFlags & 3L;
        int tagVisibility = View.VISIBLE;
        String title = null;
        Object img = null;
        String titleTag;
        if (itemDirtyFlags != 0L) {
            boolean show;
            // A null item binds a null title, tag text and image, and hides the tag view because
            // show falls back to false.
            if (meListItem != null) {
                title = meListItem.getTitle();
                img = meListItem.getImg();
                show = meListItem.getShow();
                titleTag = meListItem.getTitleTag();
            } else {
                titleTag = null;
                img = null;
                show = false;
            }
            if (itemDirtyFlags != 0L) {
                if (show) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            // hide the tag view when the item is not flagged to show it
            if (!show) {
                tagVisibility = View.GONE;
            }
        } else {
            titleTag = null;
            title = null;
        }
        if ((dirtyFlags & 3L) != 0L) {
            ImageBindingAdapter.setImage(this.iconImage, img);
            TextViewBindingAdapter.setText(this.mboundView3, titleTag);
            // tagVisibility stays VISIBLE when show is true and is GONE otherwise.
            this.mboundView4.setVisibility(tagVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Only a full rebind attaches the listener. The listener reads the current item at click
        // time, so a new item needs no reattachment.
        if ((dirtyFlags & 2L) != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }

    @Override // com.lorvaria.cleaner.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Uses whatever item is bound when the click happens. With no item, the click does
        // nothing. sourceId is not checked because this binding creates only one callback.
        MeListItem meListItem = this.item;
        if (meListItem != null) {
            meListItem.itemClick();
        }
    }
}

/*
 * Abstract data binding for the me_list_item_layout row. It holds references to the row's enter
 * icon, icon image and title text, and a bindable MeListItem. Every static inflate and bind
 * overload ends in DataBindingUtil with that layout id. The overloads that take no
 * DataBindingComponent pass the default component. A concrete subclass supplies setItem and hands
 * the looked-up views to the protected constructor.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.main.data.MeListItem;

public abstract class MeListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView enterIcon;
    @NonNull
    public final ImageView iconImage;
    /**
     * Set by the subclass's setItem. It stays null until an item is bound, which is why getItem is
     * marked Nullable.
     */
    @Bindable
    protected MeListItem item;
    @NonNull
    public final TextView titleText;

    @Nullable
    public MeListItem getItem() {
        return item;
    }

    public abstract void setItem(@Nullable MeListItem meListItem);

    @NonNull
    public static MeListItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.me_list_item_layout, viewGroup, attachToRoot, dataBindingComponent);
    }

    @NonNull
    public static MeListItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.me_list_item_layout, null, false, dataBindingComponent);
    }

    public static MeListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MeListItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // The cast assumes the view was inflated from me_list_item_layout, because bind looks the
        // view up as a binding for that layout id.
        return (MeListItemLayoutBinding) bind(dataBindingComponent, view, R.layout.me_list_item_layout);
    }

    @NonNull
    public static MeListItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MeListItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed local fields. The three
     * views are stored as given and are not checked here.
     */
    protected MeListItemLayoutBinding(DataBindingComponent dataBindingComponent, View view, int localFieldCount, ImageView enterIcon, ImageView iconImage, TextView titleText) {
        super(dataBindingComponent, view, localFieldCount);
        this.enterIcon = enterIcon;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}

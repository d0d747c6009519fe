/*
 * Maps the one data-binding layout, me_list_item_layout, to its binding class, and its two
 * variable ids to names; the mapper in androidx.databinding adds this one, so binding lookups
 * reach these methods.
 */
package com.lorvaria.cleaner;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvaria.cleaner.databinding.MeListItemLayoutBindingImpl;

/** The app's data-binding layouts and their binding classes: me_list_item_layout. */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String ME_LIST_ITEM_TAG = "layout/me_list_item_layout_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id yields null, meaning this mapper has no binding for it.
        if (layoutId != R.layout.me_list_item_layout) {
            return null;
        }
        Object tag = view.getTag();
        // The root view's tag must be the layout's generated tag; a null or different tag throws
        // instead of building a binding.
        if (ME_LIST_ITEM_TAG.equals(tag)) {
            return new MeListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_list_item_layout is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are never bound here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Unknown tags give 0, which is not a layout id.
        return ME_LIST_ITEM_TAG.equals(tag) ? R.layout.me_list_item_layout : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == BR.item ? "item" : localId == BR._all ? "_all" : null;
    }
}

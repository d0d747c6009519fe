/*
 * Tells DiffUtil how to compare the async adapter's items; both overridden checks delegate to
 * public helpers that can also be called directly.
 */
package com.lorvaria.cleaner.base.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lorvaria.cleaner.main.adapter.MultiTypeAsyncAdapter

class RecycleAdapterItemCallback : DiffUtil.ItemCallback<MultiTypeAsyncAdapter.Item>() {
    override fun areItemsTheSame(
        oldItem: MultiTypeAsyncAdapter.Item,
        newItem: MultiTypeAsyncAdapter.Item
    ): Boolean {
        return areItemsIdentical(oldItem, newItem)
    }

    /**
     * 判断两个元素是否相等
     */
    fun areItemsIdentical(
        oldItem: MultiTypeAsyncAdapter.Item,
        newItem: MultiTypeAsyncAdapter.Item
    ): Boolean {
        // Identity comes from the item's own equals, so Item decides what counts as the same
        // entry.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: MultiTypeAsyncAdapter.Item,
        newItem: MultiTypeAsyncAdapter.Item
    ): Boolean {
        return contentsMatch(oldItem, newItem)
    }

    //内容始终视为已变化
    fun contentsMatch(
        oldItem: MultiTypeAsyncAdapter.Item,
        newItem: MultiTypeAsyncAdapter.Item
    ): Boolean {
        // Contents never match, so each item kept across an update gets a change notification and
        // is rebound.
        return false
    }
}

/*
 * Two-section adapter: each PgHolderBean whose type is HEADER becomes a HeaderHolder, and any
 * other type becomes a MurphyNewsHolder. Binding only stamps the scene string on the holder, and
 * the header's callback forwards to the PenguinCallback set on the adapter.
 */
package com.lorvaria.cleaner.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.bean.PgHolderBean
import com.lorvaria.cleaner.main.fragment.penguinholder.BaseHolder
import com.lorvaria.cleaner.main.fragment.penguinholder.HeaderHolder
import com.lorvaria.cleaner.main.fragment.penguinholder.MurphyNewsHolder
import unnamed.HeaderCallback
import unnamed.PenguinCallback

/**
 * The clean tab's list: the header ("HEADER": scan, clean and feature menu) and the news feed
 * ("BOTTOM"). Once the header shows the junk found, the page takes its guide mask away.
 */
class PenguinAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val data = ArrayList<PgHolderBean>()
    private var sceneForm: String? = null
    private var callback: PenguinCallback? = null

    fun setSceneForm(sceneForm: String) {
        this.sceneForm = sceneForm
    }

    fun setCallback(callback: PenguinCallback) {
        this.callback = callback
    }

    /**
     * The list is copied, so later changes to the caller's list reach the adapter only through
     * another setData call.
     */
    fun setData(fragmentManager: FragmentManager, list: ArrayList<PgHolderBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    /**
     * Any type but the exact string HEADER maps to 1, so a BOTTOM bean, or a mistyped one, shows
     * the news feed.
     */
    override fun getItemViewType(position: Int) = if (data[position].type == "HEADER") 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            return HeaderHolder(inflater.inflate(R.layout.item_home_header_pg, parent, false)).apply {
                // The callback field is read when the header calls back, not when the holder is
                // built, so a callback set later still gets hideGuide; with none set the call does
                // nothing.
                setCallback(HeaderCallback { callback?.hideGuide() })
            }
        }
        return MurphyNewsHolder(inflater.inflate(R.layout.item_home_news_pg, parent, false))
    }

    /**
     * Sets host on every bind, so a setSceneForm call reaches holders only when they are next
     * bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseHolder)?.host = sceneForm
    }
}

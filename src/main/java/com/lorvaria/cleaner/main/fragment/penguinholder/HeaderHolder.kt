/*
 * Drives the home screen header card: a two-column grid of six feature entries and a top image
 * that shows scan progress. Construction builds the menu, fetches PenguinViewModel, wires the
 * views and then subscribes to the view model's refresh, battery and scan result streams. Every
 * observer and adapter tip reads viewModel, so it is created first. Scan results go through
 * ScanStateObserver, which switches between the scanning, junk-found and no-junk groups and stores
 * the last result in scanData. A tap on the top image reads that stored state to either clean or
 * rescan. Task and unlock events from outside update the header and redraw the menu.
 */
package com.lorvaria.cleaner.main.fragment.penguinholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.lorvaria.base.base.BaseRecycleViewAdapter
import com.lorvaria.base.base.BaseViewHolder
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.main.data.HomeTopScanData
import com.lorvaria.cleaner.main.home.style3.bean.UnLockEvent
import com.lorvaria.cleaner.main.model.PenguinViewModel
import com.lorvaria.cleaner.view.CarouselView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.AppContextHolder
import unnamed.AppUtils
import unnamed.BatteryTipManager
import unnamed.CarouselCallback
import unnamed.CleanLauncher
import unnamed.ClickHelper
import unnamed.FeatureLockManager
import unnamed.FileSizeUtils
import unnamed.HeaderCallback
import unnamed.HomeMenuItem
import unnamed.LifecycleUtils
import unnamed.LottieLoader
import unnamed.ResUtils
import unnamed.StatHelper
import unnamed.TaskEvent

/**
 * 首页头部视图Holder：扫描状态、清理入口与功能菜单
 */
class HeaderHolder(itemView: View) : BaseHolder(itemView), View.OnClickListener, CarouselCallback {

    /**
     * Told through onCleanGroupShown once the junk-size group is revealed after the finish
     * animation; when null, that notice is skipped.
     */
    private var callback: HeaderCallback? = null
    /**
     * Set in initViewModel and left null when the view has no context; every use is a safe call,
     * so tips, scans and score then do nothing or fall back.
     */
    private var viewModel: PenguinViewModel? = null
    /**
     * Last scan result seen by ScanStateObserver; the next result is compared with it to detect a
     * state change, and onClick reads it to choose between cleaning and scanning.
     */
    private var scanData: HomeTopScanData? = null

    //菜单列表
    private val menuItems: ArrayList<HomeMenuItem> = ArrayList<HomeMenuItem>()
    //菜单列表适配器
    private val adapter: BaseRecycleViewAdapter<HomeMenuItem> = object : BaseRecycleViewAdapter<HomeMenuItem>() {

        override fun createItemView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_recycle_pg, parent, false))
        }

        override fun showItemView(holder: RecyclerView.ViewHolder, position: Int) {
            // An out-of-range position binds nothing instead of throwing.
            val itemData = data.getOrNull(position) ?: return

            holder.itemView.findViewById<LottieAnimationView>(R.id.item_iv).setImageResource(itemData.iconRes)
            holder.itemView.findViewById<TextView>(R.id.item_title).text = itemData.title
            // The tip text comes from the view model for each menu type and is null when the view
            // model was never created.
            holder.itemView.findViewById<TextView>(R.id.item_tip).text = viewModel?.getMenuTip(itemData.type)

            // Taps within 1000 ms of the previous one are ignored, so a quick double tap opens the
            // route only once.
            ClickHelper.setOnSingleClickListener(holder.itemView, View.OnClickListener {
                ARouter.getInstance().build(itemData.path).navigation()
            }, interval = 1000)

            // The lock badge shows only when the item is locked and the app is not fully unlocked;
            // if either condition fails, the badge is hidden.
            if (itemData.isLocked && !AppUtils.isAllUnlocked(AppContextHolder.getInstance().getContext())) {
                holder.itemView.findViewById<ImageView>(R.id.item_lock_iv).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.item_lock_iv).visibility = View.GONE
            }

            // 第一个未使用的菜单项播放动画并高亮提示
            var firstNotUsed = -1;
            // Recomputed from menuItems on every bind, so when items are marked used and the list
            // is redrawn, the highlight moves on. For example, with items 0 and 1 used, item 2
            // animates. When all six are used, firstNotUsed stays -1 and no item is highlighted.
            for (i in 0 until menuItems.size) {
                if (!menuItems[i].isUsed) {
                    firstNotUsed = i
                    break
                }
            }

            if (firstNotUsed == position) {
                LottieLoader.playAsset(AppContextHolder.getInstance().getContext(), holder.itemView.findViewById<LottieAnimationView>(R.id.item_iv), itemData.lottiePath)
                holder.itemView.findViewById<TextView>(R.id.item_tip).setTextColor(ResUtils.getColor(R.color.color_f79c04))
            } else {
                LottieLoader.showImage(AppContextHolder.getInstance().getContext(), holder.itemView.findViewById<LottieAnimationView>(R.id.item_iv), itemData.iconRes)
                holder.itemView.findViewById<TextView>(R.id.item_tip).setTextColor(ResUtils.getColor(R.color.color_666666))
            }
        }

        // The id equals the position, which holds because the six entries are fixed in init and
        // never reordered in this holder.
        override fun getStableItemId(position: Int): Long {
            return position.toLong()
        }
    }

    /**
     * The menu is filled before setData. The view model is created before the views and observers
     * are wired, because the adapter tips and all three observers read it.
     */
    init {
        menuItems.add(0, HomeMenuItem(R.drawable.icon_enter_boost_normal, "手机加速", 10,  "/boost/QuickenActivity", "lottie/icon_enter_boost/data.json"))
        menuItems.add(1, HomeMenuItem(R.drawable.icon_enter_battery_normal, "超级省电", 2, "/boost/PowerSaveActivity", "lottie/icon_enter_battery/data.json"))
        menuItems.add(2, HomeMenuItem(R.drawable.icon_enter_wifi_normal, "WiFi加速", 15, "/wifi/WifiDetectActivity", "lottie/icon_enter_wifi/data.json"))
        // Only the virus scan entry takes a lock flag at construction; onUnlockEvent reads it
        // again later.
        menuItems.add(3, HomeMenuItem(R.drawable.icon_enter_virus_normal, "病毒扫描", 11, "/virus/PgVirusScanActivity", "lottie/icon_enter_virus/data.json", FeatureLockManager.instance.isVirusScanLocked()))
        menuItems.add(4, HomeMenuItem(R.drawable.icon_enter_wechat_normal, "微信专清", 7, "/boost/PgWhatCleanActivity", "lottie/icon_enter_wechat/data.json"))
        menuItems.add(5, HomeMenuItem(R.drawable.icon_enter_temperaturet_normal, "手机降温", 1, "/boost/CPUSpeedCoolerActivity", "lottie/icon_enter_temperaturet/data.json"))

        adapter.setData(menuItems)

        initViewModel()
        setupViews()
        observeViewModel()
    }

    /**
     * Keeps the context from observeViewModel so the finish and end animations can load their
     * assets.
     */
    private inner class ScanStateObserver(private val context: Context) : Observer<HomeTopScanData> {
        override fun onChanged(t: HomeTopScanData) {
            onScanStateChanged(t)
        }

        fun onScanStateChanged(scanData: HomeTopScanData) {
            val topImage = itemView.findViewById<LottieAnimationView>(R.id.home_pg_top_iv)
                    ?: return

            var stateChanged = false

            // A change counts only when a previous result exists and its state differs, so the
            // very first result received never plays the finish animation.
            if (this@HeaderHolder.scanData?.let {
                        scanData.state != it.state
                    } == true) {
                stateChanged = true
            }

            this@HeaderHolder.scanData = scanData
            // State 1 is scanning, 2 is finished with junk and 3 is finished with none; any other
            // value only updates scanData.
            when (scanData.state) {
            //扫描中
                1 -> {
                    //显示扫描中的文本
                    itemView.findViewById<TextView>(R.id.pg_home_scanning_tip)?.text = "正在扫描" + scanData.currentAppName
                    //禁止点击
                    topImage.isClickable = false

                    itemView.findViewById<Group>(R.id.group_clean_1)?.visibility = View.VISIBLE
                    itemView.findViewById<Group>(R.id.group_clean_2)?.visibility = View.GONE
                    itemView.findViewById<Group>(R.id.group_clean_3)?.visibility = View.GONE
                    itemView.findViewById<CarouselView>(R.id.carouse_view)?.visibility = View.GONE
                    itemView.findViewById<LottieAnimationView>(R.id.home_pg_top_iv)?.visibility = View.VISIBLE
                }

            //扫描结束，有垃圾
                2 -> {
                    //显示一键清理大小
                    val fileSize = FileSizeUtils.splitSize(scanData.fileSize)
                    // splitSize is indexed as number then unit, and the two parts go into separate
                    // text views.
                    val num = fileSize[0]
                    val unit = fileSize[1]
                    itemView.findViewById<TextView>(R.id.group_clean_2_mb_title)?.text = num
                    itemView.findViewById<TextView>(R.id.group_clean_2_mb_tip)?.text = unit
                    //解除点击禁止
                    topImage.isClickable = true

                    // group_clean_2 is not set here; it is revealed after the finish animation
                    // below when the state has just become 2.
                    itemView.findViewById<Group>(R.id.group_clean_1)?.visibility = View.GONE
                    itemView.findViewById<Group>(R.id.group_clean_3)?.visibility = View.GONE
                    itemView.findViewById<CarouselView>(R.id.carouse_view)?.visibility = View.GONE
                    itemView.findViewById<LottieAnimationView>(R.id.home_pg_top_iv)?.visibility = View.VISIBLE
                }

            //扫描结束没垃圾
                3 -> {
                    //解除点击禁止
                    topImage.isClickable = true

                    itemView.findViewById<Group>(R.id.group_clean_1)?.visibility = View.GONE
                    itemView.findViewById<Group>(R.id.group_clean_2)?.visibility = View.GONE

                    //播放动画
                    playScaleAnimation({
                        // State 3 replays the end animation on every emission, and the carousel
                        // replaces the top image only after the scale-up ends.
                        LottieLoader.playAsset(context, topImage, "lottie/scan_end/data.json")
                    }, {
                        itemView.findViewById<Group>(R.id.group_clean_1)?.visibility = View.GONE
                        itemView.findViewById<Group>(R.id.group_clean_2)?.visibility = View.GONE
                        itemView.findViewById<CarouselView>(R.id.carouse_view)?.visibility = View.VISIBLE
                        itemView.findViewById<LottieAnimationView>(R.id.home_pg_top_iv)?.visibility = View.GONE
                    })

                    stateChanged = false
                }
            }

            // Only a fresh change into state 2, such as 1 to 2, plays the finish animation; a
            // repeated 2 just refreshes the size text.
            if (stateChanged && scanData.state == 2) {
                //播放动画
                playScaleAnimation({
                    LottieLoader.playAsset(context, itemView.findViewById<LottieAnimationView>(R.id.home_pg_top_iv), "lottie/scan_finish/data.json")
                }, {
                    // The size group is shown, and the callback told, only while the carousel is
                    // still hidden, so a carousel shown meanwhile by the clean or no-junk path is
                    // not covered.
                    itemView.findViewById<CarouselView>(R.id.carouse_view)?.let { carouselView ->
                        if (carouselView.visibility == View.GONE) {
                            itemView.findViewById<Group>(R.id.group_clean_2)?.visibility = View.VISIBLE
                            callback?.onCleanGroupShown()
                        }
                    }
                })
            }
        }
    }

    fun onTaskEvent(event: TaskEvent) {
        // Without a context the event is dropped.
        val context = itemView.context ?: return
        // 9 为清理任务，其余任务只刷新菜单
        if (event.taskType != 9) {
            // Other tasks record progress in the view model and redraw the menu, so the tips and
            // the highlighted item update.
            viewModel?.onTaskDone(event.taskType)
            adapter.notifyDataSetChanged()
        } else {
            // Forcing the stored state to 3 makes a later tap on the top image start a new scan
            // instead of another clean; if no scan result was ever received, nothing is changed.
            this@HeaderHolder.scanData?.state = 3
            itemView.findViewById<Group>(R.id.group_clean_1)?.visibility = View.GONE
            itemView.findViewById<Group>(R.id.group_clean_2)?.visibility = View.GONE
            itemView.findViewById<Group>(R.id.group_clean_3)?.visibility = View.GONE
            itemView.findViewById<CarouselView>(R.id.carouse_view)?.visibility = View.GONE
            itemView.findViewById<LottieAnimationView>(R.id.home_pg_top_iv)?.visibility = View.VISIBLE
            playScaleAnimation({
                LottieLoader.playAsset(context, itemView.findViewById<LottieAnimationView>(R.id.home_pg_top_iv), "lottie/scan_end/data.json")
            }, {
                // Falls back to "90" when the view model is missing or its score is null.
                val score = viewModel?.score ?: "90"
                // 分数
                itemView.findViewById<TextView>(R.id.g3_score)?.text = score
                itemView.findViewById<Group>(R.id.group_clean_3)?.visibility = View.GONE
                itemView.findViewById<Group>(R.id.group_clean_2)?.visibility = View.GONE
                itemView.findViewById<Group>(R.id.group_clean_1)?.visibility = View.GONE
                itemView.findViewById<CarouselView>(R.id.carouse_view)?.let {
                    it.visibility = View.VISIBLE
                    it.showScore(score)
                }
                itemView.findViewById<LottieAnimationView>(R.id.home_pg_top_iv)?.visibility = View.GONE
            })
        }
    }


    fun onUnlockEvent(event: UnLockEvent) {
        // 11 为病毒扫描
        if (event.type == 11) {
            // The lock flag is read again from FeatureLockManager rather than simply cleared, so
            // it reflects the current lock state.
            menuItems.firstOrNull {
                it.type == 11
            }?.isLocked = FeatureLockManager.instance.isVirusScanLocked()
            adapter.notifyDataSetChanged()
        }
    }

    fun setCallback(callback: HeaderCallback?) {
        this.callback = callback
    }

    fun getCallback(): HeaderCallback? {
        return this.callback
    }

    private fun observeViewModel() {
        // Without a context or lifecycle owner nothing is observed and the header never receives
        // scan results; otherwise the observers live as long as that owner.
        val context = itemView.context ?: return

        val owner = LifecycleUtils.getLifecycleOwner(context) ?: return

        viewModel?.refreshEvent?.observe(owner, Observer {
            // Any non-null refresh value redraws the whole menu.
            if (it != null) {
                adapter.notifyDataSetChanged()
            }
        })

        viewModel?.batteryLevel?.observe(owner, Observer {
            // The battery tip is pushed only while the battery is not optimized; a level of 35
            // becomes 电量35%.
            if (!BatteryTipManager.instance.isOptimized()) {
                BatteryTipManager.instance.setTip("电量$it%")
                adapter.notifyDataSetChanged()
            }
        })

        viewModel?.scanResult?.observe(owner, ScanStateObserver(context))
    }

    /**
     * Shrinks the top image to nothing over 500 ms and runs scaleDownEndAction while it is
     * invisible, so the asset swap is hidden. It then grows the image back over 500 ms and runs
     * scaleUpEndAction, about one second in all. If the image view is missing, neither action
     * runs.
     */
    private fun playScaleAnimation(scaleDownEndAction: () -> Unit, scaleUpEndAction: () -> Unit) {
        val iv = itemView.findViewById<LottieAnimationView>(R.id.home_pg_top_iv) ?: return
        val objectAnimatorDownX = ObjectAnimator.ofFloat(iv, "scaleX", 1.0f, 0.0f).apply { duration = 500 }
        val objectAnimatorDownY = ObjectAnimator.ofFloat(iv, "scaleY", 1.0f, 0.0f).apply { duration = 500 }
        val objectAnimatorUpX = ObjectAnimator.ofFloat(iv, "scaleX", 0.0f, 1.0f).apply { duration = 500 }
        val objectAnimatorUpY = ObjectAnimator.ofFloat(iv, "scaleY", 0.0f, 1.0f).apply { duration = 500 }

        // The up set is built first so that the down set's end listener can start it.
        val animatorSetUp = AnimatorSet().apply {
            playTogether(objectAnimatorUpX, objectAnimatorUpY)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    scaleUpEndAction()
                }
            })
        }

        val animatorSetDown = AnimatorSet().apply {
            playTogether(objectAnimatorDownX, objectAnimatorDownY)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // 缩小结束后执行动作，再放大回来
                    scaleDownEndAction()
                    animatorSetUp.start()
                }
            })
        }

        animatorSetDown.start()
    }

    private fun setupViews() {
        itemView.context ?: return

        // The menu goes in a two-column vertical staggered grid.
        itemView.findViewById<RecyclerView>(R.id.home_pg_recycle)?.let {
            it.adapter = adapter
            it.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        }

        itemView.findViewById<LottieAnimationView>(R.id.home_pg_top_iv)?.let {
            // The top image uses this holder's onClick with the same 1000 ms tap guard.
            ClickHelper.setOnSingleClickListener(it, this, interval = 1000)
        }

        itemView.findViewById<CarouselView>(R.id.carouse_view)?.let {
            // The carousel calls back into onRescan.
            it.setCallback(this)
        }
    }

    private fun initViewModel() {
        // Without a context nothing is created, and viewModel stays null.
        val context = itemView.context ?: return

        viewModel = LifecycleUtils.getViewModel(context, PenguinViewModel::class.java)
        viewModel?.loadData()
    }

    /**
     * Plays the scanning animation locally and asks the view model to scan; results come back
     * through scanResult to ScanStateObserver.
     */
    fun startScan() {
        val iv = itemView.findViewById<LottieAnimationView>(R.id.home_pg_top_iv)
        if (iv != null) {
            LottieLoader.playAsset(iv.context, iv, "lottie/scan_ing/data.json")
        }
        viewModel?.startScan()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val context = itemView.context
        // Tracking is reported on both exits, so each click is recorded once whether or not it is
        // handled.
        if (context == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }

        when (v?.id) {
            R.id.home_pg_top_iv -> {
                val data = scanData
                // Only a stored junk-found result launches cleaning; scanning, no-junk or no
                // result yet all start a new scan.
                if (data != null && data.state == 2) {
                    CleanLauncher.startClean(context, getHost())
                } else {
                    startScan()
                }
                StatHelper.trackClick("清理TAB", "垃圾清理")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun getGroupCleanSpace(): View? {
        // Returns the spacer inside the clean group, or null when the layout lacks it.
        return itemView.findViewById<Space>(R.id.group_clean_space)
    }

    override fun onRescan() {
        // On a carousel request to scan again, the top image takes the carousel's place before the
        // scan animation starts.
        itemView.findViewById<LottieAnimationView>(R.id.home_pg_top_iv)?.visibility = View.VISIBLE
        itemView.findViewById<CarouselView>(R.id.carouse_view)?.visibility = View.GONE
        startScan()
    }
}

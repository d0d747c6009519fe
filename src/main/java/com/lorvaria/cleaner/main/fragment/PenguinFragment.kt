/*
 * Shows the cleaner home tab as a vertical list of two adapter entries (a header, then a bottom
 * section), with a title bar that fades in as the list scrolls and a settings/permission icon in
 * it. Views are built in onViewCreated: initView wires the list and icons, then initData fills the
 * adapter and, after a short delay, starts the header's scan and retries the new-user guide.
 * EventBus events and battery broadcasts reach the fragment between onCreate and onDestroy; most
 * are passed on to the HeaderHolder at position 0 or to the view model. The guide mask itself is
 * drawn by HomeActivity, and this fragment only supplies the target view and scroll position.
 */
package com.lorvaria.cleaner.main.fragment

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.bean.PgHolderBean
import com.lorvaria.cleaner.main.HomeActivity
import com.lorvaria.cleaner.main.adapter.PenguinAdapter
import com.lorvaria.cleaner.main.fragment.penguinholder.HeaderHolder
import com.lorvaria.cleaner.main.fragment.penguinholder.MurphyNewsHolder
import com.lorvaria.cleaner.main.home.style3.bean.UnLockEvent
import com.lorvaria.cleaner.main.model.PenguinViewModel
import com.lorvaria.cleaner.receiver.BatteryBroadcastReceiver
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.AppContextHolder
import unnamed.AppPreferences
import unnamed.AutoPermissionChecker
import unnamed.AutoPermissionEvent
import unnamed.AutoPermissionHelper
import unnamed.CleanTaskEvent
import unnamed.ClickHelper
import unnamed.DebugSwitch
import unnamed.LottieLoader
import unnamed.MainHandler
import unnamed.NewUserGuideEvent
import unnamed.PenguinCallback
import unnamed.PermissionRequester
import unnamed.PermissionStateHelper
import unnamed.ResUtils
import unnamed.SettingsHelper
import unnamed.StatHelper
import unnamed.TitleBarColorHelper
import unnamed.UiUtils

/**
 * EventBus and the view model live from onCreate to onDestroy, longer than the view, so handlers
 * reach views only through the nullable view and do nothing while it is absent.
 */
class PenguinFragment : LazyAndroidXFragment(), View.OnClickListener, PenguinCallback, PermissionRequester.Callback {
    private var viewModel: PenguinViewModel? = null

    /**
     * Running sum of every vertical scroll delta, used as the input to updateTitleBar; the back
     * icon resets it to 0 when it jumps to the top.
     */
    private var scrollOffset = 0

    /**
     * Set only by NewUserGuideEvent; tryShowGuide returns at once while it is false.
     */
    private var newUserGuide = false

    /**
     * Flipped by the first lazyLoad call so later calls return early.
     */
    @Volatile
    private var initialized = false

    private val adapter = PenguinAdapter()

    /**
     * Passed to the adapter once in initData, but the settings click reads it at click time, so a
     * later guide event changes only the route extra and not the adapter's copy.
     */
    private var sceneForm = "首页入口"

    override fun lazyLoad() {
        if (initialized) return
        initialized = true
    }

    private val dimenOffset: Int =
        ResUtils.getDimension(R.dimen.cpt_80dp, UiUtils.dp2px(80f))
            .toInt()

    /**
     * Null while no receiver is held; registerBatteryReceiver checks it so a re-created view does
     * not register a second receiver.
     */
    private var batteryReceiver: BroadcastReceiver? = null

    companion object {
        const val TAB_TITLE = "清理TAB"

        @JvmStatic
        fun newInstance(): PenguinFragment {
            return PenguinFragment()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sticky subscribers are called during register, so the guide and auto-permission handlers
        // can run here before any view exists.
        EventBus.getDefault().register(this)
        viewModel = UiUtils.getViewModel(this, PenguinViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_home_pg, container, false)

    /**
     * initView attaches the adapter and layout manager before initData supplies entries.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        registerBatteryReceiver()
    }

    private fun initData() {
        adapter.apply {
            setSceneForm(sceneForm)
            setCallback(this@PenguinFragment)
            // Both branches add the same entry, so the list is always HEADER then BOTTOM, and
            // getHolderAt(0) targets the header.
            setData(childFragmentManager, arrayListOf<PgHolderBean>().apply {
                add(PgHolderBean("HEADER"))
                if (SettingsHelper.shouldHideSettingEntry(AppContextHolder.getInstance().getContext())) {
                    add(PgHolderBean("BOTTOM"))
                } else {
                    add(PgHolderBean("BOTTOM"))
                }
            })
        }

        lifecycleScope.launch {
            // Gives the RecyclerView time to lay out position 0; if it is still not laid out, the
            // cast yields null and the scan is skipped.
            delay(100)
            (getHolderAt(0) as? HeaderHolder)?.startScan()
            // A guide event delivered in onCreate had no laid-out header and was unmarked, so the
            // guide is tried again here.
            if(newUserGuide){
                tryShowGuide()
            }
        }
    }

    private fun initView() {
        view?.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.run {
            // Both pull gestures are off, so the empty listener never fires; the layout is still
            // used as the scroll target in scrollToGuidePosition.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnRefreshListener(OnRefreshListener { })
        }
        view?.findViewById<RecyclerView?>(R.id.content_recycler_view)?.apply {
            adapter = this@PenguinFragment.adapter
            LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
                layoutManager = this
            }
            // 记录累计滚动距离并刷新标题栏
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Positive dy means scrolling toward later items, so the sum grows as the
                    // header moves out of view.
                    scrollOffset += dy
                    updateTitleBar(scrollOffset)
                }
            })

            addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ): Boolean {
                    // This listener returns false on every path, so the RecyclerView never takes
                    // the gesture here; its only effect is the disallow request below.
                    val layoutManager = layoutManager as? LinearLayoutManager ?: return false
                    // 最后一个Item是资讯流且完全可见时，由资讯流决定父布局是否拦截触摸事件
                    val lastItem = layoutManager.itemCount - 1
                    // With the two-entry list, lastItem is 1; findViewByPosition returns null
                    // until that item is laid out, and the gesture is then left alone.
                    val lastView = layoutManager.findViewByPosition(lastItem)
                    if (lastView == null) {
                        return false
                    }
                    val lastViewHolder = rv.getChildViewHolder(lastView)
                    // Only when the last holder is a MurphyNewsHolder and fully visible does the
                    // holder decide, from the raw screen point, whether parents may intercept.
                    if (lastViewHolder is MurphyNewsHolder && layoutManager.findLastCompletelyVisibleItemPosition() == lastItem) {
                        rv.requestDisallowInterceptTouchEvent(
                            lastViewHolder.shouldDisallowIntercept(
                                e.rawX,
                                e.rawY
                            )
                        )
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
        }

        view?.findViewById<LottieAnimationView?>(R.id.icpg_setting)?.apply {
            // A first visibility pass; updateSettingsIcon at the end of initView can hide the icon
            // further.
            visibility = if (SettingsHelper.shouldHideSettingEntry(context) || !AppConfig.isSettingEntryEnabled()) View.GONE else View.VISIBLE
            LottieLoader.loadAsset(context, this, "lottie/icon_navbar_limit/data.json")
            // Repeat taps within 1000 ms are dropped; in debug mode the tap opens the SDK debug
            // page instead of the permission route and is not tracked.
            ClickHelper.setOnSingleClickListener(this, View.OnClickListener {
                if (DebugSwitch.isDebugMode()) {
                    SceneAdSdk.openDebugPage(activity)
                } else {
                    ARouter.getInstance()
                        .build("/permission/AutoPermissionActivity")
                        .withString("scene_form", sceneForm)
                        .navigation()
                    StatHelper.trackClick(
                        TAB_TITLE,
                        "权限引导入口"
                    )
                }
            }, interval = 1000)
        }

        view?.findViewById<ImageView?>(R.id.icpg_back)?.apply {
            setOnClickListener {
                // At the top the summed offset is 0 again, for the scroll callback that follows.
                scrollOffset = 0
                this@PenguinFragment.view?.findViewById<RecyclerView?>(R.id.content_recycler_view)
                    ?.scrollToPosition(0)
                visibility = View.GONE
            }
        }

        // Runs after the visibility set above and hides it too once auto-permission is opened.
        updateSettingsIcon()
    }

    private fun updateTitleBar(offset: Int) {
        val pair = TitleBarColorHelper.getColors(view?.findViewById<View?>(R.id.pg_title_bar))
        val titleStartColor = pair.first
        val titleEndColor = pair.second
        // Alpha rises linearly to 255 at twice 150dp of scroll; for example, if dp2px(150) is 450,
        // an offset of 450 gives 127, and 900 or more is clamped to 255. A negative sum is clamped
        // to 0.
        var alpha = (offset * 0.5f / UiUtils.dp2px(150) * 255).toInt()
        if (alpha >= 255) {
            alpha = 255
        } else if (alpha <= 0) {
            alpha = 0
        }
        view?.findViewById<ImageView?>(R.id.icpg_back)
            ?.run { visibility = if (alpha >= 200) View.VISIBLE else View.GONE }
        view?.findViewById<View?>(R.id.pg_title_bar)
            ?.run { background?.alpha = alpha }
    }

    /**
     * 更新设置图标状态，是否需要提醒设置
     */
    private fun updateSettingsIcon() {
        // The result is stored in AppConfig on every call, including calls from the sticky event
        // handler before a view exists.
        val openAutoPermission = AutoPermissionChecker.isAutoPermissionOpened()
        AppConfig.setAutoPermissionOpened(openAutoPermission)
        // The settings icon and its red dot are always shown or hidden together.
        if (SettingsHelper.shouldHideSettingEntry(context) || !AppConfig.isSettingEntryEnabled()
            || openAutoPermission
        ) {// 设置入口需隐藏，或者已经开启自动授权
            view?.findViewById<LottieAnimationView?>(R.id.icpg_setting)?.visibility = View.GONE
            view?.findViewById<View?>(R.id.icpg_red_dot)?.visibility = View.GONE
        } else {
            view?.findViewById<LottieAnimationView?>(R.id.icpg_setting)?.visibility = View.VISIBLE
            view?.findViewById<View?>(R.id.icpg_red_dot)?.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * 尝试显示引导遮罩
     */
    fun tryShowGuide() {
        // Shows the guide at most once: it needs the event flag, and the persisted shown flag must
        // still be false.
        if (!newUserGuide) {
            return
        } else if (AppPreferences.isNewUserGuideShown()) {// 已经显示过
            return
        }

        // The current tag comes from HomeActivity; a null tag, another activity or another tab
        // leaves the guide unshown and unmarked.
        getCurrentPage()?.run {
            if (contains("PenguinFragment")) {
                // Marked as shown before the 50 ms post, so a repeat call in that window returns
                // early. Without a laid-out header it is unmarked again, for the retry in initData.
                AppPreferences.setNewUserGuideShown(true)
                MainHandler.postDelayed({
                    scrollToGuidePosition()
                    val headerHolder = getHolderAt(0) as? HeaderHolder
                    // The header supplies the view to highlight; showGuide returns without showing
                    // when it is null.
                    val space = headerHolder?.getGroupCleanSpace()
                    if (space == null) AppPreferences.setNewUserGuideShown(false)
                    showGuide(space, true)
                }, 50)
            }
        }
    }

    // 获取recyclerView指定位置的ViewHolder
    private fun getHolderAt(position: Int): RecyclerView.ViewHolder? {
        // Returns null when there is no view, no LinearLayoutManager, or the position is not laid
        // out.
        return view?.findViewById<RecyclerView?>(R.id.content_recycler_view)?.run {
            (layoutManager as? LinearLayoutManager)?.findViewByPosition(position)
                ?.let { getChildViewHolder(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // This pairs with the register call in onCreate; both follow the fragment's lifecycle, not
        // its view's.
        EventBus.getDefault().unregister(this)
        viewModel?.release()

        // The receiver was registered from onViewCreated but is kept until onDestroy, so it
        // outlives a destroyed view.
        unregisterBatteryReceiver()
    }

    /**
     * 注册电池状态广播
     */
    private fun registerBatteryReceiver() {
        if (batteryReceiver == null) {
            batteryReceiver = BatteryBroadcastReceiver(object : BatteryBroadcastReceiver.BatteryListener {
                override fun onBatteryChanged(level: Int, isCharging: Boolean) {
                    AppPreferences.setBatteryLevel(level.toString())
                    // postValue lets the update come from any thread; the level is stored as a
                    // string in both preferences and LiveData.
                    viewModel?.getBatteryLevel()?.postValue(level.toString())
                }

                override fun onLevelChanged(currentLevel: Int) {

                }

                override fun onCurrentChanged(currentDevElectric: Int) {

                }
            })

            IntentFilter().apply {
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
                // battery state as soon as it is registered.
                addAction(Intent.ACTION_BATTERY_CHANGED)
                addAction(Intent.ACTION_BATTERY_LOW)// 电量不足
                addAction(Intent.ACTION_BATTERY_OKAY)
                addAction(Intent.ACTION_POWER_CONNECTED)// 充电器连接
                addAction(Intent.ACTION_POWER_DISCONNECTED)// 充电器断开
                priority = Integer.MAX_VALUE
                context?.registerReceiver(batteryReceiver, this)
            }
        }
    }

    private fun unregisterBatteryReceiver() {
        context?.let {
            batteryReceiver?.let { receiver ->
                it.unregisterReceiver(receiver)
                batteryReceiver = null
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateAutoPermissionEvent(event: AutoPermissionEvent) {
        // The icon update runs first, so an exception in the tracking below does not undo it.
        updateSettingsIcon()
        try {
            val type = event.getPermissionId()
            // The permission counts as granted only when the state lookup returns 3.
            val isOpen = PermissionStateHelper.getPermissionState(AppContextHolder.getInstance().getContext(), type, 6) == 3
            StatHelper.track(
                "PermissionAuthority",
                "authority_type",
                AutoPermissionHelper.getPermissionTips(type),
                "authority_state",
                if (isOpen) "授权成功" else "授权失败",
                "authority_way",
                "自动授权"
            )

        } catch (e: Exception) {
        }
    }

    /**
     * tryShowGuide checks only whether this tag contains "PenguinFragment".
     */
    override fun getCurrentPage(): String? {
        return (activity as? HomeActivity)?.getCurrentFragmentTag()
    }

    override fun scrollToGuidePosition() {
        var offset = 0
        (activity as? HomeActivity)?.run {
            // With a visible navigation bar the refresh layout is scrolled by the action bar
            // height; otherwise it returns to 0.
            offset = if (BarUtils.isNavBarVisible(this)) {
                BarUtils.getActionBarHeight()
            } else {
                0
            }
        }
        // Sets scrollY on the refresh layout directly; the RecyclerView's own position and
        // scrollOffset are not changed.
        view?.findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.scrollY = offset
    }

    override fun hideGuide() {
        (activity as? HomeActivity)?.hideGuideMask()
    }

    override fun needAskPermission() = false

    override fun showGuide(view: View?, needScroll: Boolean) {
        if (view == null) return
        (activity as? HomeActivity)?.showGuideMask(view, needScroll)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun newUserJunkCleanGuide(event: NewUserGuideEvent) {
        // Removing the sticky event means a later-created fragment does not receive it again, so
        // the guide is requested once per posting.
        EventBus.getDefault().removeStickyEvent(event)
        newUserGuide = true
        tryShowGuide()

        // tryShowGuide has already run above, so it sees the earlier sceneForm; only the later
        // settings click and tracking use this value.
        sceneForm = "新手引导"
        StatHelper.track("FirstStart", "activity_state", "首页-遮罩引导")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cleanTaskEventCallBack(event: CleanTaskEvent) {
        (getHolderAt(0) as? HeaderHolder)?.onTaskEvent(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockEventCallBack(event: UnLockEvent) {
        (getHolderAt(0) as? HeaderHolder)?.onUnlockEvent(event)
    }

    override fun askPermissionResult(permission: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun adjustOffsets(firstHolderOffset: Float, secondHolderOffset: Float) {
    }
}

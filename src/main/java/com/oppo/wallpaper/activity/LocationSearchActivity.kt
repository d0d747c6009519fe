/*
 * City search screen. Text typed into the search field goes to SearchTextWatcher, and
 * LocationSearchModel.search hands the query to a background SearchRunnable. Results arrive
 * through the model's locations LiveData, which CitiesObserver watches for the activity's
 * lifecycle. The companion accessors let these helper classes read viewModel, adapter and cities,
 * which are private. Taps on a result go to CitySelectListener, which is attached to the adapter
 * during construction.
 */
package com.oppo.wallpaper.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.dalvodex.citylib.citymanager.adapter.CitySearchAdapter
import com.lorvaria.base.activity.BaseActivity
import com.oppo.wallpaper.model.LocationSearchModel
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.obraren.wallpaper.R
import kotlin.jvm.JvmStatic
import unnamed.CitiesObserver
import unnamed.CityInfo
import unnamed.CitySelectListener
import unnamed.SearchTextWatcher
import unnamed.ViewClickUtils
import unnamed.ViewModelUtils

/**
 * 城市搜索
 */
class LocationSearchActivity : BaseActivity(), View.OnClickListener {
    /**
     * Null until onCreate calls initViewModel, so getViewModel returns null if it is called before
     * then.
     */
    private var viewModel: LocationSearchModel? = null

    /**
     * Built with the activity, so it already has its click listener when initView attaches it to
     * the list.
     */
    private var adapter = CitySearchAdapter()

    /**
     * The activity's own code never reads this; it is only read and written through getCities and
     * setCities.
     */
    private var cities: List<CityInfo>? = null

    companion object Launcher {
        private const val FRAGMENT_TYPE = "fragment_type"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LocationSearchActivity::class.java))
        }

        /** Static accessors for the text watcher, the cities observer and the select listener. */
        @JvmStatic
        fun getViewModel(activity: LocationSearchActivity) = activity.viewModel

        @JvmStatic
        fun getAdapter(activity: LocationSearchActivity) = activity.adapter

        @JvmStatic
        fun getCities(activity: LocationSearchActivity) = activity.cities

        @JvmStatic
        fun setCities(activity: LocationSearchActivity, cities: List<CityInfo>?) {
            activity.cities = cities
        }
    }

    /**
     * Runs after the property initializers above, so adapter is already non-null here.
     */
    init {
        adapter.setClickListener(CitySelectListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockscreen_location_search)
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        // The observer is registered on the same model instance that is being assigned. Using the
        // activity as lifecycle owner limits deliveries to while the activity is active.
        viewModel = ViewModelUtils.getViewModel(this, LocationSearchModel::class.java).apply {
            locations.observe(this@LocationSearchActivity, CitiesObserver(this@LocationSearchActivity))
        }
    }

    private fun initView() {
        // The safe call skips binding when the layout lacks the view; bound views report to
        // onClick.
        findViewById<ImageView>(R.id.locksreen_back_iv)?.let { ViewClickUtils.bind(it, this) }
        findViewById<ImageView>(R.id.search_cancel)?.let { ViewClickUtils.bind(it, this) }

        // Every edit, including the clear done by the cancel button, reaches this watcher.
        findViewById<EditText>(R.id.edtSearch)?.addTextChangedListener(SearchTextWatcher(this))

        findViewById<RecyclerView>(R.id.recycle_keyword)?.apply {
            val linearLayoutManager = LinearLayoutManager(this.context)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            layoutManager = linearLayoutManager
            // The qualifier is needed because inside apply a bare adapter means the RecyclerView's
            // own property.
            adapter = this@LocationSearchActivity.adapter
            //拖动列表时收起软键盘
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the start of a user drag hides the keyboard; the settling and idle
                    // states leave it open.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        KeyboardUtils.hideSoftInput(this@apply)
                    }
                }
            })
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A null view gives a null id, so no branch matches and only the tracking call runs.
        when (v?.id) {
            R.id.locksreen_back_iv -> {
                finish()
            }
            R.id.search_cancel -> {
                // setText fires the text watcher too, so clearing the field goes through the same
                // path as typing.
                findViewById<EditText>(R.id.edtSearch)?.setText("")
                findViewById<ImageView>(R.id.search_cancel)?.visibility = View.GONE
            }
        }
        // Every click is reported to the analytics SDK after handling, whether or not a branch
        // matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

/*
 * Location settings screen. It shows an on/off switch stored in LocationSettings.enabled and a
 * line of text with the current location. Two paths fill that text, and both end in showLocation.
 * One is CityDataCallback, registered with CityDataManager in onCreate, which reaches the private
 * method through dispatchLocation. The other is LocationEvent posts delivered over EventBus on the
 * main thread, between register in onCreate and unregister in onDestroy.
 */
package com.oppo.wallpaper.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorvaria.base.activity.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.obraren.wallpaper.R
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CityDataCallback
import unnamed.CityDataManager
import unnamed.CityInfo
import unnamed.EventBusHelper
import unnamed.LocationEvent
import unnamed.LocationSettings
import unnamed.ViewClickUtils

/**
 * Suppressed for the whole class because showLocation sets a literal and concatenated text
 * directly.
 */
@SuppressLint("SetTextI18n")
class LocationSettingActivity : BaseActivity(), View.OnClickListener {

    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LocationSettingActivity::class.java))
        }

        /** Static accessor for CityDataCallback, like SuoPingActivity's. */
        @JvmStatic
        fun dispatchLocation(activity: LocationSettingActivity, cityInfo: CityInfo?) {
            // Passes the value through unchanged, so a null city shows the manual-fetch prompt.
            activity.showLocation(cityInfo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContentView. If an event is handled before the layout exists,
        // showLocation's safe calls find no view and skip the update.
        EventBusHelper.instance.register(this)

        setContentView(R.layout.activity_lockscreen_location_setting)
        initView()
        initLocationListener()
    }

    private fun initLocationListener() {
        // The callback wraps this activity, so city data from CityDataManager reaches showLocation
        // through dispatchLocation.
        CityDataManager.getInstance(this).setCallback(CityDataCallback(this))
    }

    private fun initView() {
        findViewById<View>(R.id.view_bottom_bg)?.let { ViewClickUtils.bind(it, this) }
        findViewById<ImageView>(R.id.lockscreen_switch_iv)?.let { ViewClickUtils.bind(it, this) }
        findViewById<ImageView>(R.id.locksreen_back_iv)?.let { ViewClickUtils.bind(it, this) }
        // Draws the switch from the stored value once the layout is in place.
        showSwitch()
    }

    /** The switch's icon shows the stored setting. */
    private fun showSwitch() {
        // This lookup has no safe call, so the layout must contain lockscreen_switch_iv.
        findViewById<ImageView>(R.id.lockscreen_switch_iv)
            .setImageResource(
                if (LocationSettings.enabled)
                    R.drawable.icon_location_open
                else
                    R.drawable.icon_location_close
            )
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the search screen on top of this one; this activity stays on the back stack.
            R.id.view_bottom_bg -> LocationSearchActivity.start(this)
            R.id.lockscreen_switch_iv -> {
                // Flips the stored flag and then redraws from it, so the icon follows the setting.
                // For example, enabled true becomes false and the switch shows
                // icon_location_close.
                LocationSettings.enabled = !LocationSettings.enabled
                showSwitch()
            }
            R.id.locksreen_back_iv -> {
                finish()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in onCreate, so the bus stops delivering to this activity once it
        // is destroyed.
        EventBusHelper.instance.unregister(this)
    }

    private fun showLocation(cityInfo: CityInfo?) {
        if (cityInfo == null) {
            findViewById<TextView>(R.id.lockscreen_loction_get_title)?.text = "点击手动获取地址"
        } else {
            // The three parts are joined with no separator, so 广东省, 深圳市 and 南山区 show as 广东省深圳市南山区.
            findViewById<TextView>(R.id.lockscreen_loction_get_title)?.text =
                cityInfo.province + cityInfo.city + cityInfo.district
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusLocationCallBack(location: LocationEvent) {
        // ThreadMode.MAIN makes this run on the UI thread, so the view can be updated here
        // directly.
        showLocation(location.cityInfo)
    }
}

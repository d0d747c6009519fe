/*
 * Lifecycle observer that forwards each emitted pair to the activity in two steps. First it passes
 * the pair's first element to the static setter and dispatches whatever that returns as real-time
 * data. Then it dispatches the whole pair as weather.
 */
package unnamed;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.oppo.wallpaper.activity.SuoPingActivity;
import com.oppo.wallpaper.model.bean.RealTimeBean;

/** Hands each weather report to the lock screen. */
public class WeatherObserver implements Observer<Pair<RealTimeBean, WeatherData>> {
    private final SuoPingActivity activity;

    public WeatherObserver(SuoPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Pair<RealTimeBean, WeatherData> weather) {
        SuoPingActivity.dispatchRealTime(activity, SuoPingActivity.setRealTimeBean(activity, weather.first));
        SuoPingActivity.dispatchWeather(activity, weather);
    }
}

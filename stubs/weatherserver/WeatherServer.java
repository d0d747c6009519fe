package weatherserver;

import com.oppo.wallpaper.model.bean.RealTimeBean;

import java.util.Calendar;

/**
 * Stand-in for the weather server, which can't be reached here. It answers a place's real-time
 * weather from the place and the date: the temperature follows the season (coldest in mid
 * January), and the sky (0 clear "晴", 1 cloudy "多云", 2 rain "雨") stays the same for a place
 * all day. A request without a place gets no report (null).
 */
public final class WeatherServer {

    private static final String[] SKIES = {"晴", "多云", "雨"};

    public static RealTimeBean realTime(String place) {
        if (place == null || place.isEmpty()) {
            return null;
        }
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        RealTimeBean bean = new RealTimeBean();
        bean.temperature = (int) Math.round(15 - 12 * Math.cos(2 * Math.PI * (day - 15) / 365.0));
        bean.skyconType = Math.floorMod((place + day).hashCode(), SKIES.length);
        bean.skycon = SKIES[bean.skyconType];
        return bean;
    }
}

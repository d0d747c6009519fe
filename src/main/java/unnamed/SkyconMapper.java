package unnamed;

import com.obraren.wallpaper.R;

/** The weather picture of a sky type (0 clear, 1 cloudy, 2 rain). */
public class SkyconMapper {

    public static int getWeatherBackground(int skyconType) {
        switch (skyconType) {
            case 1:
                return R.drawable.lockscreen_weather_cloudy;
            case 2:
                return R.drawable.lockscreen_weather_rain;
            default:
                return R.drawable.lockscreen_weather_clear;
        }
    }
}

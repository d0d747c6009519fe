package com.oppo.wallpaper.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oppo.wallpaper.model.bean.RealTimeBean;

import unnamed.ThreadUtils;
import unnamed.WeatherData;
import weatherserver.WeatherServer;

/**
 * The lock screen's weather: asks the weather server for the place, off the main thread.
 */
public class LockScreenDataViewModel extends AndroidViewModel {

    private final MutableLiveData<Pair<RealTimeBean, WeatherData>> weatherLiveData = new MutableLiveData<>();

    public LockScreenDataViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Pair<RealTimeBean, WeatherData>> getWeatherLiveData() {
        return weatherLiveData;
    }

    public void loadWeather(String cityName) {
        WeatherData weatherData = new WeatherData();
        weatherData.setCity(cityName);
        loadWeather(weatherData);
    }

    /** The report is null for a place the server doesn't know. */
    public void loadWeather(WeatherData weatherData) {
        ThreadUtils.execute(() -> weatherLiveData.postValue(
                new Pair<>(WeatherServer.realTime(weatherData.getCity()), weatherData)));
    }
}

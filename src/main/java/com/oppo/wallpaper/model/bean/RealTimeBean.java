package com.oppo.wallpaper.model.bean;

/**
 * The weather now: temperature in °C, the sky in words and its type (0 clear, 1 cloudy, 2 rain).
 */
public class RealTimeBean {
    public int temperature;
    public String skycon;
    public int skyconType;
}

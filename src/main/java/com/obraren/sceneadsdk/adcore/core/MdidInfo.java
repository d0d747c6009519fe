package com.obraren.sceneadsdk.adcore.core;

import lombok.Data;

/**
 * The device ids the host supplies or the SDK collects.
 */
@Data
public class MdidInfo {
    private String udid;
    private String oaid;
    private String vaid;
    private String aaid;
    private String deviceid;
}

package com.obraren.sceneadsdk.extra_reward.data;

import lombok.Data;

/**
 * The daily extra reward of a module: today's and total awards, the user's coins and the
 * recommended module.
 */
@Data
public class AdModuleExcitationBean {
    private String moduleName;
    private String moduleAction;
    private int totalAward;
    private int todayAward;
    private int userCoin;
    private int totalAwardCount;
    private int usableAwardCount;
    private String recommendModuleName;
    private String recommendModuleBanner;
    private String recommendProtocol;
    private String textLine1;
    private String textLine2;
    private String quitBannerImgUrl;
    private String quitBannerImgName;
}

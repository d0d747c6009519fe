/*
 * Holds one home-list entry and, through the static handleClick, turns a click on it into
 * analytics events plus the matching action. The switch on the type code picks the branch: most
 * branches log StatEvent events, start a CleanHelper task and log a click stat, while the link
 * branch routes the action string through ActionRouter. Type 8 and any unknown code reach the
 * default branch, so such a click does nothing at all.
 */
package com.lorvaria.cleaner.main.home.bean;

import android.content.Context;
import android.text.TextUtils;

import unnamed.ActionRouter;
import unnamed.AppSettings;
import unnamed.CleanHelper;
import unnamed.PrefKeys;
import unnamed.SharedPrefs;
import unnamed.StatEvent;

public class HomeListItemBean {
    /**
     * Codes stored in the type field; only codes 1 to 7 have a case in handleClick.
     */
    public interface TYPE {
        int TYPE_CPU_COOLER = 1;
        int TYPE_POWER_SAVING = 2;
        /**
         * 应用管理
         */
        int TYPE_APP_MANAGER = 3;
        int TYPE_PHOTO_CLEAN = 4;
        /**
         * 游戏加速
         */
        int TYPE_GAME_ACCELERATION = 5;
        /**
         * 跳转链接
         */
        int TYPE_NORMAL_JUMP = 6;
        /**
         * 微信清理
         */
        int TYPE_WECHAT_CLEAN = 7;
        /**
         * 应用锁
         */
        int TYPE_APP_LOCK = 8;
    }

    private int id;

    private String title;

    private String titleTag;

    private String desc;

    private String img;

    private String rightImg;

    /**
     * Must hold one of the TYPE codes for a click to do anything.
     */
    private int type;

    private boolean checkMarket;

    /**
     * Route string used only by the link type, and only when it is not empty.
     */
    private String action;

    private int minVersion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleTag() {
        return titleTag;
    }

    public void setTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRightImg() {
        return rightImg;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheckMarket() {
        return checkMarket;
    }

    public void setCheckMarket(boolean checkMarket) {
        this.checkMarket = checkMarket;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    /**
     * Reads just the type, title and action of the bean, so the other fields have no effect on
     * clicks; a null bean fails at the first getter.
     */
    public static void handleClick(Context context, HomeListItemBean bean) {
        switch (bean.getType()) {
            case TYPE.TYPE_CPU_COOLER:
                StatEvent.onEvent("首页图案");
                StatEvent.onEvent("清理", "CPU温度");
                CleanHelper.coolCpu(context);
                StatEvent.onClick("CPU降温");
                break;
            case TYPE.TYPE_POWER_SAVING:
                StatEvent.onEvent("清理", "强力省电");
                CleanHelper.saveElectricity(context);
                StatEvent.onClick("强力省电");
                break;
            case TYPE.TYPE_APP_MANAGER:
                StatEvent.onEvent("清理", "应用管理");
                StatEvent.onEvent("首页图案");
                // This branch and the photo branch hand CleanHelper the application context
                // instead of the caller's context.
                CleanHelper.manageApps(context.getApplicationContext());
                StatEvent.onClick("应用管理");
                break;
            case TYPE.TYPE_PHOTO_CLEAN:
                StatEvent.onEvent("清理", "相册瘦身");
                // The first photo-clean click flips the stored flag from its default true to
                // false; later clicks find false and skip the write.
                if(SharedPrefs.getBoolean(context.getApplicationContext(), PrefKeys.KEY_PHOTO_CLEAN,true)){
                    SharedPrefs.putBoolean(context.getApplicationContext(),PrefKeys.KEY_PHOTO_CLEAN,false);
                }
                CleanHelper.clearPhotos(context.getApplicationContext());
                StatEvent.onClick("相册瘦身");
                break;
            case TYPE.TYPE_GAME_ACCELERATION:
                StatEvent.onEvent("清理", "游戏加速器");
                // The game-accelerate mark is saved before the task starts.
                AppSettings.markGameAccelerate(context.getApplicationContext());
                CleanHelper.accelerateGame(context);
                StatEvent.onClick("游戏加速");
                break;
            case TYPE.TYPE_NORMAL_JUMP:
                // The bean's title is the event label here, so a null or changed title changes
                // what gets logged.
                StatEvent.onEvent("清理",bean.getTitle());
                StatEvent.onClick(bean.getTitle(), "清理");
                // Stats are logged before this check, so an empty or null action still counts as a
                // click but routes nowhere.
                if (!TextUtils.isEmpty(bean.getAction())) {
                    ActionRouter.route(bean.getAction(), context);
                }
                break;
            case TYPE.TYPE_WECHAT_CLEAN:
                clickWechatClean(context);
                break;

            default:
                break;
        }
    }

    /**
     * Only logs the click stat; no cleaning task is started for this type.
     */
    private static void clickWechatClean(Context context){
        StatEvent.onClick("微信专清");
    }
}

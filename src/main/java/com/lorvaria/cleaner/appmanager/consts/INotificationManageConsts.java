package com.lorvaria.cleaner.appmanager.consts;

import java.util.List;

/** The notification management's constants. */
public interface INotificationManageConsts {

    interface PACKAGENAME {
        /** The messaging, mail and contacts apps whose notifications are managed by default. */
        List<String> DEFAULT_LIST = new INotificationManageConsts$PACKAGENAME$1();
    }
}

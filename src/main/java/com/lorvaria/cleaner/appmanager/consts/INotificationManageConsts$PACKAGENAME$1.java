/*
 * Fixed list of 23 Android package name strings, filled in the constructor of this ArrayList
 * subclass, so a new instance can be used directly as the list.
 */
package com.lorvaria.cleaner.appmanager.consts;

import java.util.ArrayList;

public final class INotificationManageConsts$PACKAGENAME$1 extends ArrayList<String> {
    public INotificationManageConsts$PACKAGENAME$1() {
        // Entries keep insertion order, and nothing here stops the same name from being added
        // twice.
        add("com.facebook.orca");
        add("com.myyearbook.m");
        add("jp.naver.line.android");
        add("com.whatsapp");
        add("kik.android");
        add("com.viber.voip");
        add("com.kakao.talk");
        add("com.imo.android.imoim");
        add("com.bbm");
        add("com.tencent.mm");
        add("com.facebook.katana");
        add("com.snapchat.android");
        add("com.tencent.mobileqq");
        add("com.icq.mobile.client");
        add("org.telegram.messenger");
        add("com.google.android.gm");
        add("com.microsoft.office.outlook");
        add("com.yahoo.mobile.client.android.mail");
        add("com.cloudmagic.mail");
        add("com.my.mail");
        add("com.google.android.apps.inbox");
        add("com.android.mms");
        add("com.android.contacts");
    }
}

/*
 * Pins the default package list at exactly 23 entries and checks one given package name is among
 * them.
 */
package com.lorvaria.cleaner.appmanager.consts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class INotificationManageConstsTest {

    @Test
    public void defaultListHoldsTheMessagingAndMailApps() {
        assertEquals(23, INotificationManageConsts.PACKAGENAME.DEFAULT_LIST.size());
        assertTrue(INotificationManageConsts.PACKAGENAME.DEFAULT_LIST.contains("com.tencent.mm"));
    }
}

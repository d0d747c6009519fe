/*
 * Pins the boost white list to exactly the cleaner's own package.
 */
package com.lorvaria.cleaner.boost.consts;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class IBoostConstsTest {

    @Test
    public void boostNeverStopsTheCleanerItself() {
        assertEquals(Collections.singletonList("com.lorvaria.cleaner"), IBoostConsts.WHITE_LIST);
    }
}

/*
 * Checks that a tap on an IgnoreListHolder row reaches its callback once, and that a holder built
 * with a null callback can still be tapped.
 */
package com.lorvaria.cleaner.setting.holder;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.IgnoreListHolder;

@RunWith(RobolectricTestRunner.class)
public class IgnoreListHolderTest {
    private int selected;

    @Test
    public void tapOnRowReachesCallbackWhenSet() {
        View row = new View(RuntimeEnvironment.getApplication());
        new IgnoreListHolder(row, () -> selected++);
        row.performClick();
        assertEquals(1, selected);
        View bare = new View(RuntimeEnvironment.getApplication());
        // There is no assertion here; the test passes as long as a click with no callback does not
        // throw.
        new IgnoreListHolder(bare, null);
        bare.performClick();
    }
}

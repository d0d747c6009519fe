/*
 * Checks that CleanerSpUtilContext supplies the running Application itself.
 */
package com.lorvaria.cleaner.utils;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanerSpUtilContextTest {

    @Test
    public void suppliesTheApplication() {
        assertSame(RuntimeEnvironment.getApplication(), CleanerSpUtilContext.INSTANCE.invoke());
    }
}

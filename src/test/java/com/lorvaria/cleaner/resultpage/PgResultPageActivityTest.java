/*
 * Checks the whole path of the result page: launch builds the intent, the page shows the cleaned
 * size, the back key shows an ad screen instead of finishing, and closing that screen finishes the
 * page and stores the last-clean time.
 */
package com.lorvaria.cleaner.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class PgResultPageActivityTest {

    @Test
    public void launchOpensTheResultAndBackClosesItThroughTheAd() {
        // Result type 9 with 2048 bytes cleaned, so the page's first line is expected to show 2KB.
        PgResultPageActivity.launch(9, 2048L, "首页入口");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PgResultPageActivity page = Robolectric.buildActivity(PgResultPageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup result = page.findViewById(R.id.pg_result_view);
        assertEquals("已清理 2KB", ((TextView) result.getChildAt(0)).getText().toString());
        assertEquals(9, page.resultType);

        // The back key is consumed and the page does not finish. The ad screen is shown in its
        // place.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ViewGroup adScreen = page.findViewById(R.id.fl_ad_screen);
        assertEquals(View.VISIBLE, adScreen.getVisibility());
        assertFalse(page.isFinishing());
        ((ViewGroup) adScreen.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(page.isFinishing());
        assertTrue(SpHelper.getLong("last_clean_time") > 0);
    }
}

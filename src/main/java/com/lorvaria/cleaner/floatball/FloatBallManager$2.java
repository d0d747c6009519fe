/*
 * Click handler that hides the manager's float ball, then dismisses its float menu, and finally
 * reports the click to Sensors Data.
 */
package com.lorvaria.cleaner.floatball;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.FloatBallManager;

public class FloatBallManager$2 implements View.OnClickListener {
    final FloatBallManager manager;

    public FloatBallManager$2(FloatBallManager floatBallManager) {
        manager = floatBallManager;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Any exception from either step is swallowed. If the hide fails, the dismiss is skipped,
        // but the click is still tracked.
        try {
            FloatBallManager.getFloatBall(manager).hide();
            FloatBallManager.getFloatMenu(manager).dismiss();
        } catch (Exception e) {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

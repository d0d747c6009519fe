/*
 * Shows each setting dialog, changes its value, and confirms. The test then checks that the value
 * is saved through AppSettings, that the next dialog opens with the saved value selected, and that
 * the optional callback runs on confirm.
 */
package com.lorvaria.cleaner.setting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppSettings;
import unnamed.JunkCleanFrequencyDialog;
import unnamed.MemoryUseDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Counts callback runs. JUnit creates a new instance for each test, so the count starts at 0
     * in both tests.
     */
    private int selected;

    @Test
    public void frequencySavesLastPickedOnConfirmAndShowsItNextTime() {
        // A null callback is accepted; confirming still saves the value and closes the dialog.
        JunkCleanFrequencyDialog dialog = new JunkCleanFrequencyDialog(activity, null);
        dialog.show();
        dialog.findViewById(R.id.frequency_7).performClick();
        // Only the last pick before confirm is saved: 7 is chosen, then 3, and 3 is stored.
        dialog.findViewById(R.id.frequency_3).performClick();
        dialog.findViewById(R.id.frequency_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, AppSettings.getJunkCleanFrequency(activity));

        JunkCleanFrequencyDialog again = new JunkCleanFrequencyDialog(activity, () -> selected++);
        again.show();
        assertTrue(((RadioButton) again.findViewById(R.id.frequency_3)).isChecked());
        // Confirming without changing the selection keeps 3 and runs the callback exactly once.
        again.findViewById(R.id.frequency_confirm).performClick();
        assertEquals(3, AppSettings.getJunkCleanFrequency(activity));
        assertEquals(1, selected);
    }

    @Test
    public void memoryThresholdSavesOnConfirmAndShowsItNextTime() {
        MemoryUseDialog dialog = new MemoryUseDialog(activity, null);
        dialog.show();
        ((SeekBar) dialog.findViewById(R.id.memory_threshold)).setProgress(60);
        dialog.findViewById(R.id.memory_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0.6f, AppSettings.getMemoryThreshold(activity), 0.001f);

        MemoryUseDialog again = new MemoryUseDialog(activity, () -> selected++);
        again.show();
        assertEquals(60, ((SeekBar) again.findViewById(R.id.memory_threshold)).getProgress());
        again.findViewById(R.id.memory_confirm).performClick();
        assertEquals(1, selected);
    }
}

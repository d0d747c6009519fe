/*
 * Lets the user pick a memory-use threshold, a fraction between 0 and 1, on a seek bar, and holds
 * the pending value in a field while the dialog is open. The constructor loads the stored
 * threshold and shows it on the bar. It then gives the confirm button a listener built with this
 * dialog, which reaches the pending value and the callback through the static accessors.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.SeekBar;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.setting.dialog.MemoryUseDialog$2;

/** Sets the share of memory in use above which the app warns, saved on confirm. */
public class MemoryUseDialog extends Dialog {
    private final OnSelectedCallback callback;
    private float threshold;

    public MemoryUseDialog(Context context, OnSelectedCallback callback) {
        super(context);
        this.callback = callback;
        setContentView(R.layout.dialog_memory_use);
        threshold = AppSettings.getMemoryThreshold(context);
        SeekBar seekBar = findViewById(R.id.memory_threshold);
        // Fraction to percent: a stored 0.8 shows as progress 80.
        seekBar.setProgress(Math.round(threshold * 100));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Percent back to fraction on every change, so progress 65 becomes 0.65.
                threshold = progress / 100f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.memory_confirm).setOnClickListener(new MemoryUseDialog$2(this));
    }

    public static float getThreshold(MemoryUseDialog dialog) {
        return dialog.threshold;
    }

    public static OnSelectedCallback getCallback(MemoryUseDialog dialog) {
        return dialog.callback;
    }
}

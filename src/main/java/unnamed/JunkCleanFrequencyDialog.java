/*
 * The constructor reads the saved frequency, checks the matching radio button, and wires the three
 * options and the confirm button to separate listener classes. Those classes reach the dialog's
 * state only through the static accessors: the option listeners set frequency, and the confirm
 * listener reads it and the callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.RadioButton;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.setting.dialog.JunkCleanFrequencyDialog$1;
import com.lorvaria.cleaner.setting.dialog.JunkCleanFrequencyDialog$2;
import com.lorvaria.cleaner.setting.dialog.JunkCleanFrequencyDialog$3;
import com.lorvaria.cleaner.setting.dialog.JunkCleanFrequencyDialog$4;

/** Picks how often the junk clean runs: every 1, 3 or 7 days, saved on confirm. */
public class JunkCleanFrequencyDialog extends Dialog {
    private final OnSelectedCallback callback;
    /**
     * Days between cleans as picked so far; it starts as the stored value.
     */
    private int frequency;

    public JunkCleanFrequencyDialog(Context context, OnSelectedCallback callback) {
        super(context);
        this.callback = callback;
        setContentView(R.layout.dialog_junk_clean_frequency);
        // Any stored value other than 7 or 3 checks the 1-day button. A stored 5 shows as 1, yet
        // frequency itself stays 5 until the user picks an option.
        frequency = AppSettings.getJunkCleanFrequency(context);
        ((RadioButton) findViewById(frequency == 7 ? R.id.frequency_7 : frequency == 3 ? R.id.frequency_3 : R.id.frequency_1)).setChecked(true);
        findViewById(R.id.frequency_1).setOnClickListener(new JunkCleanFrequencyDialog$1(this));
        findViewById(R.id.frequency_3).setOnClickListener(new JunkCleanFrequencyDialog$2(this));
        findViewById(R.id.frequency_7).setOnClickListener(new JunkCleanFrequencyDialog$3(this));
        findViewById(R.id.frequency_confirm).setOnClickListener(new JunkCleanFrequencyDialog$4(this));
    }

    /**
     * Static accessors for the separate listener classes, which cannot reach the private fields.
     */
    public static void setFrequency(JunkCleanFrequencyDialog dialog, int frequency) {
        dialog.frequency = frequency;
    }

    public static int getFrequency(JunkCleanFrequencyDialog dialog) {
        return dialog.frequency;
    }

    public static OnSelectedCallback getCallback(JunkCleanFrequencyDialog dialog) {
        return dialog.callback;
    }
}

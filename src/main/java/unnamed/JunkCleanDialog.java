package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lorvaria.cleaner.R;

/** The dialog of one junk item: its name and the buttons its list hands in (a null listener hides the button). */
public class JunkCleanDialog extends Dialog {

    public JunkCleanDialog(Context context, CharSequence title) {
        super(context);
        setContentView(R.layout.dialog_junk_clean);
        setTitle(title);
    }

    public void setButtons(View.OnClickListener cancel, View.OnClickListener clean, View.OnClickListener details, View.OnClickListener add) {
        setButton(R.id.junk_dialog_cancel, cancel);
        setButton(R.id.junk_dialog_clean, clean);
        setButton(R.id.junk_dialog_details, details);
        setButton(R.id.junk_dialog_add, add);
    }

    private void setButton(int id, View.OnClickListener listener) {
        View button = findViewById(id);
        button.setOnClickListener(listener);
        button.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }
}

/*
 * The constructor inflates dialog_info_update, keeps the two inputs and the listener, and wires
 * three buttons to separate listener classes. Those classes receive the dialog and read its fields
 * through the static getters. The listener interface has one call per save button plus onConfirm.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.dialog.InfoUpdateDialog$1;
import com.lorvaria.cleaner.dialog.InfoUpdateDialog$2;
import com.lorvaria.cleaner.dialog.InfoUpdateDialog$3;

/** Edits a name and a description: each has its save button, and a confirm closes the edit. */
public class InfoUpdateDialog extends Dialog {

    public interface OnInfoUpdateListener {
        void onNameChanged(String name);

        void onDescChanged(String desc);

        void onConfirm();
    }

    private final OnInfoUpdateListener listener;
    private final EditText nameInput;
    private final EditText descInput;

    public InfoUpdateDialog(Context context, OnInfoUpdateListener listener) {
        super(context);
        this.listener = listener;
        // The content view must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_info_update);
        nameInput = findViewById(R.id.info_name_input);
        descInput = findViewById(R.id.info_desc_input);
        findViewById(R.id.info_name_save).setOnClickListener(new InfoUpdateDialog$1(this));
        findViewById(R.id.info_desc_save).setOnClickListener(new InfoUpdateDialog$2(this));
        findViewById(R.id.info_confirm).setOnClickListener(new InfoUpdateDialog$3(this));
    }

    /**
     * Static getters let the separate listener classes reach the private fields.
     */
    public static OnInfoUpdateListener getListener(InfoUpdateDialog dialog) {
        return dialog.listener;
    }

    public static EditText getNameInput(InfoUpdateDialog dialog) {
        return dialog.nameInput;
    }

    public static EditText getDescInput(InfoUpdateDialog dialog) {
        return dialog.descInput;
    }
}

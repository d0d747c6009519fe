/*
 * Shows the info dialog with a listener that appends each callback to a log. Each test checks that
 * the name save, description save or confirm button reaches its matching callback, with the input
 * text where there is one.
 */
package com.lorvaria.cleaner.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.lorvaria.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.InfoUpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoUpdateDialogTest {
    private final StringBuilder log = new StringBuilder();
    private InfoUpdateDialog dialog;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new InfoUpdateDialog(activity, new InfoUpdateDialog.OnInfoUpdateListener() {
            public void onNameChanged(String name) {
                log.append("name:").append(name);
            }

            public void onDescChanged(String desc) {
                log.append("desc:").append(desc);
            }

            public void onConfirm() {
                log.append("confirm");
            }
        });
        dialog.show();
    }

    @Test
    public void nameSaveHandsOnTypedName() {
        ((EditText) dialog.findViewById(R.id.info_name_input)).setText("Tom");
        dialog.findViewById(R.id.info_name_save).performClick();
        // The typed text arrives unchanged, after the prefix the listener adds.
        assertEquals("name:Tom", log.toString());
    }

    @Test
    public void descSaveHandsOnTypedDescription() {
        dialog.findViewById(R.id.info_desc_save).performClick();
        // With nothing typed, the description callback still fires with an empty string.
        assertEquals("desc:", log.toString());
    }

    @Test
    public void confirmIsHandedOnWhenListenerSet() {
        dialog.findViewById(R.id.info_confirm).performClick();
        assertEquals("confirm", log.toString());
        // This dialog has a null listener and is never shown. It must survive a confirm tap
        // without throwing, and its view must already exist once the constructor returns.
        InfoUpdateDialog bare = new InfoUpdateDialog(dialog.getContext(), null);
        bare.findViewById(R.id.info_confirm).performClick();
    }
}

/*
 * Drives the privacy consent flow started by SceneAdSdk.checkPrivacyAgreement. It checks the
 * dialogs, the callback run once consent is given, and the two links in the consent text. A
 * refusal opens a second dialog. Refusing there closes only the second dialog, while agreeing
 * there closes the first as well. Once consent has been given, a later check runs its callback
 * with no clicks.
 */
package com.obraren.sceneadsdk.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder events = new StringBuilder();

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void refusingAsksAgainAndAgreeingThereAgrees() {
        SceneAdSdk.checkPrivacyAgreement(activity, () -> events.append("agreed"));
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("欢迎使用Cleaner", text(agreement, R.id.tv_title));
        assertTrue(text(agreement, R.id.tv_detail).contains("会事先征求您的同意。\n您在注册Cleaner软件账户"));
        // Back does not close the first dialog; it is still showing after the second dialog is
        // refused.
        agreement.onBackPressed();
        agreement.findViewById(R.id.disagree).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Refusing again in the second dialog closes only that dialog and leaves the first one up.
        again.findViewById(R.id.disagree).performClick();
        assertFalse(again.isShowing());
        assertTrue(agreement.isShowing());

        agreement.findViewById(R.id.disagree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        assertFalse(agreement.isShowing());
        SceneAdSdk.checkPrivacyAgreement(activity, () -> events.append(" stored"));
        assertEquals("agreed stored", events.toString());
    }

    @Test
    public void consentTextOpensTheAgreementAndThePolicy() {
        SceneAdSdk.checkPrivacyAgreement(activity, () -> events.append("agreed"));
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc);
        // The consent text carries clickable spans in this order: the user agreement first, then
        // the privacy policy. Each opens its page as the data of a started activity.
        ClickableSpan[] links = ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
        links[0].onClick(desc);
        assertEquals("https://web.example/scenead-frontend/agreement", shadowOf(activity).getNextStartedActivity().getDataString());
        links[1].onClick(desc);
        assertEquals("https://web.example/scenead-frontend/policy", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

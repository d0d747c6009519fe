/*
 * Opens the wheel, agreement and policy as pages under the SDK host, in a browser or a web
 * fragment, and shows each winning or sign-in message as a dialog with one OK button over the top
 * activity, or shows nothing when no activity is on top.
 */
package sdkserver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.web.SceneWebFragment;
import com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.beans.sign.SignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;

import unnamed.RequestParamsHelper;

/**
 * Stand-in for the SDK maker's support module (lucky wheel, winning and sign-in dialogs, user
 * agreement and privacy policy): the wheel and the two texts are its web pages on the SDK host,
 * each dialog a plain dialog with the given text over the top activity.
 */
public class SupportServiceStandIn implements ISupportService {

    private static String wheelUrl(String query) {
        return RequestParamsHelper.getHost() + "scenead-frontend/wheel?" + query;
    }

    private static void dialog(String title, String content) {
        Activity activity = SceneAdSdk.getTopActivity();
        if (activity != null) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(content).setPositiveButton("OK", null).show();
        }
    }

    @Override
    public void openWheel(String type, SceneAdPath path) {
        SceneAdSdk.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(wheelUrl("type=" + type)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public Fragment generateWheelFragment(SceneAdPath path, boolean showBackIcon) {
        SceneWebFragment fragment = SceneWebFragment.newInstance();
        fragment.setHtmlUrl(wheelUrl("showbackbtn=" + (showBackIcon ? 1 : 0)));
        return fragment;
    }

    @Override
    public void showGeneralWinningDialog(String otherStr, SceneAdPath path) {
        dialog("Winning", otherStr);
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path) {
        dialog(bean.getTitle(), bean.getContent());
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, SceneAdPath path) {
        dialog(bean.getTitle(), bean.getContent());
    }

    @Override
    public void showSignInDialog(String otherStr, SceneAdPath path) {
        dialog("Sign in", otherStr);
    }

    @Override
    public void showSignInDialog(SignInDialogBean bean, SceneAdPath path) {
        dialog(bean.getTitle(), bean.getContent());
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath path) {
        dialog(bean.getTitle(), bean.getContent());
    }

    @Override
    public void launchAgreementPage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RequestParamsHelper.getHost() + "scenead-frontend/agreement")));
    }

    @Override
    public void launchPolicyPage(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RequestParamsHelper.getHost() + "scenead-frontend/policy")));
    }
}

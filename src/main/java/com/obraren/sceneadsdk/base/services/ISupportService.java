/*
 * Contract the support module fills for the wheel page, the winning and sign-in dialogs, and the
 * agreement and policy pages. The wheel and dialog calls carry a SceneAdPath telling where in the
 * host they were triggered.
 */
package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.beans.sign.SignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * The support module's reward pages and dialogs.
 */
public interface ISupportService {
    void openWheel(String type, SceneAdPath path);

    /**
     * Returns the wheel as a fragment for the host to embed, instead of opening it as openWheel
     * does.
     */
    Fragment generateWheelFragment(SceneAdPath path, boolean showBackIcon);

    void showGeneralWinningDialog(String otherStr, SceneAdPath path);

    void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path);

    void showGeneralWinningDialog2(GeneralWinningDialogBean bean, SceneAdPath path);

    void showSignInDialog(String otherStr, SceneAdPath path);

    void showSignInDialog(SignInDialogBean bean, SceneAdPath path);

    void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath path);

    void launchAgreementPage(Context context);

    void launchPolicyPage(Context context);
}

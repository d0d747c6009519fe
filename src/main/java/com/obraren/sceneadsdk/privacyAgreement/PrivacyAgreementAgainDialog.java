/*
 * A second agreement prompt that reuses the agreement layout, with its own title and text and the
 * description hidden. Only the agree button leads on, by running the Runnable given to
 * showWithCallback; the disagree button just dismisses.
 */
package com.obraren.sceneadsdk.privacyAgreement;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.dialog.AnimationDialog;

/**
 * Asks once more after the agreement was refused: agreeing runs the callback, refusing again
 * goes back to the agreement.
 */
public class PrivacyAgreementAgainDialog extends AnimationDialog {

    private Runnable callback;

    public PrivacyAgreementAgainDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_agreement_layout;
    }

    @Override
    public void initViews() {
        // The back key and outside taps cannot close it, so only the two buttons dismiss it.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_title)).setText("温馨提示");
        ((TextView) findViewById(R.id.tv_detail)).setText("您需要同意《用户协议》和《隐私政策》才能继续使用我们的服务。");
        findViewById(R.id.tv_desc).setVisibility(View.GONE);
        findViewById(R.id.agree).setOnClickListener(v -> {
            // Dismisses before running the callback. The callback is whatever showWithCallback
            // stored, so the dialog has to be opened through that method.
            dismissDialog();
            callback.run();
        });
        findViewById(R.id.disagree).setOnClickListener(v -> dismissDialog());
    }

    public void showWithCallback(Runnable runnable) {
        this.callback = runnable;
        show();
    }
}

/*
 * Shows a consent dialog that puts the host app's name into its title and body. Its description
 * line holds two tappable links that open the agreement page and the policy page through the
 * support service. Tapping agree closes the dialog and runs the callback stored by
 * showWithCallback. Tapping disagree opens a second dialog, and the same close-and-callback step
 * happens only when that dialog's own callback fires. The callback field is read at click time,
 * not when the views are built.
 */
package com.obraren.sceneadsdk.privacyAgreement;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.dialog.AnimationDialog;
import com.obraren.sceneadsdk.base.services.ISupportService;

import unnamed.AppInstallChecker;
import unnamed.ServiceManager;

public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Set by showWithCallback and read only inside the click handlers; if the dialog is shown with
     * plain show(), it stays null and the button paths only dismiss.
     */
    private Runnable callback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_agreement_layout;
    }

    @Override
    public void initViews() {
        // Back presses and outside taps can't close the dialog, so it can only be left through the
        // agree or disagree paths below.
        setCancelable(false);

        TextView tvDesc = findViewById(R.id.tv_desc);

        // Looks up the name for the running package, then splices it into the title and into
        // several places in the body text.
        final String appName = AppInstallChecker.getAppName(getContext(), getContext().getPackageName());
        ((TextView)findViewById(R.id.tv_title)).setText("欢迎使用"+ appName);
        ((TextView) findViewById(R.id.tv_detail)).setText("亲爱的用户，欢迎您信任并使用" + appName + "！\n" +
                "我们依据相关法律制定了《用户协议》和《隐私政策》帮助您了解我们、使用、储存和共享个人信息的情况，请您在点击之前仔细阅读并充分理解相关条款，方便您了解自己的相关权利。\n" +
                "【请您留意】我们将通过《隐私政策》向您说明：\n" +
                "您在使用我们产品或服务时，将会提供与具体功能相关的个人信息(可能涉及地理位置等)，如您不希望开启相关功能，可停止使用对应服务，" + appName + "将不会开启与用户使用的服务无关的功能。\n" +
                "当我们要将信息用于本策略未载明的其它用途时，会事先征求您的同意。\n" +
                "当我们要将基于特定目的收集而来的信息用于其他目的时，会事先征求您的同意。\n" +
                "您在注册" + appName + "软件账户或使用" + appName + "服务的过程中，向" + appName + "提供的相关个人信息，例如真实姓名、手机号码、电子邮件、IP地址(下称“个人信息”)等，我们将采取必要措施保护您的个人信息的安全。");

        // 使用服务协议和隐私政策。
        SpannableStringBuilder spannableStringBuilder = SpanUtils.with(null).append("您可以通过阅读完整版").create();
        // Each link is built as its own span bound to tvDesc and appended, so the plain segments
        // around it ("和" and the closing sentence) stay unstyled.
        spannableStringBuilder.append(SpanUtils.with(tvDesc).append("《用户协议》").setClickSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                ServiceManager.getService(ISupportService.class).launchAgreementPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The super call keeps the default link styling, and only the colour is then
                // replaced; the policy link below uses the same colour.
                ds.setColor(Color.parseColor("#0090FF"));
            }
        }).create());
        spannableStringBuilder.append("和");
        spannableStringBuilder.append(SpanUtils.with(tvDesc).append("《隐私政策》").setClickSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View view) {
                ServiceManager.getService(ISupportService.class).launchPolicyPage(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#0090FF"));
            }
        }).create());
        spannableStringBuilder.append("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");

        tvDesc.setText(spannableStringBuilder);

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Dismisses first, so the callback runs with this dialog already closed.
                dismissDialog();
                if (callback != null) {
                    callback.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This dialog stays open underneath; only when the second dialog invokes this
                // runnable is this one dismissed and the shared callback run.
                new PrivacyAgreementAgainDialog(v.getContext()).showWithCallback(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (callback != null) {
                            callback.run();
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void showWithCallback(Runnable runnable) {
        // Calling this again replaces any earlier callback, and the clicks use whichever was
        // stored last.
        this.callback = runnable;
        show();
    }
}

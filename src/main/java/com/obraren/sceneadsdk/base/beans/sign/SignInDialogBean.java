package com.obraren.sceneadsdk.base.beans.sign;

import lombok.Data;

/**
 * What the support module shows in its dialog.
 */
@Data
public class SignInDialogBean {
    private String title;
    private String content;
}

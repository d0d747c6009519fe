package com.obraren.sceneadsdk.base.beans.qzxsign;

import lombok.Data;

/**
 * What the support module shows in its dialog.
 */
@Data
public class QzxSignInDialogBean {
    private String title;
    private String content;
}

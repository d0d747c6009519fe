package com.obraren.sceneadsdk.base.beans;

import lombok.Data;

/**
 * What the support module shows in its dialog.
 */
@Data
public class GeneralWinningDialogBean {
    private String title;
    private String content;
}

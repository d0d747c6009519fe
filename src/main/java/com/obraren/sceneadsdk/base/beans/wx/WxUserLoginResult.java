package com.obraren.sceneadsdk.base.beans.wx;

import lombok.Data;

/**
 * The account a login gave.
 */
@Data
public class WxUserLoginResult {
    private String userId;
    private String nickName;
}

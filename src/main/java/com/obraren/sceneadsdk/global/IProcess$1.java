/*
 * A HashSet of process name strings, filled with three fixed entries when constructed.
 */
package com.obraren.sceneadsdk.global;

import java.util.HashSet;

/**
 * 进程字符串set
 *
 */

public final class IProcess$1 extends HashSet<String> {
    public IProcess$1() {
        //下载进程
        add("filedownloader");
        add("remote");
        add("monitor");
    }
}

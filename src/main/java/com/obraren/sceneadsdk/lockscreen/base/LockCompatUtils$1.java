/*
 * A HashMap filled in its constructor with four package names, each mapped to an integer priority
 * counting down from 1000 to 997.
 */
package com.obraren.sceneadsdk.lockscreen.base;

import java.util.HashMap;

/**
 * 应用包名与优先级的映射， key为包名， value为优先级
 */
public final class LockCompatUtils$1 extends HashMap<String, Integer> {
    public LockCompatUtils$1() {
        put("com.obraren.vipgift.all", 1000);
        put("com.obraren.jdd", 999);
        put("com.starbaba.starbaba", 998);
        put("com.obraren.finevideo", 997);
    }
}

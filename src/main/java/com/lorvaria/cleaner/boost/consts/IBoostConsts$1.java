package com.lorvaria.cleaner.boost.consts;

import java.util.ArrayList;

/**
 * A list whose only entry is the com.lorvaria.cleaner package name, added when the list is built.
 */
public final class IBoostConsts$1 extends ArrayList<String> {
    public IBoostConsts$1() {
        add("com.lorvaria.cleaner");
    }
}

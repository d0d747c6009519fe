package com.lorvaria.cleaner.boost.consts;

import java.util.List;

/** The boost's constants. */
public interface IBoostConsts {
    /** Apps the boost never stops. */
    List<String> WHITE_LIST = new IBoostConsts$1();
}

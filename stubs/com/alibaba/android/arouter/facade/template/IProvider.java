package com.alibaba.android.arouter.facade.template;

/**
 * Stand-in for ARouter's IProvider: the type of a service the router hands out.
 */
public interface IProvider {
}

package com.lorvaria.base.activity;

/**
 * Base of the pages that load their content as they open.
 */
public abstract class BaseLoadingActivity extends BaseActivity {
}

package com.fz.lib.base.activity;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * <pre>
 * Activity基类
 *
 */
public class BaseActivity extends RxAppCompatActivity {
}

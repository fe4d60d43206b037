/*
 * Activity that closes itself as soon as it is created, showing nothing and doing no other work.
 */
package com.fz.lib.loginshare;

import android.app.Activity;
import android.os.Bundle;

public class TikTokFinishActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

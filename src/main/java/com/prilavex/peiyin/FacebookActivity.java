/*
 * An empty Activity subclass that adds nothing beyond what Activity itself provides.
 */
package com.prilavex.peiyin;

import android.app.Activity;

public class FacebookActivity extends Activity {
}

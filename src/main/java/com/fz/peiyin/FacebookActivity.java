/*
 * Activity subclass with no members, so it behaves as a plain Activity.
 */
package com.fz.peiyin;

import android.app.Activity;

public class FacebookActivity extends Activity {
}

/*
 * Empty Activity subclass that adds nothing beyond the platform Activity.
 */
package com.calnelio.athena.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}

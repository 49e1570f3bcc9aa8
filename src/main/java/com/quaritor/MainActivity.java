/*
 * Empty activity that tapping a notification for an incoming message opens.
 */
package com.quaritor;

import android.app.Activity;

public class MainActivity extends Activity {
}

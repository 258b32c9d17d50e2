/*
 * Activity with no code of its own beyond BaseActivity.
 */
package com.tormedex.activity;

public class LoginActivity extends s8.BaseActivity {
}

/*
 * Activity with no code of its own beyond BaseActivity.
 */
package com.tormedex.activity.person;

public class PersonOpenVIpActivity extends s8.BaseActivity {
}

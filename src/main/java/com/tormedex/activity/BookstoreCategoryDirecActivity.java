/*
 * Activity with no code of its own; it relies entirely on BaseActivity.
 */
package com.tormedex.activity;

public class BookstoreCategoryDirecActivity extends s8.BaseActivity {
}

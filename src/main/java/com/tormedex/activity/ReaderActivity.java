package com.tormedex.activity;

/**
 * 阅读器页面，书和章节由 extras 给出
 */
public class ReaderActivity extends s8.BaseActivity {
}

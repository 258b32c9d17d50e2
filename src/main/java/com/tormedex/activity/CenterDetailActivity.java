// declared only: area B of ../shared/gaps.md
package com.tormedex.activity;

import u0.m_2;

public class CenterDetailActivity extends s8.b {
    public static int SHARE_SIGN_GIVE_AWARD_TYPE = 1;

    public void showRightTitle(String title, String type) {
    }

    public void showRightTitle(String title, int type) {
    }

    public void shieldBackGesture(int table) {
    }

    public void changeReloadStatus(boolean reload, String type) {
    }

    public void setAwardType(String id, int type) {
    }

    public void showShare(m_2 info) {
    }

    public void hideShareView() {
    }

    public void operClientBackClick(int type) {
    }

    public void setBackFinishPage(boolean finish) {
    }

    public float[] getMotionEventData() {
        return null;
    }
}

// declared only: area B of ../shared/gaps.md
package com.tormedex.fragment.main;

import android.support.v4.app.Fragment;

public class MainSignFragment extends Fragment {
    public void s1(String title, String type) {
    }

    public void r1(String title, int type) {
    }

    public void Z0(boolean reload, String type) {
    }

    public void o1(String id, int type) {
    }
}

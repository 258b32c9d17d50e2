// declared only: area B of ../shared/gaps.md
package com.tormedex.fragment.main;

import android.support.v4.app.Fragment;

public class MainStoreFragment extends Fragment {
}

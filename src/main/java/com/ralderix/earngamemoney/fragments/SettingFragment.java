package com.ralderix.earngamemoney.fragments;

import android.support.v4.app.Fragment;

/**
 * The Setting screen that the side menu opens.
 */
public class SettingFragment extends Fragment {
}

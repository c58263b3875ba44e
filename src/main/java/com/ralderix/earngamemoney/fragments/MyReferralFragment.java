package com.ralderix.earngamemoney.fragments;

import android.support.v4.app.Fragment;

/**
 * The MyReferral screen that the side menu opens.
 */
public class MyReferralFragment extends Fragment {
}

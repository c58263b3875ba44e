package com.ralderix.earngamemoney.fragments;

import android.support.v4.app.Fragment;

/**
 * The Redeem screen that the side menu opens.
 */
public class RedeemFragment extends Fragment {
}

package com.ralderix.earngamemoney.fragments;

import android.support.v4.app.Fragment;

/**
 * The MyProfile screen that the side menu opens.
 */
public class MyProfileFragment extends Fragment {
}

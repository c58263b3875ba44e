package com.ralderix.earngamemoney.fragments;

import android.support.v4.app.Fragment;

/**
 * The Notification screen that the side menu opens.
 */
public class NotificationFragment extends Fragment {
}

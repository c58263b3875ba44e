package com.ralderix.earngamemoney.earnmoneyutils;

/**
 * Keys of intent extras and of the values stored in TinyDB.
 */
public class AppConstants {
    public static final String NOTIFICTION_ALERT = "NOTIFICTION_ALERT";
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    public static final String SHOW_WELCOME_DIALOG = "SHOW_WELCOME_DIALOG";
    public static final String TOOLBAR_TITLE = "TOOLBAR_TITLE";
    public static final String ANDRO_USER_REFERRAL = "ANDRO_USER_REFERRAL";
}

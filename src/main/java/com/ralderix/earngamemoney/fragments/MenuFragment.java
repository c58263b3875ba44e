/*
 * Side menu that turns icon taps into screen changes. onClick maps every menu icon except close to
 * a fixed position. For most positions, selectItem swaps a new fragment into R.id.content_frame on
 * the hosting activity, pushes it on the back stack and saves its title to TinyDB under
 * TOOLBAR_TITLE. For the others it acts in place, either sharing the app with the user's referral
 * code or showing the logout dialog. The host is told through MenuListener, whose onMenuClose is
 * called after each fragment swap and when the close icon is tapped.
 */
package com.ralderix.earngamemoney.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralderix.earngamemoney.R;
import com.ralderix.earngamemoney.earnmoneyutils.AppConstants;
import com.ralderix.earngamemoney.earnmoneyutils.TinyDB;
import com.ralderix.earngamemoney.earnmoneyutils.Utility;
import com.ralderix.earngamemoney.ws.models.DataModel;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuFragment extends Fragment implements View.OnClickListener {
    /**
     * The public titles double as back-stack entry names and as the stored toolbar title; SHARE
     * and LOGOUT are used only inside this class and never reach either.
     */
    public static final String HOME = "Home";
    public static final String MY_PROFILE = "My Profile";
    public static final String SETTINGS = "Setting";
    public static final String HELP = "Help";
    public static final String NOTIFICATIONS = "Notification";
    public static final String MY_REFERRALS = "My Referral";
    public static final String REDEEM_NOW = "Redeem";
    private final String SHARE = "Share Us";
    private final String LOGOUT = "Logout";
    private ImageView ivHome, ivMyProfile, ivMyReferrals, ivRedeemNow, ivNotification, ivSetting, ivHelp, ivShare, ivLogout, iv_close_menu;

    /**
     * drawerItem supplies the names whose isClicked flags selectItem resets; isClicked records
     * which title was chosen last.
     */
    private ArrayList<DataModel> drawerItem = new ArrayList<>();
    private HashMap<String, Boolean> isClicked = new HashMap<>();
    private TinyDB tinyDB;

    /**
     * Must be set through newInstance or setListener before any tap, since onClick and selectItem
     * call it without a null check.
     */
    MenuListener listener;

    public interface MenuListener {
        void onMenuNavigation(String item);

        void onHomeNavigation();

        void onMenuClose();
    }

    /**
     * The factory attaches the listener directly to the instance and not to the fragment's
     * arguments, so an instance built through the empty constructor has no listener until
     * setListener is called.
     */
    public static MenuFragment newInstance(MenuListener listener) {
        MenuFragment menuFragment = new MenuFragment();
        menuFragment.setListener(listener);
        return menuFragment;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public MenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        // TinyDB is created here so it exists before onViewCreated wires up the click handlers
        // that use it.
        tinyDB = new TinyDB(getActivity());
        return view;
    }

    private void setupControls(View view) {
        ivHome = view.findViewById(R.id.ivHome);
        ivMyProfile = view.findViewById(R.id.ivMyProfile);
        ivNotification = view.findViewById(R.id.ivNotification);
        ivSetting = view.findViewById(R.id.ivSetting);
        ivMyReferrals = view.findViewById(R.id.ivMyReferrals);
        ivRedeemNow = view.findViewById(R.id.ivRedeemNow);
        ivHelp = view.findViewById(R.id.ivHelp);
        ivShare = view.findViewById(R.id.ivShare);
        // blink the share icon endlessly
        Animation anim = new AlphaAnimation(1.0f, .0f);
        // With REVERSE mode and INFINITE repeats, the icon fades from opaque to transparent over
        // 1000 ms, then back over the next 1000 ms, giving a two-second cycle.
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);

        ivShare.startAnimation(anim);
        ivLogout = view.findViewById(R.id.ivLogout);
        iv_close_menu = view.findViewById(R.id.iv_close_menu);
    }

    private void initGlobal() {
        iv_close_menu.setOnClickListener(this);
        ivHome.setOnClickListener(this);
        ivMyProfile.setOnClickListener(this);
        ivNotification.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        ivMyReferrals.setOnClickListener(this);
        ivRedeemNow.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivLogout.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupControls(view);
        initGlobal();
    }

    @Override
    public void onClick(View v) {
        // Positions are 0 Home, 1 My Profile, 2 My Referrals, 3 Redeem, 4 Notifications, 5
        // Settings, 6 Share, 7 Help and 8 Logout. Only this mapping counts, not the order of the
        // icons on screen. The close icon bypasses selectItem.
        switch (v.getId()) {
            case R.id.ivHelp:
                selectItem(7);
                break;
            case R.id.ivHome:
                selectItem(0);
                break;
            case R.id.ivLogout:
                selectItem(8);
                break;
            case R.id.ivMyProfile:
                selectItem(1);
                break;
            case R.id.ivMyReferrals:
                selectItem(2);
                break;
            case R.id.ivNotification:
                selectItem(4);
                break;
            case R.id.ivRedeemNow:
                selectItem(3);
                break;
            case R.id.ivSetting:
                selectItem(5);
                break;
            case R.id.ivShare:
                selectItem(6);
                break;

            case R.id.iv_close_menu:
                listener.onMenuClose();
                break;
        }
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Passes the adapter position unchanged, so any list this listener serves must follow
            // the same 0 to 8 order as onClick.
            selectItem(position);
        }
    }

    private void selectItem(int position) {
        String title = "";

        // Clears the flag of each entry in drawerItem before the chosen title is marked true
        // below.
        for (int i = 0; i < drawerItem.size(); i++)
            isClicked.put(drawerItem.get(i).getName(), false);

        // The transaction is begun up front but committed only if a fragment was chosen.
        FragmentTransaction fragtransaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                title = HOME;
                tinyDB.putString(AppConstants.TOOLBAR_TITLE, title);
                // Each navigation adds a back-stack entry named after the screen's title, so the
                // back button returns to the previous screen instead of leaving the activity.
                fragtransaction.addToBackStack(HOME);
                isClicked.put(HOME, true);
                break;
            case 1:
                fragment = new MyProfileFragment();
                title = MY_PROFILE;
                fragtransaction.addToBackStack(MY_PROFILE);
                tinyDB.putString(AppConstants.TOOLBAR_TITLE, title);
                isClicked.put(MY_PROFILE, true);
                break;

            case 2:
                fragment = new MyReferralFragment();
                title = MY_REFERRALS;
                tinyDB.putString(AppConstants.TOOLBAR_TITLE, title);
                fragtransaction.addToBackStack(MY_REFERRALS);
                isClicked.put(MY_REFERRALS, true);
                break;

            case 3:
                fragment = new RedeemFragment();
                title = REDEEM_NOW;
                tinyDB.putString(AppConstants.TOOLBAR_TITLE, title);
                fragtransaction.addToBackStack(REDEEM_NOW);
                isClicked.put(REDEEM_NOW, true);
                break;

            case 4:
                fragment = new NotificationFragment();
                title = NOTIFICATIONS;
                tinyDB.putString(AppConstants.TOOLBAR_TITLE, title);
                fragtransaction.addToBackStack(NOTIFICATIONS);
                isClicked.put(NOTIFICATIONS, true);
                break;

            case 5:
                fragment = new SettingFragment();
                title = SETTINGS;
                tinyDB.putString(AppConstants.TOOLBAR_TITLE, title);
                fragtransaction.addToBackStack(SETTINGS);
                isClicked.put(SETTINGS, true);
                break;

            case 6:
                shareApp();
                title = SHARE;
                isClicked.put(SHARE, true);
                break;

            case 7:
                fragment = new HelpFragment();
                title = HELP;
                tinyDB.putString(AppConstants.TOOLBAR_TITLE, title);
                fragtransaction.addToBackStack(HELP);
                isClicked.put(HELP, true);
                break;

            case 8:
                title = LOGOUT;
                isClicked.put(LOGOUT, true);
                Utility.showLogoutDialog(getActivity(), tinyDB);
                break;
        }
        // Share and Logout leave fragment null, so nothing is committed, no back-stack entry is
        // added and onMenuClose is not called.
        if (fragment != null) {
            // addToBackStack was recorded on the transaction before this commit, which is the
            // order FragmentTransaction requires.
            fragtransaction.replace(R.id.content_frame, fragment).commit();
            listener.onMenuClose();
        }
    }

    private void shareApp() {
        String applicationID = getActivity().getPackageName();
        // The link is built from the running app's package name, so it matches whichever build is
        // installed. Its leading newline, plus the one added below, puts a blank line before it.
        String applicationLink = "\n https://play.google.com/store/apps/details?id=" + applicationID;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The message order is share_string1, then the referral code stored under
        // ANDRO_USER_REFERRAL, then share_string2, then the link.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_string1) + " " + tinyDB.getString(AppConstants.ANDRO_USER_REFERRAL) + " " + getString(R.string.share_string2) + "\n" + applicationLink);
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, "Share via..."));
    }
}

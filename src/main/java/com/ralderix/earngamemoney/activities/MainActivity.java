/*
 * Hosts the screens in content_frame and the side menu in menu_frame, and acts as the menu's
 * listener. onCreate adds the menu and then shows HomeFragment through onHomeNavigation, which
 * also stores the Home title under TOOLBAR_TITLE. The Menu button only makes menu_frame visible.
 * onMenuClose hides it again and restores the title from that key.
 */
package com.ralderix.earngamemoney.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralderix.earngamemoney.R;
import com.ralderix.earngamemoney.earnmoneyutils.AppConstants;
import com.ralderix.earngamemoney.earnmoneyutils.TinyDB;
import com.ralderix.earngamemoney.fragments.HomeFragment;
import com.ralderix.earngamemoney.fragments.MenuFragment;

/**
 * Hosts the screens in R.id.content_frame and the side menu over them, shown by the Menu button.
 */
public class MainActivity extends FragmentActivity implements MenuFragment.MenuListener {
    private TinyDB tinyDB;
    private View menuFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tinyDB = new TinyDB(this);
        menuFrame = findViewById(R.id.menu_frame);
        findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuFrame.setVisibility(View.VISIBLE);
            }
        });
        // The menu gets this activity as its listener, so its navigation and close calls come back
        // to the methods below.
        getSupportFragmentManager().beginTransaction().add(R.id.menu_frame, MenuFragment.newInstance(this)).commit();
        onHomeNavigation();
    }

    @Override
    public void onMenuNavigation(String item) {
        setTitle(item);
    }

    @Override
    public void onHomeNavigation() {
        // Stored before the title is set, so onMenuClose can read this key and put the Home title
        // back after the menu closes.
        tinyDB.putString(AppConstants.TOOLBAR_TITLE, MenuFragment.HOME);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFragment()).commit();
        onMenuNavigation(MenuFragment.HOME);
    }

    @Override
    public void onMenuClose() {
        menuFrame.setVisibility(View.GONE);
        setTitle(tinyDB.getString(AppConstants.TOOLBAR_TITLE));
    }
}

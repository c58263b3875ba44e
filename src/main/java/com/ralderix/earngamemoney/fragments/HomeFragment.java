/*
 * Shows the home screen's grid of game tiles and opens a game when one is tapped. onViewCreated
 * first checks whether the one-time welcome dialog is due. setupControls then looks up the views,
 * loads teaser images with Glide, sets the captions and registers this fragment as the click
 * listener for every tile. onClick filters out rapid repeat taps. By view ID, it either hands a
 * game's play URL, title, header image and description to Utility.launchActivityWithWebUrl, or
 * sends the user to a store listing. The TinyDB instance is shared between the welcome check and
 * the dialog's OK handler.
 */
package com.ralderix.earngamemoney.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralderix.earngamemoney.R;
import com.ralderix.earngamemoney.activities.MainActivity;
import com.ralderix.earngamemoney.earnmoneyutils.AppConstants;
import com.ralderix.earngamemoney.earnmoneyutils.TinyDB;
import com.ralderix.earngamemoney.earnmoneyutils.Utility;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private ImageView ivEightBallPool, ivHighWayRider, ivGolf, ivSollitier, ivArchers, ivBottleFlip;
    private TextView tv1, tv2, tv3, tv4, tv5;

    /**
     * Created in onViewCreated; it holds the persistent "welcomeDialog" flag.
     */
    private TinyDB tinyDB;
    /**
     * Elapsed-realtime timestamp of the last accepted tap, used by onClick's one-second filter; 0
     * means no tap has been accepted yet.
     */
    private long mLastClickTime = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tinyDB = new TinyDB(getActivity());
        // The welcome check depends on the extras of the hosting activity's launch intent, not on
        // fragment arguments; when there are no extras it is skipped.
        Bundle b = getActivity().getIntent().getExtras();
        if (b != null) {
            if (b.getBoolean(AppConstants.SHOW_WELCOME_DIALOG)) {
                // Both conditions must hold. The intent must ask for the dialog, and the stored
                // flag must still be false, which it stays until the user first taps OK.
                if (!tinyDB.getBoolean("welcomeDialog"))
                    showWelcomeDialog();
            }
        }

        setupControls(view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Uses the activity as its context, so it must only run while the fragment is attached. The
     * flag is written only from the OK button. If the dialog is closed any other way, the flag
     * stays unset and the dialog shows again on the next qualifying launch.
     */
    private void showWelcomeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("EmoLine");
        builder.setMessage("Congratulations!!! You have got 100 Rs. bonus as Welcome Balance.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                tinyDB.putBoolean("welcomeDialog", true);
            }
        });


        builder.create().show();
    }

    /**
     * Each image ID is paired with a game by position rather than by its name, and the teaser
     * loaded here must match the game that onClick opens for the same ID. ivHighWayRider gets no
     * image or caption here but still receives a click listener.
     */
    private void setupControls(View view) {

        ivEightBallPool = view.findViewById(R.id.ivEightBallPool);
        ivGolf = view.findViewById(R.id.ivGolf);
        ivSollitier = view.findViewById(R.id.ivSollitier);
        ivArchers = view.findViewById(R.id.ivArchers);
        ivBottleFlip = view.findViewById(R.id.ivBottleFlip);
        ivHighWayRider = view.findViewById(R.id.ivHighWayRider);

        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        tv4 = view.findViewById(R.id.tv4);
        tv5 = view.findViewById(R.id.tv5);

        loadImage("https://img.cdn.famobi.com/portal/html5games/images/tmp/EndlessTruckTeaser.jpg",ivEightBallPool);
        loadImage("https://img.cdn.famobi.com/portal/html5games/images/tmp/TableTennis_WorldTour_Teaser.jpg",ivGolf);
        loadImage("https://img.cdn.famobi.com/portal/html5games/images/tmp/ArcheryWorldTourTeaser.jpg", ivSollitier);
        loadImage("https://img.cdn.famobi.com/portal/html5games/images/tmp/3dFreeKickTeaser.jpg",ivArchers);
        loadImage("https://img.cdn.famobi.com/portal/html5games/images/tmp/3dDartsTeaser.jpg",ivBottleFlip);


        tv1.setText("Endless Truck");
        tv2.setText("Table Tennis World Tour");
        tv3.setText("Archery World Tour");
        tv4.setText("3D Free Kick");
        tv5.setText("3D Darts");

        initGlobal();
    }

    private void loadImage(String url, ImageView imageView){
        // Glide fetches and decodes the image off the main thread and sets it when ready; passing
        // the activity ties the request to that activity's lifecycle.
        Glide.with(getActivity()).load(url).into(imageView);
    }

    /**
     * All six tiles route to the single onClick below; a tile left out here would do nothing when
     * tapped.
     */
    private void initGlobal() {
        ivEightBallPool.setOnClickListener(this);
        ivGolf.setOnClickListener(this);
        ivSollitier.setOnClickListener(this);
        ivArchers.setOnClickListener(this);
        ivHighWayRider.setOnClickListener(this);
        ivBottleFlip.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.ivEightBallPool:
                // The arguments are, in order: play URL, title, header image URL and description.
                // Every web game below uses the same shape.
                Utility.launchActivityWithWebUrl(getActivity(), "https://play.famobi.com/endless-truck/A-0PB4G",
                        "Endless Truck",
                        "https://img.cdn.famobi.com/portal/html5games/images/tmp/EndlessTruckHeader.jpg",
                        "Prove your driving skills in this highly addictive stunt game! Race your monster truck over ramps, collect money and try to drive as far as possible. Perform crazy flips, avoid bombs on the track and complete missions to earn additional cash. Stop by at the garage to upgrade your verhicle and go even farther. Can you achieve a top spot on the leaderboard?");
                break;
            case R.id.ivGolf:
                Utility.launchActivityWithWebUrl(getActivity(), "https://play.famobi.com/table-tennis-world-tour/A-0PB4G",
                        "Table Tennis World Tour",
                        "https://img.cdn.famobi.com/portal/html5games/images/tmp/TableTennisWorldTourHeader.jpg",
                        "Become a paddle master and play like a champion in this challenging ping pong game with realistic physics! Choose from 20 countries and battle 60 opponents from all over the world. The touch controls are super easy to learn: simply move the table tennis bat and hit the ball in the direction you want. Train spin and power shots to throw your opponent off guard, but watch out as they might do the same to you! Can you collect all trophies and win the World Tour?");
                break;
            case R.id.ivSollitier:
                Utility.launchActivityWithWebUrl(getActivity(), "https://play.famobi.com/archery-world-tour/A-0PB4G",
                        "Archery World Tour",
                        "https://img.cdn.famobi.com/portal/html5games/images/tmp/ArcheryWorldTourHeader.jpg",
                        "Grab a bow and put your archery skills to the ultimate test! Play in two different modes: select World Tour and travel to a variety of exotic locations. Try to earn three stars in 50 increasingly challenging levels to become a true champion. Or choose the Balloon Challenge mode for quick fire game-play, hit the balloons to progress and earn as many points as possible. Aim carefully, keep a steady hand and watch out for the wind direction and power before you shoot. Multiple distance targets that can move, rotate or obscure your shot are waiting for you. Can you master them all?");
                break;
            case R.id.ivArchers:
                Utility.launchActivityWithWebUrl(getActivity(), "https://play.famobi.com/3d-free-kick/A-0PB4G",
                        "3D Free Kick",
                        "https://img.cdn.famobi.com/portal/html5games/images/tmp/3dFreeKickHeader.jpg",
                        "Prove your free kick skills in this fast-paced 3D soccer game! Swipe to shoot and try to score as many points as possible before you run out of lives. Vary your shooting technique and bend your kicks to defeat the walls and the keeper. Aim for the target or the corners to score bonus points. Do you have what it takes to earn a high score and win the cup?");
                break;
            case R.id.ivHighWayRider:
                try {
                    // Tries the store app first through a market: URI. If no installed app handles
                    // it, ActivityNotFoundException triggers the web store page instead. If that
                    // also has no handler, the exception escapes this method.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.silverfox.crazyball")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.silverfox.crazyball")));
                }


                break;
            case R.id.ivBottleFlip:
                Utility.launchActivityWithWebUrl(getActivity(), "https://play.famobi.com/3d-darts/A-0PB4G",
                        "3D Darts",
                        "https://img.cdn.famobi.com/portal/html5games/images/tmp/3dDartsHeader.jpg",
                        "Play this exciting 3D darts simulator and try to beat the computer or a friend on the same device! Choose between a 101, 301 and 501 game and select a difficulty that matches your abilities. Throw 3 darts, take turns and be the first to reduce your score to excactly zero to win. Can you become a real darts sports champion?");
                break;
        }
    }

    /**
     * The cast throws ClassCastException if any other activity hosts this fragment, and the method
     * returns null while detached.
     */
    public MainActivity getBaseActivity() {
        return (MainActivity) getActivity();
    }
}

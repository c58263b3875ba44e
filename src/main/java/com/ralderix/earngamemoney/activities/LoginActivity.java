package com.ralderix.earngamemoney.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralderix.earngamemoney.R;
import com.ralderix.earngamemoney.earnmoneyutils.AppConstants;
import com.ralderix.earngamemoney.earnmoneyutils.TinyDB;

import java.util.UUID;

/**
 * Stand-in for the sign-in screen: there is no sign-in server here, so the Login button lets the
 * user in. Letting in stores a referral code for the user, as a sign-in server would hand one, and
 * opens MainActivity with the welcome dialog asked for.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TinyDB(LoginActivity.this).putString(AppConstants.ANDRO_USER_REFERRAL,
                        UUID.randomUUID().toString().substring(0, 8).toUpperCase());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.putExtra(AppConstants.SHOW_WELCOME_DIALOG, true);
                startActivity(intent);
                finish();
            }
        });
    }
}

package com.ralderix.earngamemoney.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralderix.earngamemoney.R;
import com.ralderix.earngamemoney.earnmoneyutils.CustomPoppinsTextView;
import com.ralderix.earngamemoney.ws.utils.Utility;

/**
 * Shows R.string.help_data as scrollable styled text.
 */
public class HelpFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setupControls(view);

        Utility.showFBInterstital(getActivity(), "YOUR_FB_PLACEMENT_ID");


        super.onViewCreated(view, savedInstanceState);
    }

    private void setupControls(View view) {
        CustomPoppinsTextView help = view.findViewById(R.id.help);
        // Lets the TextView scroll its own content without a surrounding ScrollView.
        help.setMovementMethod(new ScrollingMovementMethod());
        help.setText(fromHtml(getString(R.string.help_data)));
    }

    /**
     * Returns displayable styled text from the provided HTML string with the legacy flag {@link
     * Html#FROM_HTML_MODE_LEGACY} if api level is at least {@link Build.VERSION_CODES#N}. Otherwise
     * returns styled text with the provided HTML string.
     */
    @SuppressWarnings("deprecation")
    public Spanned fromHtml(String html) {
        Spanned result;
        // From N on, the one-argument fromHtml is deprecated, hence the SuppressWarnings.
        // FROM_HTML_MODE_LEGACY keeps the same output as the old call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }
}

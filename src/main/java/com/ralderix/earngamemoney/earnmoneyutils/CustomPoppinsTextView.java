package com.ralderix.earngamemoney.earnmoneyutils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws its text in the Poppins font from assets/fonts.
 */
public class CustomPoppinsTextView extends TextView {
    public CustomPoppinsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.ttf"));
    }
}

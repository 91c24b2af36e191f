// Stand-in for Google Mobile Ads, an ad service that is not served here: loadAd shows a plain
// placeholder banner instead of an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        setText("Реклама");
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }
}

// Stand-in for Google's ads SDK, which is not served here: a plain grey banner-sized (320 x 50 dp)
// placeholder that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so the view reports 320 x 50 dp even when the parent
        // allows less. The SDK sizes its view from the configured ad size.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (320 * density), (int) (50 * density));
    }

    /**
     * Empty body: unlike the SDK, nothing is fetched and no ad listener callback ever fires.
     */
    public void loadAd(AdRequest request) {
    }
}

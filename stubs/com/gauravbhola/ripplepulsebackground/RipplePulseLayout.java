/*
 * Stand-in for RipplePulseLayout (the library is not served here): a plain RelativeLayout that
 * holds its children; it draws no ripple.
 */
package com.gauravbhola.ripplepulsebackground;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RipplePulseLayout extends RelativeLayout {

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ripple is drawn here, so there is nothing to start. */
    public void startRippleAnimation() {
    }
}

/*
 * Stand-in for ShapeView (com.hjq.shape), which no registry here serves: a LinearLayout whose
 * shape comes from its layout's background. The app only names the type.
 */
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

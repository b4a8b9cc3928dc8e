/*
 * Stand-in for ShapeView (com.hjq.shape), which no registry here serves: a TextView whose shape
 * comes from its layout's background. The app only names the type.
 */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

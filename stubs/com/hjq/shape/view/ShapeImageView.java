/*
 * Stand-in for ShapeView (com.hjq.shape), which no registry here serves: an ImageView whose shape
 * comes from its layout's background. The app only names the type.
 */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ShapeImageView extends AppCompatImageView {

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

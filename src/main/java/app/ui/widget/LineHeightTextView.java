/*
 * Text view that also sets its line height from a text appearance once that appearance is applied.
 * This happens only when the theme attribute textAppearanceLineHeightEnabled resolves true, with
 * true as the default. The dimension is read through resolveDimensionPixelSize, which tries the
 * appearance's indices 1 then 2 and follows a theme-attribute reference one level.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.StyleableIds;
import app.theme.ThemeUtils;

import com.evmevex.mfgq.R;

// TextView that applies the line height from a text appearance
// when the theme enables it.
public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (ThemeUtils.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray appearance =
                    context.getTheme().obtainStyledAttributes(resId, StyleableIds.materialTextAppearance);
            // References are resolved against the view's own context theme, not the context
            // argument.
            int lineHeight =
                    resolveDimensionPixelSize(getContext(), appearance, 1, 2);
            appearance.recycle();
            // A negative value means neither index held a dimension, so the line height set by
            // super stays in place.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }

    // Returns the first dimension found at the given indices, following a
    // theme-attribute reference one level; -1 if none is set.
    public static int resolveDimensionPixelSize(
            Context context, TypedArray array, int... indices) {
        int result = -1;
        // Stops at the first non-negative result; an empty indices array returns -1.
        for (int i = 0; i < indices.length && result < 0; ++i) {
            TypedValue value = new TypedValue();
            // TYPE_ATTRIBUTE marks a theme-attribute reference, and value.data is the attribute id
            // looked up in the theme.
            if (array.getValue(indices[i], value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray indirect =
                        context.getTheme().obtainStyledAttributes(new int[] {value.data});
                // Yields -1 if the referenced attribute is unset, so the loop moves on. For
                // example, if index 1 points at an unset attribute, index 2 is read instead.
                result = indirect.getDimensionPixelSize(0, -1);
                indirect.recycle();
            } else {
                result = array.getDimensionPixelSize(indices[i], -1);
            }
        }
        return result;
    }

}

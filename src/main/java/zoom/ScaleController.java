package zoom;

import android.graphics.Matrix;

/** An image view's zoom: its matrix and the largest scale. */
public class ScaleController {
    public final Matrix matrix = new Matrix();
    public float maxScale = 3f;
    private final float[] values = new float[9];

    public float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void applyMatrix() {
    }
}

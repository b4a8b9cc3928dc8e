/*
 * Fills a static SparseArray at class load that maps binding variable ids 0 to 4 to their names,
 * with id 0 as "_all".
 */
package databinding;

import android.util.SparseArray;

/** Data binding variable ids and their names. */
public abstract class BindingVariableNames {
    public static final SparseArray variableNames = new SparseArray(5);

    static {
        variableNames.put(0, "_all");
        variableNames.put(1, "keyword");
        variableNames.put(2, "onClickListener");
        variableNames.put(3, "page");
        variableNames.put(4, "viewModel");
    }
}

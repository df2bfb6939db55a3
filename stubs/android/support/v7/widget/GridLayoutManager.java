// Stands in for recyclerview-v7's android.support.v7.widget.GridLayoutManager (not served here): a thin
// subclass of the framework's own copy, com.android.internal.widget.GridLayoutManager (so, unlike v7,
// it is not an android.support.v7.widget.LinearLayoutManager; no caller needs that).
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends com.android.internal.widget.GridLayoutManager {

    /**
     * This stub has only this constructor; v7 also has (Context, int spanCount, int orientation,
     * boolean reverseLayout).
     */
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}

// Stands in for recyclerview-v7's android.support.v7.widget.RecyclerView (not served here): a thin
// subclass of the framework's own copy, com.android.internal.widget.RecyclerView, which does all the
// work. LayoutManager, State, LayoutParams etc. are inherited as they are; the nested types below give
// the v7 names, and where app code overrides a callback with v7 parameter types they declare that form
// and call it from the internal one.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerView extends com.android.internal.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Since API 23 a ScrollView's UNSPECIFIED height spec carries the room left above the fold as a hint, and the internal
     * copy fills only that much (its layout managers lay out "infinitely" only when the size is 0): a wrap_content grid
     * ending just above the fold kept the rows that fitted, even as its adapter grew. UNSPECIFIED means no limit: drop the hint.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(noHint(widthSpec), noHint(heightSpec));
    }

    private static int noHint(int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : spec;
    }

    public abstract static class ViewHolder extends com.android.internal.widget.RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> extends com.android.internal.widget.RecyclerView.Adapter<VH> {
    }

    public abstract static class ItemDecoration extends com.android.internal.widget.RecyclerView.ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, com.android.internal.widget.RecyclerView parent, State state) {
            getItemOffsets(outRect, view, (RecyclerView) parent, state);
        }
    }

    public abstract static class OnScrollListener extends com.android.internal.widget.RecyclerView.OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrolled(com.android.internal.widget.RecyclerView recyclerView, int dx, int dy) {
            onScrolled((RecyclerView) recyclerView, dx, dy);
        }
    }
}

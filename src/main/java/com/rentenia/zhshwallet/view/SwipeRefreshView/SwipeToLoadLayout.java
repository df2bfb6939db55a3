package com.rentenia.zhshwallet.view.SwipeRefreshView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的布局。它的子View（XML中写的内容，通常是一个包着列表的容器）铺满整个布局；
 * 列表在顶部时下拉超过头部高度松手即刷新，在底部时上拉超过尾部高度松手即加载更多。
 */
public class SwipeToLoadLayout extends ViewGroup {

    /**
     * Content moves half as far as the finger, so reaching triggerOffset takes twice that drag,
     * e.g. 120dp of finger travel for 60dp.
     */
    private static final float DRAG_RATIO = 0.5f;

    private TextView header;
    private TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private int touchSlop;
    private int triggerOffset;
    private float downY;
    private int direction;//1 下拉, -1 上拉, 0 未拖动
    /**
     * Current translation shared by all children: positive while pulling down or refreshing,
     * negative while pulling up or loading.
     */
    private int offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels: the header and footer height and the distance a drag must reach to
        // trigger.
        triggerOffset = (int) (60 * getResources().getDisplayMetrics().density);
        header = createHint(context, "下拉刷新");
        footer = createHint(context, "上拉加载更多");
    }

    private TextView createHint(Context context, String text) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.GRAY);
        hint.setText(text);
        return hint;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation, so the XML content comes first. Header and footer are told apart
        // from the content by identity, not index.
        addView(header);
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * true shows the header and calls onRefresh, as a released pull does; false hides it.
     */
    public void setRefreshing(boolean refreshing) {
        // Repeating the current value does nothing, so onRefresh fires once per refresh until
        // setRefreshing(false).
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            header.setText("正在刷新...");
            // Keeps the content shifted down by the header height so the header stays visible
            // while refreshing.
            setOffset(triggerOffset);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            header.setText("下拉刷新");
            setOffset(0);
        }
    }

    /**
     * true shows the footer and calls onLoadMore, as a released pull does; false hides it.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        if (loadingMore) {
            footer.setText("正在加载...");
            setOffset(-triggerOffset);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            footer.setText("上拉加载更多");
            setOffset(0);
        }
    }

    /**
     * Moves header, footer and content together by translation only. Layout is not redone, so the
     * header slides in from above and the footer from below.
     */
    private void setOffset(int offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children fill the width. Header and footer are exactly triggerOffset tall; every other
        // child is as tall as this layout.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer) {
                child.measure(width, MeasureSpec.makeMeasureSpec(triggerOffset, MeasureSpec.EXACTLY));
            } else {
                child.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                // Header lies just above the visible area and footer just below it, so both stay
                // hidden until offset moves them in.
                child.layout(0, -triggerOffset, width, 0);
            } else if (child == footer) {
                child.layout(0, height, width, height + triggerOffset);
            } else {
                child.layout(0, 0, width, height);
            }
        }
    }

    /**
     * Whether any shown view of the content can still scroll that way (-1 up, 1 down).
     */
    private boolean canScroll(View view, int dir) {
        // Invisible or gone views never block a pull.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(dir)) {
            return true;
        }
        // Recurses into nested groups, so a list wrapped in a container still counts.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), dir)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean contentCanScroll(int dir) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer && canScroll(child, dir)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a drag once the finger moved past the touch slop: down at the list's top for refresh,
     * up at its bottom for load more.
     */
    private int dragDirection(float dy) {
        // No new drag starts while a refresh or load is showing.
        if (refreshing || loadingMore) {
            return 0;
        }
        // Refresh needs a listener and content that cannot scroll further up. Load more needs a
        // listener and content that cannot scroll further down.
        if (dy > touchSlop && refreshListener != null && !contentCanScroll(-1)) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreListener != null && !contentCanScroll(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on down lets the content handle the touch until a move decides a
                // direction.
                downY = ev.getY();
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (direction == 0) {
                    direction = dragDirection(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                direction = 0;
                break;
        }
        // Once a direction is set, the rest of the gesture is taken from the content and arrives
        // at onTouchEvent.
        return direction != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                direction = 0;
                // Claims the gesture when no child took the down, so the direction is then decided
                // here instead of in onInterceptTouchEvent.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (direction == 0) {
                    direction = dragDirection(ev.getY() - downY);
                }
                if (direction != 0) {
                    // Half the finger travel, e.g. a 150px pull gives a 75px offset.
                    int moved = (int) ((ev.getY() - downY) * DRAG_RATIO);
                    // Clamped to the drag's side: moving back past the start holds the offset at 0
                    // rather than switching direction.
                    moved = direction > 0 ? Math.max(0, moved) : Math.min(0, moved);
                    if (direction > 0) {
                        header.setText(moved >= triggerOffset ? "松开刷新" : "下拉刷新");
                    } else {
                        footer.setText(-moved >= triggerOffset ? "松开加载更多" : "上拉加载更多");
                    }
                    setOffset(moved);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Released at or past triggerOffset, the refresh or load starts and the hint stays
                // shown. Shorter drags jump back to 0 without animation.
                if (direction > 0 && offset >= triggerOffset) {
                    setRefreshing(true);
                } else if (direction < 0 && -offset >= triggerOffset) {
                    setLoadingMore(true);
                } else if (direction != 0) {
                    setOffset(0);
                }
                direction = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag always returns to 0 without triggering anything.
                if (direction != 0) {
                    setOffset(0);
                }
                direction = 0;
                return true;
        }
        return true;
    }
}

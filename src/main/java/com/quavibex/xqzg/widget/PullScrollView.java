/*
 * A ScrollView that, when dragged down at its top, pulls a header view and the first child apart
 * with a parallax effect and springs them back on release. Touches drive a small state machine.
 * ACTION_DOWN records the start point and header bounds. ACTION_MOVE feeds moveViews, which picks
 * UP or DOWN and decides whether a pull is active. ACTION_UP animates the views back through
 * resetViews and may fire the turn listener. setHeader must be called before the first touch.
 * While a pull is active the base ScrollView gets no events, so it does not scroll.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.quavibex.xqzg.R;

public class PullScrollView extends ScrollView {
    private int maxPullHeight;
    private int minPullHeight;
    private Rect contentRect = new Rect();
    private State state = State.NORMAL;
    private boolean isPulling = false;
    private boolean wasAtTop = false;
    private View content;
    private View header;
    private PointF startPoint = new PointF();
    private int originalHeaderTop;
    private int originalHeaderBottom;
    private int headerTop;
    private int headerBottom;
    private OnTurnListener turnListener;

    private static enum State {
        UP, DOWN, NORMAL
    }

    public interface OnTurnListener {
        public void onTurn();
    }

    public PullScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Overscroll glow is turned off so the pull effect is the only feedback at the edges.
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (attrs != null) {
            // Without attributes both heights stay 0; when the view has attributes but one of
            // these is missing, that height is -1.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PullScrollView);
            if (ta != null) {
                // 属性下标 1：最大下拉高度，2：最小下拉高度
                maxPullHeight = (int) ta.getDimension(1, -1);
                minPullHeight = (int) ta.getDimension(2, -1);
                ta.recycle();
            }
        }
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public void setOnTurnListener(OnTurnListener turnListener) {
        this.turnListener = turnListener;
    }

    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            // Only the first child is treated as the movable content; until it is set, content is
            // null and all pull handling is skipped.
            content = getChildAt(0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 滚动到顶部时记录下来，拖动时据此重新设置起点
        if (getScrollY() == 0) {
            // The flag stays set until moveViews consumes it, so a drag that scrolled back to the
            // top restarts its distance from the current finger position.
            wasAtTop = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event seen during interception also runs through onTouchEvent, so pulls are
        // tracked even over children; once isPulling is true the event is intercepted.
        return onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 当View还没有被填充时，不处理拖动
        if (content != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:// 按下
                    startPoint.set(ev.getX(), ev.getY());
                    // Header bounds are captured again at each press, and the live and original
                    // values start equal, giving zero offset until the finger moves.
                    headerTop = originalHeaderTop = header.getTop();
                    headerBottom = originalHeaderBottom = header.getBottom();
                    return super.onTouchEvent(ev);
                case MotionEvent.ACTION_UP:// 抬起
                    if (shouldReset()) {
                        resetViews();
                    }
                    // Away from the top, the UP or DOWN direction chosen earlier is kept for the
                    // next drag.
                    if (getScrollY() == 0)
                        state = State.NORMAL;
                    // Cleared before the check below, so the base class still receives this
                    // ACTION_UP.
                    isPulling = false;
                    break;
                case MotionEvent.ACTION_MOVE:// 滑动
                    float moveY = Math.abs(ev.getY() - startPoint.y);
                    // Moves of 10px or less, or with more horizontal than vertical travel, are
                    // ignored; for example, 12px down with 20px sideways does not pull.
                    if (moveY > 10 && moveY > Math.abs(ev.getX() - startPoint.x)) {
                        header.clearAnimation();
                        content.clearAnimation();
                        moveViews(ev);
                    }
                    break;
            }// end switch
        }

        // While pulling, the event is reported as handled without reaching the base class.
        boolean ret = isPulling;
        if (!isPulling) { // 一定要判断拖动状态，因为如果已经在拖动过程中，就不需要再给父类分发事件了
            try {
                ret = super.onTouchEvent(ev);
            } catch (Exception e) {
                Log.w("PullScrollView", e);
            }
        }
        return ret;
    }

    private void moveViews(MotionEvent event) {
        // 如果当前ScrollView的滚动条位于顶部
        if (getScrollY() == 0) {
            state = State.NORMAL;
            if (wasAtTop) {
                wasAtTop = false;
                startPoint.y = event.getY();// 这里需要重新设置一下y的值，这样才能在滚动回头部后不至于跳动
            }
        }

        // 移动距离
        float dY = event.getY() - startPoint.y;
        // 更改移动状态
        if (dY < 0 && state == State.NORMAL) {
            state = State.UP;
        } else if (dY > 0 && state == State.NORMAL) {
            state = State.DOWN;
        }

        // The direction is fixed by the first non-zero movement from NORMAL. An upward drag never
        // pulls, and a downward one starts pulling once its distance is at least the current
        // scroll offset.
        if (state == State.UP) {
            if (!(dY < 0))
                dY = 0;
            isPulling = false;
        } else if (state == State.DOWN) {
            if (getScrollY() <= dY) {
                isPulling = true;
            }

            if (dY < 0)
                dY = 0;
            else if (dY > maxPullHeight) {
                // dY is limited to the range 0 to maxPullHeight, so the header moves at most
                // maxPullHeight × 0.2 and the content at most maxPullHeight × 0.4.
                dY = maxPullHeight;
            }
        }

        // 如果是上拉，则不允许拖动，直接返回
        if (!isPulling) {
            return;
        }
        if (contentRect.isEmpty()) {
            // The content's resting bounds are captured once per pull and kept until resetViews
            // empties them, so every move offsets from the same base.
            contentRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
        }
        // 向下滚动，每次移动100像素时，header会向下移动20像素
        float moveYFactor = 0.5f;
        // 0.5 × 0.5 × 0.8 = 0.2, while the content uses 0.4, so the content moves twice as far as
        // the header; for example, dY 100 moves the content 40px and the header 20px.
        float headerMoveYFactor = 0.5f * moveYFactor * 0.8f;
        headerTop = (int) (originalHeaderTop + dY * headerMoveYFactor);
        headerBottom = (int) (originalHeaderBottom + dY * headerMoveYFactor);

        float contentMoveYFactor = 0.4f;
        float contentMoveY = dY * contentMoveYFactor;
        // Both layouts are applied only while the content top stays at or above the header bottom
        // minus minPullHeight; past that, the views hold their last positions.
        int maxMoveY = headerBottom - minPullHeight;
        int contentTop = (int) (contentRect.top + contentMoveY);
        int contentBottom = (int) (contentRect.bottom + contentMoveY);
        if (contentTop <= maxMoveY) {
            content.layout(contentRect.left, contentTop, contentRect.right, contentBottom);
            header.layout(header.getLeft(), headerTop, header.getRight(), headerBottom);
        }
    }

    private void resetViews() {
        int headerMoveDistance = Math.abs(originalHeaderTop - headerTop);
        // The header is laid out at its original bounds at once, and the animation starts it
        // displaced by the pulled distance, so it appears to slide back over 200ms.
        TranslateAnimation headerAni = new TranslateAnimation(0, 0, headerMoveDistance, 0);
        headerAni.setDuration(200);
        header.startAnimation(headerAni);
        header.layout(header.getLeft(), originalHeaderTop, header.getRight(), originalHeaderBottom);

        TranslateAnimation contentAni = new TranslateAnimation(0, 0, content.getTop(), contentRect.top);
        contentAni.setDuration(200);
        content.startAnimation(contentAni);
        content.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);

        // An empty rect means no pull is in progress, so shouldReset stays false until the next
        // pull records the bounds again.
        contentRect.setEmpty();

        // A header moved more than 50px triggers onTurn; at factor 0.2 that takes a pull of about
        // 255px, since int(255 × 0.2) = 51.
        if (headerTop > originalHeaderTop + 50 && turnListener != null)
            turnListener.onTurn();
    }

    private boolean shouldReset() {
        // A reset is only needed when this pull actually moved the views, that is, when bounds
        // were captured and the drag counts as a pull.
        return !contentRect.isEmpty() && isPulling;
    }
}

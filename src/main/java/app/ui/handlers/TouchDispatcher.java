/*
 * Lets a view be dragged by the finger while a tap still counts as a click. onTouch records the
 * raw start point on down, moves the view only once the finger has passed a small threshold, and
 * clamps each new position inside the parent. On up or cancel it clicks if no drag began. The
 * touch point and drag flag live on the BottomPlayerBar target and are carried from event to event
 * within a gesture.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import kotlin.ranges.RangesKt;

/**
 * Picks the touch behaviour by kind: 0 drags a BottomPlayerBar, the only kind the app builds. A
 * target of the wrong type makes the cast throw ClassCastException.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                BottomPlayerBar bottomPlayerBar = (BottomPlayerBar) this.target;

                int action = event.getAction();
                // Actions other than down, up, move and cancel return false, leaving the event
                // unconsumed.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action != MotionEvent.ACTION_MOVE) {
                            if (action != MotionEvent.ACTION_CANCEL) {
                                return false;
                            }
                        } else {
                            float rawX = event.getRawX();
                            float rawY = event.getRawY();
                            // touchX and touchY change only after a move is applied, so before
                            // dragging starts dx and dy measure total distance from the down
                            // point, and afterwards only the step since the last move.
                            float dx = rawX - bottomPlayerBar.touchX;
                            float dy = rawY - bottomPlayerBar.touchY;
                            // Only start dragging once the finger moved more than a few pixels
                            if (!bottomPlayerBar.dragging) {
                                // Either axis over 5 px starts the drag: a move of (3, 4) does
                                // not, while (6, 0) does.
                                if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                                    bottomPlayerBar.dragging = true;
                                }
                            }
                            if (bottomPlayerBar.dragging) {
                                ViewParent parent = view.getParent();
                                View parentView;
                                if (parent instanceof View) {
                                    parentView = (View) parent;
                                } else {
                                    parentView = null;
                                }
                                // A parent that is not a View gives width and height of 0.
                                int width = parentView != null ? parentView.getWidth() : 0;
                                int height = parentView != null ? parentView.getHeight() : 0;
                                int statusBarHeight = BarUtils.getStatusBarHeight();
                                int bottomMargin = SizeUtils.dp2px(60.0f);
                                int left = ((int) dx) + view.getLeft();
                                int top = ((int) dy) + view.getTop();
                                // Keep the view inside the parent, below the status bar and above the bottom margin
                                int clampedLeft = RangesKt.coerceIn(left, 0, width - view.getWidth());
                                // The top stays between the status bar height and the parent
                                // height minus the view height and a 60 dp gap at the bottom.
                                int clampedTop = RangesKt.coerceIn(top, statusBarHeight, height - view.getHeight() - bottomMargin);
                                // The same width and height are passed, so layout moves the view
                                // without resizing it.
                                view.layout(clampedLeft, clampedTop, view.getWidth() + clampedLeft, view.getHeight() + clampedTop);
                                bottomPlayerBar.touchX = rawX;
                                bottomPlayerBar.touchY = rawY;
                            }
                            // Moves are consumed even under the threshold, so a small jitter does
                            // not reach other handlers.
                            return true;
                        }
                    }
                    // Up and cancel both reach here; a click fires only when the gesture never
                    // became a drag.
                    if (!bottomPlayerBar.dragging) {
                        view.performClick();
                    }
                    bottomPlayerBar.dragging = false;
                    return true;
                }
                // Down records the start point and clears dragging, so each gesture begins as a
                // possible tap.
                bottomPlayerBar.touchX = event.getRawX();
                bottomPlayerBar.touchY = event.getRawY();
                bottomPlayerBar.dragging = false;
                return true;
            default:
                // Any kind other than 0 throws instead of ignoring the touch.
                throw new IllegalArgumentException("Unknown kind " + this.kind);
        }
    }
}

/*
 * Moves its first child, the canvas, through view properties rather than redrawing it. A
 * one-finger drag adds to the child's translation, and a two-finger spread sets its scale relative
 * to the scale at the second finger's touch-down. Event coordinates are in this view's space,
 * which does not move, so deltas stay steady while the child shifts.
 */
package Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the canvas. With zoom enabled it takes the touches: a pinch scales the canvas and a drag
 * pans it. With zoom off, touches reach the canvas.
 */
public class ZoomView extends FrameLayout {
    private boolean zoomEnabled;
    /** True while a one-finger drag pans the canvas. */
    private boolean scrolling;
    /**
     * lastX and lastY hold the previous drag point; startDistance and startScale fix the pinch
     * base, and startDistance 0 means no pinch is active.
     */
    private float lastX, lastY, startDistance, startScale;

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    /**
     * Setting it false ends a drag in progress.
     */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return zoomEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled || getChildCount() == 0) {
            return false;
        }
        View child = getChildAt(0);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            scrolling = true;
            lastX = event.getX();
            lastY = event.getY();
            break;
        // A second finger ends panning for the rest of the gesture, because scrolling turns true
        // again only on a new ACTION_DOWN.
        case MotionEvent.ACTION_POINTER_DOWN:
            scrolling = false;
            startDistance = distance(event);
            startScale = child.getScaleX();
            break;
        case MotionEvent.ACTION_MOVE:
            if (event.getPointerCount() > 1 && startDistance > 0) {
                // Example: fingers 50 pixels apart at scale 1 that spread to 100 give 1 × 100 / 50
                // = 2. The startDistance check stops a division by zero.
                float scale = startScale * distance(event) / startDistance;
                child.setScaleX(scale);
                child.setScaleY(scale);
            } else if (scrolling) {
                child.setTranslationX(child.getTranslationX() + event.getX() - lastX);
                child.setTranslationY(child.getTranslationY() + event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            scrolling = false;
            startDistance = 0;
            break;
        }
        // Claiming every event keeps the rest of the gesture coming here.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}

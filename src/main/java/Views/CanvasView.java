/*
 * Keeps the strokes as a list of paths, each with its own copy of the brush, and redraws
 * everything on each frame. The order is a white background, then the step image fitted and
 * centred, then every stroke in an offscreen layer, then the optional grid on top. Touch-down
 * starts a new stroke and empties the redo list, and each later event of the gesture extends that
 * stroke. undo and redo move strokes between the two lists. Brush setters affect only strokes
 * started after them.
 */
package Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Drawing canvas over a lesson's step image. Strokes lie on a layer of their own, so the eraser
 * removes strokes and leaves the step image.
 */
public class CanvasView extends View {
    /**
     * Grid lines start at 40, not at 0, so no line sits on the left or top edge; in a
     * 200-pixel-wide view the vertical lines fall at x = 40, 80, 120 and 160.
     */
    private static final int GRID_SPACING = 40;

    /**
     * Drawn in list order; the last entry is the stroke that move events extend.
     */
    private final ArrayList<Pair<Path, Paint>> strokes = new ArrayList<Pair<Path, Paint>>();
    /**
     * Redo stack: undo pushes onto its end and redo pops from its end; touch-down on a new stroke
     * empties it.
     */
    private final ArrayList<Pair<Path, Paint>> undone = new ArrayList<Pair<Path, Paint>>();
    /**
     * Template for new strokes; each stroke copies it at touch-down, so later colour, width or
     * eraser changes leave earlier strokes as drawn.
     */
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    /**
     * Reused on every draw to hold where the fitted image lands, so onDraw allocates no rectangle.
     */
    private final RectF imageBounds = new RectF();
    private Bitmap instructionImage;
    private boolean drawingMode = true;
    private boolean gridVisible;

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeJoin(Paint.Join.ROUND);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setColor(Color.BLACK);
        brush.setStrokeWidth(4);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(2);
    }

    /**
     * Shows the step image of that name from the assets folder instructionimages.
     */
    public void setInstructionImage(String name) {
        try (InputStream in = getContext().getAssets().open("instructionimages/" + name)) {
            instructionImage = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // A missing or unreadable asset leaves no image, so onDraw shows only white under the
            // strokes.
            instructionImage = null;
            e.printStackTrace();
        }
        invalidate();
    }

    /**
     * When false, onTouchEvent declines every touch and it passes on to the parent; existing
     * strokes stay.
     */
    public void setDrawingMode(boolean drawingMode) {
        this.drawingMode = drawingMode;
    }

    public void setPencilBrush() {
        brush.setXfermode(null);
    }

    /**
     * CLEAR wipes the pixels it covers; because strokes are drawn inside their own layer, only
     * stroke pixels vanish and the step image below shows through. Eraser strokes go on the undo
     * list like pencil strokes.
     */
    public void setEraserBrush() {
        brush.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setBrushColor(int color) {
        brush.setColor(color);
    }

    public void setBrushSize(int size) {
        brush.setStrokeWidth(size);
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    public void setGridVisible(boolean gridVisible) {
        this.gridVisible = gridVisible;
        invalidate();
    }

    public boolean isGridVisible() {
        return gridVisible;
    }

    /**
     * Only the first pointer's latest position is used, and each event adds one straight segment,
     * so a stroke is a polyline through the delivered points. Returning true claims the gesture so
     * its later events arrive here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Path path = new Path();
            path.moveTo(x, y);
            strokes.add(new Pair<Path, Paint>(path, new Paint(brush)));
            undone.clear();
        } else if (!strokes.isEmpty()) {
            strokes.get(strokes.size() - 1).first.lineTo(x, y);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (instructionImage != null) {
            // Fit the step image into the view, keeping its proportions.
            float scale = Math.min(getWidth() / (float) instructionImage.getWidth(),
                    getHeight() / (float) instructionImage.getHeight());
            // Example: a 400×300 image in an 800×1200 view gives scale min(2, 4) = 2, so it is
            // drawn 800×600 at left 0, top 300.
            float width = instructionImage.getWidth() * scale;
            float height = instructionImage.getHeight() * scale;
            float left = (getWidth() - width) / 2;
            float top = (getHeight() - height) / 2;
            imageBounds.set(left, top, left + width, top + height);
            canvas.drawBitmap(instructionImage, null, imageBounds, null);
        }
        // Strokes go into a fresh offscreen layer so the eraser's CLEAR acts on that layer alone;
        // restoreToCount then blends the layer over the image.
        int layer = canvas.saveLayer(null, null);
        for (Pair<Path, Paint> stroke : strokes) {
            canvas.drawPath(stroke.first, stroke.second);
        }
        canvas.restoreToCount(layer);
        // Drawn after the layer is restored, so the grid lies over strokes and image and the
        // eraser cannot remove it.
        if (gridVisible) {
            for (int x = GRID_SPACING; x < getWidth(); x += GRID_SPACING) {
                canvas.drawLine(x, 0, x, getHeight(), gridPaint);
            }
            for (int y = GRID_SPACING; y < getHeight(); y += GRID_SPACING) {
                canvas.drawLine(0, y, getWidth(), y, gridPaint);
            }
        }
    }
}

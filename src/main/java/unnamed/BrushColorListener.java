/*
 * Forwards each color chosen in a color picker to the lesson activity's canvas view as its new
 * brush color.
 */
package unnamed;

import db.how.to.draw.animals.LessonActivity;

public final class BrushColorListener implements ColorPickerListener {

    private LessonActivity activity;

    public BrushColorListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorChanged(int color) {
        LessonActivity.getCanvasView(activity).setBrushColor(color);
    }
}

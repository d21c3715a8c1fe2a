/*
 * Drives the lesson screen end to end under Robolectric. Each test opens a lesson by clicking a
 * row on a real MainActivity, then presses toolbar buttons by id or sends built touches through
 * the zoom view. Results are checked by drawing the CanvasView into a bitmap and reading pixels,
 * which is why the class runs with native graphics. Other checks read dialogs, toasts, files in
 * external storage and the default shared preferences.
 */
package db.how.to.draw.animals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Views.CanvasView;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonScreenTest {

    /**
     * Runs before every test, and each test builds a MainActivity through openLesson.
     */
    @Before
    public void startServer() throws Exception {
        StartApp.startMarketingServer();
    }

    /** Taps row position of the main list and starts the lesson screen it asks for. */
    private static LessonActivity openLesson(int position) {
        // setup() takes the activity through create, start and resume, so the list is laid out and
        // clickable.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.tutorial_list)).performItemClick(null, position, position);
        // The click only records the Intent; the lesson is then built from that Intent, so it gets
        // the same extras the app would send.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
    }

    private static CanvasView canvas(LessonActivity lesson) {
        return lesson.findViewById(R.id.canvasView);
    }

    /**
     * View.draw renders in the view's own coordinates, so the canvas's pan and scale do not shift
     * the pixels read here; each call draws afresh.
     */
    private static int pixel(LessonActivity lesson, int x, int y) {
        CanvasView canvas = canvas(lesson);
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * Because the fitted image is centred, the view's centre lands on or next to the image's
     * centre, which assetCentre reads.
     */
    private static int centre(LessonActivity lesson) {
        return pixel(lesson, canvas(lesson).getWidth() / 2, canvas(lesson).getHeight() / 2);
    }

    private static void click(LessonActivity lesson, int id) {
        lesson.findViewById(id).performClick();
    }

    /**
     * Builds one pointer for each coordinate pair, with ids counting up from 0, unit precision and
     * all other fields zero; xs and ys must be the same length.
     */
    private static MotionEvent touch(long down, int action, float[] xs, float[] ys) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = ys[i];
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A one-finger drag across the zoom view, as a user's touch reaches it. */
    private static void drag(LessonActivity lesson, float x0, float y0, float x1, float y1) {
        View zoom = lesson.findViewById(R.id.zoomView);
        long down = SystemClock.uptimeMillis();
        // Sent through the zoom view, so its interception decides whether the drag pans or reaches
        // the canvas; a single MOVE makes a stroke one straight segment.
        zoom.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, new float[] {x0}, new float[] {y0}));
        zoom.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, new float[] {x1}, new float[] {y1}));
        zoom.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, new float[] {x1}, new float[] {y1}));
    }

    /** A stroke across the whole canvas at height y. */
    private static void stroke(LessonActivity lesson, float y) {
        // Inset 5 pixels from each edge, so a check at x = 100 lies on the line whenever the view
        // is wider than 105 pixels.
        drag(lesson, 5, y, canvas(lesson).getWidth() - 5, y);
    }

    private static int assetCentre(String name) throws Exception {
        // Decodes the asset directly, apart from the view, to give the colour that centre() should
        // read.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("instructionimages/" + name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
    }

    @Test
    public void stepsPageWithinTheLesson() throws Exception {
        // Lesson 9 has 8 steps, 0900.png to 0907.png, then the finished picture 0908.jpg.
        LessonActivity lesson = openLesson(9);
        assertEquals(assetCentre("0900.png"), centre(lesson));
        // Prev on the first step stays on 0900.
        click(lesson, R.id.prevBtn);
        assertEquals(assetCentre("0900.png"), centre(lesson));
        click(lesson, R.id.nextBtn);
        assertEquals(assetCentre("0901.png"), centre(lesson));
        // Ten presses from 0901 run past the last step, 0907, and stop on the finished picture, so
        // next stops at the end just as prev stops at the start.
        for (int i = 0; i < 10; i++) {
            click(lesson, R.id.nextBtn);
        }
        assertEquals(assetCentre("0908.jpg"), centre(lesson));
        click(lesson, R.id.prevBtn);
        assertEquals(assetCentre("0907.png"), centre(lesson));
    }

    @Test
    public void pencilDrawsAndBrushSizesSetTheWidth() {
        LessonActivity lesson = openLesson(0);
        View panel4 = lesson.findViewById(R.id.panel4);
        click(lesson, R.id.pencilBtn);
        // The pencil button opens the size panel, panel4, and picking a size closes it again.
        assertEquals(View.VISIBLE, panel4.getVisibility());
        click(lesson, R.id.brushSize5);
        assertEquals(View.INVISIBLE, panel4.getVisibility());
        stroke(lesson, 20);
        assertEquals(Color.BLACK, pixel(lesson, 100, 20));
        // Size 5 is 11 pixels wide, so the stroke reaches 4 pixels below its middle.
        assertEquals(Color.BLACK, pixel(lesson, 100, 24));
    }

    @Test
    public void eraserRemovesStrokesAndLeavesTheStepImage() {
        LessonActivity lesson = openLesson(0);
        // Recorded before any drawing, so the last check proves the eraser brought back the image
        // rather than painting white.
        int image = centre(lesson);
        click(lesson, R.id.pencilBtn);
        click(lesson, R.id.brushSize5);
        stroke(lesson, canvas(lesson).getHeight() / 2);
        assertEquals(Color.BLACK, centre(lesson));
        // The eraser stroke follows the same line and clears the black at the centre.
        click(lesson, R.id.eraserBtn);
        stroke(lesson, canvas(lesson).getHeight() / 2);
        assertEquals(image, centre(lesson));
    }

    @Test
    public void pickedColourBecomesTheBrushColour() {
        LessonActivity lesson = openLesson(0);
        click(lesson, R.id.paletteBtn);
        // The dialog's content frame holds the swatch row as its first child; the row's first
        // swatch must be red, the initial colour.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup swatches = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0xffff0000, ((ColorDrawable) swatches.getChildAt(0).getBackground()).getColor());
        // The fourth swatch; its colour is read from its background rather than written out here.
        View swatch = swatches.getChildAt(3);
        swatch.performClick();
        // Picking a swatch closes the dialog.
        assertFalse(dialog.isShowing());
        stroke(lesson, 20);
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), pixel(lesson, 100, 20));
    }

    @Test
    public void undoAndRedoStrokes() {
        LessonActivity lesson = openLesson(0);
        stroke(lesson, 20);
        // After the undo, (100, 20) is plain white; redo brings the black back.
        click(lesson, R.id.undoBtn);
        assertEquals(Color.WHITE, pixel(lesson, 100, 20));
        click(lesson, R.id.redoBtn);
        assertEquals(Color.BLACK, pixel(lesson, 100, 20));

        // A new stroke after an undo clears what redo would bring back.
        click(lesson, R.id.undoBtn);
        stroke(lesson, 60);
        // Redo has nothing to restore here: the stroke at 20 stays undone and the stroke at 60
        // stays drawn.
        click(lesson, R.id.redoBtn);
        assertEquals(Color.WHITE, pixel(lesson, 100, 20));
        assertEquals(Color.BLACK, pixel(lesson, 100, 60));
    }

    @Test
    public void gridTurnsOnAndOff() {
        LessonActivity lesson = openLesson(0);
        // (40, 5) lies on the first vertical grid line, since spacing is 40, and above the first
        // horizontal line at y = 40, so it is white without the grid and light grey with it.
        assertEquals(Color.WHITE, pixel(lesson, 40, 5));
        click(lesson, R.id.gridBtn);
        assertEquals(Color.LTGRAY, pixel(lesson, 40, 5));
        click(lesson, R.id.gridBtn);
        assertEquals(Color.WHITE, pixel(lesson, 40, 5));
    }

    @Test
    public void helpShowsOnceAndSwitchesToPanAndZoom() {
        LessonActivity lesson = openLesson(0);
        // The first help press opens the dialog; after OK, a drag pans instead of drawing, so
        // (100, 20) stays white.
        click(lesson, R.id.helpBtn);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.okButton).performClick();
        assertFalse(help.isShowing());
        stroke(lesson, 20);
        assertEquals(Color.WHITE, pixel(lesson, 100, 20));

        // After pencil, a second help press reuses the same dialog without showing it, and a drag
        // still draws nothing.
        click(lesson, R.id.pencilBtn);
        click(lesson, R.id.helpBtn);
        assertEquals(help, ShadowDialog.getLatestDialog());
        assertFalse(help.isShowing());
        stroke(lesson, 20);
        assertEquals(Color.WHITE, pixel(lesson, 100, 20));
    }

    @Test
    public void zoomOnPinchesAndPansTheCanvas() {
        LessonActivity lesson = openLesson(0);
        CanvasView canvas = canvas(lesson);
        View zoom = lesson.findViewById(R.id.zoomView);
        // Opening and dismissing help switches the zoom view to pan and zoom, as the previous test
        // shows.
        click(lesson, R.id.helpBtn);
        ShadowDialog.getLatestDialog().dismiss();
        // A single move of +30, −10 from the touch-down shifts the canvas by exactly that amount.
        drag(lesson, 100, 100, 130, 90);
        assertEquals(30, canvas.getTranslationX(), 0.01);
        assertEquals(-10, canvas.getTranslationY(), 0.01);

        long down = SystemClock.uptimeMillis();
        // A fresh ACTION_DOWN starts a new gesture; the pointer-down action carries pointer index
        // 1 in its index bits. The fingers start 50 pixels apart and spread to 100, so the scale
        // goes from 1 to 1 × 100 / 50 = 2.
        zoom.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, new float[] {100}, new float[] {100}));
        zoom.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[] {100, 150}, new float[] {100, 100}));
        zoom.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, new float[] {75, 175}, new float[] {100, 100}));
        assertEquals(2, canvas.getScaleX(), 0.01);
        assertEquals(2, canvas.getScaleY(), 0.01);
    }

    @Test
    public void saveWritesAJpegAndToasts() throws Exception {
        LessonActivity lesson = openLesson(0);
        stroke(lesson, 20);
        // A file where the folder should be makes the write fail, and then no "Saved" shows.
        File folder = new File(Environment.getExternalStorageDirectory(), "Drawing Lessons");
        // createNewFile puts a plain file where the folder should be, so the save cannot write and
        // no toast appears.
        assertTrue(folder.createNewFile());
        click(lesson, R.id.saveBtn);
        assertNull(ShadowToast.getTextOfLatestToast());
        // With that file deleted, the next save creates the folder and writes one image.
        assertTrue(folder.delete());
        click(lesson, R.id.saveBtn);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name is Image- followed by digits and .jpg.
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xff, jpeg[0]);
        assertEquals((byte) 0xd8, jpeg[1]);
    }

    @Test
    public void backClosesTheLesson() {
        LessonActivity lesson = openLesson(0);
        click(lesson, R.id.backBtn);
        // The back button finishes the lesson activity.
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void interstitialShowsOnTheThirdOpeningAndResetsTheCount() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Opens lessons 1 to 3 in one test, so the preference count carries over from one opening
        // to the next.
        for (int opening = 1; opening <= 3; opening++) {
            LessonActivity lesson = openLesson(opening);
            // Runs the work posted to the main looper, including the ad callbacks, before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Ad", ((TextView) lesson.findViewById(R.id.ad_view)).getText().toString());
            // The count reads 1 and then 2 after the first two openings, and 0 after the third,
            // when the interstitial shows and resets it.
            assertEquals(opening < 3 ? opening : 0, prefs.getInt("showInterstitialList", -1));
        }
    }
}

/*
 * Exercises the main list, the marketing slider and the marketing screen under Robolectric, with
 * the local marketing server started before each test. Slide checks wait for background fetches,
 * through StartApp.waitFor or a fixed sleep followed by idling the main looper. The sleep is
 * needed because the fetch runs on a real thread while its posted results need the looper. One
 * test checks the memory cache's key handling directly.
 */
package db.how.to.draw.animals;

import static db.how.to.draw.animals.StartApp.slides;
import static db.how.to.draw.animals.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BitmapMemoryCache;
import unnamed.MemoryStore;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void startServer() throws Exception {
        StartApp.startMarketingServer();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reads the width of the bitmap behind the view's drawable, which tells the 320-pixel served
     * image from the 120-pixel placeholder.
     */
    private static int width(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    /** Gives a loopback fetch time to finish and runs what it posted. */
    private static void settle() throws InterruptedException {
        // The sleep gives the network thread real time to finish; idleFor then runs what it posted
        // to the main looper, such as onPostExecute.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the served slides and taps the one titled title; returns the intent it starts. */
    private static Intent tapSlide(String title) throws Exception {
        MainActivity activity = startMain();
        final SliderAdapter slides = slides(activity);
        waitFor(() -> slides.getCount() == 3);
        // Slides are matched by description, which carries each slide's title, as
        // servedSlidesFillTheSlider checks; every match is clicked.
        for (int i = 0; i < slides.getCount(); i++) {
            BaseSliderView slide = slides.getSliderView(i);
            if (slide.getDescription().equals(title)) {
                slide.getView().performClick();
            }
        }
        // Null when no slide was tapped.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listShowsTwentyLessonsWithThumbnails() {
        ListView list = startMain().findViewById(R.id.tutorial_list);
        assertEquals(20, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row for position 6.
        View row = list.getAdapter().getView(6, null, list);
        assertEquals("Marlgs", text(row, R.id.itemTitle));
        assertEquals("14 Steps", text(row, R.id.itemSteps));
        assertNotNull(((ImageView) row.findViewById(R.id.itemImage)).getDrawable());
    }

    @Test
    public void tappingARowOpensThatLesson() {
        MainActivity activity = startMain();
        ListView list = activity.findViewById(R.id.tutorial_list);
        // The row at position 9 sends id and length extras, both 9.
        list.performItemClick(null, 9, 9);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(9, intent.getIntExtra("id", -1));
        assertEquals(9, intent.getIntExtra("length", -1));
    }

    @Test
    public void servedSlidesFillTheSlider() throws Exception {
        final SliderAdapter slides = slides(startMain());
        waitFor(() -> slides.getCount() == 3);
        // Collected into a set, so the check ignores slide order.
        HashSet<String> titles = new HashSet<String>();
        for (int i = 0; i < slides.getCount(); i++) {
            titles.add(slides.getSliderView(i).getDescription());
        }
        assertEquals(new HashSet<String>(Arrays.asList("Pencil Set", "Sketch Book", "Colour Lessons")), titles);
    }

    @Test
    public void noSlidesWhenOfflineOrServerDown() throws Exception {
        // Points the fetch at a loopback address where it fails; onPostExecute then gets null and
        // adds no slides.
        System.setProperty("marketing.url", "http://127.0.0.1:9/marketingstatus.php");
        SliderAdapter down = slides(startMain());
        settle();
        assertEquals(0, down.getCount());

        // The second half restarts the server but removes the active network, which also leaves
        // the slider empty.
        StartApp.startMarketingServer();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        SliderAdapter offline = slides(startMain());
        settle();
        assertEquals(0, offline.getCount());
    }

    @Test
    public void tappingASlideOpensMarketingWithItsItem() throws Exception {
        Intent intent = tapSlide("Sketch Book");
        assertEquals(MarketingActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry the slide's title, button text, action link, description and image URL.
        assertEquals("Sketch Book", intent.getStringExtra("mtitle"));
        assertEquals("See sketch book", intent.getStringExtra("mbn"));
        assertEquals("https://marketing.example/sketchbook", intent.getStringExtra("mau"));
        assertEquals("A hundred blank pages to practise on.", intent.getStringExtra("md"));
        assertTrue(intent.getStringExtra("miu").endsWith("/slide2.png"));
    }

    @Test
    public void marketingScreenShowsTheItemAndItsImage() throws Exception {
        Intent intent = tapSlide("Pencil Set");
        final MarketingActivity activity = Robolectric.buildActivity(MarketingActivity.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        assertEquals("Pencil Set", text(root, R.id.marketingTitle));
        assertEquals("Twelve soft pencils for sketching animals.", text(root, R.id.marketingDescription));
        assertEquals("See pencils", text(root, R.id.marketingButton));
        // The button carries an animation, and so does the image once loaded.
        assertFalse(shadowOf((View) root.findViewById(R.id.marketingButton)).getAnimations().isEmpty());
        final ImageView image = activity.findViewById(R.id.marketingImage);
        // Waits for the download thread and the posted display to finish.
        waitFor(() -> width(image) == 320);
        assertEquals(320, width(image));
        assertFalse(shadowOf(image).getAnimations().isEmpty());

        // A second screen for the same image takes it from the memory cache at once.
        MarketingActivity again = Robolectric.buildActivity(MarketingActivity.class, intent).setup().get();
        // Checked without any waiting or settling.
        ImageView cached = again.findViewById(R.id.marketingImage);
        assertEquals(320, width(cached));

        // An image that can't be had leaves the placeholder img_steps, 120 pixels wide.
        intent.putExtra("miu", intent.getStringExtra("miu").replace("slide1", "missing"));
        ImageView placeholder = Robolectric.buildActivity(MarketingActivity.class, intent).setup().get()
                .findViewById(R.id.marketingImage);
        settle();
        assertEquals(120, width(placeholder));
    }

    @Test
    public void cachePutReplacesTheEntryItsComparatorMatches() {
        BitmapMemoryCache cache = new BitmapMemoryCache();
        cache.delegate = new MemoryStore();
        // The comparator ignores case, and the two URLs below differ only in case.
        cache.keyComparator = String.CASE_INSENSITIVE_ORDER;
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        cache.put("http://host/slide.png", bitmap);
        cache.put("http://host/SLIDE.png", bitmap);
        // Only the second key is left, so the put replaced the matched entry's key as well as its
        // value.
        assertEquals(Arrays.asList("http://host/SLIDE.png"), new ArrayList<Object>(cache.getValues()));
    }

    @Test
    public void marketingButtonOpensTheActionUrl() throws Exception {
        MarketingActivity activity = Robolectric.buildActivity(MarketingActivity.class, tapSlide("Colour Lessons")).setup().get();
        activity.findViewById(R.id.marketingButton).performClick();
        // The button starts an ACTION_VIEW intent for the slide's action URL.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://marketing.example/colour", view.getDataString());
    }
}

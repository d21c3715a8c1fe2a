package db.how.to.draw.animals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import marketing.MarketingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way its users do: MainActivity launched by Robolectric, with the marketing
 * stand-in server of stubs/ on loopback. Prints the main screen's rows and slides.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static HttpServer server;

    /** Starts the marketing stand-in on a free port and points the app's marketing.url at it. */
    public static void startMarketingServer() throws IOException {
        if (server == null) {
            server = MarketingServer.start(Paths.get("stubs/marketing"), 0);
        }
        System.setProperty("marketing.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/marketingstatus.php");
    }

    /** Runs the main looper and background work until done holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(250);
        }
    }

    public static SliderAdapter slides(MainActivity activity) {
        ViewPagerEx pager = activity.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealAdapter();
    }

    @Test
    public void start() throws Exception {
        startMarketingServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.tutorial_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.itemTitle)).getText() + " - "
                    + ((TextView) row.findViewById(R.id.itemSteps)).getText());
        }
        final SliderAdapter slides = slides(activity);
        waitFor(() -> slides.getCount() > 0);
        for (int i = 0; i < slides.getCount(); i++) {
            System.out.println("Slide: " + slides.getSliderView(i).getDescription());
        }
    }
}

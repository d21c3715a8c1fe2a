/*
 * Loads remote images into ImageViews through one shared BitmapMemoryCache, set up once in the
 * static block with a MemoryStore delegate and natural key order. A cache hit is displayed at
 * once. A miss starts a new thread for each call, which downloads and decodes the image and then
 * posts back to the main thread to cache and display it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.InputStream;
import java.net.URL;
import java.util.Comparator;

/**
 * Shows a placeholder at once, then the image at url, downloaded off the main thread and kept in
 * the app's memory cache, which shows it with a fade-in.
 */
public class ImageLoader {

    static final BitmapMemoryCache cache = new BitmapMemoryCache();

    static {
        cache.delegate = new MemoryStore();
        cache.keyComparator = Comparator.naturalOrder();
        cache.animateFromNetwork = true;
        cache.animationDuration = 500;
    }

    public static void load(final ImageView view, final String url, int placeholder) {
        view.setImageResource(placeholder);
        final ImageViewAware imageAware = new ImageViewAware(view);
        // Looked up on the calling thread, which has to be the main thread because the view was
        // just changed directly.
        Bitmap cached = cache.getBitmap(url);
        if (cached != null) {
            cache.display(cached, imageAware, LoadedFrom.MEMORY_CACHE);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // An undecodable response caches nothing and leaves the placeholder showing.
                    if (bitmap == null) {
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Cache writes and display both run here on the main thread.
                            cache.put(url, bitmap);
                            cache.display(bitmap, imageAware, LoadedFrom.NETWORK);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}

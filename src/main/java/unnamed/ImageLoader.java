package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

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
        final BitmapHolder holder = new BitmapHolder() {
            @Override
            public void setBitmap(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }

            @Override
            public View getView() {
                return view;
            }
        };
        Bitmap cached = cache.getBitmap(url);
        if (cached != null) {
            cache.onLoadingComplete(cached, holder, LoadedFrom.MEMORY_CACHE);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null) {
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            cache.put(url, bitmap);
                            cache.onLoadingComplete(bitmap, holder, LoadedFrom.NETWORK);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}

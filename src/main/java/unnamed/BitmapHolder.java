package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The view a loaded bitmap is shown in.
 */
public interface BitmapHolder {
    void setBitmap(Bitmap bitmap);

    View getView();
}

package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.daimajia.slider.library.SliderTypes.TextSliderView;

/**
 * A text slide that starts with a bundle of its own, so getBundle() is never null.
 */
public class AnimalSliderView extends TextSliderView {

    public AnimalSliderView(Context context) {
        super(context);
        bundle(new Bundle());
    }
}

/*
 * Turns a slider tap into a MarketingActivity launch. The slide's bundle holds an index, and the
 * item at that index supplies the button name, action URL, description, title and image URL as
 * intent extras.
 */
package unnamed;

import android.content.Intent;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import db.how.to.draw.animals.MainActivity;
import db.how.to.draw.animals.MarketingActivity;

public class SliderClickHandler implements BaseSliderView.OnSliderClickListener {

    public final MainActivity activity;

    public SliderClickHandler(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSliderClick(final BaseSliderView slider) {
        // Concatenating with "" turns the bundle value into a string first, so either an Integer
        // or a numeric String parses; a missing value becomes "null" and throws
        // NumberFormatException.
        final int extra = Integer.parseInt("" + slider.getBundle().get("extra"));
        final Intent intent = new Intent(this.activity, MarketingActivity.class);
        // extra must be a valid index into the slider items.
        intent.putExtra("mbn", MainActivity.getItems(activity).get(extra).getButtonName());
        intent.putExtra("mau", MainActivity.getItems(activity).get(extra).getActionUrl());
        intent.putExtra("md", MainActivity.getItems(activity).get(extra).getDescription());
        intent.putExtra("mtitle", MainActivity.getItems(activity).get(extra).getTitle());
        intent.putExtra("miu", MainActivity.getItems(activity).get(extra).getImageUrl());
        activity.startActivity(intent);
    }
}

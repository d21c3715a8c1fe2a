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
        // String concatenation turns a missing value into "null", which makes parseInt throw
        // NumberFormatException.
        final int extra = Integer.parseInt("" + slider.getBundle().get("extra"));
        final Intent intent = new Intent(this.activity, MarketingActivity.class);
        // extra must be a valid index into items, and each element there must be a SliderItem.
        intent.putExtra("mbn", ((SliderItem) MainActivity.getItems(activity).get(extra)).getButtonName());
        intent.putExtra("mau", ((SliderItem) MainActivity.getItems(activity).get(extra)).getActionUrl());
        intent.putExtra("md", ((SliderItem) MainActivity.getItems(activity).get(extra)).getDescription());
        intent.putExtra("mtitle", ((SliderItem) MainActivity.getItems(activity).get(extra)).getTitle());
        intent.putExtra("miu", ((SliderItem) MainActivity.getItems(activity).get(extra)).getImageUrl());
        activity.startActivity(intent);
    }
}

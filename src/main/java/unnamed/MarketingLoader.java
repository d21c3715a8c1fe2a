/*
 * Passes marketing JSON to MainActivity.loadImages, along with the MainActivity given at
 * construction.
 */
package unnamed;

import db.how.to.draw.animals.MainActivity;

public class MarketingLoader {

    private final MainActivity activity;

    public MarketingLoader(MainActivity activity) {
        this.activity = activity;
    }

    public void load(String json) {
        MainActivity.loadImages(activity, json);
    }
}

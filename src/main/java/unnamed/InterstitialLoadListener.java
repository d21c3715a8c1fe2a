/*
 * Ad listener bound to one LessonActivity: it ignores failed loads and, after a successful load,
 * lets the activity's stored count decide whether the interstitial shows.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;

import db.how.to.draw.animals.LessonActivity;

public final class InterstitialLoadListener extends AdListener {

    private LessonActivity activity;

    public InterstitialLoadListener(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdLoaded() {
        // Shows the interstitial only once the count reaches 3; counts 0 to 2 show nothing.
        if (LessonActivity.getInterstitialCount(activity) > 2) {
                LessonActivity.showInterstitialAd(activity);
        }
    }
}

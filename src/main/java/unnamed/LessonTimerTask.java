package unnamed;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the interstitial: run() once it has loaded, cancel() when it failed to load.
 */
public abstract class LessonTimerTask extends AdListener {

    public abstract void run();

    public abstract void cancel();

    @Override
    public void onAdLoaded() {
        run();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        cancel();
    }
}

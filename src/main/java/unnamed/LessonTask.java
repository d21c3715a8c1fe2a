package unnamed;

import db.how.to.draw.animals.LessonActivity;

public final class LessonTask extends LessonTimerTask {

    private LessonActivity activity;

    public LessonTask(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void run() {
        // Shows the interstitial only once the count reaches 3; counts 0 to 2 show nothing.
        if (LessonActivity.getInterstitialCount(activity) > 2) {
                LessonActivity.showInterstitialAd(activity);
        }
    }
}

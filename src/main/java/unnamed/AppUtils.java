package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AppUtils {

    /**
     * Fades the view in over the given seconds, starting after delaySeconds.
     */
    public static void animateView(Context context, View view, int seconds, int delaySeconds) {
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        animation.setDuration(seconds * 1000L);
        animation.setStartOffset(delaySeconds * 1000L);
        view.startAnimation(animation);
    }

    /**
     * Stores the value in the default shared preferences.
     */
    public static void saveInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}

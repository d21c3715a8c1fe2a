/*
 * On click, opens the activity's action URL with an ACTION_VIEW intent, letting the system choose
 * a handler.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import db.how.to.draw.animals.MarketingActivity;

public final class MarketingLinkListener implements View.OnClickListener {

    private MarketingActivity activity;

    public MarketingLinkListener(MarketingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // If no installed app handles the parsed URI, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(MarketingActivity.getActionUrl(activity))));
    }
}

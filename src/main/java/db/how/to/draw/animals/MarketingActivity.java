/*
 * Shows one marketing item whose title, description, button label, image URL and action link
 * arrive as intent extras. It fills the views, animates them in, and keeps the action link for the
 * button's listener.
 */
package db.how.to.draw.animals;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AppUtils;
import unnamed.ImageLoader;
import unnamed.MarketingLinkListener;

public class MarketingActivity extends Activity{
    /**
     * Empty until onCreate stores the "mau" extra, and read through getActionUrl.
     */
    private String actionUrl=""; 
    public static String getActionUrl(MarketingActivity activity) {
    	return activity.actionUrl;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marketing_layout);
        Bundle bundle = getIntent().getExtras();
        TextView mTitle = findViewById(R.id.marketingTitle);
        TextView mDes = findViewById(R.id.marketingDescription);
        TextView mBtn = findViewById(R.id.marketingButton);
        mBtn.setText(bundle.getString("mbn"));
        mDes.setText(bundle.getString("md"));
        mTitle.setText(bundle.getString("mtitle"));
        ImageView mIm = findViewById(R.id.marketingImage);
		// The drawable is passed to the loader together with the image URL from the "miu" extra.
		ImageLoader.load(mIm, bundle.getString("miu"), R.drawable.img_steps);
        // save action url       
		actionUrl = bundle.getString("mau");

        findViewById(R.id.marketingButton).setOnClickListener(new MarketingLinkListener(this));
        AppUtils.animateView(this, findViewById(R.id.marketingTitle), 1, 0);
        AppUtils.animateView(this, findViewById(R.id.marketingDescription), 1, 0);
        AppUtils.animateView(this, findViewById(R.id.marketingButton), 1, 2);

    }
}

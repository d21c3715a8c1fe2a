package unnamed;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the marketing slide list off the main thread and hands the body to the callback on the
 * main thread. The system property marketing.url, when set, is fetched in place of the given URL.
 */
public class MarketingStatusTask extends AsyncTask<Void, Void, String> {

    private final String url;
    private final MarketingCallback callback;

    public MarketingStatusTask(String url, MarketingCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        try (InputStream in = new URL(System.getProperty("marketing.url", url)).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String json) {
        // A failed fetch loads nothing.
        if (json != null) {
            callback.onResult(json);
        }
    }
}

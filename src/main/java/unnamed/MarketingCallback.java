/*
 * Passes the fetched marketing JSON unchanged to its MarketingLoader.
 */
package unnamed;

public class MarketingCallback {

    private final MarketingLoader loader;

    public MarketingCallback(MarketingLoader loader) {
        this.loader = loader;
    }

    public void onResult(String json) {
        loader.load(json);
    }
}

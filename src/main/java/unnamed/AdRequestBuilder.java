package unnamed;

import com.google.android.gms.ads.AdRequest;

public class AdRequestBuilder {

    private final AdRequest.Builder builder = new AdRequest.Builder();

    public AdRequestBuilder addTestDevice(String deviceId) {
        builder.addTestDevice(deviceId);
        return this;
    }

    public AdRequest build() {
        return builder.build();
    }
}

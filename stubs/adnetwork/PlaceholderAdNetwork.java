package adnetwork;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the SDK's ad-config server and the ad networks (their SDKs and servers) the SDK
 * loads ads from. A position gets one ad source named after it, none for an empty id; a load
 * answers on the main thread, like the networks do: an empty ad id fails, any other gives one
 * plain placeholder ad.
 */
public final class PlaceholderAdNetwork {

    public interface Callback {
        void onLoaded(String title, String description);

        void onFailed(String message);
    }

    /** The position's config as the server sends it (JSON). */
    public static String positionConfig(String positionId) {
        return TextUtils.isEmpty(positionId) ? "{}"
                : "{\"configs\":[{\"adId\":\"" + positionId + "\",\"adName\":\"Ad " + positionId + "\"}]}";
    }

    public static void load(final String adId, final String adName, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adId)) {
                callback.onFailed("no ad id");
            } else {
                callback.onLoaded(adName, "Placeholder ad " + adId);
            }
        });
    }
}

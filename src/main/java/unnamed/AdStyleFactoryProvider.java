package unnamed;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * Draws a loaded native ad in the host's own style; null keeps the default look.
 */
public interface AdStyleFactoryProvider {
    View getNativeAdView(NativeAd<?> nativeAd);
}

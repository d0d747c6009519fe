/*
 * Renders a native ad as one plain TextView rather than an inflated layout.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/** Draws the outside page's ad: its title over its description. */
public class OutsideRenderFactory implements AdStyleFactoryProvider {

    @Override
    public View getNativeAdView(NativeAd<?> nativeAd) {
        // Each call makes a new view, tied to the application context rather than an activity.
        TextView view = new TextView(AppContextHolder.getInstance().getContext());
        view.setText(nativeAd.getTitle() + "\n" + nativeAd.getDescription());
        view.setTextColor(Color.BLACK);
        // Padding is in pixels, so its size on screen varies with density.
        view.setPadding(16, 16, 16, 16);
        return view;
    }
}

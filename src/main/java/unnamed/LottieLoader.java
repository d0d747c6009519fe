package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

/** Shows a Lottie animation of the assets on a view, or a still image in its place. */
public class LottieLoader {

    public static void loadAsset(Context context, LottieAnimationView view, String assetPath) {
        view.setAnimation(assetPath);
    }

    public static void playAsset(Context context, LottieAnimationView view, String assetPath) {
        view.setAnimation(assetPath);
        view.playAnimation();
    }

    public static void showImage(Context context, LottieAnimationView view, int resId) {
        view.cancelAnimation();
        view.setImageResource(resId);
    }
}

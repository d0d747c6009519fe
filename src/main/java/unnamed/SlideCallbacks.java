package unnamed;

/** Callbacks of a slide gesture. */
public class SlideCallbacks {

    public interface SlideCallback {
        void onCancel();

        void onFinish();

        void onClick();

        void onIndexChanged(int index);

        void onStart();
    }
}

package unnamed;

import android.view.View;

/** What the clean tab's list asks of its page. */
public interface PenguinCallback {
    String getCurrentPage();

    void scrollToGuidePosition();

    void hideGuide();

    void showGuide(View view, boolean needScroll);
}

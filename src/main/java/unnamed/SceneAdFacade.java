package unnamed;

import android.content.Context;

/**
 * A host listener registered with the SDK for one context.
 */
public class SceneAdFacade {

    private final Context context;
    private final AdFacadeListener listener;

    public SceneAdFacade(Context context, AdFacadeListener listener) {
        this.context = context;
        this.listener = listener;
    }
}

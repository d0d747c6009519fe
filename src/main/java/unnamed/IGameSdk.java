package unnamed;

import android.app.Application;

/**
 * An optional mini-game module.
 */
public interface IGameSdk {
    void init(Application application);
}

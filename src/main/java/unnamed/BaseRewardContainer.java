/*
 * Base for a reward panel: the constructor inflates the subclass's layout, adds it to the given
 * parent and keeps the callback for subclasses, and bindData then fills the panel.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

/**
 * Content of the daily extra reward dialog: getLayoutId() added to the parent at construction.
 */
public abstract class BaseRewardContainer {

    protected RewardContainerCallback callback;
    private final View rootView;

    public BaseRewardContainer(Context context, ViewGroup parent, RewardContainerCallback callback) {
        this.callback = callback;
        // getLayoutId runs here, during super construction, so a subclass must answer it without
        // its own fields, which are not yet set. Inflating with attachToRoot false and then
        // calling addView gives the parent's layout params, and the returned root is the inflated
        // view itself.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        parent.addView(rootView);
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public abstract int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean data);
}

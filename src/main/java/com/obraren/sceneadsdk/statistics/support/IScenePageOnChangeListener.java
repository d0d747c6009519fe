/*
 * Turns ViewPager page selections into per-page callbacks that report whether the scene path
 * changed since that page was last selected. Each selection compares the subclass's current path
 * with the one stored for that position, or with an empty default on a first visit. It then stores
 * a new path built from the current one and records the position for notifyCurrentPage.
 */
package com.obraren.sceneadsdk.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.ScenePageListener;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    private int currentPage;

    /**
     * Keyed by page position; holds the path built at that page's last selection.
     */
    private Map<Integer, SceneAdPath> pathCache = new HashMap<>();
    private SceneAdPath defaultPath;

    public IScenePageOnChangeListener(int startPage) {
        this.currentPage = startPage;
        this.defaultPath = new SceneAdPath();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Re-dispatches the selection of the current page.
     */
    public void notifyCurrentPage() {
        onPageSelected(currentPage);
    }

    @Override
    public void onPageSelected(int position) {
        ScenePageListener pageListener = getPageListener(position);
        SceneAdPath currentPath = getCurrentPath();
        if (pageListener != null) {
            SceneAdPath lastPath = pathCache.get(position);
            if (lastPath == null) {
                lastPath = defaultPath;
            }
            // The flag is true when the first or second level differs; for example, equal level
            // pairs give false, and a null path on either side gives true.
            pageListener.onSelected(currentPath, !isSamePath(currentPath, lastPath));
        }
        // Stored even when no listener exists for this position, so a later listener compares
        // against this visit.
        pathCache.put(position, new SceneAdPath(currentPath));
        currentPage = position;
        onPageChanged();
    }

    public abstract ScenePageListener getPageListener(int position);

    public void onPageChanged() {

    }

    private boolean isSamePath(SceneAdPath path1, SceneAdPath path2) {
        if (path1 == null || path2 == null) {
            return false;
        }

        return Objects.equals(path2.getFirstLevel(), path1.getFirstLevel())
                && Objects.equals(path2.getSecondLevel(), path1.getSecondLevel());
    }

    public abstract SceneAdPath getCurrentPath();
}

/*
 * Checks which pages the page-change listener notifies, and with what changed flag, as the shared
 * path object is mutated between selections.
 */
package com.obraren.sceneadsdk.statistics.support;

import static org.junit.Assert.assertEquals;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ScenePageListener;

public class IScenePageOnChangeListenerTest {

    @Test
    public void tellsTheSelectedPageWhetherItsPathChanged() {
        List<String> heard = new ArrayList<>();
        SceneAdPath path = new SceneAdPath();
        path.setFirstLevel("home");
        IScenePageOnChangeListener pages = new IScenePageOnChangeListener(0) {
            @Override
            public ScenePageListener getPageListener(int position) {
                return position == 2 ? null : (current, changed) -> heard.add(position + ":" + changed);
            }

            @Override
            public SceneAdPath getCurrentPath() {
                return path;
            }
        };
        pages.onPageSelected(0);
        pages.onPageSelected(2);
        pages.onPageSelected(1);
        pages.notifyCurrentPage();
        path.setSecondLevel("tab");
        pages.onPageSelected(0);
        pages.onPageSelected(0);
        // Trace: page 0 selected first gives true. Page 2 has no listener, so nothing is recorded.
        // Page 1 selected first gives true. Re-notifying page 1 with the same path gives false.
        // After the second level is set, page 0 gives true. Page 0 again gives false.
        assertEquals(Arrays.asList("0:true", "1:true", "1:false", "0:true", "0:false"), heard);
    }
}

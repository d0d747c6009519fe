/*
 * Checks that HomeListItemBean.handleClick starts the activity an entry names, whether by its jump
 * action or by its type.
 */
package com.lorvaria.cleaner.main.home.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorvaria.cleaner.appmanager.AppManageActivity;
import com.lorvaria.cleaner.resultpage.PgResultPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeListItemBeanTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds an entry with only a type and an action set, clicks it, and returns the next started
     * activity, or null if the click started nothing.
     */
    private Intent click(int type, String action) {
        HomeListItemBean bean = new HomeListItemBean();
        bean.setType(type);
        bean.setAction(action);
        HomeListItemBean.handleClick(app, bean);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void entryOpensWhatItsTypeNames() {
        // The scene_form query parameter of the action is passed on as a string extra of the same
        // name.
        Intent jump = click(HomeListItemBean.TYPE.TYPE_NORMAL_JUMP, "clean://host/resultpage/PgResultPageActivity?scene_form=home");
        assertEquals(PgResultPageActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals("home", jump.getStringExtra("scene_form"));
        assertEquals(AppManageActivity.class.getName(), click(HomeListItemBean.TYPE.TYPE_APP_MANAGER, null).getComponent().getClassName());
        // An empty action on a normal jump starts no activity.
        assertNull(click(HomeListItemBean.TYPE.TYPE_NORMAL_JUMP, ""));
    }
}

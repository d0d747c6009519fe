/*
 * Tests OutsideAdViewModel: reading the messages twice leaves the list the same size rather than
 * doubling it, and postLoadEvent puts exactly one OutsideAdEvent on the EventBusHelper bus. The
 * test instance itself subscribes to the bus, and await polls a returned coroutine Job while
 * draining the main looper.
 */
package com.oppo.outsidead.viewmodel;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Job;

import unnamed.EventBusHelper;
import unnamed.OutsideAdEvent;

@RunWith(RobolectricTestRunner.class)
public class OutsideAdViewModelTest {

    private final List<OutsideAdEvent> events = new ArrayList<>();

    @Subscribe
    public void onOutsideAdEvent(OutsideAdEvent event) {
        events.add(event);
    }

    private static void await(Job job) throws InterruptedException {
        // Waits up to about three seconds, idling the main looper each round so work the job posts
        // to the main thread can run.
        for (int i = 0; i < 300 && !job.isCompleted(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aReloadListsTheBundledMessagesOnce() throws Exception {
        OutsideAdViewModel model = new OutsideAdViewModel(RuntimeEnvironment.getApplication());
        await(model.readMessageData());
        // A second read of the 2 bundled messages must leave 2 in the LiveData, not 4.
        await(model.readMessageData());
        assertEquals(2, model.getMessageLiveData().getValue().size());
    }

    @Test
    public void postLoadEventPostsTheOutsideAdEvent() {
        EventBusHelper.getInstance().register(this);
        new OutsideAdViewModel(RuntimeEnvironment.getApplication()).postLoadEvent();
        // The count is checked after unregistering, so the post has to reach the subscriber before
        // postLoadEvent returns.
        EventBusHelper.getInstance().unregister(this);
        assertEquals(1, events.size());
    }
}

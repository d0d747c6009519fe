package com.oppo.outsidead.viewmodel;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventBusHelper;
import unnamed.OutsideAdEvent;

@RunWith(RobolectricTestRunner.class)
public class OutsideAdViewModelTest {

    private final List<OutsideAdEvent> events = new ArrayList<>();

    @Subscribe
    public void onOutsideAdEvent(OutsideAdEvent event) {
        events.add(event);
    }

    @Test
    public void postLoadEventPostsTheOutsideAdEvent() {
        EventBusHelper.getInstance().register(this);
        new OutsideAdViewModel(RuntimeEnvironment.getApplication()).postLoadEvent();
        EventBusHelper.getInstance().unregister(this);
        assertEquals(1, events.size());
    }
}

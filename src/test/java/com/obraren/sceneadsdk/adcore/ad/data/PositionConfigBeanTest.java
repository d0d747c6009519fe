/*
 * Parses position configs with fastjson and checks which fields map to the bean and which defaults
 * it fills in.
 */
package com.obraren.sceneadsdk.adcore.ad.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

public class PositionConfigBeanTest {

    @Test
    public void readsThePoolsFromJson() {
        PositionConfigBean bean = JSON.parseObject("{\"bidConfigs\":[{\"adId\":\"9\",\"outSort\":2}]}", PositionConfigBean.class);
        assertFalse(bean.isEmpty());
        // The outSort key is read back through getPriorityS. bestWaiting is absent from the JSON,
        // so the default of 10000 is returned.
        assertEquals(2, bean.getBidConfigs().get(0).getPriorityS());
        assertEquals(10000, bean.getBidConfigs().get(0).getBestWaiting());
        // A config with only an empty configs array counts as empty.
        assertTrue(JSON.parseObject("{\"configs\":[]}", PositionConfigBean.class).isEmpty());
    }
}

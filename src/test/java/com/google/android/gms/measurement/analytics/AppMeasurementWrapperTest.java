/*
 * Checks that the wrapper hands each call to the delegate it was built with. Answers are compared
 * with the delegate's own answers or its constructor values, and calls without answers are checked
 * through the delegate's recorded events and ad-unit exposures. All steps share one delegate, so
 * later steps see state that earlier ones left.
 */
package com.google.android.gms.measurement.analytics;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementWrapperTest {

    @Test
    public void everyCallReachesTheDelegateAndItsAnswersComeBack() {
        zzz delegate = new zzz("app", "1:42:android:7");
        AppMeasurementWrapper wrapper = new AppMeasurementWrapper(delegate);
        assertEquals("app", wrapper.getAppIdOrigin());
        assertEquals("1:42:android:7", wrapper.getGmpAppId());
        assertEquals(delegate.zzi(), wrapper.getAppInstanceId());
        // Java evaluates the left argument first, so the second call must return exactly one more
        // than the first.
        assertEquals(wrapper.generateEventId() + 1, wrapper.generateEventId());
        assertEquals(delegate.getMaxUserProperties("app"), wrapper.getMaxUserProperties("app"));

        wrapper.setUserPropertyInternal("app", "level", 5L);
        // The prefix "lev" finds the property named "level", and the whole map is compared, so no
        // other entry may appear.
        assertEquals(Collections.singletonMap("level", 5L), wrapper.getUserProperties("app", "lev", false));

        Bundle vip = new Bundle();
        vip.putString("origin", "app");
        vip.putString("name", "vip");
        wrapper.setConditionalUserProperty(vip);
        assertEquals(1, wrapper.getConditionalUserProperties("app", "v").size());
        wrapper.clearConditionalUserProperty("vip", null, null);
        // Once "vip" is cleared, even the empty prefix finds nothing.
        assertTrue(wrapper.getConditionalUserProperties("app", "").isEmpty());

        Bundle defaults = new Bundle();
        defaults.putInt("coins", 3);
        wrapper.setDefaultEventParams(defaults);
        assertEquals(3, wrapper.getDefaultEventParams(null).getInt("coins"));

        wrapper.logEventInternal("app", "dig", new Bundle());
        assertEquals("dig", delegate.events.get(0).getString("name"));

        wrapper.setCurrentScreen(null, "main", "GameActivity");
        assertEquals("main", wrapper.getCurrentScreenName());
        assertEquals("GameActivity", wrapper.getCurrentScreenClass());

        wrapper.beginAdUnitExposure("unit");
        assertTrue(delegate.adUnitExposures.containsKey("unit"));
        wrapper.endAdUnitExposure("unit");
        assertFalse(delegate.adUnitExposures.containsKey("unit"));
    }
}

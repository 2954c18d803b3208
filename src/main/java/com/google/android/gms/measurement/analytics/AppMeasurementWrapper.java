/*
 * Exposes analytics calls by forwarding each public method to the zzz object given at
 * construction, returning its result unchanged where there is one. The wrapper keeps no state of
 * its own beyond that reference, so every behaviour, including threading and validation, is
 * whatever the delegate does. Most methods forward to a method of the same name. The app instance
 * id comes from zzi instead, and both default-event-parameter methods share zza, told apart only
 * by a boolean flag.
 */
package com.google.android.gms.measurement.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzz;

import java.util.List;
import java.util.Map;

public class AppMeasurementWrapper {

    /**
     * Set once in the constructor and never replaced; there is no null check, so a null delegate
     * fails on the first forwarded call rather than at construction.
     */
    private final zzz delegate;

    public AppMeasurementWrapper(zzz delegate) {
        this.delegate = delegate;
    }

    public long generateEventId() {
        return delegate.generateEventId();
    }

    /**
     * Named differently from the delegate member it calls, so a search for a matching name on zzz
     * will not find it.
     */
    public String getAppInstanceId() {
        return delegate.zzi();
    }

    public List getConditionalUserProperties(String origin, String namePrefix) {
        return delegate.getConditionalUserProperties(origin, namePrefix);
    }

    public Map getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        return delegate.getUserProperties(origin, namePrefix, includeInternal);
    }

    public void setConditionalUserProperty(Bundle conditionalProperty) {
        delegate.setConditionalUserProperty(conditionalProperty);
    }

    public void setUserPropertyInternal(String origin, String name, Object value) {
        delegate.setUserPropertyInternal(origin, name, value);
    }

    public String getAppIdOrigin() {
        return delegate.getAppIdOrigin();
    }

    public String getGmpAppId() {
        return delegate.getGmpAppId();
    }

    public String getCurrentScreenName() {
        return delegate.getCurrentScreenName();
    }

    public String getCurrentScreenClass() {
        return delegate.getCurrentScreenClass();
    }

    public int getMaxUserProperties(String origin) {
        return delegate.getMaxUserProperties(origin);
    }

    /**
     * Passes true to zza and hands back whatever Bundle it returns.
     */
    public Bundle getDefaultEventParams(Bundle bundle) {
        return delegate.zza(bundle, true);
    }

    /**
     * Same zza call as getDefaultEventParams but with false, and its return value is discarded.
     */
    public void setDefaultEventParams(Bundle bundle) {
        delegate.zza(bundle, false);
    }

    public void logEventInternal(String origin, String name, Bundle params) {
        delegate.logEventInternal(origin, name, params);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        delegate.setCurrentScreen(activity, screenName, screenClass);
    }

    public void beginAdUnitExposure(String adUnitId) {
        delegate.beginAdUnitExposure(adUnitId);
    }

    public void endAdUnitExposure(String adUnitId) {
        delegate.endAdUnitExposure(adUnitId);
    }

    public void clearConditionalUserProperty(String userPropertyName, String clearEventName, Bundle clearEventParams) {
        delegate.clearConditionalUserProperty(userPropertyName, clearEventName, clearEventParams);
    }
}

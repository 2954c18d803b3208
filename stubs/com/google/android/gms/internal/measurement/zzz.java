// Stand-in for the measurement service behind AppMeasurementWrapper (the real service is not
// rebuilt here): it sends nothing anywhere and keeps in memory what is set, handing it back.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class zzz {
    private static final int MAX_USER_PROPERTIES = 25;

    private final String appIdOrigin;
    private final String gmpAppId;
    private final Map<String, Map<String, Object>> userProperties = new HashMap<>();
    private final Map<String, Bundle> conditionalProperties = new LinkedHashMap<>();
    private Bundle defaultEventParams = new Bundle();
    private String currentScreenName;
    private String currentScreenClass;
    private String instanceId;
    private long lastEventId;

    /** Logged events, each a copy of its params with "origin" and "name" added. */
    public final List<Bundle> events = new ArrayList<>();
    /** Ad units whose exposure has begun and not ended, with the time it began. */
    public final Map<String, Long> adUnitExposures = new HashMap<>();

    public zzz(String appIdOrigin, String gmpAppId) {
        this.appIdOrigin = appIdOrigin;
        this.gmpAppId = gmpAppId;
    }

    public long generateEventId() {
        return ++lastEventId;
    }

    /** The app instance id, made on first use. */
    public String zzi() {
        if (instanceId == null) {
            instanceId = UUID.randomUUID().toString();
        }
        return instanceId;
    }

    public List getConditionalUserProperties(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalProperties.values()) {
            if ((origin == null || origin.equals(property.getString("origin")))
                    && property.getString("name", "").startsWith(namePrefix == null ? "" : namePrefix)) {
                found.add(new Bundle(property));
            }
        }
        return found;
    }

    public Map getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        Map<String, Object> properties = userProperties.get(origin);
        if (properties != null) {
            for (Map.Entry<String, Object> property : properties.entrySet()) {
                String name = property.getKey();
                if (name.startsWith(namePrefix == null ? "" : namePrefix) && (includeInternal || !name.startsWith("_"))) {
                    found.put(name, property.getValue());
                }
            }
        }
        return found;
    }

    public void setConditionalUserProperty(Bundle conditionalProperty) {
        conditionalProperties.put(conditionalProperty.getString("name"), new Bundle(conditionalProperty));
    }

    /** A null value removes the property. */
    public void setUserPropertyInternal(String origin, String name, Object value) {
        Map<String, Object> properties = userProperties.get(origin);
        if (properties == null) {
            properties = new HashMap<>();
            userProperties.put(origin, properties);
        }
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    public String getAppIdOrigin() {
        return appIdOrigin;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }

    public String getCurrentScreenName() {
        return currentScreenName;
    }

    public String getCurrentScreenClass() {
        return currentScreenClass;
    }

    public int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /** true reads a copy of the default event params, false replaces them with the bundle given. */
    public Bundle zza(Bundle bundle, boolean read) {
        if (read) {
            return new Bundle(defaultEventParams);
        }
        defaultEventParams = bundle == null ? new Bundle() : new Bundle(bundle);
        return null;
    }

    public void logEventInternal(String origin, String name, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("origin", origin);
        event.putString("name", name);
        events.add(event);
    }

    /**
     * The activity argument is ignored in this stub, unlike the public Firebase Analytics
     * setCurrentScreen, which ties the screen name to that activity.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        currentScreenName = screenName;
        currentScreenClass = screenClass;
    }

    public void beginAdUnitExposure(String adUnitId) {
        adUnitExposures.put(adUnitId, System.currentTimeMillis());
    }

    public void endAdUnitExposure(String adUnitId) {
        adUnitExposures.remove(adUnitId);
    }

    public void clearConditionalUserProperty(String userPropertyName, String clearEventName, Bundle clearEventParams) {
        conditionalProperties.remove(userPropertyName);
    }
}

// Stand-in for Mobvista's settings store: the ad settings of each app id, as the settings server sent them.
package com.mobvista.msdk.config;

import java.util.HashMap;
import java.util.Map;

public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();
    private static final Map<String, AdConfig> adConfigs = new HashMap<>();

    public static AdConfigManager getInstance() {
        return instance;
    }

    public static synchronized void saveAdConfig(String appId, AdConfig adConfig) {
        adConfigs.put(appId, adConfig);
    }

    public static synchronized AdConfig getAdConfig(String appId) {
        return adConfigs.get(appId);
    }
}

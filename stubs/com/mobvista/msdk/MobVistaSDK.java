// Stand-in for Mobvista's SDK entry (called members only).
package com.mobvista.msdk;

import android.content.Context;

import com.mobvista.msdk.base.controller.SdkController;

import java.util.HashMap;
import java.util.Map;

public class MobVistaSDK {
    public Map<String, String> getMVConfigurationMap(String appId, String apiKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", apiKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        SdkController.getInstance().init(context, configuration.get("appId"));
    }
}

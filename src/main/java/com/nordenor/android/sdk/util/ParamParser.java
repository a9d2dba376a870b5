package com.nordenor.android.sdk.util;

import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.type.TargetingParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the configuration map that the host sets on an ad; values may be given as their own type
 * or as text (the epom bridge puts ADTYPE as a String).
 */
public class ParamParser {

    private final Map<ParamsType, Object> params;

    public ParamParser(Map<ParamsType, Object> params) {
        this.params = params != null ? new HashMap<>(params) : new HashMap<ParamsType, Object>();
    }

    public String getPlacementKey() {
        return getString(ParamsType.AD_PLACEMENT_KEY);
    }

    public String getAdServerUrl() {
        return getString(ParamsType.AD_SERVER_URL);
    }

    public TargetingParams getTargetingParams() {
        return (TargetingParams) params.get(ParamsType.TARGETING_PARAMS);
    }

    /** In seconds; 0 (or unset) means no refresh. */
    public int getRefreshInterval() {
        Object value = params.get(ParamsType.REFRESH_INTERVAL);
        return value == null ? 0 : Integer.parseInt(value.toString());
    }

    public String getTextAlign() {
        return getString(ParamsType.TEXT_ALIGN);
    }

    public String getAdType() {
        return getString(ParamsType.ADTYPE);
    }

    private String getString(ParamsType key) {
        Object value = params.get(key);
        return value == null ? null : value.toString();
    }
}

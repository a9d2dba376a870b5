/*
 * Builds the parameter map shared by banner and interstitial requests. It holds the placement key,
 * the server URL and a TargetingParams object with the family and children flags plus an optional
 * age and gender.
 */
package com.dradero.epom_unity_bridge;

import com.nordenor.android.sdk.type.Gender;
import com.nordenor.android.sdk.type.ParamsType;
import com.nordenor.android.sdk.type.TargetingParams;

import java.util.HashMap;

public class Utils {
    public static HashMap<ParamsType, Object> formStandardParams(
        String adPlacementKey,
        String adServerUrl,
        boolean isChildrenDirected,
        boolean isFamilyDirected,
        Integer age,
        String gender
    )
    {
        final TargetingParams targetingParams = new TargetingParams();
        targetingParams.setForFamily(isFamilyDirected);
        targetingParams.setForChildren(isChildrenDirected);
        // A null age or gender leaves that targeting field unset.
        if(age != null) {
            targetingParams.setAge(age);
        }
        if(gender != null) {
            // Only the exact lowercase strings "male" and "female" set a gender; any other value
            // is ignored.
            switch (gender) {
                case "male": targetingParams.setGender(Gender.MALE); break;
                case "female": targetingParams.setGender(Gender.FEMALE); break;
            }
        }
        final HashMap<ParamsType, Object> params = new HashMap<>();
        params.put(ParamsType.AD_PLACEMENT_KEY, adPlacementKey);
        params.put(ParamsType.AD_SERVER_URL, adServerUrl);
        params.put(ParamsType.TARGETING_PARAMS, targetingParams);
        return params;
    }
}

/*
 * Ad placement formats; toString returns the lowercase label, such as "interstitial", instead of
 * the constant name.
 */
package com.nornera.android.ads.private_;

public enum AdFormat
{
    INLINE("inline"),
    INTERSTITIAL("interstitial");

    private String label;

    AdFormat(String label)
    {
        this.label = label;
    }

    @Override
    public String toString()
    {
        return label;
    }
}

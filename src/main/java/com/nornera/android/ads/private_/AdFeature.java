/*
 * Names device capabilities an ad can ask about; toString gives each label, such as "inlineVideo",
 * not the constant name.
 */
package com.nornera.android.ads.private_;

public enum AdFeature
{
    CALENDAR("calendar"),
    INLINE_VIDEO("inlineVideo"),
    SMS("sms"),
    STORE_PICTURE("storePicture"),
    TEL("tel"),
    VPAID("vpaid");

    AdFeature(String label)
    {
        this.label = label;
    }

    private String label;

    @Override
    public String toString()
    {
        return label;
    }


}

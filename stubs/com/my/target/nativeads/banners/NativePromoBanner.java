// Stand-in for myTarget's promo banner: a store app ad for the slot, described by its targeting.
package com.my.target.nativeads.banners;

import com.my.target.nativeads.models.ImageData;

public class NativePromoBanner {
    private final int slotId;
    private final String description;

    public NativePromoBanner(int slotId, String description) {
        this.slotId = slotId;
        this.description = description;
    }

    public String getTitle() {
        return "myTarget slot " + slotId;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return "Install";
    }

    public String getNavigationType() {
        return "store";
    }

    public String getCategory() {
        return "Games";
    }

    public String getSubcategory() {
        return null;
    }

    public String getDomain() {
        return null;
    }

    public ImageData getIcon() {
        return new ImageData(null, 0, 0);
    }

    public ImageData getImage() {
        return new ImageData(null, 0, 0);
    }

    public float getRating() {
        return 4.5f;
    }

    public int getVotes() {
        return 0;
    }

    public String getAgeRestrictions() {
        return null;
    }

    public String getDisclaimer() {
        return null;
    }

    public String getAdvertisingLabel() {
        return null;
    }
}

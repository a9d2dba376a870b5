// Stand-in for Mobvista's full campaign record: a campaign plus the fields the app wall shows.
package com.mobvista.msdk.base.entity;

import com.mobvista.msdk.out.Campaign;

public class CampaignEx extends Campaign {
    private String size;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}

package com.mobvista.msdk.appwall.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobvista.msdk.base.entity.CampaignEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppWallAdapterTest {
    private static CampaignEx campaign(String name, double rating, String iconUrl) {
        CampaignEx campaign = new CampaignEx();
        campaign.setAppName(name);
        campaign.setAppDesc(name + " description");
        campaign.setSize("12 MB");
        campaign.setRating(rating);
        campaign.setIconUrl(iconUrl);
        return campaign;
    }

    @Test
    public void rendersARowFromACampaign() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File icon = File.createTempFile("icon", ".png");
        icon.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppWallAdapter adapter = new AppWallAdapter(activity, Arrays.asList(campaign("Skipped", 5, null), campaign("Shown", 3.5, icon.toURI().toString())), 1);
        assertEquals(1, adapter.getCount());

        RelativeLayout row = (RelativeLayout) adapter.getView(0, null, new ListView(activity));
        assertNotNull(row.getBackground());
        assertNotNull(((TextView) row.getChildAt(1)).getBackground());
        LinearLayout info = (LinearLayout) row.getChildAt(2);
        assertEquals("Shown", ((TextView) info.getChildAt(0)).getText().toString());
        assertEquals("Shown description", ((TextView) info.getChildAt(2)).getText().toString());
        assertEquals("12 MB", ((TextView) info.getChildAt(3)).getText().toString());
        LinearLayout stars = (LinearLayout) info.getChildAt(1);
        assertEquals(5, stars.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(i < 4, stars.getChildAt(i).isSelected());
        }

        // setImageBitmap(null) leaves an empty BitmapDrawable until the icon arrives.
        BitmapDrawable iconDrawable = (BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable();
        for (int i = 0; i < 500 && iconDrawable.getBitmap() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            iconDrawable = (BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable();
        }
        assertNotNull(iconDrawable.getBitmap());
    }
}

/*
 * Supplies the rows of a list of campaigns, building each row's views in code the first time and
 * then reusing them through a holder kept as the row's tag. getCount, getItem and getItemId map
 * list positions onto the campaign list shifted by offset, so list position 0 shows
 * campaigns.get(offset). getView places an icon at the start side, an install button at the end
 * side and a vertical text block between them. It then fills them from the campaign: an icon
 * loaded asynchronously, the name, five stars from the rating, the description and the size. A
 * click on a row goes to the ItemClickListener if one is set.
 */
package com.mobvista.msdk.appwall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobvista.msdk.appwall.view.StarLevelView;
import com.mobvista.msdk.base.common.image.ImageLoader;
import com.mobvista.msdk.base.common.image.ImageLoaderListener;
import com.mobvista.msdk.base.entity.CampaignEx;
import com.mobvista.msdk.base.utils.ConfigProvider;
import com.mobvista.msdk.base.utils.ViewUtil;

import java.util.List;

public final class AppWallAdapter extends BaseAdapter {
    private Context context;
    private List<CampaignEx> campaigns;
    // number of leading campaigns that this adapter skips
    private int offset;

    /**
     * Drawable resource id for the install button. getView reads it only when it builds a new row,
     * and any value of 1 or less, including the default 0, falls back to the packaged button
     * shape.
     */
    private int buttonBackground;
    private ItemClickListener itemClickListener;

    public AppWallAdapter(Context context, List<CampaignEx> campaigns, int offset) {
        this.context = context;
        this.campaigns = campaigns;
        this.offset = offset;
    }

    public final void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getCount() {
        // Rows start at index offset of the full list, so 10 campaigns with offset 3 give 7 rows.
        return this.campaigns.size() - offset;
    }

    @Override
    public final Object getItem(int i) {
        // With offset 3, position 2 returns campaigns.get(5), the sixth campaign.
        return campaigns.get(offset + i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is the campaign's index in the full list, not the row position.
        return offset + i;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A fresh row is built only when there is no recycled view to reuse; otherwise the holder
        // stored in the tag supplies the child views.
        if (view == null) {
            ViewHolder newHolder = new ViewHolder();
            RelativeLayout outParent = new RelativeLayout(this.context);
            view = outParent;
            // The background drawable is looked up by name at runtime through ConfigProvider.
            outParent.setBackgroundResource(ConfigProvider.getInstance(this.context).getDrawableId("mobvista_wall_white_shadow"));
            // This 10dp value is used both as the row padding and as the text block's side
            // margins.
            int padding = ViewUtil.dip2px(this.context, 10.0F);
            outParent.setPadding(padding, padding, padding, padding);
            ImageView iconImg = new ImageView(context);
            iconImg.setScaleType(ImageView.ScaleType.FIT_XY);
            // Generated ids are needed because the text block's relative rules refer to the icon
            // and the button by id.
            iconImg.setId(ViewUtil.generateViewId());
            int iconSize = ViewUtil.dip2px(this.context, 58.0F);
            RelativeLayout.LayoutParams iconImgLayoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
            // The start rule is used from API 17, and the left rule before that.
            iconImgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 17) {
                iconImgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            } else {
                iconImgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            }
            outParent.addView(iconImg, iconImgLayoutParams);
            TextView installBtn = new TextView(this.context);
            installBtn.setGravity(Gravity.CENTER);
            installBtn.setTextColor(Color.WHITE);
            // A custom background applies only to rows built after setButtonBackground was called.
            if (buttonBackground > 1) {
                installBtn.setBackgroundResource(buttonBackground);
            } else {
                installBtn.setBackgroundResource(ConfigProvider.getInstance(this.context).getDrawableId("mobvista_wall_shape_btn"));
            }
            // The unit is pixels, so the dip value is converted first. descView uses sp instead.
            installBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtil.dip2px(this.context, 11.0F));
            installBtn.setText("INSTALL");
            installBtn.setId(ViewUtil.generateViewId());
            RelativeLayout.LayoutParams installBtnLayoutParams = new RelativeLayout.LayoutParams(ViewUtil.dip2px(this.context, 80.0F), ViewUtil.dip2px(this.context, 27.0F));
            if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 17) {
                // End alignment from API 17, and right alignment before that.
                installBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            } else {
                installBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            }
            installBtnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            outParent.addView(installBtn, installBtnLayoutParams);
            LinearLayout infoLayout = new LinearLayout(context);
            infoLayout.setOrientation(LinearLayout.VERTICAL);
            TextView nameView = new TextView(this.context);
            // RTL text direction is set only on API 17 and above and only when the device layout
            // is RTL. Otherwise the default direction stays.
            if (Build.VERSION.SDK_INT >= 17) {
                if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    nameView.setTextDirection(View.TEXT_DIRECTION_RTL);
                }
            }
            nameView.setTextColor(Color.BLACK);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtil.dip2px(this.context, 12.0F));
            nameView.setSingleLine();
            infoLayout.addView(nameView);
            LinearLayout starsView = new LinearLayout(this.context);
            if (Build.VERSION.SDK_INT >= 17) {
                if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    starsView.setTextDirection(View.TEXT_DIRECTION_RTL);
                }
            }
            starsView.setOrientation(LinearLayout.HORIZONTAL);
            infoLayout.addView(starsView);
            TextView descView = new TextView(this.context);
            if (Build.VERSION.SDK_INT >= 17) {
                if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    descView.setTextDirection(View.TEXT_DIRECTION_RTL);
                }
            }
            descView.setEllipsize(TextUtils.TruncateAt.END);
            descView.setTextColor(Color.GRAY);
            descView.setTextSize(12.0F);
            descView.setMaxLines(2);
            infoLayout.addView(descView);
            TextView sizeView = new TextView(this.context);
            sizeView.setVisibility(View.GONE);
            sizeView.setTextColor(Color.GRAY);
            sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtil.dip2px(this.context, 10.0F));
            sizeView.setSingleLine();
            LinearLayout.LayoutParams sizeViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sizeViewLayoutParams.gravity = Gravity.BOTTOM;
            infoLayout.addView(sizeView, sizeViewLayoutParams);
            // The fixed 61dp height is just over the 58dp icon size, so the text block lines up
            // with the icon.
            RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtil.dip2px(this.context, 61.0F));
            infoLayoutParams.setMargins(padding, 0, padding, 0);
            if (Integer.valueOf(android.os.Build.VERSION.SDK).intValue() >= 17) {
                // The text block sits between the icon and the button. The end-of and start-of
                // rules need API 17, and right-of and left-of are used before that.
                infoLayoutParams.addRule(RelativeLayout.END_OF, iconImg.getId());
                infoLayoutParams.addRule(RelativeLayout.START_OF, installBtn.getId());
            } else {
                infoLayoutParams.addRule(RelativeLayout.RIGHT_OF, iconImg.getId());
                infoLayoutParams.addRule(RelativeLayout.LEFT_OF, installBtn.getId());
            }
            infoLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, iconImg.getId());
            outParent.addView(infoLayout, infoLayoutParams);
            newHolder.iconView = iconImg;
            newHolder.nameView = nameView;
            newHolder.starsLayout = starsView;
            newHolder.descView = descView;
            newHolder.sizeView = sizeView;
            newHolder.installButton = installBtn;
            viewHolder = newHolder;
            // Storing the holder in the tag lets recycled rows skip building their views again.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ViewHolder holder = viewHolder;

        // Adds offset so the row binds to its campaign in the full list, as getItem does.
        int position = offset + i;
        final CampaignEx campaign = campaigns.get(position);
        // Clears any bitmap left by the campaign this recycled row showed before. The icon URL
        // kept in the tag lets the load callback check that the row still belongs to this
        // campaign.
        holder.iconView.setImageBitmap(null);
        holder.iconView.setTag(campaign.getIconUrl());
        ImageLoader.getInstance(this.context).loadImage(campaign.getIconUrl(), new ImageLoaderListener() {
            @Override
            public final void onSuccessLoad(Bitmap bitmap, String imgUrl) {
                try {
                    // the view may have been recycled for another campaign meanwhile
                    if (Looper.myLooper() == Looper.getMainLooper() && ((String) holder.iconView.getTag()).equals(imgUrl)) {
                        holder.iconView.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public final void onFailedLoad(String message, String imgUrl) {
            }
        });
        holder.nameView.setText(campaign.getAppName());
        // Stars from the row's previous binding are removed, or they would pile up each time the
        // row is reused.
        holder.starsLayout.removeAllViews();
        Double rating = campaign.getRating();
        // Star j is filled while j < rating. A rating of 3.5 fills stars 0 to 3, which is four
        // stars, and a rating of 3.0 fills three.
        for (int j = 0; j < 5; j++) {
            StarLevelView starsImg = new StarLevelView(this.context);
            starsImg.setLayoutParams(new RelativeLayout.LayoutParams(ViewUtil.dip2px(this.context, 14.0F),
                    ViewUtil.dip2px(this.context, 14.0F)));
            if (j < rating) {
                starsImg.setState(true);
            } else {
                starsImg.setState(false);
            }
            holder.starsLayout.addView(starsImg);
        }
        holder.descView.setText(campaign.getAppDesc());
        holder.sizeView.setText(campaign.getSize());
        // The listener is replaced on each bind. It captures the row position i, without offset,
        // together with that row's campaign. itemClickListener is read at click time, so a
        // listener set after binding still receives clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(i, campaign);
                }
            }
        });
        return view;
    }

    public final void setButtonBackground(int backgroundId) {
        this.buttonBackground = backgroundId;
    }

    /**
     * Caches a row's child views so a rebind only sets new content.
     */
    private final class ViewHolder {
        TextView descView;
        TextView installButton;
        ImageView iconView;
        TextView nameView;
        TextView sizeView;
        LinearLayout starsLayout;

        private ViewHolder() {
        }

        ViewHolder(byte b) {
            this();
        }
    }

    /**
     * onItemClick gets the row position, which does not include offset, along with the campaign
     * itself.
     */
    public interface ItemClickListener {
        void onItemClick(int i, CampaignEx campaignEx);
    }
}

/*
 * Styles a list item's tag area from a numeric content type. bindTag picks a text label or an icon
 * for appId, and every text-labelled case calls applyTagStyle to color the text and the outline of
 * its background. A colorID of -1 means the theme color, or a fixed blue for the audio icons; any
 * other value is read as a color resource id. Types with no case hide the whole tag area.
 */
package com.drabetro.cloud.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.dawu.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.cmstopcloud.librarys.utils.BgTool;

/**
 * Description :  标签处理工具类
 */
public class TagStyler {

    public static void bindTag(Context mContext, LinearLayout tagLL ,TextView tagTv, TextView tagIcTv, int appId, int colorID, boolean isSlideView){
        // Shown and cleared first, so a reused view does not keep the visibility or label of an
        // earlier bind.
        tagLL.setVisibility(View.VISIBLE);

        tagIcTv.setText("");

        tagTv.setText("");
        // mutate gives this view its own drawable state, so the alpha and stroke set below do not
        // change other views sharing the same background; a background that is not a
        // GradientDrawable throws here.
        GradientDrawable myGrad = tagTv.getBackground() == null ? null : (GradientDrawable) tagTv.getBackground().mutate();
        // Any color but white, -1 included, fades the outline to 115 of 255 and the view to 0.45;
        // a white tag is left as it is.
        if (myGrad != null && colorID != R.color.color_ffffff) {
            // 透明度45%
            myGrad.setAlpha(115);
            tagTv.setAlpha(0.45f);
        }
        switch (appId) {
            // Types -10 and 5 show an audio icon instead of text (playing versus not playing),
            // tinted blue when colorID is -1.
            case -10:
                tagTv.setVisibility(View.GONE);
                tagIcTv.setVisibility(View.VISIBLE);
                if (colorID == -1) {
                    BgTool.setTextColorAndIcon(mContext, tagIcTv, R.string.text_icon_audio_playing, R.color.color_59a5ff, true);
                } else {
                    BgTool.setTextColorAndIcon(mContext, tagIcTv, R.string.text_icon_audio_playing, colorID, true);
                }
                break;
            case -9:
                tagTv.setText(R.string.stick);
                applyTagStyle(mContext, tagIcTv, tagTv, myGrad, colorID);
                break;
            case -2:
                tagTv.setText(R.string.ad);
                applyTagStyle(mContext, tagIcTv, tagTv, myGrad, colorID);
                break;
            case 2:
                tagTv.setText(R.string.gallery);
                applyTagStyle(mContext, tagIcTv, tagTv, myGrad, colorID);
                break;
            case 3:
                tagTv.setText(R.string.link);
                applyTagStyle(mContext, tagIcTv, tagTv, myGrad, colorID);
                break;
            // Type 4 gets a label only in a slide view; elsewhere the whole tag area is hidden.
            case 4:
                if (isSlideView) {
                    tagTv.setText(R.string.consult_mic_2);
                    applyTagStyle(mContext, tagIcTv, tagTv, myGrad, colorID);
                } else {
                    tagLL.setVisibility(View.GONE);
                }
                break;
            case 5:
                tagTv.setVisibility(View.GONE);
                tagIcTv.setVisibility(View.VISIBLE);
                if (colorID == -1) {
                    BgTool.setTextColorAndIcon(mContext, tagIcTv, R.string.text_icon_audio_not_play, R.color.color_59a5ff, true);
                } else {
                    BgTool.setTextColorAndIcon(mContext, tagIcTv, R.string.text_icon_audio_not_play, colorID, true);
                }
                break;
            case 8:
                tagTv.setText(R.string.vote);
                applyTagStyle(mContext, tagIcTv, tagTv, myGrad, colorID);
                break;
            case 10:
                tagTv.setText(R.string.special);
                applyTagStyle(mContext, tagIcTv, tagTv, myGrad, colorID);
                break;
            case 11:
                tagTv.setText(R.string.live);
                applyTagStyle(mContext, tagIcTv, tagTv, myGrad, colorID);
                break;
            case 12:
                tagTv.setText(R.string.activity);
                applyTagStyle(mContext, tagIcTv, tagTv, myGrad, colorID);
                break;
            case 13:
                tagTv.setText(R.string.survey);
                applyTagStyle(mContext, tagIcTv, tagTv, myGrad, colorID);
                break;
            // Unknown types hide the icon, the text and the container.
            default:
                tagIcTv.setVisibility(View.GONE);
                tagTv.setVisibility(View.GONE);
                if(tagLL != null){
                    tagLL.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * 非轮播视图的标签处理
     */
    public static void bindTag(Context mContext, LinearLayout tagLL ,TextView tagTv, TextView tagIcTv, int appId, int colorID) {
        // isSlideView is false here, so type 4 always hides the tag area.
        bindTag(mContext, tagLL ,tagTv, tagIcTv, appId, colorID, false);
    }

    /**
     * Shows the text view, hides the icon, and sets the text color and a 1dp outline of the same
     * color; with no drawable only the text color changes.
     */
    public static void applyTagStyle(Context mContext, TextView tagIcTv, TextView tagTv, GradientDrawable myGrad, int colorID) {
        tagIcTv.setVisibility(View.GONE);
        tagTv.setVisibility(View.VISIBLE);
        if (colorID == -1) {
            tagTv.setTextColor(ActivityUtils.getThemeColor(mContext));
            if (myGrad != null) {
                myGrad.setStroke(mContext.getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP), ActivityUtils.getThemeColor(mContext));
            }
        } else {
            tagTv.setTextColor(mContext.getResources().getColor(colorID));
            if (myGrad != null) {
                myGrad.setStroke(mContext.getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP), mContext.getResources().getColor(colorID));
            }
        }
    }

    /**
     * colorId goes straight to setColor, so it must be a color value, not a resource id.
     */
    public static void setGradientColor(GradientDrawable gradientDrawable, int colorId) {
        gradientDrawable.setColor(colorId);
    }
}

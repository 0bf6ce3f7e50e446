package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Description :  文字图标与颜色设置
 */
public class BgTool {

    /**
     * Shows the icon string resource on textView in the given color. With isColorRes the color is
     * a color resource id, else an ARGB color value.
     */
    public static void setTextColorAndIcon(Context context, TextView textView, int iconResId, int color, boolean isColorRes) {
        textView.setText(iconResId);
        // With isColorRes set, color must be a real color resource id, or getColor throws
        // Resources.NotFoundException.
        textView.setTextColor(isColorRes ? context.getResources().getColor(color) : color);
    }
}

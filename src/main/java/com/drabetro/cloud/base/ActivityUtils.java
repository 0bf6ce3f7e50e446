/*
 * Resolves the app's theme color resource to a color value through the context's resources.
 */
package com.drabetro.cloud.base;

import android.content.Context;

import com.cj.yun.dawu.R;

/**
 * Description :  界面公共方法
 */
public class ActivityUtils {

    /**
     * 应用主题色（颜色值）
     */
    public static int getThemeColor(Context context) {
        return context.getResources().getColor(R.color.theme_color);
    }
}

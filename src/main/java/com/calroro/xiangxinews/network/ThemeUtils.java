/*
 * Resolves the theme's selectable item background to a drawable resource ID. The borderless
 * variant is used only when requested and the device runs Lollipop or later.
 */
package com.calroro.xiangxinews.network;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

public class ThemeUtils {
    public static int resolveSelectableBackground(Context context, boolean borderless) {
        final TypedValue value = new TypedValue();
        //Pre-Lollipop devices don't allow for this feature, return standard background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && borderless) {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
        } else {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        }
        // resourceId stays 0 when the attribute does not resolve to a resource.
        return value.resourceId;
    }
}

// Stand-in for AndBase's AbViewUtil, written for this app.
package com.ab.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class AbViewUtil {
    /** Width in px the layouts were designed for. */
    private static final float DESIGN_WIDTH = 720f;

    /** Views already scaled (the app uses view tags itself, so they are kept here). */
    private static final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static void scaleContentView(ViewGroup contentView) {
        scaleView(contentView);
        for (int i = 0; i < contentView.getChildCount(); i++) {
            View child = contentView.getChildAt(i);
            if (child instanceof ViewGroup) {
                scaleContentView((ViewGroup) child);
            } else {
                scaleView(child);
            }
        }
    }

    public static void scaleView(View view) {
        if (!scaled.add(view)) {
            return;
        }
        Context context = view.getContext();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale(context));
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = scaleValue(context, params.width);
            }
            if (params.height > 0) {
                params.height = scaleValue(context, params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(scaleValue(context, margins.leftMargin), scaleValue(context, margins.topMargin),
                        scaleValue(context, margins.rightMargin), scaleValue(context, margins.bottomMargin));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(scaleValue(context, view.getPaddingLeft()), scaleValue(context, view.getPaddingTop()),
                scaleValue(context, view.getPaddingRight()), scaleValue(context, view.getPaddingBottom()));
    }

    public static float dip2px(Context context, float dipValue) {
        return dipValue * context.getResources().getDisplayMetrics().density;
    }

    public static int scaleValue(Context context, float value) {
        return Math.round(value * scale(context));
    }

    private static float scale(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }
}

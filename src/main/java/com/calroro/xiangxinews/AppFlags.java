/*
 * Holds one compile-time boolean constant, ENABLED, fixed at true.
 */
package com.calroro.xiangxinews;

public final class AppFlags {
    public static final boolean ENABLED = true;
}

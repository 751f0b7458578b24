/*
 * Holds one permission-name constant, nested in GetuiPermission, carrying this app's package name.
 */
package com.calroro.xiangxinews;

final public class PermissionConfig {
    public final static class GetuiPermission {
        public static final String GETUI_PERMISSION = "getui.permission.GetuiService.com.calroro.xiangxinews";
    }
}

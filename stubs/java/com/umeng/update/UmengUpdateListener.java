// Stand-in for the Umeng update SDK's UmengUpdateListener: told the outcome of an update check.
package com.umeng.update;

public interface UmengUpdateListener {
    /** status 0 = update found (info holds it), 1 = no update, 2 = no wifi, 3 = time out. */
    void onUpdateReturned(int status, UpdateResponse info);
}

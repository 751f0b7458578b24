// Stand-in for the Umeng update SDK's obfuscated com.umeng.update.k (UmengUpdateListener): told the outcome of an update check.
package com.umeng.update;

public interface k {
    /** status 0 = update found (info holds it), 1 = no update, 2 = no wifi, 3 = time out. */
    void a(int status, o info);
}

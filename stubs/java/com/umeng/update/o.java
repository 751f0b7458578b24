// Stand-in for the Umeng update SDK's obfuscated com.umeng.update.o (UpdateResponse): the newer version found.
package com.umeng.update;

public class o {
    final String version;

    o(String version) {
        this.version = version;
    }
}

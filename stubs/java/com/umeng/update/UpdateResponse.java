// Stand-in for the Umeng update SDK's UpdateResponse: the newer version found.
package com.umeng.update;

public class UpdateResponse {
    final String version;

    UpdateResponse(String version) {
        this.version = version;
    }
}

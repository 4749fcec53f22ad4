package org.cocos2dx.lib;

import android.webkit.WebResourceResponse;

/**
 * Stand-in for the Cocos2d-x engine's listener of its web views' asset requests (the engine is a
 * host, not rebuilt here).
 */
public interface Cocos2dxListener {
    WebResourceResponse getAssetResponseByUrl(String url);
}

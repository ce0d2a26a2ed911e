// Stand-in for the Cocos2d-x JavaScript bridge: no script engine runs here, so each script that
// the game would evaluate is written to the log under this class's name.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}

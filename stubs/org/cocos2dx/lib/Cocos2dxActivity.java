// Stand-in for the cocos2d-x engine's Java activity, which is not in this repo: a plain Activity, nothing more.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Empty, unlike cocos2d-x's class, which sets up its GL view in onCreate.
 */
public class Cocos2dxActivity extends Activity
{
}

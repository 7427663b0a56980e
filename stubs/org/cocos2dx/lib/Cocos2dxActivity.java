/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine is not rebuilt):
 * an Activity that shows the view that onCreateView() returns.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}

/*
 * A launch activity that switches the window to immersive full-screen and lets content extend into
 * the display cutout on API 28 and later. After a 2000 ms delay it calls startGame(). The Handler
 * is created in onCreate, which runs on the main thread, so the delayed call also runs there.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public class LogoStart extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//设置全屏
		onFullScreenConfig();
		//2秒后,调用 startGame
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startGame();
			}
		},2000);

		// Cutout mode needs API 28. setAttributes is what applies it; the assignment in
		// onFullScreenConfig only changes the attributes object.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
		}
	}

	/**
	 * This is an empty hook that runs once, two seconds after onCreate; a subclass must override
	 * it for anything to happen after the delay.
	 */
	protected void startGame(){
	}

	private void onFullScreenConfig() {
		int uiOptions = 0;
		// Combined with IMMERSIVE_STICKY below, a swipe shows the hidden bars only briefly before
		// they hide again.
		uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
		uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
		uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
		uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
		uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
	}
}

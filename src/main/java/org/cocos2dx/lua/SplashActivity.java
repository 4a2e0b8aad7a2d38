/*
 * Shows the splash, then the agreement once, then opens the permission screen. Acceptance is
 * stored as agreed in the agreement preferences and skips the dialog on later starts. Declining
 * closes the screen without storing anything, so the dialog comes back on the next launch.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.SharedPreferences;

import com.lantarix.sdk.R;

/**
 * Launcher: the splash, then the agreement on the first start, then the permission screen.
 */
public class SplashActivity extends LogoStart {

	@Override
	protected void startGame() {
		final SharedPreferences sp = getSharedPreferences("agreement", MODE_PRIVATE);
		if (sp.getBoolean("agreed", false)) {
			goOn();
			return;
		}
		new AgreementDialog.Builder(this).setTitle(R.string.tips02).setMessage(R.string.tips03)
				.setPositiveButton(R.string.tips04, (dialog, which) -> {
					dialog.dismiss();
					sp.edit().putBoolean("agreed", true).apply();
					goOn();
				})
				.setNegativeButton(R.string.tips05, (dialog, which) -> {
					dialog.dismiss();
					finish();
				})
				.create().show();
	}

	private void goOn() {
		startActivity(new Intent(this, PermissionActivity.class));
		finish();
	}
}

/*
 * Activity that only shows the policy layout and holds no state or logic of its own.
 */
package com.solmenix.game.cartrafficrace;

import android.app.Activity;
import android.os.Bundle;

public class PolicyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policy);
	}
}

/*
 * Shows a policy screen until the user accepts it, then remembers that choice. Constant.isFirst is
 * loaded from shared preferences on create and on resume, and saved on pause. When the flag is
 * already true, the screen forwards straight to AppActivity. The text view opens PolicyActivity,
 * and the button sets the flag, starts AppActivity and finishes this screen.
 */
package com.solmenix.game.cartrafficrace;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class PolicyMain extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature (Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.policy_activity);

		// Loads the stored flag before the check below; the in-memory value serves only as the
		// default when nothing is stored yet.
		resume();
		if (Constant.isFirst == true) { // truong hop chon dong y tren ban dau
			Intent goAppActivity = new Intent(PolicyMain.this, AppActivity.class);
			startActivity(goAppActivity);
			finish();
		}

		TextView txtLostpassword = findViewById(R.id.txtLostpassword);
		txtLostpassword.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent goPolicyActivity = new Intent(PolicyMain.this,
						PolicyActivity.class);
				startActivity(goPolicyActivity);
			}
		});

		Button buttonp = findViewById(R.id.btnFoo);
		buttonp.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Constant.isFirst = true;
				Intent goAppActivity = new Intent(PolicyMain.this,
						AppActivity.class);
				startActivity(goAppActivity);
				finish();
			}
		});
	}

	public void onPause() {
		pause();
		super.onPause();
	}

	public void onResume() {
		resume();
		super.onResume();
	}

	void pause() {
		// The preference file name and key must match those read in resume.
		SharedPreferences sp = getSharedPreferences("XX", MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean("statescan", Constant.isFirst);
		// commit writes synchronously, so the flag is stored before onPause continues.
		ed.commit();
	}

	void resume() {
		SharedPreferences sp = getSharedPreferences("XX", MODE_PRIVATE);
		Constant.isFirst = sp.getBoolean("statescan", Constant.isFirst);
	}
}

/*
 * Runs a single test that resolves the launch intent from the package manager and builds the
 * activity class it names through the full Robolectric lifecycle. It then writes the class name
 * and the text of every TextView in the view tree to standard output. Nothing is asserted, so the
 * test fails only if launching throws.
 */
package com.solmenix.game.cartrafficrace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: opens the manifest's MAIN/LAUNCHER activity as Android would and prints its screen.
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class name comes from the manifest at run time, so it is loaded by reflection and
		// narrowed to Activity.
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, intent).setup().get();
		System.out.println(activity.getClass().getName());
		print(activity.getWindow().getDecorView());
	}

	private void print(View view) {
		// The walk is depth-first: a TextView's text is printed with an indent, a group recurses
		// into its children in order, and any other view is skipped.
		if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

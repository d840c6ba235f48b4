/*
 * Robolectric tests for the policy gate shown before the game. A first start stays on the policy
 * screen, and the policy link opens PolicyActivity showing the policy text. Agreeing starts
 * AppActivity and finishes the gate, while a saved flag sends a returning player straight to the
 * game.
 */
package com.solmenix.game.cartrafficrace;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PolicyMainTest {

	@Before
	public void firstRun() {
		// Constant.isFirst is static and is set by agreeing, so it is reset here to keep one test
		// from leaking into the next.
		Constant.isFirst = false;
	}

	@Test
	public void firstStartShowsPolicyScreen() {
		PolicyMain activity = Robolectric.buildActivity(PolicyMain.class).setup().get();
		assertEquals("Read our privacy policy", ((TextView) activity.findViewById(R.id.txtLostpassword)).getText().toString());
		assertEquals("I agree", ((TextView) activity.findViewById(R.id.btnFoo)).getText().toString());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void policyLinkOpensPolicyText() {
		PolicyMain activity = Robolectric.buildActivity(PolicyMain.class).setup().get();
		activity.findViewById(R.id.txtLostpassword).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());
		PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
		// The policy text sits in the first child of the content view's first child, which is the
		// scroll container from the layout.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(policy.getString(R.string.policy_text), ((TextView) scroll.getChildAt(0)).getText().toString());
	}

	@Test
	public void agreeOpensGameAndSavesFlagOnPause() {
		ActivityController<PolicyMain> controller = Robolectric.buildActivity(PolicyMain.class).setup();
		controller.get().findViewById(R.id.btnFoo).performClick();
		assertTrue(Constant.isFirst);
		assertEquals(AppActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(controller.get().isFinishing());
		// The saved flag is checked only after pause, which is when the gate is expected to write
		// it.
		controller.pause();
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("XX", 0).getBoolean("statescan", false));
	}

	@Test
	public void returningPlayerGoesStraightToGame() {
		// The flag is committed synchronously before the activity is built, so it is already
		// stored when the gate checks it.
		RuntimeEnvironment.getApplication().getSharedPreferences("XX", 0).edit().putBoolean("statescan", true).commit();
		PolicyMain activity = Robolectric.buildActivity(PolicyMain.class).setup().get();
		assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}

/*
 * Robolectric checks of two SDK views, driven through the game's MainActivity from App.start. The
 * floating icon test counts windows in the shadow WindowManager around FUser show and hide, and
 * drags the icon to check that Circle.params follows the finger. The dialog test stacks a
 * ChooseLoginDialog under a SuccessDialog and expects ok to close both and empty
 * HQPaySDK.dialogStack.
 */
package com.alsalin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alsalin.sdk.ui.Circle;
import com.alsalin.sdk.ui.ChooseLoginDialog;
import com.alsalin.sdk.ui.SuccessDialog;
import com.bribenex.sdk.components.FUser;
import com.renlebex.android.fhcs.App;
import com.renlebex.android.fhcs.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The floating icon, shown and hidden through FUser as a game does, and SuccessDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkViewsTest {

	@Test
	public void floatingIconShowsMovesWithTheFingerAndGoes() {
		MainActivity activity = App.start().get();
		ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(
				(WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
		// Counting from the existing total keeps the check independent of windows the activity
		// already has open.
		int before = windows.getViews().size();
		FUser.getInstance().show();
		List<View> views = windows.getViews();
		assertEquals(before + 1, views.size());
		// The icon is found in the newest window by the resource id named iv_main, looked up by
		// name at run time.
		View icon = views.get(views.size() - 1).findViewById(
				activity.getResources().getIdentifier("iv_main", "id", activity.getPackageName()));

		// Down at 10,10 and up at 60,90: the expected 50 and 80 equal the finger's travel, 60
		// minus 10 and 90 minus 10.
		icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 90, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 90, 0));
		assertEquals(50, Circle.params.x);
		assertEquals(80, Circle.params.y);

		FUser.getInstance().hide();
		assertEquals(before, windows.getViews().size());
	}

	@Test
	public void successDialogShowsItsMessageAndOkClosesEverySdkDialog() {
		MainActivity activity = App.start().get();
		// Opened first, so the check after ok shows that ok closes SDK dialogs other than its own.
		Dialog choose = new ChooseLoginDialog(activity, null);
		choose.show();
		Dialog success = new SuccessDialog(activity, "Your password is saved");
		success.show();
		assertEquals("Your password is saved", App.<TextView>view(success, "show_msg").getText().toString());
		App.click(success, "ok");
		assertFalse(success.isShowing());
		assertFalse(choose.isShowing());
		assertTrue(HQPaySDK.dialogStack.isEmpty());
	}
}

/*
 * Checks the launcher menu. Its six tiles are visible squares of half the screen width less 10
 * pixels, and three of them open their screens. About shows the version, Rate opens an OK/Cancel
 * box whose OK starts the store link, and Quit finishes the menu. A second test at xhdpi checks
 * that two store dialogs set their text size to the dimension value without a second density
 * scaling.
 */
package misatro.giants.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TriviaMainMenuActivityTest {

	@Test
	public void menuTilesOpenEachScreenAndBox() throws Exception {
		Activity menu = AppRun.launch();
		assertTrue(menu instanceof TriviaMainMenuActivity);

		// For example, a 320-pixel-wide screen gives tiles of 150 by 150.
		int side = menu.getResources().getDisplayMetrics().widthPixels / 2 - 10;
		int[] tiles = { R.id.sfgiantsschedule, R.id.playgame, R.id.addquestion, R.id.aboutthisapp, R.id.rateapp, R.id.quitthisapp };
		for (int tile : tiles) {
			View view = menu.findViewById(tile);
			assertEquals(View.VISIBLE, view.getVisibility());
			assertEquals(side, view.getWidth());
			assertEquals(side, view.getHeight());
		}

		// Each tap takes its own started intent from the queue and builds the target activity, so
		// the checks don't disturb one another.
		assertTrue(AppRun.tap(menu, R.id.sfgiantsschedule) instanceof schedule);
		assertTrue(AppRun.tap(menu, R.id.playgame) instanceof TriviaPlayGameActivity);
		assertTrue(AppRun.tap(menu, R.id.addquestion) instanceof TriviaAddQuestionActivity);

		menu.findViewById(R.id.aboutthisapp).performClick();
		assertTrue(AppRun.dialogText(R.id.mydialog_msg).contains("Version: V70"));

		menu.findViewById(R.id.rateapp).performClick();
		AppRun.tapDialog(R.id.ok_button_with_cancel);
		Intent rate = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=misatro.giants.schedule", rate.getDataString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The second Rate tap opens a fresh box; a null intent proves that Cancel started nothing.
		menu.findViewById(R.id.rateapp).performClick();
		AppRun.tapDialog(R.id.cancel_button);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		menu.findViewById(R.id.quitthisapp).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void storeDialogsScaleTheirTextOnlyOnce() throws Exception {
		TriviaMainMenuActivity menu = (TriviaMainMenuActivity) AppRun.launch();
		menu.createDialogMoreApps();
		assertEquals(menu.getResources().getDimension(R.dimen.aboutApp_text_size), latestAlertText().getTextSize(), 0.01f);
		menu.createDialogTriviaApp();
		assertEquals(menu.getResources().getDimension(R.dimen.version_size), latestAlertText().getTextSize(), 0.01f);
	}

	private static TextView latestAlertText() {
		// The text is taken as child 0 of the alert's custom view.
		return (TextView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
	}
}

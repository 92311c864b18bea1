package misatro.giants.schedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app as a user would: from its launcher entry, through its tiles and dialogs. */
final class AppRun {

	private AppRun() {
	}

	/** Starts whatever activity the manifest names as the launcher. */
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the activity that an intent names, through its whole start-up. */
	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps a view and starts the screen that it opens. */
	static Activity tap(Activity from, int viewId) throws Exception {
		from.findViewById(viewId).performClick();
		return start(shadowOf(from).getNextStartedActivity());
	}

	/** Taps a view of the latest dialog, then lets the main looper run. */
	static void tapDialog(int viewId) {
		ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String dialogText(int viewId) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return ((TextView) dialog.findViewById(viewId)).getText().toString();
	}
}

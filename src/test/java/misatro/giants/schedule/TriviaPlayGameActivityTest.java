/*
 * Plays the trivia screen opened from the launcher. Tapping an answer's text only shows a result
 * box and scores nothing, while an answer button scores and, after OK, moves on. The test checks
 * the score line, the wrap back to the first question after the last shipped one, an interstitial
 * on the 11th and 22nd answers, feedback and back. Other tests check the stored position on a new
 * start, the About text that reports it and the random-start dialog.
 */
package misatro.giants.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class TriviaPlayGameActivityTest {

	private static TriviaPlayGameActivity open() throws Exception {
		return (TriviaPlayGameActivity) AppRun.tap(AppRun.launch(), R.id.playgame);
	}

	private static String text(TriviaPlayGameActivity game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	/** Taps an answer's button and presses the result box's OK image. */
	private static void answer(TriviaPlayGameActivity game, int buttonId) {
		// The result box's OK image is what scores the answer and advances the question.
		game.findViewById(buttonId).performClick();
		AppRun.tapDialog(R.id.ok_button);
	}

	/** Counts the questions shipped, straight from the resource. */
	private static int shippedQuestions(TriviaPlayGameActivity game) throws Exception {
		// Counting the item start tags lets the loops below adapt to however many questions ship.
		XmlResourceParser xml = game.getResources().getXml(R.xml.sfgiantstrivia);
		int items = 0;
		for (int e = xml.next(); e != XmlPullParser.END_DOCUMENT; e = xml.next())
			if (e == XmlPullParser.START_TAG && xml.getName().equals("item"))
				items++;
		return items;
	}

	@Test
	public void answersAreScoredAndQuestionsMoveOnAndWrap() throws Exception {
		TriviaPlayGameActivity game = open();
		String first = text(game, R.id.TextViewQ2);
		assertEquals("In what year did the Giants play their first season in San Francisco?", first);
		assertEquals("1958", text(game, R.id.TextViewA2));
		assertTrue("the answers show on screen", game.findViewById(R.id.scrollerQuestion).getHeight() > 0);

		// Tapping the answer text opens the result box, and cancelling it leaves the score blank
		// and the question unchanged.
		game.findViewById(R.id.TextViewA2).performClick();
		assertTrue(AppRun.dialogText(R.id.mydialog_msg).startsWith("SF Giants Trivia Game App: \n\nYou are Correct!!!!!\n1958 is Correct!"));
		ShadowDialog.getLatestDialog().cancel();
		assertEquals("", text(game, R.id.NumberCorrect));
		assertEquals(first, text(game, R.id.TextViewQ2));

		answer(game, R.id.buttonA2);
		// One right out of one gives 100.0%, and after the wrong answer below, one out of two
		// gives 50.0%.
		assertEquals("1 correct out of 1 questions.\nTotal Score 1 out of 1 Q's  100.0%", text(game, R.id.NumberCorrect));

		game.findViewById(R.id.buttonA2).performClick();
		String result = AppRun.dialogText(R.id.mydialog_msg);
		assertTrue(result.contains("Matt Cain is NOT correct.\nTim Lincecum is the answer\n\nTim Lincecum, The Freak"));
		AppRun.tapDialog(R.id.ok_button);
		assertEquals("1 correct out of 2 questions.\nTotal Score 1 out of 2 Q's  50.0%", text(game, R.id.NumberCorrect));

		int total = shippedQuestions(game);
		// Every later question differs from the first until all of them are answered, and then the
		// index wraps to 0.
		for (int scored = 2; scored < total; scored++) {
			assertFalse(first.equals(text(game, R.id.TextViewQ2)));
			answer(game, R.id.buttonA1);
		}
		assertEquals(first, text(game, R.id.TextViewQ2));
		for (int scored = total; scored < 22; scored++) {
			answer(game, R.id.buttonA1);
			Dialog ad = ShadowDialog.getLatestDialog();
			// The result box has an OK button and the interstitial's dialog has none, which tells
			// them apart.
			boolean adShows = ad.isShowing() && ad.findViewById(R.id.ok_button) == null;
			assertEquals("the interstitial shows on every 11th answer", scored == 10 || scored == 21, adShows);
			if (adShows) {
				ad.dismiss();
				// Idling lets the closed ad's listener and its next load run before the next
				// answer.
				shadowOf(Looper.getMainLooper()).idle();
			}
		}

		game.findViewById(R.id.feedbackTop).performClick();
		AppRun.tapDialog(R.id.ok_button_with_cancel);
		assertEquals("market://details?id=misatro.giants.schedule", shadowOf(game).getNextStartedActivity().getDataString());
		game.findViewById(R.id.backTop).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void newStartResumesAtStoredQuestionAndAboutShowsIt() throws Exception {
		TriviaPlayGameActivity game = open();
		answer(game, R.id.buttonA1);
		String second = text(game, R.id.TextViewQ2);

		// A new activity shows the question after the one answered, so the position is stored and
		// read on start.
		TriviaPlayGameActivity again = open();
		assertEquals(second, text(again, R.id.TextViewQ2));

		TriviaMainMenuActivity menu = (TriviaMainMenuActivity) AppRun.launch();
		menu.findViewById(R.id.aboutthisapp).performClick();
		// The About text ends with the stored index 1 and the shipped question count.
		assertTrue(AppRun.dialogText(R.id.mydialog_msg).endsWith("\n1," + shippedQuestions(game) + " "));
	}

	@Test
	public void randomStartOkShowsQuestionAfterPickAndCancelKeepsIt() throws Exception {
		TriviaPlayGameActivity game = open();
		String shown = text(game, R.id.TextViewQ2);

		game.findViewById(R.id.randomize_button).performClick();
		assertTrue(AppRun.dialogText(R.id.mydialog_ok_cancel_msg).contains("Your random starting question number will be: "));
		AppRun.tapDialog(R.id.cancel_button);
		assertEquals(shown, text(game, R.id.TextViewQ2));

		game.findViewById(R.id.randomize_button).performClick();
		String msg = AppRun.dialogText(R.id.mydialog_ok_cancel_msg);
		// (?s) lets the .* span newlines, and the group keeps the digits after "will be: ".
		int pick = Integer.parseInt(msg.replaceAll("(?s).*will be: (\\d+).*", "$1"));
		AppRun.tapDialog(R.id.ok_button_with_cancel);
		// OK shows the question after the pick, wrapping to 0 at the last index; with 50
		// questions, pick 49 gives 0 and pick 7 gives 8.
		int next = pick < shippedQuestions(game) - 1 ? pick + 1 : 0;
		assertEquals(game.myQs[next].Question, text(game, R.id.TextViewQ2));
	}
}

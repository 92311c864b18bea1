/*
 * Drives the add-question form opened from the launcher tile. It checks that the four answer
 * fields start filled and that the correct-answer spinner lists their texts. Send wraps an e-mail
 * in a chooser, and the test checks its XML-like body. Edits after the first send show the spinner
 * and body follow the current field text, and a one-letter name is sent as "name". Back finishes
 * the screen.
 */
package misatro.giants.schedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TriviaAddQuestionActivityTest {

	private static TriviaAddQuestionActivity open() throws Exception {
		return (TriviaAddQuestionActivity) AppRun.tap(AppRun.launch(), R.id.addquestion);
	}

	private static void type(TriviaAddQuestionActivity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/** Presses Send and returns the e-mail inside the chooser that it starts. */
	private static Intent send(TriviaAddQuestionActivity form) {
		// Each Send click starts one chooser. Taking it from the queue here keeps later sends from
		// reading an old intent.
		form.findViewById(R.id.SendEmailButton).performClick();
		Intent chooser = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Please pick your preferred email application", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The typed getParcelableExtra overload needs API 33 or later in the test runtime.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
	}

	@Test
	public void sendsTypedQuestionWithChosenAnswer() throws Exception {
		TriviaAddQuestionActivity form = open();
		Spinner spinner = form.findViewById(R.id.Spinner_CorrectAnswer);
		String[] names = { "Willie Mays", "Tim Lincecum", "Willie McCovey", "Barry Bonds" };
		int[] fields = { R.id.EditText_Answer1, R.id.EditText_Answer2, R.id.EditText_Answer3, R.id.EditText_Answer4 };
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], ((EditText) form.findViewById(fields[i])).getText().toString());
			assertEquals(names[i], spinner.getItemAtPosition(i));
		}

		type(form, R.id.EditText_Question, "Who hit 73 home runs in 2001?");
		type(form, R.id.EditText_Answer3, "Barry Bonds Jr.");
		// Spinner entries follow the field text at once, so item 2 shows the edited answer.
		assertEquals("Barry Bonds Jr.", spinner.getItemAtPosition(2));
		spinner.setSelection(3);
		// Idling runs the spinner's selection callback before Send reads the choice.
		shadowOf(Looper.getMainLooper()).idle();
		type(form, R.id.EditText_Comment, "It was a record.");
		type(form, R.id.EditText_Name, "Sam");

		Intent mail = send(form);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "trivia@questions.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("SF Giants Trivia Game App Create Your Own Question", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The comment tag is prefixed with "Sent in by: <name>. ", and the body ends with a blank
		// line and the app name.
		assertEquals("<item> \n<question>Who hit 73 home runs in 2001?</question> \n<answer1>Willie Mays</answer1>\n"
				+ "<answer2>Tim Lincecum</answer2>\n<answer3>Barry Bonds Jr.</answer3>\n<answer4>Barry Bonds</answer4>\n"
				+ "<correctanswer>Barry Bonds</correctanswer>\n<comment>Sent in by: Sam. It was a record.</comment>\n</item> \n\n"
				+ form.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_TEXT));

		// The correct answer follows answer 4's new text after selection, so the body reads it at
		// send time.
		type(form, R.id.EditText_Answer4, "Barry Lamar Bonds");
		assertTrue(send(form).getStringExtra(Intent.EXTRA_TEXT).contains("<correctanswer>Barry Lamar Bonds</correctanswer>"));

		type(form, R.id.EditText_Name, "S");
		assertTrue(send(form).getStringExtra(Intent.EXTRA_TEXT).contains("<comment>Sent in by: name. It was a record.</comment>"));

		form.findViewById(R.id.SendEmailBack).performClick();
		assertTrue(form.isFinishing());
	}
}

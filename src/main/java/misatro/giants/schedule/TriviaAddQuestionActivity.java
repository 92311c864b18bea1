/*
 * Lets a user write a trivia question with four answers, choose the correct one and send it as an
 * email. The four answer fields start from AllAnswers. Text watchers copy each edit back into that
 * array, which also backs the spinner's adapter, so the spinner lists the current texts. Pressing
 * send reads the spinner choice into correctAnswer, and sendEmail builds the item text from all
 * the fields and opens an email chooser. createDialogQuestion offers a second path: its radio
 * buttons set correctAnswer before the dialog's Send Q calls sendEmail.
 */
package misatro.giants.schedule;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TriviaAddQuestionActivity extends TriviaBaseActivity {
	static final int DATE_DIALOG_ID = 0;
	static final int PASSWORD_DIALOG_ID = 1;

	AlertDialog.Builder adb;

	Spinner spinner;

	ArrayAdapter adapter;

	RadioButton rb1;
	RadioButton rb2;
	RadioButton rb3;
	RadioButton rb4;

	EditText Question;
	EditText Answer1Text;
	EditText Answer2Text;
	EditText Answer3Text;
	EditText Answer4Text;
	EditText CommentText;
	EditText NameText;

	/**
	 * The answer text written into the correctanswer element. The spinner listener,
	 * putQuestionTogether and the dialog's radio buttons all set it, and whichever ran last wins.
	 */
	String correctAnswer;

	SharedPreferences mGameSettings;

	/**
	 * The fields start from these defaults, and the spinner adapter is built over this same array.
	 * The watchers overwrite its slots, so the slots follow the fields.
	 */
	String[] AllAnswers = { "Willie Mays", "Tim Lincecum", "Willie McCovey",
			"Barry Bonds" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addquestion);
		setTitle(getResources().getString(R.string.app_name));

		// init fills the fields before any watcher exists, and the adapter is only created in the
		// next step. Attaching the watchers last keeps those setText calls from reaching
		// notifyDataSetChanged on a null adapter.
		init();

		initCorrectAnswerSpinner();

		initALLAnswerEntry();
		AdView adView = (AdView) this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}

	private void init() {
		Question = (EditText) findViewById(R.id.EditText_Question);
		Answer1Text = (EditText) findViewById(R.id.EditText_Answer1);
		Answer1Text.setTextColor(getResources().getColor(R.color.Black));
		Answer2Text = (EditText) findViewById(R.id.EditText_Answer2);
		Answer3Text = (EditText) findViewById(R.id.EditText_Answer3);
		Answer4Text = (EditText) findViewById(R.id.EditText_Answer4);
		CommentText = (EditText) findViewById(R.id.EditText_Comment);
		NameText = (EditText) findViewById(R.id.EditText_Name);
		Answer1Text.setText(AllAnswers[0]);
		Answer2Text.setText(AllAnswers[1]);
		Answer3Text.setText(AllAnswers[2]);
		Answer4Text.setText(AllAnswers[3]);

		
		// The send button goes through putQuestionTogether; the back button only finishes the
		// activity.
		Button button = (Button) this.findViewById(R.id.SendEmailButton);
		button.setOnClickListener(mButtonListener);
		button = (Button) this.findViewById(R.id.SendEmailBack);
		button.setOnClickListener(QBackListener);
	}

	View.OnClickListener QBackListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
			return;
		}
	};
	
	View.OnClickListener mButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
			// set up email and send it
			putQuestionTogether();
		}
	};
	
	DialogInterface.OnClickListener myDialogOnClickListener = new DialogInterface.OnClickListener() {
		// send question
		public void onClick(DialogInterface dialog, int which) {
			sendEmail();
		}
	};

	protected void sendEmail() {
		String[] TO = { "trivia@questions.example" };

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
		String s =  getResources().getString(R.string.app_name);
		// A name shorter than two characters, such as "J" or an empty field, is replaced by the
		// word "name" in the comment line.
		String name = NameText.getText().toString();		 
		if (name.length() < 2)
			name = "name";
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "SF Giants Trivia Game App Create Your Own Question");
		// Builds one item in a tag format with one element per field. The correct answer goes in
		// as text rather than an index, the sender's name is prefixed to the comment, and the app
		// name follows the closing tag.
		String x = "<item> \n<question>" + Question.getText().toString()
				+ "</question> \n" + "<answer1>"
				+ Answer1Text.getText().toString() + "</answer1>\n"
				+ "<answer2>" + Answer2Text.getText().toString()
				+ "</answer2>\n" + "<answer3>"
				+ Answer3Text.getText().toString() + "</answer3>\n"
				+ "<answer4>" + Answer4Text.getText().toString()
				+ "</answer4>\n" + "<correctanswer>" + correctAnswer
				+ "</correctanswer>\n" + "<comment>Sent in by: "
				+ name + ". "
				+ CommentText.getText().toString() + "</comment>\n"
				+ "</item> \n\n" + s;
		emailIntent
				.putExtra(android.content.Intent.EXTRA_TEXT, x);

		// The second setType replaces the first, so the intent goes out as text/plain.
		emailIntent.setType("message/rfc822");
		emailIntent.setType("text/plain");

		// Nothing is sent here; the user picks an app from the chooser and confirms in that app.
		startActivity(Intent.createChooser(emailIntent,
				"Please pick your preferred email application"));
	}

	// ------handle text strings for all answers

	private void initALLAnswerEntry() {
		// Each watcher copies its field into the matching AllAnswers slot on every change and
		// notifies the adapter, so the spinner shows the new text at once.
		Answer1Text.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				AllAnswers[0] = Answer1Text.getText().toString();
				adapter.notifyDataSetChanged();
			}
		});

		Answer2Text.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				AllAnswers[1] = Answer2Text.getText().toString();
				adapter.notifyDataSetChanged();
			}
		});

		Answer3Text.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				AllAnswers[2] = Answer3Text.getText().toString();
				adapter.notifyDataSetChanged();
			}
		});

		Answer4Text.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				AllAnswers[3] = Answer4Text.getText().toString();
				adapter.notifyDataSetChanged();
			}
		});

	}

	// -----initialize the spinner that controls which answer is correct
	
	private void initCorrectAnswerSpinner() {
		spinner = (Spinner) findViewById(R.id.Spinner_CorrectAnswer);
		// The ArrayAdapter wraps AllAnswers as a list backed by the array. That is why writes to
		// the array appear after notifyDataSetChanged without calls on the adapter itself.
		adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, AllAnswers);
		spinner.setAdapter(adapter);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setSelection(0);
		// correctAnswer holds the answer text, not its position. Send reads it again from the
		// spinner, so an edit to the selected field after the selection is sent as it reads.
		correctAnswer = AllAnswers[0];

		// listen when selection has changed
		spinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long id) {
						correctAnswer = (String) parent.getItemAtPosition(pos);

					}

					public void onNothingSelected(AdapterView parent) {
					}
				});
	}

	// ---------------------Put Question Together
	
	private void putQuestionTogether() {
		// This read replaces any value the dialog's radio buttons left, so this path always sends
		// the spinner choice.
		correctAnswer = (String) spinner.getSelectedItem();
		sendEmail();
	}

	// ------Done ------ End Put Question Together

	public void createDialogQuestion() {
		// Builds a confirmation dialog that shows the question and one radio button per answer.
		// Because inflate is given llLayout as its root, it attaches the question layout and
		// returns llLayout itself, so the background color and the lookups apply to that view.
		LinearLayout llLayout = new LinearLayout(this);
		llLayout.setOrientation(LinearLayout.VERTICAL);

		adb = new AlertDialog.Builder(this);
		adb.setTitle("My SF Giants Trivia Question");
		adb.setView(llLayout);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.question, llLayout);

		TextView qText = (TextView) layout.findViewById(R.id.TextViewQ);
	
		qText.setTextColor(getResources().getColor(
				R.color.Black));
		qText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
				R.dimen.aboutApp_text_size));
		layout.setBackgroundColor(getResources().getColor(
				R.color.SForange));

		qText
				.setText(Question.getText().toString()
						+ "\nPlease make sure the correct answer is selected below, then press Send Q Button");

		// The radio whose text equals the spinner choice starts checked. If two answers share the
		// same text, every matching radio is checked.
		correctAnswer = (String) spinner.getSelectedItem();
		rb1 = (RadioButton) layout.findViewById(R.id.RadioButton01);
		rb1.setText(AllAnswers[0]);
		rb1.setOnClickListener(radio_listener);
		if (correctAnswer.equals(AllAnswers[0]))
			rb1.setChecked(true);

		rb2 = (RadioButton) layout.findViewById(R.id.RadioButton02);
		rb2.setText(AllAnswers[1]);
		rb2.setOnClickListener(radio_listener);
		if (correctAnswer.equals(AllAnswers[1]))
			rb2.setChecked(true);

		rb3 = (RadioButton) layout.findViewById(R.id.RadioButton03);
		rb3.setText(AllAnswers[2]);
		rb3.setOnClickListener(radio_listener);
		if (correctAnswer.equals(AllAnswers[2]))
			rb3.setChecked(true);

		rb4 = (RadioButton) layout.findViewById(R.id.RadioButton04);
		rb4.setText(AllAnswers[3]);
		rb4.setOnClickListener(radio_listener);
		if (correctAnswer.equals(AllAnswers[3]))
			rb4.setChecked(true);

		// Back has no listener and only dismisses the dialog; Send Q sends with whatever
		// correctAnswer the radios left.
		adb.setPositiveButton("Back", null);
		adb.setNegativeButton("Send Q", myDialogOnClickListener);
		adb.show();
	}

	View.OnClickListener radio_listener = new View.OnClickListener() {
		public void onClick(View v) {
			// the clicked answer becomes the correct one
			RadioButton rb = (RadioButton) v;

			// In the dialog path, sendEmail uses this value as it stands, since only the send
			// button path rereads the spinner.
			correctAnswer = rb.getText().toString();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}

package misatro.giants.schedule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Base for the app's screens. It parses the bundled schedule into the static mStrings list and
 * supplies the about and message dialogs.
 */
public class TriviaBaseActivity extends Activity {
	public static final String GAME_PREFERENCES = "GamePrefs";
	

	String whoplays = "", ESTtime = "", date = "", where = "", TVschedule="";

	/**
	 * Index of the next free slot in mStrings. Both fields are static, so every instance shares
	 * them and they outlive a single activity.
	 */
	public static int nextstring;
	public static String[] mStrings = new String[1];
	String mystring, endofseasonmsg="Press here for my other Apps:";
	InputStream is;
	final int totalevents = 1;
	public static Time timenow;
	public static final String AboutMsg = "This app is all about Trivia and Schedule for Die Hard SF Giants fans! You can also send in your own Trivia question and we will put it " +
											"in the database. We will be adding many more trivia questions each month, with the help of everyone out there. " +
											"This App developed by ExampleSoftStudio. This app has no official affiliation with the SF Giants of the MLB. " +
											"Have fun and enjoy!!!\n" +
											"Cheers,\n" +
											"Dr. Alex Sample\n" +
											"ExampleSoftStudio\n";
	Boolean quitbuttonpressed = false;
	int numGames, yearNumber, monthNumber, dayOfMonth;
	String smonth = "", sday = "", syear = "", year, month, day, todaysdate = "";
	Calendar calendar;
	Calendar calendarnextgame;
	String dayoftheweek;
	SimpleDateFormat dateFormat;
	String nextGameDate = "";
	Date NGdate = new Date();
	boolean FoundFirstGame = false;
	String statusText, teamname, temp;

	/**
	 * Returns a new array of the given length with stringarray's items first, and each extra slot
	 * holds its own index as text. For example, expand({"a"}, 3) gives {"a", "1", "2"}. length
	 * must not be smaller than stringarray.length, or arraycopy throws.
	 */
	public String[] expand(String[] stringarray, int length) {

		String[] newstringarray = new String[length];
		// copy stringarray into newstringarray
		System.arraycopy(stringarray, 0, newstringarray, 0, stringarray.length);

		// Handle the expansions
		for (int i = stringarray.length; i < length; i++) {
			newstringarray[i] = "" + i;
		}
		return newstringarray;
	}// end of expand

	/**
	 * Reads assets/schedule.csv and appends one display entry to mStrings for each game dated
	 * today or later, headed by a "Next ... Game(s) are:" entry. These come after a leading prompt
	 * entry and before a closing note. myP is only passed on to DateToString.
	 */
	@SuppressLint({ "SimpleDateFormat", "NewApi" })
	public void doeverything(Context myP) {
		calendar = Calendar.getInstance();
		calendarnextgame = Calendar.getInstance();
		dateFormat = new SimpleDateFormat("yyyyMMdd");
		// Today as yyyyMMdd, e.g. 20240415; DateToString compares game dates against it as an int.
		todaysdate = dateFormat.format(calendar.getTime());

		timenow = new Time();
		timenow.setToNow();
		yearNumber = timenow.year;
		// Time.month runs 0 to 11, so adding 1 gives the calendar month.
		monthNumber = (timenow.month + 1);
		dayOfMonth = timenow.monthDay;

		numGames = 0;
		teamname = getResources().getString(R.string.teamname);

		// first get the month
		dateFormat = new SimpleDateFormat("MM");
		month = dateFormat.format(calendar.getTime());

		// now day
		dateFormat = new SimpleDateFormat("dd");
		day = dateFormat.format(calendar.getTime());
		// now get year
		dateFormat = new SimpleDateFormat("yyyy");
		year = dateFormat.format(calendar.getTime());
		mystring = "Today is: \n" + DateToDayoftheWeekString(calendar.get(Calendar.DAY_OF_WEEK)) + " " + month + "/" + day + "/" + year + "\n";
		DateToDayoftheWeekString(timenow.weekDay + 1);
		mystring = " " + timenow.hour + ":" + timenow.minute + "\n";
		mystring = "---------------------------------\n";
		// This prompt is always the first entry, whether or not the file reads.
		addtoMstring(endofseasonmsg);

		try {
			is = getAssets().open("schedule.csv");
			// This method gets the number of bytes that you can read from
			// the input stream.
			// You will use this to build a byte array.
			int n = is.available();
			// This builds a byte array that you will use to convert into
			// a String.
			byte[] b = new byte[n];
			// This method actually returns the number of bytes read and
			// puts them into byte array b.
			is.read(b);
			is.close();

			// This turns the byte array into a String.
			mystring = new String(b);

			// tokenize on new lines initially, work way down to terms.
			StringTokenizer st = new StringTokenizer(mystring, "\r");
			int eventcounttoeol = 0;
			while (st.hasMoreTokens()) {
				// Lines are split on \r only. With \r\n endings each later line starts with \n,
				// which ProcessTheWord trims before the date is parsed.
				String line = st.nextToken();
				eventcounttoeol++;
				// Only the TV field is cleared for each line, so a row with fewer than six fields
				// shows no channel.
				TVschedule = "";
				StringTokenizer st2 = new StringTokenizer(line, ",");
				int eventcount = 0; // 1-date, 2-ESTtime, 4-who, 5-where, 6-tvschedule

				while (st2.hasMoreTokens()) {

					// StringTokenizer skips empty fields, so an empty column shifts the later ones
					// one place left. Field 3 is counted but not kept.
					eventcount++;
					String field = st2.nextToken();
					if (eventcount == 1) {
						date = field;
					}
					if (eventcount == 2) {
						ESTtime = field;
						// The file marks an unset start time as 3:33 AM.
						if (field.equals("3:33 AM"))
							ESTtime = "time TBD";
					}
					if (eventcount == 4)
						whoplays = field;
					if (eventcount == 5) {
						where = field;
					}
					if (eventcount == 6) {
						TVschedule = field;
					}

				} // end of while eventcount has more tokens
				// Skips lines whose first field is too short to be a date, and lists at most 290
				// games.
				if (date.length() > 2)
					if ((eventcounttoeol >= 2) && numGames<290) {
						// Besides returning the result, this sets nextGameDate to the game's
						// yyyyMMdd string, which is parsed just below.
						FoundFirstGame = DateToString(myP, date,monthNumber, dayOfMonth, yearNumber);
						if (FoundFirstGame)
						{
							numGames++;
							
							dateFormat = new SimpleDateFormat("yyyyMMdd");
							try {
								// If parsing fails, NGdate keeps its previous value, so the
								// weekday shown is that of the earlier date.
								NGdate = dateFormat.parse(nextGameDate);
							} catch (Exception e) {
								statusText = "Error";
								addtoMstring(statusText);
							}

							calendarnextgame.setTime(NGdate);

							String dayOfWeekOfGame = DateToDayoftheWeekString(calendarnextgame.get(Calendar.DAY_OF_WEEK));

							// here is where the games list is set
							statusText = "";
							if (numGames == 1) { // only write this line first time when found first game in all cases
								statusText = "Next " + teamname + " Game(s) are:";
								addtoMstring(statusText);
							}

							
							// A TV field of two characters or fewer is treated as empty.
							if (TVschedule.length() > 2)
								statusText = dayOfWeekOfGame + " " + date + "  " + ESTtime + "\n" + whoplays + "\n"  + where + "\n" + TVschedule + "\nDates and Times change asap tap here for website to double check";
							else
								statusText = dayOfWeekOfGame + " " + date + "  " + ESTtime + "\n" + whoplays + "\n"  + where + "\nDates and Times change asap tap here for website to double check";
							addtoMstring(statusText);
						} // only if found correct date
					} // only eventcounttoeol>=2
			} // end of while all Strings in text file
			// Added after the loop even when no game matched, but not reached if the file read
			// throws.
			statusText = "Press Here for Playoff Info. Keep this on your phone it will automatically update to next year's schedule.";
			addtoMstring(statusText);

		} // end of try
		catch (IOException e) {
			String errorText = "Error in file read schedule.csv\n" + e.toString();

			Toast.makeText(getApplicationContext(), "error is " + errorText, Toast.LENGTH_LONG).show();
		}

		statusText = "OK numgames is " + numGames;

	}// end of doeverything

	/**
	 * Turns an M/D/YY date into yyyyMMdd and returns true if it is today or later. Example:
	 * "4/5/24" becomes "20240405", which passes when today is 20240401. The year part must be two
	 * digits because "20" is put in front. Any parse error appends "Error 3", shows a toast and
	 * returns false.
	 */
	@SuppressLint("SimpleDateFormat")
	public boolean DateToString(Context myP, String dt, int monthtoday, int daytoday, int yeartoday) {// returns true if found date to display

		try {
			StringTokenizer sS = new StringTokenizer(dt, "/");
			int i = 0; // date 1/1/2000
			while (sS.hasMoreTokens()) {
				i++;
				String part = sS.nextToken();
				if (i == 1)
					smonth = part;
				if (i == 2)
					sday = part;
				if (i == 3)
					syear = part;
			}

			syear = ProcessTheWord(syear);
			syear = "20" + syear; // so 12 becomes 2012
			smonth = ProcessTheWord(smonth);
			sday = ProcessTheWord(sday);

			nextGameDate = syear + smonth + sday;
			nextGameDate = ProcessTheWord(nextGameDate);

			int iyearsched = Integer.parseInt(nextGameDate);

			todaysdate = ProcessTheWord(todaysdate);

			int iyearnow = Integer.parseInt(todaysdate);
			// Comparing yyyyMMdd values as integers orders dates correctly, because the most
			// significant digits come first. A game today counts.
			if (iyearsched >= iyearnow)
				return true;

		} catch (Exception e) {
			statusText = "Error 3";
			addtoMstring(statusText);
			Toast.makeText(getApplicationContext(), "getassets date is \n" + e.toString(), Toast.LENGTH_LONG).show();
		}
		return false;

	}

	/**
	 * Maps Calendar.SUNDAY to SATURDAY (1 to 7) to names. Any other value also gives Sunday.
	 */
	public static String DateToDayoftheWeekString(int day) {

		String str = "";
		switch (day) {
		case Calendar.MONDAY:
			str = "Monday";
			break;
		case Calendar.TUESDAY:
			str = "Tuesday";
			break;
		case Calendar.WEDNESDAY:
			str = "Wednesday";
			break;
		case Calendar.THURSDAY:
			str = "Thursday";
			break;
		case Calendar.FRIDAY:
			str = "Friday";
			break;
		case Calendar.SATURDAY:
			str = "Saturday";
			break;
		case Calendar.SUNDAY:
		default:
			str = "Sunday";
			break;

		}
		return str;
	}
	/**
	 * Lowercases, trims, removes every * and " and pads a single character with a leading zero, so
	 * "\"4\"" becomes "04". An empty input stays empty, which makes a caller's parseInt fail.
	 */
	public static String ProcessTheWord(String theword) {

		theword = theword.toLowerCase();
		theword = theword.trim();
		int thestar = 0;

		// This section deals with characters and processes entire word
		for (int i = 0; i < theword.length(); i++) {
			int codepoint = theword.codePointAt(i);
			if (codepoint == 42 || codepoint == 34) // dispose of * or "
			{

				theword = theword.replace(theword.charAt(i), '*');
				thestar++;
			}
		}

		for (int x = 0; x < thestar; x++)
			theword = theword.replace("*", "");

		if (theword.length() == 1)
			theword = "0" + theword;
		return theword;

	}

	/**
	 * Grows the array by one slot only when it is full. nextstring always points just past the
	 * last stored entry.
	 */
	public void addtoMstring(String s) {

		if (nextstring == mStrings.length)
			mStrings = expand(mStrings, mStrings.length + 1);
		mStrings[nextstring] = s;
		nextstring++;
	}

	/**
	 * Builds the about text with the installed version name, or "1" if the package lookup fails.
	 */
	public void displayAbouttheapp(Context mC) {

		String versionName;
		try {
			String packageName = mC.getPackageName();
			PackageInfo packageInfo = mC.getPackageManager().getPackageInfo(packageName, 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "1";
		}
		String MsgtoDisplay = AboutMsg + "contact@examplesoftstudio.example\n" + "www.examplesoftstudio.example\n All Rights Reserved\nCopyright c2023\nVersion: " + versionName + "\n";

		// retrieve data
		SharedPreferences aScoreSettings = getSharedPreferences(GAME_PREFERENCES,
				MODE_PRIVATE);
		aScoreSettings.edit();


		// Score details are added only once totalQs has been saved, e.g. "12,40 ".
		if (aScoreSettings.contains("totalQs")) {
			int totalQs = aScoreSettings.getInt("totalQs", 0);
			int Qno = aScoreSettings.getInt("Qno", 0);

			MsgtoDisplay += Qno + "," + totalQs + " ";
		}// end of if contains
		displayMsg(mC, MsgtoDisplay);
	}

	/**
	 * Shows Msg in the full-screen custom dialog. If building it throws, the exception text is
	 * shown in a plain AlertDialog instead.
	 */
	public void displayMsg(final Context C, String Msg) {

		try {
			final Dialog dialog = new Dialog(C, android.R.style.Theme_Translucent_NoTitleBar);
			Window window = dialog.getWindow();
			// Keeps the screen on while the dialog is up.
			window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			window.setGravity(Gravity.CENTER);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);

			dialog.setContentView(R.layout.rwwcustom_dialog_box);

			// below piece of code is for setting the layout width as per the
			// screen resolution//
			WindowManager.LayoutParams wmlp = window.getAttributes();

			wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
			wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
			wmlp.horizontalMargin = 0.0F;
			wmlp.gravity = Gravity.TOP | Gravity.LEFT;
			wmlp.dimAmount = 90.0F;
			// Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
			wmlp.flags = wmlp.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

			window.setAttributes(wmlp);

			// from here onwards we can assign values to udpate the views in the
			// dialog//
			TextView dialog_text = (TextView) dialog.findViewById(R.id.mydialog_msg);
			dialog_text.setText("Trivia Game App: \n\n" + Msg);
			ImageView button_OK = (ImageView) dialog.findViewById(R.id.ok_button);
			button_OK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					dialog.dismiss();

				}
			});
			dialog.show();

		} catch (Exception ex) {
			olddisplayMsg(C, "Error", ex.toString());

		}
	}

	/**
	 * Plain AlertDialog fallback. The OK listener is empty because an AlertDialog button dismisses
	 * the dialog by itself.
	 */
	public void olddisplayMsg(Context C, String head, String message) {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(C, R.style.AlertDialogCustom);

		builder.setMessage(message);

		// Setting Title
		builder.setTitle(head);

		builder.setCancelable(true);
		// Setting neutral "OK" button, which just closes the dialog
		builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.show();
	}// end of olddisplay

}

/*
 * Checks the schedule screen opened from the launcher's schedule tile. The expected list is
 * rebuilt from the bundled schedule.csv and today's date, then compared item by item with the
 * ListView. Taps on rows are checked for the toast, the web intent and the OK/Cancel dialog. The
 * other tests call DateToString, ProcessTheWord and SpecialAdapter directly and check their
 * results. Each test opens a fresh activity through AppRun, so started intents and dialogs come
 * from that run.
 */
package misatro.giants.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/**
	 * Reads the CSV's first column and formats the dates passed to DateToString. With "yy" a
	 * two-digit year lands in 2000–2099, so "4/2/27" parses to 2027-04-02.
	 */
	private static final DateTimeFormatter MDYY = DateTimeFormatter.ofPattern("M/d/yy");

	/**
	 * The cast throws if the schedule tile starts any other activity.
	 */
	private static schedule open() throws Exception {
		return (schedule) AppRun.tap(AppRun.launch(), R.id.sfgiantsschedule);
	}

	/** The rows the screen should list, worked out from the shipped CSV and today's date. */
	private static List<String> expectedRows(schedule screen) throws Exception {
		// The header row always comes first, so a size of 1 below means no game row has been added
		// yet.
		List<String> rows = new ArrayList<>();
		rows.add("Press here for my other Apps:");
		try (InputStream in = screen.getAssets().open("schedule.csv")) {
			String[] lines = new String(in.readAllBytes()).split("\r\n");
			for (int n = 1; n < lines.length; n++) {
				String[] f = lines[n].split(",");
				LocalDate day = LocalDate.parse(f[0], MDYY);
				// Past games are dropped but today's game stays, the same rule DateToString is
				// tested for below.
				if (day.isBefore(LocalDate.now()))
					continue;
				// The heading is added once, before the first kept game, so if every date is past
				// the list holds only the two fixed rows.
				if (rows.size() == 1)
					rows.add("Next Giants Game(s) are:");
				// A time of exactly "3:33 AM" is shown as "time TBD".
				String time = f[1].equals("3:33 AM") ? "time TBD" : f[1];
				// Column 5 and a newline are added only when the line has six or more fields. For
				// example "4/2/27,7:15 PM,x,A,B" gives "Friday \n4/2/27  7:15 PM\nA\nB\nDates and
				// Times…".
				String tv = f.length > 5 ? f[5] + "\n" : "";
				rows.add(day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US) + " \n" + f[0] + "  " + time + "\n" + f[3] + "\n" + f[4]
						+ "\n" + tv + "Dates and Times change asap tap here for website to double check");
			}
		}
		// The closing row always ends the list, even when no game is upcoming.
		rows.add("Press Here for Playoff Info. Keep this on your phone it will automatically update to next year's schedule.");
		return rows;
	}

	@Test
	public void listShowsComingGamesAndItsTapsWork() throws Exception {
		schedule screen = open();
		ListView list = screen.findViewById(R.id.ListView01);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			shown.add((String) list.getItemAtPosition(i));
		assertEquals(expectedRows(screen), shown);
		// A child count above 1 shows the rows were laid out on screen, not just held by the
		// adapter.
		assertTrue("rows show on screen", list.getChildCount() > 1);
		assertEquals(2, list.getDividerHeight());

		// Row 1 is the heading when a game is upcoming, otherwise the closing row. Tapping it
		// gives the toast and a VIEW intent for the web page.
		list.performItemClick(null, 1, 1);
		assertEquals("Leaving app, going to ESPN mobile web site.", ShadowToast.getTextOfLatestToast());
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://m.espn.go.com/mlb/clubhouse?teamId=26", web.getDataString());

		// Row 0 does not leave the app directly but opens an OK/Cancel dialog. OK starts the store
		// page and dismisses the dialog.
		list.performItemClick(null, 0, 0);
		assertTrue(AppRun.dialogText(R.id.mydialog_ok_cancel_msg).contains("more apps"));
		AppRun.tapDialog(R.id.ok_button_with_cancel);
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev", store.getDataString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The earlier intent was already taken from the queue, so a null here proves Cancel
		// started nothing.
		list.performItemClick(null, 0, 0);
		AppRun.tapDialog(R.id.cancel_button);
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void dateToStringKeepsTodayAndLaterAndFlagsBadDates() throws Exception {
		schedule screen = open();
		LocalDate today = LocalDate.now();
		// The three trailing zeros are passed unchanged in every call. Yesterday is rejected,
		// while today and tomorrow are kept.
		assertFalse(screen.DateToString(screen, today.minusDays(1).format(MDYY), 0, 0, 0));
		assertTrue(screen.DateToString(screen, today.format(MDYY), 0, 0, 0));
		assertTrue(screen.DateToString(screen, today.plusDays(1).format(MDYY), 0, 0, 0));
		// nextGameDate holds the last kept date as yyyyMMdd; for example, tomorrow being
		// 2027-04-03 gives "20270403".
		assertEquals(today.plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE), ((TriviaBaseActivity) screen).nextGameDate);

		// An unparseable date writes "Error 3" into mStrings at index nextstring and moves
		// nextstring on by one.
		int before = screen.nextstring;
		assertFalse(screen.DateToString(screen, "TBD", 0, 0, 0));
		assertEquals(before + 1, screen.nextstring);
		assertEquals("Error 3", screen.mStrings[before]);
	}

	@Test
	public void processTheWordDropsQuotesAndStarsAndPadsOneDigit() {
		// Quotes, stars and surrounding whitespace are stripped, and a single digit is padded to
		// two: "\"4\"" becomes "04", while "2027" stays as it is.
		assertEquals("04", TriviaBaseActivity.ProcessTheWord("\"4\""));
		assertEquals("12", TriviaBaseActivity.ProcessTheWord(" *12* "));
		assertEquals("05", TriviaBaseActivity.ProcessTheWord("\n5"));
		assertEquals("2027", TriviaBaseActivity.ProcessTheWord("2027"));
	}

	@Test
	public void adapterColoursHomeGamesFirstRowAndOthers() throws Exception {
		schedule screen = open();
		String[] rows = { "Press here for my other Apps:", "Friday \n4/2/27\nDiamondbacks at Giants", "Monday \n3/29/27\nGiants at Dodgers" };
		// The adapter is built directly over three hand-made rows, apart from the screen's own
		// list.
		SpecialAdapter adapter = new SpecialAdapter(screen, android.R.layout.simple_list_item_1, rows);
		// Row 0 gets a transparent background, the "… at Giants" row orange and the "Giants at …"
		// row black. Text is white in every row.
		int[] backgrounds = { 0x00000000, 0xFFFE5A1D, 0xFF000000 };
		for (int i = 0; i < rows.length; i++) {
			// A null convertView makes the adapter inflate a new row for each position.
			TextView row = (TextView) adapter.getView(i, null, null);
			assertEquals(rows[i], row.getText().toString());
			assertEquals(0xFFFFFFFF, row.getCurrentTextColor());
			assertEquals(backgrounds[i], ((ColorDrawable) row.getBackground()).getColor());
		}
	}
}

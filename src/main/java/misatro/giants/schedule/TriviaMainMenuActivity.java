/*
 * Main menu screen. onCreate first runs the inherited doeverything, which appends upcoming games
 * to the static mStrings list, then makes six image tiles square at half the screen width and
 * wires each one to open another screen, show the about dialog, offer a rating prompt or finish. A
 * banner ad is requested in onCreate and again in each onResume. For rating,
 * displayMsgCancelOkRateDialog leads to openMarketAppPage, which tries a market: URI, then the
 * Play Store web address, and finally shows the error text in a dialog. Other methods build share,
 * more-apps and rating dialogs.
 */
package misatro.giants.schedule;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TriviaMainMenuActivity extends TriviaBaseActivity {

	/**
	 * Holds this activity, assigned in onCreate before any listener or dialog can run;
	 * sendEmailShareThisApp reads its package name, so it needs onCreate to have run first.
	 */
	Context context;

	/**
	 * Content provider URIs for the platform calendar's calendars and events tables.
	 */
	public static String CALENDAR_URI = "content://com.android.calendar/calendars";
	public static String EVENT_URI = "content://com.android.calendar/events";

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.menu);

		setTitle(getResources().getString(R.string.app_name));
		// Assigned before doeverything so that this activity is the context passed to
		// DateToString. nextstring and mStrings are static and nothing here resets them, so each
		// new creation of this screen appends its entries after any already there.
		context = this;
		// note doeverything is called to get statusText.
		doeverything(context); // main part of app... tells what is next
		
		// Reads the default display's size in pixels; only the width feeds the tile size below.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		int heightPixels = outMetrics.heightPixels;
		int widthPixels = outMetrics.widthPixels;

		ImageView sfgiantsschedule = (ImageView) findViewById(R.id.sfgiantsschedule);
		
		// each menu button is half the screen width wide, minus a margin
		int tileSize = (widthPixels / 2) - 10;
		// Width and height both get tileSize, so each tile is square. On a 1080-pixel-wide screen
		// that is 1080/2 - 10 = 530 pixels a side, leaving room for two tiles per row.
		sfgiantsschedule.getLayoutParams().width = tileSize;
		
		sfgiantsschedule.getLayoutParams().height = tileSize;
		sfgiantsschedule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The application context only names the package for this explicit intent;
				// startActivity is called on the activity itself, so the schedule screen stacks
				// above the menu.
				Intent i = new Intent(getApplicationContext(), schedule.class); //
				startActivity(i);	
			}
		});

		ImageView playgame = (ImageView) findViewById(R.id.playgame);

		playgame.getLayoutParams().width = tileSize;
		playgame.getLayoutParams().height = tileSize;
		
		playgame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				Intent i = new Intent(getApplicationContext(), TriviaPlayGameActivity.class);
				startActivity(i);

			}
		});
		
		ImageView addquestion = (ImageView) findViewById(R.id.addquestion);

		addquestion.getLayoutParams().width = tileSize;
		addquestion.getLayoutParams().height = tileSize;		
		addquestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), TriviaAddQuestionActivity.class);
				startActivity(i);

			}
		});
		
		ImageView aboutthisapp = (ImageView) findViewById(R.id.aboutthisapp);

		aboutthisapp.getLayoutParams().width = tileSize;
		aboutthisapp.getLayoutParams().height = tileSize;		
		
		aboutthisapp.setOnClickListener(new View.OnClickListener() {
			@Override	
			public void onClick(View v) {
				// The inherited method adds the installed version name to the about text and, when
				// the GamePrefs preferences hold totalQs, appends the stored Qno and totalQs
				// values.
				displayAbouttheapp(context);
			}
		});
		

		ImageView rateapp = (ImageView) findViewById(R.id.rateapp);		

		rateapp.getLayoutParams().width = tileSize;
		rateapp.getLayoutParams().height = tileSize;	
		rateapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// offer to rate app
				displayMsgCancelOkRateDialog(context, "Do you like this app?");
			}
		});
		
		ImageView quitthisapp = (ImageView) findViewById(R.id.quitthisapp);

		quitthisapp.getLayoutParams().width = tileSize;
		quitthisapp.getLayoutParams().height = tileSize;		
		quitthisapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Closes only this activity; screens started from it are separate activities.
				finish();
				
			}
		});
	
		 // onResume always follows onCreate, so the first display of the menu sends two ad
		 // requests, one here and one there.
		 AdView mAdView = (AdView) findViewById(R.id.mainmenuadView);

		 AdRequest adRequest = new AdRequest.Builder().build();

		 // Start loading the ad in the background.
		 mAdView.loadAd(adRequest);
		
	}// end of "on create" method

	/**
	 * Uses the same full-screen translucent window setup as the inherited displayMsg, but inflates
	 * the layout with both OK and Cancel images. If setup throws, for example when a view id is
	 * missing from the layout, the exception text is shown through olddisplayMsg instead.
	 */
	public void displayMsgCancelOkRateDialog(final Context C, String Msg) {

		try {
			final Dialog dialog = new Dialog(C, android.R.style.Theme_Translucent_NoTitleBar);
			Window window = dialog.getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			window.setGravity(Gravity.CENTER);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);

			dialog.setContentView(R.layout.rwwcustom_dialog_ok_cancel_box);

			// below piece of code is for setting the layout width as per the
			// screen resolution//
			WindowManager.LayoutParams wmlp = window.getAttributes();

			wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
			wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
			wmlp.horizontalMargin = 0.0F;
			wmlp.gravity = Gravity.TOP | Gravity.LEFT;
			wmlp.dimAmount = 90.0F;
			// Clearing FLAG_DIM_BEHIND turns dimming off, so dimAmount has no effect and the menu
			// stays visible behind the dialog unchanged.
			wmlp.flags = wmlp.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;

			window.setAttributes(wmlp);

			// from here onwards we can assign values to udpate the views in the
			// dialog//
			TextView dialog_text = (TextView) dialog.findViewById(R.id.mydialog_ok_cancel_msg);
			dialog_text.setText("Trivia Game App: \n\n" + Msg);
			ImageView button_OK = (ImageView) dialog.findViewById(R.id.ok_button_with_cancel);
			button_OK.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The store is opened first and the dialog closed afterwards. If
					// openMarketAppPage fails both ways it shows a second dialog, which stays open
					// after this one is dismissed.
					openMarketAppPage(C);

					dialog.dismiss();

				}
			});

			ImageView button_Cancel =  (ImageView) dialog.findViewById(R.id.cancel_button);
			button_Cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			dialog.show();

		} catch (Exception ex) {
			olddisplayMsg(C, "Error",  ex.toString());

		}
	}

	/**
	 * Requests a fresh ad every time the menu returns to the foreground, before handing on to the
	 * superclass.
	 */
	@Override
	protected void onResume() { 
		
		 AdView mAdView = (AdView) findViewById(R.id.mainmenuadView);

		 AdRequest adRequest = new AdRequest.Builder().build();

		 // Start loading the ad in the background.
		 mAdView.loadAd(adRequest);
		 
		super.onResume();

	} // end of onResume()

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Offers a plain-text share through a chooser, with the Play Store link built from this app's
	 * package name. Any exception is swallowed, so the user sees nothing if sharing fails.
	 */
	protected void sendEmailShareThisApp() {
		try {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, "Try this SF Gaints Trivia App!!!!");
			i.putExtra(Intent.EXTRA_TEXT, "\nI love this SF Giants Trivia App!!\n\n" + "https://play.google.com/store/apps/details?id=" + context.getApplicationInfo().packageName + "\n\n"
					+ "Many Die Hard SF Giants Fans have downloaded this fun and challenging app. You can also send in your " + "own SF Giants Trivia questions.  The App adds questions each month!");
			startActivity(Intent.createChooser(i, "choose one"));
		} catch (Exception e) {
		}
	}

	public void createDialogMoreApps() {
		LinearLayout layoutAboutApp = new LinearLayout(this);
		layoutAboutApp.setOrientation(LinearLayout.VERTICAL);
		// Builds an alert dialog from a vertical layout holding one text view. The team name comes
		// from the field that doeverything fills, so this dialog shows null there if it runs
		// first.
		layoutAboutApp.setBackgroundColor(getResources().getColor(R.color.SForange));

		// Dialog
		AlertDialog.Builder About = new AlertDialog.Builder(this);
		About.setTitle("My Other Free Apps");

		TextView myMsg = new TextView(this);
		myMsg.setTextColor(getResources().getColor(R.color.Black));

		myMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.aboutApp_text_size));
		myMsg.append("Check out my other free Apps like:\n" + "New England Patriots Trivia\n" + "Celtics Trivia Game\n" + "Celtics Schedule\n" + "Bruins Schedule\n" + "New England Patriots Schedule\n" + "and many more.\n");
		myMsg.append("Thanks ExampleSoftStudio.\nGO " + teamname + "!!!");

		layoutAboutApp.addView(myMsg);

		// Build alert dialog
		About.setView(layoutAboutApp);

		About.setNeutralButton("No Thanks", null); // cancel, no option selected
		// Set Dialog Message
		About.setPositiveButton("Check it out", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					Uri uri = Uri.parse("market://search?q=examplesoftstudio");
					Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(goMarket);
					// System.exit(0) ends the process once the store intent has been sent. If no
					// app handles the market: URI, startActivity throws, and the catch tries the
					// web address and exits the same way. A second failure inside the catch
					// escapes onClick.
					System.exit(0);
				} catch (Exception e) {
					Uri uri = Uri.parse("http://market.android.com/search?q=examplesoftstudio");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(goToMarket);
					System.exit(0);

				}
			}// end of OK onclick
		});// end of "set button Ok"

		About.show();

	}

	// here is where the rating stuff begins
	public void showRateDialog(final Context context) {
		// The menu_item_automatic string is placed between the two sentences with no added spaces,
		// so any spacing must come from that resource. All three buttons dismiss the dialog and
		// only the first opens the store. Nothing is saved, so "Remind me later" and "No, thanks"
		// behave the same.
		String menu_item_automatic = getResources().getString(R.string.menu_item_automatic);
		
		final Dialog dialog = new Dialog(context);
		String appname = getResources().getString(R.string.app_name);
		dialog.setTitle("Rate " + appname);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(context);
		tv.setText("If you enjoy using " + appname + ", please take a moment to rate it." + menu_item_automatic + "Thanks for your support!");
		// setWidth is in pixels, so the text width does not scale with screen density.
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		Button b1 = new Button(context);
		b1.setText("Rate " + appname);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openMarketAppPage(context);

				dialog.dismiss();
			}
		});
		ll.addView(b1);

		Button b2 = new Button(context);
		b2.setText("Remind me later");
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ll.addView(b2);

		Button b3 = new Button(context);
		b3.setText("No, thanks");
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ll.addView(b3);

		dialog.setContentView(ll);
		dialog.show();
	}

	public void openMarketAppPage(Context context) {
		// Takes the package name from the given context rather than from this activity, so the
		// store page is for whichever app that context belongs to.
		String packageName = context.getApplicationInfo().packageName;

		try {
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
		}
		catch (Exception ex)

		{
			// Reached only when the market: intent throws, typically because no store app is
			// installed; the https address can then open in a browser.
			try {
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(goToMarket);
			} catch (Exception e) {
				// Last resort: both intents failed, so the exception text is shown in the
				// inherited full-screen message dialog.
				displayMsg(context, e.toString());

			}

		}
	}
	

	/**
	 * Follows the same pattern as createDialogMoreApps: a text view in a vertical layout, "No
	 * Thanks" simply closes, and "Check it out" opens a fixed store details page, falls back to
	 * the web address, then exits the process. Here the background is green and the text size uses
	 * the version_size dimension.
	 */
	public void createDialogTriviaApp() {
		
		 		 
   	    LinearLayout layoutAboutApp = new LinearLayout(this);
   	    layoutAboutApp.setOrientation(LinearLayout.VERTICAL);
   	    layoutAboutApp.setBackgroundColor(Color.GREEN);

		//Dialog
		AlertDialog.Builder AboutTriviaApp = new AlertDialog.Builder(this); 
		AboutTriviaApp.setTitle("Free Boston Trivia -> Celtics Edition App");
   		
		TextView myMsg = new TextView(this);
		
		myMsg.append("How good are you with Celtics Trivia? Click below to check out my Free Boston Trivia - Celtics Edition Trivia App. Over 17,000 Celts fans have " +
					 "downloaded this fun app which tests the users knowledge of the Celts. We have hundreds of really cool and challenging questions about the Celts.");

		myMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.version_size));

		layoutAboutApp.addView(myMsg);
   	     
   	    
	       //Build alert dialog
	      AboutTriviaApp.setView(layoutAboutApp);
	        
	     
	      AboutTriviaApp.setNeutralButton("No Thanks", null); // cancel, no option selected
	      //Set Dialog Message 
	      AboutTriviaApp.setPositiveButton("Check it out", new DialogInterface.OnClickListener() {  
	        public void onClick(DialogInterface dialog, int which) 
	        	{	
	        	try {
					Uri uri = Uri.parse( "market://details?id=" +"ExampleSoftStudio.CelticsTriviaGame");
					Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(goMarket);
		        	System.exit(0);
				} catch (Exception e) {
					Uri uri = Uri.parse("http://market.android.com/details?id="+"ExampleSoftStudio.CelticsTriviaGame");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(goToMarket);
					System.exit(0);
					
				}
	          }//end of OK onclick
	        });//end of "set button Ok"
  
	        AboutTriviaApp.show();
	  }//end of create dialog
		
}

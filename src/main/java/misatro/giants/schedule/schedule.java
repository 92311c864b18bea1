/*
 * Shows a team's schedule as a tappable list in an Android activity, with an ad banner and a few
 * dialogs. onCreate reads the team strings, loads the ad, calls doeverything to build mStrings,
 * and then hands mStrings to a SpecialAdapter for the list. addtoMstring appends rows to mStrings,
 * growing it one slot at a time with expand, while nextstring tracks the next free slot. Tapping
 * the row equal to endofseasonmsg opens a full-screen dialog that links to an app store page, and
 * any other row opens a team page in the browser.
 */
package misatro.giants.schedule;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class schedule extends TriviaBaseActivity {
	Button AboutButton;
	WifiManager mainWifi;	
	Context context;
	final String mimeType = "text/html";
	final String encoding = "utf-8";
	/**
	 * Starting capacity of mStrings, so the first added row fits without calling expand.
	 */
	final int totalevents=1;
    String s,day,month,year,teamname,league,city,todaysdate="",smonth ="",sday="",syear="";
    String whoplays = "", ESTtime = "",date="", where="", TVschedule="",dayoftheweek,seasonyear;
    String nextGameDate =""; 
	ListView mylist;
	Date NGdate = new Date();
	/**
	 * Shared by createDialogWebAccess and createDialogInfo; each call replaces it with a new
	 * builder.
	 */
	AlertDialog.Builder adb;
	WebView dialogwv;
	String mystring;
	int y, m, d;
	InputStream is;
	boolean FoundFirstGame=false;
	Time timenow;
	SimpleDateFormat dateFormat;
	Calendar calendar;
	Calendar calendarnextgame;
	
	int numGames=0;
	
	String temp;
	
	String[] mStrings = new String[totalevents]; // the listview array
	/**
	 * Index of the next free slot in mStrings, which is also the count of rows added so far.
	 */
	int nextstring=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setTitle(this.getResources().getString(R.string.app_name));

		context = this;
		// Team name, league and city are read from resources before doeverything runs.
		teamname = this.getResources().getString(R.string.teamname);
		league = this.getResources().getString(R.string.league);
		city = this.getResources().getString(R.string.city);
		
        // Admob
        AdView adView = (AdView) this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        doeverything(context);  // build my string array
        
        mylist = (ListView) findViewById(R.id.ListView01);
		// Assign adapter to ListView
        mylist.setAdapter(new SpecialAdapter(this, android.R.layout.simple_list_item_1, mStrings));		mylist.setTextFilterEnabled(true);
		if (mylist != null){
			Resources res = getResources();
			if (res != null) {
				Drawable ListDivider = res.getDrawable(R.drawable.line);
				if (ListDivider != null) {
					mylist.setDivider(ListDivider);
				}  // End if (ListDivider != null)
			} // End if (res != null)
		} // End if (mylist != null)
		
		mylist.setOnItemClickListener(new AdapterView.OnItemClickListener(){

	  		@Override
	  		public void onItemClick(AdapterView<?> parent, 
	  	    	      View v, int position, long id) { 

	  	    try {
	  	    	// The cast expects each list item to be a String; a failed cast or a missing
	  	    	// browser activity is caught below, so a bad tap only prints a message.
	  	    	if ((((String)mylist.getItemAtPosition(position))).equals(endofseasonmsg ) ) {
	  				displayMsgCancelOkSeeMyAppsDialog (context, "Do you want to see more apps from ExampleDev?" ) ;
				} else {
						Toast.makeText(getBaseContext(), "Leaving app, going to ESPN mobile web site.", Toast.LENGTH_LONG).show();
				  	    Uri uri = Uri.parse("http://m.espn.go.com/mlb/clubhouse?teamId=26");
  	    	    Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
  	    	    startActivity(myIntent);
				}

			}
   				catch (Exception e  ) {
   					System.out.println("cannot get the selected index");
   				}
	  		} 
		});


	}  // end on Create
    
 public void createDialogWebAccess () {
 	
		LinearLayout adblayout = new LinearLayout(this);
 		adblayout.setOrientation(LinearLayout.VERTICAL);
       adb = new AlertDialog.Builder(this);
		adb.setTitle("ExampleDev");
 		
		// Web url shown in the dialog
		String url = "market://search?q=exampledev";

		dialogwv = new WebView(this);  // set up the dialog with the page to load
		String summary = "" +
		"<a href='" + url + "'>" + "Apps by ExampleDev" + "</a>";
		// The WebView renders a single HTML link, so tapping it opens the market: search URL
		// instead of loading a web page.
		dialogwv.loadData(summary, mimeType, encoding);
		adblayout.addView(dialogwv);

		EditText et = new EditText(this);
		et.append("Click above to see some of my other fun Apps.\n") ;
		et.append("Thanks ExampleDev.\n GO "+teamname+"!!!");
		adblayout.addView(et) ;
    	adb.setView(adblayout);
		// A null listener means Ok only closes the dialog.
		adb.setPositiveButton("Ok", null);   
		adb.show();
	}             

	// Used to expand my String array of each # in it
	@Override
	public String[] expand(String[] stringarray, int t) {
			String[] newstringarray;
			newstringarray = new String[t];
			// t must be at least stringarray.length, or arraycopy throws
			// IndexOutOfBoundsException. Example: ["a"] with t=3 gives ["a","1","2"].
			System.arraycopy(stringarray, 0, newstringarray, 0, stringarray.length);
			// fill the rest with their index
			for (int k=stringarray.length; k<t; k++){
				newstringarray[k] = k+"";
			}
			return newstringarray;
	}  // end expand

	
	
	public void displayMsgCancelOkSeeMyAppsDialog(Context context, String msg ) {
		try {
		    // Translucent, untitled theme; the window is then stretched to the full screen, and
		    // tapping outside it or pressing back closes it.
		    final Dialog dialog = new Dialog(context,android.R.style.Theme_Translucent_NoTitleBar);
		    Window window = dialog.getWindow();
		    window.setGravity(Gravity.CENTER);
		    // setFlags with the same value as the mask turns keep-screen-on on without touching
		    // other flags.
		    window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		    dialog.setCancelable(true);
		    dialog.setCanceledOnTouchOutside(true);
			dialog.setContentView(R.layout.rwwcustom_dialog_ok_cancel_box);
		    WindowManager.LayoutParams wlp = window.getAttributes();

		    wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		    wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
		    wlp.horizontalMargin=0f;
		    // These attributes are applied after the setGravity call above, so TOP|LEFT replaces
		    // CENTER for this full-size window.
		    wlp.gravity = Gravity.TOP | Gravity.LEFT;
		    wlp.dimAmount=90.0f;
		    // Dim amount only takes effect with FLAG_DIM_BEHIND, so clearing that flag leaves the
		    // activity behind the dialog undimmed.
		    wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		    window.setAttributes(wlp);

           TextView tv = (TextView) dialog.findViewById(R.id.mydialog_ok_cancel_msg);
           tv.setText("SF Giants Trivia Game App: \n\n" + msg);
           ImageView okButton = (ImageView) dialog.findViewById(R.id.ok_button_with_cancel);
           okButton.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
				  	    try {
				  	    // Tries the web store page first; if no activity can handle it, the
				  	    // market: link below is tried, and if that also fails the error is shown.
				  	    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev");
				  	    Intent intent = new Intent(Intent.ACTION_VIEW,
								     uri);
						startActivity(intent);
 				    	}  // end try
				    	catch(Exception e) {
							try {
								Uri uri = Uri.parse("market://dev?id=ExampleDev");
								Intent intent = new Intent(Intent.ACTION_VIEW,
										uri);
								startActivity(intent);
							} catch (Exception e2) {
								olddisplayMsg(context, "Error", e2.toString());
							}
				  	    }  
						// The dialog closes whether or not a store page could be opened.
						dialog.dismiss();

		            }
		    }); 
           ImageView cancelButton = (ImageView) dialog.findViewById(R.id.cancel_button); 
           cancelButton.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	dialog.dismiss();
		            }
		    }); 
			dialog.show();
		}
		catch (Exception e) {
			// If exception happened, display the exception
			olddisplayMsg(context, "Error",e.toString());
		}
	}

	// END displayMsgCancelOkSeeMyAppsDialog() method

    
    
    
    
	@Override
	public void addtoMstring(String s) {
		// The array grows by exactly one slot each time it is full. Example: with length 1, the
		// first call fills index 0; the second finds nextstring 1 equal to length 1, expands to
		// length 2 and stores at index 1. The index text that expand writes into the new slot is
		// overwritten at once.
		if (nextstring == mStrings.length) {
			// filled up the array so expand it by one
			mStrings = expand(mStrings, mStrings.length+1);  //increase by 1
		}
		mStrings[nextstring] = s;
		nextstring++;
	}   // end addtoMString()

	
	
 
 // Shows the info dialog when clicked.
	View.OnClickListener mBackListener = new View.OnClickListener() {
		public void onClick(View v) {
			createDialogInfo () ;
		}
	};

	/**
	 * Builds a plain info dialog from teamname, league and seasonyear as they are when it is
	 * called.
	 */
	public void createDialogInfo () {
  		LinearLayout adblayout = new LinearLayout(this);
 		adblayout.setOrientation(LinearLayout.VERTICAL);
       adb = new AlertDialog.Builder(this);
		adb.setTitle(teamname+" Schedule Next Game App");
			
		EditText et = new EditText(this);
		et.append("This app shows the next "+teamname+" game(s) from their "+seasonyear+" schedule.") ;
		et.append(" This app has no official affiliation with the official "+teamname+" of the "+league +" .\n");
		et.append("Thanks ExampleDev.\n GO "+teamname+" !!!!");
		adblayout.addView(et) ;
		
    	adb.setView(adblayout);
		adb.setPositiveButton("Ok", null);   
		adb.show();

	}             // end createDialogInfo()


}  // end public class schedule

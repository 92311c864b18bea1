/*
 * Runs a multiple-choice trivia screen that reads up to 280 questions from a bundled XML resource
 * into an array and shows one at a time. onCreate must load preferences first, because InitButtons
 * then parses the XML, restores the saved question index and shows that question through the
 * shared preference editor. Tapping an answer opens a result dialog, and only its OK button scores
 * the guess, moves the index forward with wrap-around and shows the next question. The current
 * index and the all-time correct and tried counts are kept in SharedPreferences, so play resumes
 * at the last question shown. Further dialogs jump to a random question or open the app's store
 * page, and banner and interstitial ads are loaded alongside.
 */
package misatro.giants.schedule;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * GAME_PREFERENCES, displayMsg and olddisplayMsg are used here but come through
 * TriviaBaseActivity.
 */
public class TriviaPlayGameActivity extends TriviaBaseActivity {

    ////////////////////////////////////////////////////////////////////
    //
    // All these are for the questions to be asked
    //

    String CorrectAnswer, comment;
    /**
     * Session counters that start at zero each time the activity is created; only the all-time
     * counts below are stored.
     */
    int TotalnumCorrect = 0;
    int TotalnumInCorrect = 0;

    int correctpos = 0;

    /**
     * Sizes the question array and caps TotalNumberofQs in setNextQuestion.
     */
    int maxQs = 280; // maximum number of questions loaded from the xml
    /**
     * One loaded question; setNextQuestion fills each field from the XML tag of the matching name,
     * so a tag missing from the resource leaves its field null.
     */
    public class myQuestion {
        public String Question;
        public String correctAnswer;
        public String Answer1;
        public String Answer2;
        public String Answer3;
        public String Answer4;
        public String comment;
    }

    /**
     * Every slot starts null; setNextQuestion creates a slot only when text under a question tag
     * arrives, so slots past the loaded count stay null.
     */
    myQuestion[] myQs = new myQuestion[maxQs];

    ////////////////////////////////////////////////////////////////////
    //
    // Question indexes and counts
    //

    int myQsindex = 0;
    /**
     * Restored from the Qno preference at start and rewritten by createNextQuestion every time a
     * question is shown.
     */
    int myLastQsindex = 0;
    /**
     * Counts complete questions while parsing, rising by one per comment tag;
     * DialogPickRandomQuestion later replaces it with the stored totalQs value.
     */
    int TotalNumberofQs = 0;

    // used for xml parser only to check each question has all the structure
    // it is not needed for any other reason
    boolean qflag = false;
    boolean a1flag = false;
    boolean a2flag = false;
    boolean a3flag = false;
    boolean a4flag = false;
    boolean correctflag = false;
    boolean commentflag = false;

    /**
     * Filled by checkall: which answer slot held the correct answer, and how many question and
     * comment tags were seen, so the two tag counts can be compared.
     */
    int answer1count = 0;
    int answer2count = 0;
    int answer3count = 0;
    int answer4count = 0;
    int commentcount = 0;
    int questioncount = 0;

    /**
     * Holds the text of the tapped answer; it is compared by exact string equality against
     * CorrectAnswer.
     */
    String Guess = " ";

    // the Buttons and Text Views for this screen.
    Button BackTopButton;
    Button RefreshTopButton;
    Button FeedbackTopButton;
    Button NextQuestionButton;
    Button Answer1;
    Button Answer2;
    Button Answer3;
    Button Answer4;
    TextView TextViewA1;
    TextView TextViewA2;
    TextView TextViewA3;
    TextView TextViewA4;
    TextView QuestionText;
    TextView NumberCorrectMsg;
    LinearLayout Linerlayout2;
    Button RandomizeQsButton;
    AlertDialog.Builder adb;
    protected int mPos;
    protected String mSelection;

    //////////////////////////////////////////////////////////////////
    //
    // All the items for the Preferences to remember question number
    //

    SharedPreferences settings;
    SharedPreferences.Editor prefEditor;
    Context context;

    /**
     * Picked by DialogPickRandomQuestion and read by the OK handler in displayMsgCancelOk, which
     * starts one question past it.
     */
    int randomStartQ = 1;

    /**
     * Mirror the AllTimeCorrect and AllTimeQs preference keys; the methods that use them reload
     * them from storage before use.
     */
    int AllTimeCorrect = 0;
    int AllTimeQs = 0;

    /////////////////////////////////////////////////
    //
    // Google Ad mob Ads
    //
    InterstitialAd mInterstitialAd;

    /**
     * Counts scored answers; because the check is greater than 10, an interstitial shows on the
     * 11th answer and the count then restarts at 0.
     */
    int runningCountforInterstitialAd = 0;  // after more than 10 answers pop up an interstitial ad
    ////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // Order matters below: getAppPreferences creates prefEditor and reads myLastQsindex, both
        // of which InitButtons and createNextQuestion need.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        setTitle(getResources().getString(R.string.app_name));
        context = this;

        // Requests a banner ad into the adView from the game layout, separate from the
        // interstitial set up at the end.
        AdView mAdView = (AdView) findViewById(R.id.adView);  // using banner ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getAppPreferences();     // get all preferences prior to initting the buttons

        ///////////////////////////////////////////////////////////////
        // init the buttons after loading the appreferences
        ///////////////////////////////////////////////////////////////
        InitButtons();

        SetUpInterstitialAd();


    }

    /**
     * Creates the interstitial and starts loading the first ad; the listener loads a fresh ad
     * whenever one is closed, so a later show has one ready.
     */
    void SetUpInterstitialAd() {
        // Create an ad.
        mInterstitialAd = new InterstitialAd(this);
        // Real Unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads.
        mInterstitialAd.loadAd(adRequest);

        // onAdClosed runs after the user dismisses a shown ad, which is when the next request is
        // made.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Load the next ad now, so it is ready by the next pop-up.
                AdRequest adRequest = new AdRequest.Builder().build();

                mInterstitialAd.loadAd(adRequest);
            }
        });
    }

    /**
     * Shows whatever ad has loaded; called from CheckCorrectAnswertCount once every 11 answers.
     */
    void PopUpInterstitialAd() {

        mInterstitialAd.show();

    }


    /**
     * Opens the game preferences and keeps one editor for the activity's lifetime. For each key it
     * reads the stored value if present, or writes a default and commits it. The UserName entry is
     * only saved by whichever commit comes next on this editor.
     */
    public void getAppPreferences() {

        settings = getSharedPreferences(GAME_PREFERENCES, MODE_PRIVATE);
        prefEditor = settings.edit();
        prefEditor.putString("UserName", "Sample User");

        // also save last click question number

        if (settings.contains("Qno")) {

            myLastQsindex = settings.getInt("Qno", myLastQsindex);

        } else {
            // First run: the saved index starts at 0, so play begins at the first loaded question.
            prefEditor.putInt("Qno", 0);
            prefEditor.commit();
        }

        // Load the scores

        if (settings.contains("AllTimeCorrect")) {

            AllTimeCorrect = settings.getInt("AllTimeCorrect", AllTimeCorrect);

        } else {
            prefEditor.putInt("AllTimeCorrect", 0);
            prefEditor.commit();
        }

        if (settings.contains("AllTimeQs")) {

            AllTimeQs = settings.getInt("AllTimeQs", AllTimeQs);

        } else {
            // Seeded at 1 rather than 0 because ComputeAllTimeScore reads this stored value before
            // CheckCorrectAnswertCount increments it. On a first answer that is correct the score
            // line reads 1 out of 1 at 100.0%, and then 2 is stored ready for the next answer. It
            // also keeps the percentage from dividing by zero.
            prefEditor.putInt("AllTimeQs", 1);
            prefEditor.commit();
        }


    }

    /**
     * Binds the answer buttons and answer text views, loads the questions, restores the saved
     * index and shows that question, then wires the top buttons. Each answer button and its text
     * view both take the guess from the text view's text.
     */
    public void InitButtons() {


        // now set up some buttons etc.
        //

        Linerlayout2 = (LinearLayout) findViewById(R.id.linearLayout1);


        QuestionText = (TextView) findViewById(R.id.TextViewQ2);

        NumberCorrectMsg = (TextView) findViewById(R.id.NumberCorrect);


        Answer1 = (Button) findViewById(R.id.buttonA1);
        Answer2 = (Button) findViewById(R.id.buttonA2);
        Answer3 = (Button) findViewById(R.id.buttonA3);
        Answer4 = (Button) findViewById(R.id.buttonA4);

        Answer1.setOnClickListener(myAnswerButton1OnClickListener);
        Answer2.setOnClickListener(myAnswerButton2OnClickListener);
        Answer3.setOnClickListener(myAnswerButton3OnClickListener);
        Answer4.setOnClickListener(myAnswerButton4OnClickListener);

        TextViewA1 = (TextView) findViewById(R.id.TextViewA1);
        TextViewA1.setOnClickListener(myAnswerTextView1OnClickListener);

        TextViewA2 = (TextView) findViewById(R.id.TextViewA2);
        TextViewA2.setOnClickListener(myAnswerTextView2OnClickListener);

        TextViewA3 = (TextView) findViewById(R.id.TextViewA3);
        TextViewA3.setOnClickListener(myAnswerTextView3OnClickListener);

        TextViewA4 = (TextView) findViewById(R.id.TextViewA4);
        TextViewA4.setOnClickListener(myAnswerTextView4OnClickListener);

        // Any parse failure is caught and ignored, so the game goes on with whatever questions
        // were stored before the failure.
        try {
            getQuestionsfromXML();
        } catch (Exception e) {

        }

        // Not committed here; the commit inside the createNextQuestion call below writes totalQs
        // as well, which DialogPickRandomQuestion later reads.
        prefEditor.putInt("totalQs", TotalNumberofQs);

        // While parsing, myQsindex was used as the write cursor and ends equal to the number
        // loaded, so it has to be reset to the saved position before anything is shown.
        myQsindex = myLastQsindex;  // set the question number to the last one used
        createNextQuestion();


        BackTopButton = (Button) findViewById(R.id.backTop);
        BackTopButton.setOnClickListener(QBackListener);

        FeedbackTopButton = (Button) findViewById(R.id.feedbackTop);
        FeedbackTopButton.setOnClickListener(FeedBackListener);

        RandomizeQsButton = (Button) findViewById(R.id.randomize_button);
        RandomizeQsButton.setOnClickListener(RandomizeListener);


    }

    /**
     * Opens the random-question confirmation.
     */
    View.OnClickListener RandomizeListener = new View.OnClickListener() {
        public void onClick(View v) {

            DialogPickRandomQuestion();

        } // end of view.onClick
    }; // end of clickListener

    View.OnClickListener RefreshListener = new View.OnClickListener() {
        public void onClick(View v) {

            createNextQuestion();

        } // end of view.onClick
    }; // end of clickListener

    /**
     * Opens the rating dialog, whose OK button goes to the app's store page.
     */
    View.OnClickListener FeedBackListener = new View.OnClickListener() {
        public void onClick(View v) {
            displayMsgCancelOkRateDialog(context, "Do you like this app?");

        } // end of view.onClick
    }; // end of clickListener
    View.OnClickListener QBackListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Closes this screen and returns to the previous activity.
            finish();
        }
    };


    /////////////////////////////////////////////////////////////////////////////
    // Text View Click Listeners
    // The text of the tapped answer is taken as the guess
    ////////////////////////////////////////////////////////////////////////////


    View.OnClickListener myAnswerTextView1OnClickListener = new View.OnClickListener() {
        // Tapping the answer text behaves like tapping its button: it shows the result dialog, and
        // scoring waits for that dialog's OK.
        public void onClick(View v) {
            Guess = (String) TextViewA1.getText();
            displayNextQuestionMsg(context, Guess, CorrectAnswer);
        } // end of view.onClick
    }; // end of clickListener

    View.OnClickListener myAnswerTextView2OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Guess = (String) TextViewA2.getText();
            displayNextQuestionMsg(context, Guess, CorrectAnswer);
        }
    };

    View.OnClickListener myAnswerTextView3OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Guess = (String) TextViewA3.getText();
            displayNextQuestionMsg(context, Guess, CorrectAnswer);
        }
    };

    View.OnClickListener myAnswerTextView4OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Guess = (String) TextViewA4.getText();
            displayNextQuestionMsg(context, Guess, CorrectAnswer);
        }
    };

    View.OnClickListener myButtonOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {


        }
    };


    /**
     * Shows the question at myQsindex again, and saves Qno again, each time the activity comes to
     * the foreground; on first start this repeats what InitButtons already displayed.
     */
    protected void onResume() {
        createNextQuestion();
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Copies the slot at myQsindex into the question and answer views and into the CorrectAnswer
     * and comment fields that the result dialog and scoring read. It needs myQsindex to point at a
     * loaded slot. It commits the index every time, so reopening the app resumes at this question.
     */
    public void createNextQuestion() {
        // create a new set of questions being that they are loaded and
        // waiting to be displayed


        QuestionText.setText(myQs[myQsindex].Question);


        // These look up the same views InitButtons stored, so the fields stay pointing at the
        // current layout's views.
        TextViewA1 = (TextView) findViewById(R.id.TextViewA1);
        TextViewA1.setText(myQs[myQsindex].Answer1);
        TextViewA2 = (TextView) findViewById(R.id.TextViewA2);
        TextViewA2.setText(myQs[myQsindex].Answer2);
        TextViewA3 = (TextView) findViewById(R.id.TextViewA3);
        TextViewA3.setText(myQs[myQsindex].Answer3);
        TextViewA4 = (TextView) findViewById(R.id.TextViewA4);
        TextViewA4.setText(myQs[myQsindex].Answer4);

        CorrectAnswer = myQs[myQsindex].correctAnswer;
        comment = myQs[myQsindex].comment;

        // now save the question number in case it changes or app is closed.

        myLastQsindex = myQsindex;

        // The commit also flushes any earlier pending puts on the shared editor, such as totalQs.
        prefEditor.putInt("Qno", myLastQsindex);
        prefEditor.commit();


    } // end of createNextQuestion

    /////////////////////////////////////////////////////////////////////////////////
    // This is for the buttons only not the text views
    /////////////////////////////////////////////////////////////////////////////////

    View.OnClickListener myAnswerButton1OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Guess = (String) TextViewA1.getText();
            displayNextQuestionMsg(context, Guess, CorrectAnswer);

        } // end of view.onClick
    }; // end of clickListener

    View.OnClickListener myAnswerButton2OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Guess = (String) TextViewA2.getText();
            displayNextQuestionMsg(context, Guess, CorrectAnswer);
        }
    };

    View.OnClickListener myAnswerButton3OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Guess = (String) TextViewA3.getText();
            displayNextQuestionMsg(context, Guess, CorrectAnswer);
        }
    };

    View.OnClickListener myAnswerButton4OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Guess = (String) TextViewA4.getText();
            displayNextQuestionMsg(context, Guess, CorrectAnswer);
        }
    };

    //OnClickListener for the question
    View.OnClickListener myOptionOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {


        }

    }; // end of OnClickListener


    //counts the answer and moves on to the next question
    DialogInterface.OnClickListener myDialogOnClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface arg0, int arg1) {

            // check the count of the correct answers and recreate the next Question


            CheckCorrectAnswertCount();

            if (myQsindex < (TotalNumberofQs - 1)) {
                myQsindex++; // advance, wrapping back to the first question after the last one
            } else {
                myQsindex = 0;
            }

            createNextQuestion();

        } //end of onClick(...)
    };

    /**
     * Scores the guess against the question still on screen, updates the score line and the stored
     * counts, and triggers the interstitial every 11 answers. It is called from the result
     * dialog's OK before the index moves on, while CorrectAnswer still belongs to the answered
     * question.
     */
    public void CheckCorrectAnswertCount() {

        // check the correct counter
        //
        if (Guess.equals(CorrectAnswer)) {     // if user input is correct
            TotalnumCorrect++;
            AllTimeCorrect++;
            prefEditor.putInt("AllTimeCorrect", AllTimeCorrect);
            prefEditor.commit();
        } else {                           // if user input is false
            TotalnumInCorrect++;
        }

        // Example: 3 correct and 1 wrong this session gives "3 correct out of 4 questions."
        // followed by the all-time line.
        int TotalQs = TotalnumCorrect + TotalnumInCorrect;
        String On_Screen_Msg = TotalnumCorrect + " correct out of " + TotalQs + " questions.";

        String AllTimeScore = ComputeAllTimeScore();

        On_Screen_Msg = On_Screen_Msg + AllTimeScore;

        NumberCorrectMsg.setText(On_Screen_Msg);
        // Incremented only after the score text is built; see the seed value in getAppPreferences
        // for why the displayed count still matches.
        AllTimeQs++;
        prefEditor.putInt("AllTimeQs", AllTimeQs);
        prefEditor.commit();

        runningCountforInterstitialAd++;
        if (runningCountforInterstitialAd > 10) {
            PopUpInterstitialAd();
            runningCountforInterstitialAd = 0;
        }


    }

    /**
     * Receives each XML text event with the most recent start-tag name and writes it into the slot
     * at the cursor myQsindex. A question tag creates the slot, so the answer, correctanswer and
     * comment tags of a question must come after its question tag. Text under any other tag name
     * is ignored.
     */
    public void setNextQuestion(String tagname, String thisquestion) {
        // this handles creating the arraylist of trivia

        if (tagname.equals("question")) {
            questioncount++;
            qflag = true;
            myQs[myQsindex] = new myQuestion();
            myQs[myQsindex].Question = thisquestion;
        }
        if (tagname.equals("answer1")) {
            myQs[myQsindex].Answer1 = thisquestion;
            a1flag = true;
        }
        if (tagname.equals("answer2")) {
            myQs[myQsindex].Answer2 = thisquestion;
            a2flag = true;
        }
        if (tagname.equals("answer3")) {
            myQs[myQsindex].Answer3 = thisquestion;
            a3flag = true;
        }
        if (tagname.equals("answer4")) {
            myQs[myQsindex].Answer4 = thisquestion;
            a4flag = true;
        }
        if (tagname.equals("correctanswer")) {
            myQs[myQsindex].correctAnswer = thisquestion;
            correctflag = true;
        }
        if (tagname.equals("comment")) {
            myQs[myQsindex].comment = thisquestion;
            commentflag = true;
            commentcount++;

            // the comment ends a question; move to the next slot while there is room
            if (TotalNumberofQs < maxQs) {
                myQsindex++;
                TotalNumberofQs++;

            }
        }
    }

    /**
     * Diagnostic check of the slot at the cursor. It logs each part whose flag is unset and counts
     * which answer slot matches the correct answer, then clears the flags for the next question.
     */
    public void checkall() {
        if (a1flag == false) {
            android.util.Log.d("RWWERROR", "a1 error Load ERROR on Q is " + myQs[myQsindex].Question);
        }
        if (a2flag == false) {
            android.util.Log.d("RWWERROR", "a2 error Load ERROR on Q is " + myQs[myQsindex].Question);
        }
        if (a3flag == false) {
            android.util.Log.d("RWWERROR", "a3 error Load ERROR on Q is " + myQs[myQsindex].Question);
        }
        if (a4flag == false) {
            android.util.Log.d("RWWERROR", "a4 error Load ERROR on Q is " + myQs[myQsindex].Question);
        }
        if (correctflag == false) {
            android.util.Log.d("RWWERROR", "correctflag error Load ERROR on Q is " + myQs[myQsindex].Question);
        }
        // The counts differ when a question tag had no comment tag to close it.
        if (questioncount != commentcount) {
            android.util.Log.d("RWWERROR", "comment error Load ERROR on Q is " + myQs[myQsindex].Question);
        }

        // The first match wins; a correct answer equal to Answer3 adds one to answer3count, and a
        // correct answer that matches none of the four is logged under the error tag.
        if (myQs[myQsindex].correctAnswer.equals(myQs[myQsindex].Answer1)) {
            android.util.Log.d("OK", "Answer1: " + myQs[myQsindex].Answer1 + " Qnum " + TotalNumberofQs);
            answer1count++;
        } else if (myQs[myQsindex].correctAnswer.equals(myQs[myQsindex].Answer2)) {
            android.util.Log.d("OK", "Answer2: " + myQs[myQsindex].Answer2 + " Qnum " + TotalNumberofQs);
            answer2count++;
        } else if (myQs[myQsindex].correctAnswer.equals(myQs[myQsindex].Answer3)) {
            android.util.Log.d("OK", "Answer3: " + myQs[myQsindex].Answer3 + " Qnum " + TotalNumberofQs);
            answer3count++;
        } else if (myQs[myQsindex].correctAnswer.equals(myQs[myQsindex].Answer4)) {
            android.util.Log.d("OK", "Answer4: " + myQs[myQsindex].Answer4 + " Qnum " + TotalNumberofQs);
            answer4count++;
        } else {
            android.util.Log.d("ERRORnoANSWER!!!", "correctAnswer: " + myQs[myQsindex].correctAnswer);
        }

        //Reset the flags
        qflag = false;
        // Cleared so the checks for the next question start fresh; qflag and commentflag are reset
        // too, although the checks above do not read them.
        a1flag = false;
        a2flag = false;
        a3flag = false;
        a4flag = false;
        correctflag = false;
        commentflag = false;

    }

    //////////////////////////////////////////////////////////
    //
    // Loads the trivia questions from the bundled xml resource
    //
    ///////////////////////////////////////////////////////////

    public void getQuestionsfromXML() throws XmlPullParserException, IOException {
        // Walks the compiled XML resource with a pull parser, handing each text event to
        // setNextQuestion, and closes the parser when done or on failure.
        Resources res = getResources();
        // Parses the compiled XML resource bundled with the app.
        XmlResourceParser xpp = res.getXml(R.xml.sfgiantstrivia);

        if (xpp != null) {
            try {
                // Moves past the initial START_DOCUMENT state so the loop begins at the first real
                // event.
                xpp.next();

                int eventType = xpp.getEventType();

                // tagname keeps its value across end-tag events, so any text event is credited to
                // the most recent start tag.
                String thisquestion = " ";

                String tagname = " ";

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {

                        tagname = xpp.getName();

                    } else if (eventType == XmlPullParser.TEXT) {
                        thisquestion = xpp.getText();
                        setNextQuestion(tagname, thisquestion);
                    }

                    eventType = xpp.next();

                }
            } finally {
                // Runs whether parsing ends normally or throws; a thrown exception still reaches
                // the catch in InitButtons.
                xpp.close();
            }

        } // end of if xpp != null


    } // end of get question from xml

    /**
     * Reads the stored totalQs, picks a random start in 1 to that total, and asks for
     * confirmation. If totalQs is absent, only the fallback text is shown and randomStartQ keeps
     * its previous value.
     */
    public void DialogPickRandomQuestion() {


        SharedPreferences prefssettings = getSharedPreferences(GAME_PREFERENCES, MODE_PRIVATE);


        String ScoreTxt = "Press Cancel Button....";

        if (prefssettings.contains("totalQs")) {
            TotalNumberofQs = prefssettings.getInt("totalQs", TotalNumberofQs);
            // Both ends are included; with 200 questions the pick is 1 to 200.
            randomStartQ = getRandomInt(1, TotalNumberofQs);
            // myQsindex is zero-based, so the first question is reported as 0.
            ScoreTxt = "Your current question number is: " + myQsindex;
            ScoreTxt = ScoreTxt + "\nYour random starting question number will be: " + randomStartQ;
            ScoreTxt = ScoreTxt + "\nTo start at that question press OK";
            ScoreTxt = ScoreTxt + "\nTo Cancel press Cancel";
        }

        displayMsgCancelOk(context, ScoreTxt);


    }

    DialogInterface.OnClickListener myDialogRandomOnClickListener = new
            DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                    // jump to the question after the random start and show it


                    myQsindex = randomStartQ;


                    if (myQsindex < (TotalNumberofQs - 1)) {
                        myQsindex++; // advance, wrapping back to the first question after the last one
                    } else {
                        myQsindex = 0;
                    }

                    createNextQuestion();

                } //end of onClick(...)
            };

    /**
     * Shows a full-screen OK/Cancel dialog. OK moves to randomStartQ plus one, or wraps to the
     * first question when randomStartQ is at or past the last index. With 200 questions, a start
     * of 5 shows index 6, and a start of 199 or 200 shows index 0.
     */
    public void displayMsgCancelOk(Context context, String msg) {
        try {

            // The translucent, no-title theme lets the custom layout fill the screen without a
            // title bar.
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            Window window = dialog.getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );

            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
            );
            window.setGravity(Gravity.CENTER);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            dialog.setContentView(R.layout.rwwcustom_dialog_ok_cancel_box);
            WindowManager.LayoutParams wmLayoutParams = window.getAttributes();
            wmLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            wmLayoutParams.horizontalMargin = 0.00f;
            wmLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;

            wmLayoutParams.dimAmount = 90.0f;
            // With FLAG_DIM_BEHIND cleared, the dimAmount set above has no visible effect.
            wmLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // The edited attributes take effect only once they are set back on the window, after
            // the content view is in place.
            window.setAttributes(wmLayoutParams);
            TextView myTV = (TextView) dialog.findViewById(R.id.mydialog_ok_cancel_msg);
            myTV.setText("Trivia for SF Giants Fans: \n\n" + msg);

            ImageView OkButton = (ImageView) dialog.findViewById(R.id.ok_button_with_cancel);
            OkButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    myQsindex = randomStartQ;


                    if (myQsindex < (TotalNumberofQs - 1)) {
                        myQsindex++; // advance, wrapping back to the first question after the last one
                    } else {
                        myQsindex = 0;
                    }

                    createNextQuestion();
                    dialog.dismiss();
                }
            });

            ImageView Cancel = (ImageView) dialog.findViewById(R.id.cancel_button);
            Cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
        }
    }


    /**
     * Builds a scrolling dialog from the stored all-time counts, reloading both fields from
     * preferences. Example: 45 correct out of 60 tried gives 75.0%. The percentage line appears
     * only when the AllTimeQs key exists.
     */
    public void DialogAllTimeScore() {


        ScrollView scrollview = new ScrollView(this);
        scrollview.setBackgroundColor(Color.BLACK);

        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(getResources().getString(R.string.app_name));

        //Create a TextView for this dialog
        TextView myTextInfo = new TextView(this);
        myTextInfo.setTextColor(getResources().getColor(R.color.White));
        myTextInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.aboutApp_text_size));

        SharedPreferences prefssettings = getSharedPreferences(GAME_PREFERENCES, MODE_PRIVATE);

        myTextInfo.append("Your All time Career Score is:\n");

        if (prefssettings.contains("AllTimeCorrect")) {
            AllTimeCorrect = prefssettings.getInt("AllTimeCorrect", AllTimeCorrect);
            myTextInfo.append(AllTimeCorrect + " ");
        }

        if (prefssettings.contains("AllTimeQs")) {
            AllTimeQs = prefssettings.getInt("AllTimeQs", AllTimeQs);
            myTextInfo.append("out of a total of " + AllTimeQs + " Questions tried.\n");

            myTextInfo.append("Which is: " + String.format("%.1f", ((float) AllTimeCorrect / (float) AllTimeQs) * 100.0f) + "% correct all time!!!\n");
        }

        myTextInfo.append("Go SF Giants!!!\n" +
                "Cheers!\n" +
                "SampleApps");

        scrollview.addView(myTextInfo);

        adb.setView(scrollview);
        adb.setPositiveButton("Ok", null);
        // create alert dialog
        adb.show();


    }

    /**
     * Reads the stored counts, refreshing the fields, and builds the all-time line appended to the
     * session score. Example: 7 correct out of 10 gives "Total Score 7 out of 10 Q's  70.0%", with
     * two spaces before the percentage. String.format uses the default locale, so the decimal
     * separator follows it.
     */
    public String ComputeAllTimeScore() {
        // this will return a string of the all time score

        String AllTimeScore = "\nTotal Score ";

        if (settings.contains("AllTimeCorrect")) {
            AllTimeCorrect = settings.getInt("AllTimeCorrect", AllTimeCorrect);
            AllTimeScore += (AllTimeCorrect + " ");
        }

        if (settings.contains("AllTimeQs")) {

            AllTimeQs = settings.getInt("AllTimeQs", AllTimeQs);

            AllTimeScore += ("out of " + AllTimeQs + " Q's ");

            AllTimeScore += " " + String.format("%.1f", ((float) AllTimeCorrect / (float) AllTimeQs) * 100.0f) + "%";
        }


        return AllTimeScore;

    } // end of computealltime score

    /**
     * Seeds a new Random with the current time on every call and returns a value from min to max
     * inclusive. For (1, 200), nextInt(200) gives 0 to 199, and adding 1 gives 1 to 200. Calls
     * within the same millisecond return the same value, and a max below min gives nextInt a bound
     * of zero or less, which throws IllegalArgumentException.
     */
    public static int getRandomInt(int min, int max) {
        long millis = System.currentTimeMillis();
        Random rand = new Random(millis);
        return rand.nextInt((max - min) + 1) + min;
    }


    /**
     * Shows whether the guess was right, plus the question's comment. Scoring and advancing happen
     * only on OK; closing the dialog with back or by tapping outside leaves the question unscored
     * and still on screen. The parameters hide the fields of the same names, but callers pass
     * those same fields.
     */
    public void displayNextQuestionMsg(Context context, String Guess, String CorrectAnswer) {
        try {

            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            Window window = dialog.getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );

            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
            );
            window.setGravity(Gravity.CENTER);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            dialog.setContentView(R.layout.rwwcustom_dialog_box);
            WindowManager.LayoutParams wmLayoutParams = window.getAttributes();
            wmLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            wmLayoutParams.horizontalMargin = 0.00f;
            wmLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;

            wmLayoutParams.dimAmount = 90.0f;
            wmLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wmLayoutParams);

            String msg;

            if (Guess.equals(CorrectAnswer)) {
                msg = "You are Correct!!!!!\n" + Guess + " is Correct!\n";

                msg = msg + "\nYou get another Willie McCovey Point!!!!\n";

            } else {
                msg = Guess + " is NOT correct.\n";

                msg = msg + CorrectAnswer + " is the answer\n";

            }

            // Comments of zero or one character are left out of the message.
            if (comment.length() > 1) {
                msg = msg + "\n" + comment;
            }

            TextView myTV = (TextView) dialog.findViewById(R.id.mydialog_msg);
            myTV.setText("SF Giants Trivia Game App: \n\n" + msg);

            ImageView OkButton = (ImageView) dialog.findViewById(R.id.ok_button);
            OkButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Scores before moving the index, because createNextQuestion overwrites
                    // CorrectAnswer and comment with the next question's values.
                    CheckCorrectAnswertCount();

                    // Example with 200 questions: index 10 goes to 11, and index 199 wraps to 0.
                    if (myQsindex < (TotalNumberofQs - 1)) {
                        myQsindex++; // advance, wrapping back to the first question after the last one
                    } else {
                        myQsindex = 0;
                    }

                    createNextQuestion();
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {

            // If the dialog cannot be built, the exception text is shown through olddisplayMsg
            // instead.
            olddisplayMsg(context, "Error", e.toString());
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    // RATE our App
    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void openMarketAppPage(Context mycontext) {
        // Tries the store app's market: link first; if starting it throws, for example when no app
        // handles the scheme, it falls back to the web store page, and if that also throws it
        // shows the error text.
        String PackageName = mycontext.getApplicationInfo().packageName;
        try {
            Uri marketuri1 = Uri.parse("market://details?id=" + PackageName);
            Intent mymarketintent1 = new Intent(Intent.ACTION_VIEW, marketuri1);
            startActivity(mymarketintent1);
        } catch (Exception e) {
            try {
                Uri marketuri2 = Uri.parse("https://play.google.com/store/apps/details?id=" + PackageName);
                Intent mymarketintent2 = new Intent(Intent.ACTION_VIEW, marketuri2);
                startActivity(mymarketintent2);
            } catch (Exception x) {
                displayMsg(mycontext, x.toString());
            }
        }
    }


    /**
     * Uses the same OK/Cancel layout as displayMsgCancelOk, but here OK opens the app's store page
     * before dismissing and Cancel only dismisses.
     */
    public void displayMsgCancelOkRateDialog(Context context, String msg) {
        try {

            final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            Window window = dialog.getWindow();
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );

            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
            );
            window.setGravity(Gravity.CENTER);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            dialog.setContentView(R.layout.rwwcustom_dialog_ok_cancel_box);
            WindowManager.LayoutParams wmLayoutParams = window.getAttributes();
            wmLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            wmLayoutParams.horizontalMargin = 0.00f;
            wmLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;

            wmLayoutParams.dimAmount = 90.0f;
            wmLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wmLayoutParams);
            TextView myTV = (TextView) dialog.findViewById(R.id.mydialog_ok_cancel_msg);
            myTV.setText("SF GiantsTrivia Game App: \n\n" + msg);

            ImageView OkButton = (ImageView) dialog.findViewById(R.id.ok_button_with_cancel);
            OkButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    openMarketAppPage(context);

                    dialog.dismiss();
                }
            });

            ImageView Cancel = (ImageView) dialog.findViewById(R.id.cancel_button);
            Cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {


            // If the dialog cannot be built, the exception text is shown through olddisplayMsg
            // instead.
            olddisplayMsg(context, "Error", e.toString());

        }
    }





}

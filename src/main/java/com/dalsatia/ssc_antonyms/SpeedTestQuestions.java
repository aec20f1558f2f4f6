/*
 * Runs a one-minute, ten-question test for the test number in the launching intent. If the stored
 * result for that test is not "0", it shows the saved scores instead. A tap on one of the four
 * option rows toggles a single selection, held in the option flags and givenAnswer. Save copies
 * that text into the answer slot for the current question and then moves on, while Next and
 * Previous move without saving. The CountDownTimer finishing and the Submit dialog both reach
 * showResultView, which scores the answer slots against each question's "Answer" entry and stores
 * the counts through DataAPI. Retest calls startTest again.
 */
package com.dalsatia.ssc_antonyms;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.dalsatia.sscantonyms.R;
import com.as.leaderboard_lib.activities.MainActivity;
import com.as.leaderboard_lib.core_utility.LeaderBoard;
import com.google.android.gms.ads.AdView;
import com.dalsatia.ads.AdsManager;
import com.dalsatia.ads.App;
import com.dalsatia.utilities.Constants;
import com.dalsatia.utilities.DataAPI;
import com.dalsatia.utilities.Utilities;

import java.util.HashMap;
import java.util.List;

public class SpeedTestQuestions extends ActionBarActivity implements View.OnClickListener {

	RelativeLayout option_view_1, option_view_2, option_view_3, option_view_4;
	ImageView checked_option_1, checked_option_2, checked_option_3,
			checked_option_4, unChecked_option_1, unChecked_option_2,
			unChecked_option_3, unChecked_option_4, save, prev, next, submit,
			reTest, world_Wide_Rank;
	TextView noOfQuestion_TextView, rightAnswer_TextView,
			attemptQuestion_TextView, totalMarks_TextView;
	TextView question, option_1_TextView, option_2_TextView,
			option_3_TextView, option_4_TextView,timerTextView;
	/**
	 * Each option_N flag is 1 while that option's tick is shown by a tap and 0 otherwise, and at
	 * most one is 1, because selecting one clears the rest. questionNumber is the index into both
	 * testList and answer, kept in 0..9 by nextQuestion and previousQuestion.
	 */
	int attemptQuestions = 0, rightAnswer = 0, totalMarks = 0, option_1 = 0,
			option_2 = 0, option_3 = 0, option_4 = 0, questionNumber = 0;
	View resultView, speedtestView;
	/**
	 * givenAnswer holds the text of the currently ticked option, or null when nothing is ticked.
	 * testNo stays a string and is parsed to int for the DataAPI lookups and the leaderboard.
	 */
	String givenAnswer, testNo;
	/**
	 * One slot per question index 0..9, holding the saved option text or null. Scoring counts a
	 * question as attempted only when its slot is non-null.
	 */
	String[] answer = new String[10];

	List<HashMap<String, String>> testList;
	DataAPI dataAPI;
	CountDownTimer countDownTimer;
	/**
	 * Milliseconds between onTick calls, so the display updates once a second.
	 */
	long tickInterval = 1000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speed_test_questions);
		ActionBar actionBar = getSupportActionBar();
		actionBar.hide();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		initialiazeView();

		dataAPI = new DataAPI(this);
		Intent i = this.getIntent();
		testNo = i.getStringExtra(Constants.TestNo);
		String testJson = dataAPI.getJsonData(testNo);
		// Each map in testList is read by the keys "Question", "Option1" to "Option4" and
		// "Answer".
		testList = Utilities.parseJson(testJson);

		// A stored result of "0" starts a fresh attempt, and any other value shows the saved
		// scores. Integer.parseInt throws NumberFormatException if the extra is not a number.
		if (dataAPI.checkResult(Integer.parseInt(testNo)).contentEquals("0")) {
			startTest(testNo);
		} else {
			showSavedResultView(Integer.valueOf(testNo));
		}

		LinearLayout adLinearLayout = (LinearLayout) findViewById(R.id.speedTestQuestionsAds);
		App app = (App) this.getApplication();
		AdView adView = app.loadAd();
		adLinearLayout.addView(adView);

	}

	/**
	 * No timer is created on this path, so countDownTimer stays null unless Retest is tapped, and
	 * onBackPressed guards for that. The four values come back as stored strings and are shown
	 * unchanged.
	 */
	private void showSavedResultView(int testNo) {
		speedtestView.setVisibility(View.GONE);
		resultView.setVisibility(View.VISIBLE);

		String rightAnswer = dataAPI.getRightAnswer(testNo);
		String attemptQuestions = dataAPI.getAttemptQuestions(testNo);
		String totalMarks = dataAPI.getTotalMarks(testNo);
		String totalQuestions = dataAPI.getTotalQuestion(testNo);

		rightAnswer_TextView.setText(rightAnswer);
		attemptQuestion_TextView.setText(attemptQuestions);
		totalMarks_TextView.setText(totalMarks);
		noOfQuestion_TextView.setText(totalQuestions);
		AdsManager.displayInterstitial();
	}

	/**
	 * Order matters here. inializeValue clears the previous attempt before the first question is
	 * drawn, and the timer starts only once the question is on screen. Each call builds a new
	 * CountDownTimer, so Retest restarts the full minute.
	 */
	private void startTest(String testNo) {

		speedtestView.setVisibility(View.VISIBLE);
		resultView.setVisibility(View.GONE);
		
		testList=Utilities.parseJson(dataAPI.getJsonData(testNo));
		inializeValue();
		setDataInView(testList.get(0));
		timerIntroduce();
		AdsManager.displayInterstitial();
	}

	/**
	 * Clears the last attempt's counters, answers and ticks.
	 */
	private void inializeValue() {
		questionNumber = 0;
		rightAnswer = 0;
		attemptQuestions = 0;
		totalMarks = 0;
		// Without this, calculateResult would count answers left over from an earlier attempt
		// after Retest.
		for (int i = 0; i < answer.length; i++)
			answer[i] = null;

		checked_option_1.setVisibility(View.GONE);
		checked_option_2.setVisibility(View.GONE);
		checked_option_3.setVisibility(View.GONE);
		checked_option_4.setVisibility(View.GONE);

		unChecked_option_1.setVisibility(View.VISIBLE);
		unChecked_option_2.setVisibility(View.VISIBLE);
		unChecked_option_3.setVisibility(View.VISIBLE);
		unChecked_option_4.setVisibility(View.VISIBLE);
	}

	/**
	 * Only the texts and selection state change here, not the tick images. Callers that move
	 * between questions redraw the ticks afterwards with checkFillUnfilledCheckedBox.
	 */
	private void setDataInView(HashMap<String, String> hashMap) {
		// A question is shown with no option held, so a tick on the last one is neither
		// untoggled by the next tap nor saved again for this one.
		option_1 = option_2 = option_3 = option_4 = 0;
		givenAnswer = null;
		question.setText(hashMap.get("Question"));
		option_1_TextView.setText(hashMap.get("Option1"));
		option_2_TextView.setText(hashMap.get("Option2"));
		option_3_TextView.setText(hashMap.get("Option3"));
		option_4_TextView.setText(hashMap.get("Option4"));

	}

	/**
	 * Binds every view, hides the ticks and routes all clicks to onClick. It must run before
	 * startTest or showSavedResultView, since both touch these fields.
	 */
	private void initialiazeView() {
		resultView = findViewById(R.id.resultview);
		speedtestView = findViewById(R.id.speedtestview);
		option_view_1 = (RelativeLayout) findViewById(R.id.option_1_view);
		option_view_2 = (RelativeLayout) findViewById(R.id.option_2_view);
		option_view_3 = (RelativeLayout) findViewById(R.id.option_3_view);
		option_view_4 = (RelativeLayout) findViewById(R.id.option_4_view);

		checked_option_1 = (ImageView) findViewById(R.id.checked_option_1);
		checked_option_2 = (ImageView) findViewById(R.id.checked_option_2);
		checked_option_3 = (ImageView) findViewById(R.id.checked_option_3);
		checked_option_4 = (ImageView) findViewById(R.id.checked_option_4);

		unChecked_option_1 = (ImageView) findViewById(R.id.unchecked_option_1);
		unChecked_option_2 = (ImageView) findViewById(R.id.unchecked_option_2);
		unChecked_option_3 = (ImageView) findViewById(R.id.unchecked_option_3);
		unChecked_option_4 = (ImageView) findViewById(R.id.unchecked_option_4);

		save = (ImageView) findViewById(R.id.save);
		prev = (ImageView) findViewById(R.id.previous);
		next = (ImageView) findViewById(R.id.next);
		submit = (ImageView) findViewById(R.id.submit);
		reTest = (ImageView) findViewById(R.id.retest);

		question = (TextView) findViewById(R.id.question_text);
		option_1_TextView = (TextView) findViewById(R.id.option_1_Textview);
		option_2_TextView = (TextView) findViewById(R.id.option_2_Textview);
		option_3_TextView = (TextView) findViewById(R.id.option_3_Textview);
		option_4_TextView = (TextView) findViewById(R.id.option_4_Textview);

		checked_option_1.setVisibility(View.GONE);
		checked_option_2.setVisibility(View.GONE);
		checked_option_3.setVisibility(View.GONE);
		checked_option_4.setVisibility(View.GONE);

		option_view_1.setOnClickListener(this);
		option_view_2.setOnClickListener(this);
		option_view_3.setOnClickListener(this);
		option_view_4.setOnClickListener(this);

		prev.setOnClickListener(this);
		next.setOnClickListener(this);
		save.setOnClickListener(this);
		submit.setOnClickListener(this);
		reTest.setOnClickListener(this);

		world_Wide_Rank = (ImageView) findViewById(R.id.world_rank);
		noOfQuestion_TextView = (TextView) findViewById(R.id.noOfQues_Textview_value);
		rightAnswer_TextView = (TextView) findViewById(R.id.rightanswer_Textview_value);
		attemptQuestion_TextView = (TextView) findViewById(R.id.attemptQues_Textview_value);
		totalMarks_TextView = (TextView) findViewById(R.id.totalMarks_Textview_value);
		
		world_Wide_Rank.setOnClickListener(this);
		timerTextView=(TextView)findViewById(R.id.timer);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.speed_test_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Returning true marks the settings item as handled without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		
		int id=v.getId();
		
		switch (id) {
		case R.id.world_rank:
			startLeaderBoard(Integer.parseInt(testNo));
			break;
		case R.id.retest:
			startTest(testNo); 
			break;
		case R.id.option_1_view:
			// Example: option 2 is ticked and option 1 is tapped. option_1 is 0, so option 1 is
			// ticked, checkUncheckOtherOption(1) clears option 2's flag and image, and givenAnswer
			// becomes option 1's text. Tapping option 1 again clears it and sets givenAnswer back
			// to null.
			if (option_1 == 0) {
				checked_option_1.setVisibility(View.VISIBLE);
				unChecked_option_1.setVisibility(View.GONE);
				option_1 = 1;
				checkUncheckOtherOption(1);
				// The answer is kept as display text, not an index. Scoring and redrawing the tick
				// both match it against option text, ignoring case.
				givenAnswer = option_1_TextView.getText().toString();
			} else {
				checked_option_1.setVisibility(View.GONE);
				unChecked_option_1.setVisibility(View.VISIBLE);
				option_1 = 0;
				checkUncheckOtherOption(1);
				givenAnswer = null;
			}
			break;
		case R.id.option_2_view:
			if (option_2 == 0) {
				checked_option_2.setVisibility(View.VISIBLE);
				unChecked_option_2.setVisibility(View.GONE);
				option_2 = 1;
				checkUncheckOtherOption(2);
				givenAnswer = option_2_TextView.getText().toString();
			} else {
				checked_option_2.setVisibility(View.GONE);
				unChecked_option_2.setVisibility(View.VISIBLE);
				option_2 = 0;
				checkUncheckOtherOption(2);
				givenAnswer = null;
			}
			break;
		case R.id.option_3_view:
			if (option_3 == 0) {
				checked_option_3.setVisibility(View.VISIBLE);
				unChecked_option_3.setVisibility(View.GONE);
				option_3 = 1;
				checkUncheckOtherOption(3);
				givenAnswer = option_3_TextView.getText().toString();
			} else {
				checked_option_3.setVisibility(View.GONE);
				unChecked_option_3.setVisibility(View.VISIBLE);
				option_3 = 0;
				checkUncheckOtherOption(3);
				givenAnswer = null;
			}
			break;
		case R.id.option_4_view:
			if (option_4 == 0) {
				checked_option_4.setVisibility(View.VISIBLE);
				unChecked_option_4.setVisibility(View.GONE);
				option_4 = 1;
				checkUncheckOtherOption(4);
				givenAnswer = option_4_TextView.getText().toString();
			} else {
				checked_option_4.setVisibility(View.GONE);
				unChecked_option_4.setVisibility(View.VISIBLE);
				option_4 = 0;
				checkUncheckOtherOption(4);
				givenAnswer = null;
			}
			break;
		// Save stores the tick, then advances. On the last question it opens the review dialog
		// instead and stays on index 9.
		case R.id.save:
			saveAnswer(questionNumber);
			nextQuestion();
			break;
		case R.id.previous:
			previousQuestion();
			break;
		case R.id.submit:
			callSubmitDialog();
			break;
		// Next does not save, and because setDataInView clears givenAnswer, an unsaved tick is
		// lost on moving away.
		case R.id.next:
			nextQuestion();
			break;
		}
	}

	/**
	 * Clears the flag and tick image of every option except option_no, which keeps the four rows
	 * showing at most one selection.
	 */
	private void checkUncheckOtherOption(int option_no) {

		if (option_no != 1) {
			checked_option_1.setVisibility(View.GONE);
			unChecked_option_1.setVisibility(View.VISIBLE);
			option_1 = 0;
		}
		if (option_no != 2) {
			checked_option_2.setVisibility(View.GONE);
			unChecked_option_2.setVisibility(View.VISIBLE);
			option_2 = 0;
		}
		if (option_no != 3) {
			checked_option_3.setVisibility(View.GONE);
			unChecked_option_3.setVisibility(View.VISIBLE);
			option_3 = 0;
		}
		if (option_no != 4) {
			checked_option_4.setVisibility(View.GONE);
			unChecked_option_4.setVisibility(View.VISIBLE);
			option_4 = 0;
		}
	}

	private void nextQuestion() {
		// Nine is the last index of the ten-slot answer array. Example: at index 8, Next shows
		// question 9; at index 9, it opens the review dialog.
		if (questionNumber < 9) {
			questionNumber++;
			setDataInView(testList.get(questionNumber));
			// Ticks drawn from a saved answer do not set the option flags. The first tap on a
			// restored tick therefore selects it again rather than clearing it.
			checkFillUnfilledCheckedBox(questionNumber);
		} else {
			callReviewYourAnswerDialog();
		}
	}

	private void previousQuestion() {
		if (questionNumber > 0) {
			questionNumber--;
			setDataInView(testList.get(questionNumber));
			checkFillUnfilledCheckedBox(questionNumber);
		}
	}

	/**
	 * A null givenAnswer leaves any earlier saved answer in place. Saving with nothing ticked
	 * keeps the previous choice for that question rather than erasing it.
	 */
	private void saveAnswer(int questionNumber) {
		if (givenAnswer != null)
			answer[questionNumber] = givenAnswer;
	}

	private void checkFillUnfilledCheckedBox(int questionNumber) {
		if (answer[questionNumber] == null) {
			checked_option_1.setVisibility(View.GONE);
			checked_option_2.setVisibility(View.GONE);
			checked_option_3.setVisibility(View.GONE);
			checked_option_4.setVisibility(View.GONE);

			unChecked_option_1.setVisibility(View.VISIBLE);
			unChecked_option_2.setVisibility(View.VISIBLE);
			unChecked_option_3.setVisibility(View.VISIBLE);
			unChecked_option_4.setVisibility(View.VISIBLE);

		} else {
			setCheckeBox(questionNumber, answer[questionNumber]);
		}
	}

	/**
	 * The saved text is compared with the four options in order, ignoring case, and the first
	 * match is ticked. If two options are equal ignoring case, the earlier one wins; if none
	 * matches, the images are left as they were.
	 */
	private void setCheckeBox(int quesNumber, String answer) {
		
		String option_1st=testList.get(quesNumber).get("Option1");
		String option_2nd=testList.get(quesNumber).get("Option2");
		String option_3rd=testList.get(quesNumber).get("Option3");
		String option_4th=testList.get(quesNumber).get("Option4");
		
		if (answer.equalsIgnoreCase(option_1st)) {
			checked_option_1.setVisibility(View.VISIBLE);
			checked_option_2.setVisibility(View.GONE);
			checked_option_3.setVisibility(View.GONE);
			checked_option_4.setVisibility(View.GONE);

			unChecked_option_1.setVisibility(View.GONE);
			unChecked_option_2.setVisibility(View.VISIBLE);
			unChecked_option_3.setVisibility(View.VISIBLE);
			unChecked_option_4.setVisibility(View.VISIBLE);
		} else if (answer.equalsIgnoreCase(option_2nd)) {
			checked_option_1.setVisibility(View.GONE);
			checked_option_2.setVisibility(View.VISIBLE);
			checked_option_3.setVisibility(View.GONE);
			checked_option_4.setVisibility(View.GONE);

			unChecked_option_1.setVisibility(View.VISIBLE);
			unChecked_option_2.setVisibility(View.GONE);
			unChecked_option_3.setVisibility(View.VISIBLE);
			unChecked_option_4.setVisibility(View.VISIBLE);
		} else if (answer.equalsIgnoreCase(option_3rd)) {
			checked_option_1.setVisibility(View.GONE);
			checked_option_2.setVisibility(View.GONE);
			checked_option_3.setVisibility(View.VISIBLE);
			checked_option_4.setVisibility(View.GONE);

			unChecked_option_1.setVisibility(View.VISIBLE);
			unChecked_option_2.setVisibility(View.VISIBLE);
			unChecked_option_3.setVisibility(View.GONE);
			unChecked_option_4.setVisibility(View.VISIBLE);
		} else if (answer.equalsIgnoreCase(option_4th)) {
			checked_option_1.setVisibility(View.GONE);
			checked_option_2.setVisibility(View.GONE);
			checked_option_3.setVisibility(View.GONE);
			checked_option_4.setVisibility(View.VISIBLE);

			unChecked_option_1.setVisibility(View.VISIBLE);
			unChecked_option_2.setVisibility(View.VISIBLE);
			unChecked_option_3.setVisibility(View.VISIBLE);
			unChecked_option_4.setVisibility(View.GONE);
		}

	}

	/**
	 * The dialog cannot be dismissed without choosing a button.
	 */
	private void callSubmitDialog() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
				SpeedTestQuestions.this);
		String alertdialog = getResources().getString(
				R.string.alert_dialog_SubmitTest);
		String yes = getResources().getString(R.string.yes);
		String no = getResources().getString(R.string.no);
		alertBuilder.setMessage(alertdialog);
		alertBuilder.setCancelable(false);
		alertBuilder.setPositiveButton(yes,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The timer is cancelled first so that onFinish cannot later score and
						// show the result a second time. showResultView runs before SaveScore
						// because calculateResult is what sets totalMarks.
						countDownTimer.cancel();
						showResultView();
						LeaderBoard.SaveScore(testNo,
								String.valueOf(totalMarks));

					}
				});
		alertBuilder.setNegativeButton(no,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Choosing No leaves the test running with the timer still counting.
						dialog.cancel();
					}
				});
		AlertDialog alert = alertBuilder.create();
		alert.show();
	}

	private void showResultView() {
		speedtestView.setVisibility(View.GONE);
		resultView.setVisibility(View.VISIBLE);
		
	
		// The question count shown is the size of testList, while scoring walks the ten answer
		// slots.
		noOfQuestion_TextView.setText(String.valueOf(testList.size()));
		calculateResult();
		
		
	}

	private void calculateResult() {
		// Counting starts from zero, as onFinish and Submit may both show one attempt's result.
		attemptQuestions = rightAnswer = totalMarks = 0;
		// Example: answers are saved in slots 0, 3 and 7, and slots 0 and 7 match "Answer". That
		// gives attemptQuestions 3, rightAnswer 2 and totalMarks 2. Each right answer earns one
		// mark, so rightAnswer and totalMarks always end equal.
		for(int i=0;i<answer.length;i++){
			if(answer[i]!=null)
				attemptQuestions++;
			if(answer[i]!=null&&answer[i].equalsIgnoreCase(testList.get(i).get("Answer"))){
				rightAnswer++;
				totalMarks++;
			}
			
		}
		rightAnswer_TextView.setText(String.valueOf(rightAnswer));	
		attemptQuestion_TextView.setText(String.valueOf(attemptQuestions));
		totalMarks_TextView.setText(String.valueOf(totalMarks));
		
		// Stores attempts, right answers, marks and question count as strings under this test
		// number. showSavedResultView reads them back by the same number.
		dataAPI.updateRightAnswer(testNo,String.valueOf(attemptQuestions), String.valueOf(rightAnswer), String.valueOf(totalMarks),String.valueOf(testList.size()));
		
	}

	private void timerIntroduce() {

		// Sixty seconds in total, ticking every tickInterval milliseconds.
		countDownTimer=new CountDownTimer(60000, tickInterval) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				// Example: 45300 ms left gives seconds 45 and minutes 0, shown as "00 : 45". 8000
				// ms gives "00 : 08" after zero-padding, and 60000 ms gives "01 : 00".
				int seconds = (int) (millisUntilFinished / 1000) % 60 ;
				int minutes = (int) ((millisUntilFinished / (1000*60)) % 60);
				String secString=""+seconds;
				if(seconds<=9)
					secString="0"+seconds;
				
				timerTextView.setText("0"+String.valueOf(minutes)+" : "+secString);
				
			}
			
			@Override
			public void onFinish() {
				timerTextView.setText("00:00");
				// Time running out scores and stores the result through the same path as Submit.
				showResultView();
				Toast.makeText(SpeedTestQuestions.this, "Time Up", Toast.LENGTH_LONG).show();
				
			}
		};
		countDownTimer.start();

	}

	/**
	 * Shown when Save or Next is used on the last question. Both buttons only close the dialog,
	 * leaving the user on question index 9.
	 */
	private void callReviewYourAnswerDialog() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
				SpeedTestQuestions.this);
		String alertdialog = getResources().getString(
				R.string.alert_dialog_ReviewTest);
		String yes = getResources().getString(R.string.yes);
		String no = getResources().getString(R.string.no);
		alertBuilder.setMessage(alertdialog);
		alertBuilder.setCancelable(false);
		alertBuilder.setPositiveButton(yes,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
		alertBuilder.setNegativeButton(no,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
		AlertDialog alert = alertBuilder.create();
		alert.show();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cancelling stops onFinish from later changing this activity's views after it has closed.
		// The null check covers the saved-result path, where no timer was made.
		if(countDownTimer!=null)
			countDownTimer.cancel();
		
	}


	/**
	 * The test number is passed as a string extra named "level".
	 */
	public void startLeaderBoard(int level) {
		Intent myIntent = new Intent(this, MainActivity.class);
		myIntent.putExtra("level", Integer.toString(level));
		this.startActivity(myIntent);
	}
}

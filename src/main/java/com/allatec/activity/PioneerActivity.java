/*
 * Collects a student's registration details and posts them to the portal's pioneer web service.
 * Clicks on the date-of-birth text open a date picker whose choice is kept in the year, month and
 * day fields. Clicks on the send button run validateAllFields, and only a fully valid form starts
 * SendEnquiryTask. The task reads the views on the UI thread, posts in the background, then on
 * success closes this screen and opens the home screen.
 */
package com.allatec.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.android.R;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PioneerActivity extends BaseActivity{
	
	
	private EditText etName,etFatherName,etMobile,etEmail,etInstitute,etCourse,etSemester;
	private TextView tvDOB,tvcity;
	private Button btnSend;
 
	 

	// Selected date of birth
     int year = 1990;
     /**
      * month holds the zero-based value the date picker reports. year starts at 1990, while month
      * and day stay 0 until a date is picked, so those are the picker's first values.
      */
     int month;
     int day;
     final Calendar c = Calendar.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pioneer);
		initSidebar();
		initComponents();
		initListeners();
	}
	
	 
	/**
	 * Wires the two clicks: sending validates first, and the date-of-birth text opens the dialog
	 * that onCreateDialog builds for id 999.
	 */
	private void initListeners() {
		btnSend.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// An invalid form starts no request; the errors set during validation stay
						// on screen.
						if(validateAllFields())
						new SendEnquiryTask().execute();
					}
				});
		tvDOB.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// On button click show datepicker dialog 
				showDialog(999);

				 
			}
		});
		
	}
	/**
	 * Checks every field without stopping at the first failure, so all empty fields show their
	 * errors at once. Date of birth counts as missing only while tvDOB is still empty, and because
	 * the date is set only through the picker it gets a toast rather than an inline error.
	 */
	protected boolean validateAllFields() {
		boolean valid = true;
		if (etName.getText().toString().equals("")) {
			etName.setError("Please fill Your Name");
			valid = false;
		}
		if (etFatherName.getText().toString().equals("")) {
			etFatherName.setError("Please fill Father Name");
			valid = false;
		}
		if (tvDOB.getText().toString().equals("")) {
			 Toast.makeText(this,"Please Select Date Of Birth", Toast.LENGTH_LONG).show();
			valid = false;
		}
		if (etMobile.getText().toString().equals("")) {
			etMobile.setError("Please fill Mobile number");
			valid = false;
		}
		if (etEmail.getText().toString().equals("")) {
			etEmail.setError("Please fill Email");
			valid = false;
		}
		// Runs only for a non-empty email, so an empty field gets just the earlier error. The
		// trimmed text goes through the platform email pattern, which means surrounding spaces do
		// not fail the format check.
		if (!etEmail.getText().toString().equals("")
				&& !Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString().trim()).matches()) {
			etEmail.setError("Please fill valid Email");
			valid = false;
		}
		
		if (etInstitute.getText().toString().equals("")) {
			etInstitute.setError("Please fill Institute");
			valid = false;
		}
		if (etCourse.getText().toString().equals("")) {
			etCourse.setError("Please fill Course");
			valid = false;
		}
		if (etSemester.getText().toString().equals("")) {
			etSemester.setError("Please fill Semester");
			valid = false;
		}
		return valid;

	}

	private void initComponents() {
		etName = (EditText)findViewById(R.id.et_pioneer_name);
		etFatherName = (EditText)findViewById(R.id.et_pioneer_father_name);
		tvDOB = (TextView)findViewById(R.id.tv_pioneer_dob);
		etMobile = (EditText)findViewById(R.id.et_pioneer_mobile_no);
		etEmail = (EditText)findViewById(R.id.et_pioneer_email);
		etInstitute = (EditText)findViewById(R.id.et_pioneer_institute);
		etCourse = (EditText)findViewById(R.id.et_pioneer_course);
		etSemester = (EditText)findViewById(R.id.et_pioneer_semester);
		btnSend = (Button)findViewById(R.id.btn_pioneer_send);
		// When a default city is stored in the shared preferences, it replaces the city label's
		// layout text; an empty value leaves the label unchanged.
		SharedPreferences prefs =
			    PreferenceManager.getDefaultSharedPreferences(this);
			String cityName = prefs.getString("default_city", "");
 
		tvcity = (TextView)findViewById(R.id.tvcity);
			if (!cityName.equals("")){ 
				tvcity.setText(cityName);
				} 
	 
	}
	
	/**
	 * Builds the dialog for id 999, the id that the date-of-birth click uses; any other id gives
	 * no dialog.
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case 999:
            // Opens on the last picked date or, before any pick, on year 1990 with month and day
            // 0.
            return new DatePickerDialog(this, datePickerListener, year, month,day);
        }
        return null;
    }

/**
 * Stores the picked date in the shared fields that the send task reads later. It also shows the
 * date with a one-based month: picking 5 March 2001 gives month 2 and the text "2001-3-5 " with a
 * trailing space.
 */
private DatePickerDialog.OnDateSetListener datePickerListener  = new DatePickerDialog.OnDateSetListener() {
    public void onDateSet(DatePicker view, int selectedYear,
            int selectedMonth, int selectedDay) {
        year = selectedYear;
        month = selectedMonth;
        day = selectedDay;
        tvDOB.setText(new StringBuilder().append(year)
                .append("-").append(month + 1).append("-").append(day)
                .append(" "));
    }
};

	/**
	 * Runs one submission: onPreExecute reads the form on the UI thread, doInBackground only does
	 * the POST, and onPostExecute interprets the reply.
	 */
	private class SendEnquiryTask extends AsyncTask<Void, Void, Void> {

		private String reply;
		ArrayList<NameValuePair> postParams; 
		private ProgressDialog progress;
		/**
		 * All view reads happen here on the UI thread, so doInBackground never touches a view. The
		 * dialog cannot be cancelled, which keeps the user on the form until a reply arrives.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(PioneerActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);
			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("name", etName.getText().toString()));
			postParams.add(new BasicNameValuePair("father_name", etFatherName.getText().toString()));
			// The date is rebuilt from the picked fields rather than read from tvDOB, so the value
			// sent has no trailing space, for example "2001-3-5".
			postParams.add(new BasicNameValuePair("dob",year + "-" + (month + 1) + "-" + day));
			postParams.add(new BasicNameValuePair("email", etEmail.getText().toString()));
			postParams.add(new BasicNameValuePair("mobile", etMobile.getText().toString()));
			postParams.add(new BasicNameValuePair("collage", etInstitute.getText().toString()));
			postParams.add(new BasicNameValuePair("course", etCourse.getText().toString()));
			postParams.add(new BasicNameValuePair("semester", etSemester.getText().toString()));
			
			
			// The push installation id comes from the private "Parse" preferences, and an empty
			// string is sent when none has been stored.
			SharedPreferences shared = getSharedPreferences("Parse", Context.MODE_PRIVATE);
			String parse_installation_id = (shared.getString(
					"parse_installation_id", ""));
			
			postParams.add(new BasicNameValuePair("parse_push_id", parse_installation_id));
			
			
	
		}

		@Override
		protected Void doInBackground(Void... params) {
			// reply stays null when the post gives no body, and onPostExecute reports that as a
			// network error.
			reply = CustomHttpClient.executeHttpPost(PioneerActivity.this,
					"https://portal.example/webservice/?act=addpioneer",  postParams);
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				if (reply == null)
					Toast.makeText(getApplicationContext(),
							"Error in network", Toast.LENGTH_LONG)
							.show();
				else {
					JSONObject jObject = new JSONObject(reply);
					// optBoolean is false when "status" is missing or not a boolean, so such
					// replies take the failure branch.
					if (jObject.optBoolean("status")) {
						
						// Finishes this screen before opening the home screen, so Back does not
						// return to the submitted form; the server's "msg" is then shown as a
						// toast.
						PioneerActivity.this.finish();
						 
						
						
						Intent intent = new Intent(PioneerActivity.this, NewHomeActivity.class);
				        startActivity(intent);
				        
						Toast.makeText(getApplicationContext(),
								
								jObject.optString("msg"), Toast.LENGTH_LONG)
								.show();
								

					} else
						Toast.makeText(
								getApplicationContext(),
								
								"Your enquiry not sent. please try after some time.)",
								Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				// An unparsable reply gets the same failure toast as a false status.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(),
						"Your enquiry not sent. please try after some time.)",
						Toast.LENGTH_LONG).show();
			}
		}
	}

}

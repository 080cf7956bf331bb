/*
 * Shows a request form with a category spinner and posts it to the "sendmail" web service. On
 * creation, if a network is available, CityFillWebservicesCall loads categories from "tab" and
 * fills three parallel lists whose index 0 is a placeholder. Without a network the screen alerts
 * and goes back. Tapping the upload layout validates the spinner and fields, then
 * CallWebserViceForSendRequest sends the pairs, using the spinner position to look up the category
 * id. Both tasks share _namevaluepair and _webservicesClass. A submit can only pass validation
 * after the category load has filled _categoryId.
 */
package com.allatec.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.adapter.CommonUtility;
import com.allatec.adapter.WebserviceClass;
import com.allatec.android.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendRequestActivity extends Activity implements OnClickListener
{

	List<NameValuePair> _namevaluepair;
	WebserviceClass _webservicesClass;
	/**
	 * These parallel lists share the spinner's indexing: position n in the spinner maps to
	 * _categoryId[n] and _categoryPrice[n], with index 0 as the placeholder.
	 */
	List<String> _categoryName,_categoryId,_categoryPrice;
	TextView tvcityR,_tvType;
	Spinner spinnerCatergory;
	EditText editTextTittle,editTextName,editTextEmail,editTextDescription,editTextPhone;


	LinearLayout _llUploadImg;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// This must come before setContentView in initializeActivity, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initializeActivity();
		BindControls();
	}

	private void initializeActivity()
	{
		setContentView(R.layout.activity_send_request);
		editTextPhone=(EditText)findViewById(R.id.editTextPhone);
		editTextName=(EditText)findViewById(R.id.editTextName);
		editTextEmail=(EditText)findViewById(R.id.editTextEmail);
		editTextDescription=(EditText)findViewById(R.id.editTextDescription);

		tvcityR=(TextView)findViewById(R.id.tvcitySR);
		tvcityR.setText(CommonUtility.getGlobalString(SendRequestActivity.this,"CITY"));
		_llUploadImg=(LinearLayout)findViewById(R.id.llUploadImgSR);
		_llUploadImg.setOnClickListener(this);

		// The spinner has no adapter until the category load succeeds, so getSelectedItem returns
		// null until then.
		spinnerCatergory=(Spinner)findViewById(R.id.spinnerCatergorySR);

	}

	private void BindControls()
	{
		// This is still empty when the category task sends it to "tab", so that call carries no
		// parameters.
		_namevaluepair=new ArrayList<NameValuePair>();
		_webservicesClass=new WebserviceClass();

		if (CommonUtility.isNetworkAvailable(SendRequestActivity.this))
		{
			new CityFillWebservicesCall().execute();
		}
		else
		{
			// This screen is closed along with the alert, since it cannot work without categories.
			CommonUtility.showAlertAndGoBack(SendRequestActivity.this, "Message", "No internet connection please try again."); 
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.llUploadImgSR:
			{
				// No item (the categories did not load) or the placeholder added at index 0 means no category is chosen.
				if(spinnerCatergory.getSelectedItem()==null || spinnerCatergory.getSelectedItem().equals("Select Category")){
					CommonUtility.showAlert(SendRequestActivity.this, "Message", "Please Select Category.");
				}
				else if(editTextPhone.getText().toString().equals("")){
					CommonUtility.showAlert(SendRequestActivity.this, "Message", "Please fill Phone number.");
				}
				else if(editTextName.getText().toString().equals("")){
					CommonUtility.showAlert(SendRequestActivity.this, "Message", "Please fill  Name.");
				}
				else if(editTextEmail.getText().toString().equals("")){
					CommonUtility.showAlert(SendRequestActivity.this, "Message", "Please fill Email.");
				}
				else if(!editTextEmail.getText().toString().equals("") && !Patterns.EMAIL_ADDRESS.matcher(editTextEmail.getText().toString().trim()).matches()){
					CommonUtility.showAlert(SendRequestActivity.this, "Message", "Email id should be in proper format.");
				}
				else if(editTextDescription.getText().toString().equals("")){
					CommonUtility.showAlert(SendRequestActivity.this, "Message", "Please fill description.");
				}
				else {

					if (CommonUtility.isNetworkAvailable(getBaseContext()))
					{
						new CallWebserViceForSendRequest().execute();
					}
					else
					{
						CommonUtility.showAlert(SendRequestActivity.this, "Message", "Internet connection is not available or may be too slow.");
					}
				}
				break;
			}

			default:
			break;
		}

	}

	@Override
	public void onBackPressed()
	{
		// Finishing before starting home keeps this form off the back stack.
		finish();
		Intent intent=new Intent(SendRequestActivity.this,NewHomeActivity.class);
		startActivity(intent);
	}

	//=========================================== Functionality =========================================================
	class CallWebserViceForSendRequest extends AsyncTask<String, String, String>
	{
		ProgressDialog _progress;
		JSONObject _object;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			_progress=new ProgressDialog(SendRequestActivity.this);
			_progress.setMessage("Please wait...");
			_progress.show();
			_progress.setCancelable(false);
			
			// The list is rebuilt on each submit, so earlier pairs (including the empty list used
			// by the category load) are dropped.
			_namevaluepair=new ArrayList<NameValuePair>();
			_namevaluepair.add(new BasicNameValuePair("name",editTextName.getText().toString()));
			_namevaluepair.add(new BasicNameValuePair("search_comp",CommonUtility.getGlobalString(SendRequestActivity.this,"TYPE")));
			_namevaluepair.add(new BasicNameValuePair("phone",editTextPhone.getText().toString()));
			_namevaluepair.add(new BasicNameValuePair("email",editTextEmail.getText().toString()));
			// state_id is always sent as "1", whatever city is stored.
			_namevaluepair.add(new BasicNameValuePair("state_id","1"));
			_namevaluepair.add(new BasicNameValuePair("city_id",CommonUtility.getGlobalString(SendRequestActivity.this, "CITY_ID")));
			_namevaluepair.add(new BasicNameValuePair("description",editTextDescription.getText().toString()));
			// The spinner position maps directly to an id because both lists start with the
			// placeholder. For example, choosing the second real category (position 2) sends
			// _categoryId[2]. Validation has already ruled out position 0.
			_namevaluepair.add(new BasicNameValuePair("category_id",_categoryId.get(spinnerCatergory.getSelectedItemPosition())));
		}

		@Override
		protected String doInBackground(String... arg0)
		{
			_object=_webservicesClass.callWebservice(SendRequestActivity.this, "sendmail", _namevaluepair);
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try
			{
				// As in the enquiry screen, a null response means failure, both branches go home,
				// and a missing "result" key leaves the form open.
				if (_object!=null&&_object.getInt("result")==1)
				{
					finish();
					Intent intent=new Intent(SendRequestActivity.this,NewHomeActivity.class);
					startActivity(intent);
					Toast.makeText(getApplicationContext(), "Your request has been sent sucessfully.)", Toast.LENGTH_LONG).show();;
				}
				else
				{
					finish();
					Intent intent=new Intent(SendRequestActivity.this,NewHomeActivity.class);
					startActivity(intent);
					Toast.makeText(getApplicationContext(), "Your request not sent. please try after some time.)", Toast.LENGTH_LONG).show();;
				}
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
			// Runs after the try, so the dialog closes in every outcome.
			_progress.dismiss();
		}
	}

	//===================================================== City Fill Webservices Call ===============================================
	public class CityFillWebservicesCall extends AsyncTask<String, String, String>
	{
		JSONObject _Object;
		ProgressDialog _dialog;
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			_dialog=new ProgressDialog(SendRequestActivity.this);
			_dialog.setMessage("Loading...");
			// Unlike the submit dialog, this one is not marked non-cancelable.
			_dialog.show();
		}

		@Override
		protected String doInBackground(String... params)
		{
			// The background thread stores the response for onPostExecute; the returned String is
			// unused.
			_Object=_webservicesClass.callWebservice(SendRequestActivity.this, "tab", _namevaluepair);
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// A null response or a result other than 1 leaves the spinner without items, which
			// keeps the submit check failing with "Please Select Category."
			if (_Object!=null)
			{
				try 
				{
					if (_Object.getInt("result")==1)
					{
						// The spinner is only made visible after a successful load.
						spinnerCatergory.setVisibility(View.VISIBLE);

						JSONArray _array=_Object.getJSONArray("search_result");
						Log.i("RequestTag", _array.toString());
						_categoryName = new ArrayList<String>();
						_categoryId = new ArrayList<String>();
						_categoryPrice = new ArrayList<String>();

						// index 0 is the "Select Category" placeholder entry
						_categoryId.add(0, "");
						// The id and price placeholders are added even when the array is empty.
						_categoryPrice.add(0, "");
						// An empty array adds no names and sets no adapter, so no category can be
						// chosen.
						if (_array!=null && _array.length()>0)
						{
							_categoryName.add(0, "Select Category");

							// The loop runs over the length of the category_name array, and ids
							// and amounts are read at the same i. Element i of each lands at i+1.
							// For example, with two categories the names become [Select Category,
							// A, B] and the ids become ["", idA, idB].
							for (int i=0;i<CommonUtility.getStringArray(_array, "category_name", false).length;i++) {

								_categoryName.add(i+1, (CommonUtility.getStringArray(_array, "category_name", false))[i]);
								_categoryId.add(i+1, CommonUtility.getStringArray(_array, "category_id", false)[i]);
								_categoryPrice.add(i+1, CommonUtility.getStringArray(_array, "category_amount", false)[i]);
							}
							Log.i("RequestTag", _categoryName.toString());
							if (_categoryName!=null && _categoryName.size()>0)
							{
								ArrayAdapter<String> cityTypesAdapter = new ArrayAdapter<String>(SendRequestActivity.this, android.R.layout.simple_spinner_item,_categoryName);
								// The drop-down rows use a custom layout, while the closed spinner
								// uses the platform's simple item layout.
								cityTypesAdapter.setDropDownViewResource(R.layout.spinner_custom_layout);
								spinnerCatergory.setAdapter(cityTypesAdapter);
							}
						}
					}
				} catch (JSONException e)
				{
					// A parse failure leaves the lists partly filled and the spinner as it was
					// before.
					e.printStackTrace();
				}
			}
			// Placed outside the null check, so the loading dialog closes on every path.
			_dialog.dismiss();
		}

	}
}

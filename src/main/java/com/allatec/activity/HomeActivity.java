/*
 * Shows a grid of category icons, three per row, fetched from a web service, and opens a result
 * list for the tapped category. onCreate reads the "CALL" extra and sets up the layout; when the
 * network is up and the extra is present, it starts DynamicIconsTab with that value as
 * category_id. The task shows a loading dialog and calls the "tab" service off the main thread.
 * Back on the main thread it copies each category's photo path, name and id into parallel lists,
 * inflates one row view per group of three and passes each item to inflate(), which fills the next
 * slot and advances the first/second/third and startNewRow fields. Each filled icon carries its
 * list index as its tag, and its click listener uses that index to send the category's name and id
 * to ResultListActivity, with type, city and city id read from CommonUtility's global strings.
 */
package com.allatec.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.allatec.adapter.CommonUtility;
import com.allatec.adapter.WebserviceClass;
import com.allatec.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the top and search areas wired in initializeActivity, and as
 * a spinner selection listener.
 */
@SuppressLint("ResourceAsColor")
public class HomeActivity extends Activity implements OnItemSelectedListener,
		OnClickListener {

	Spinner spinnerCity, spinnertype;
	int _anish = 0;
	List<NameValuePair> nameValuePairs;
	WebserviceClass _webservicesClass;
	/**
	 * _dialog holds the loading dialog of the latest DynamicIconsTab run, written by the task in
	 * onPreExecute, so onDestroy can close it.
	 */
	ProgressDialog progressBar, _dialog;
	HashMap<String, String> cityIdHashMap;
	ArrayAdapter<String> cityTypesAdapter;
	RelativeLayout rlSpinnerBox, rliner, rltop, _rl, rlSearch;
	LinearLayout llTop, _llmain;
	Bundle _extra;
	ImageView ivegg, ivcat, ivfirst, ivsecond, ivthird, ivcatnew, firstview,
			secondview, thirdview;
	TextView tvSelectedCity, tvcity, tvtype, tvone, tvtwo, tvthree, firsttext,
			secondtext, thirdtext;
	List<Integer> _listOfImages;
	List<String> _imageName;
	/**
	 * _name, _photoPat and _categoryId are parallel lists filled by DynamicIconsTab. The same
	 * index gives one category's name, image name and id, and that index is what each icon's tag
	 * holds.
	 */
	ArrayList<String> _name, _type, _str, _photoPat, _categoryId;
	List<NameValuePair> _namevaluepair;
	Intent intent;
	/**
	 * Both come from the "CALL" extra. TYPE only decides whether the load starts, while CALL is
	 * the value sent as category_id.
	 */
	String TYPE, CALL;
	boolean memCache = true;
	/**
	 * True when the next item passed to inflate() needs a new row. It starts true so that the
	 * first item gets one.
	 */
	boolean startNewRow = true;
	/**
	 * first, second and third mark the slot of the current row that inflate() fills next. first
	 * starts at 1, so item 0 lands in the left slot.
	 */
	int selected_value_id, first = 1, second = 0, third = 0;

	AQuery aq;
	LayoutInflater li;
	/**
	 * view holds the row most recently inflated in onPostExecute. Its six child views are cached
	 * in the ivfirst..tvthree fields for inflate() to fill.
	 */
	View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With no extras, TYPE stays null and BindControls starts no load.
		_extra = getIntent().getExtras();

		if (_extra != null) {
			TYPE = _extra.getString("CALL");
			CALL = _extra.getString("CALL");
		}
		// initializeActivity must run before BindControls, because it sets the content view and
		// finds _llmain, the container the loaded rows are added to.
		initializeActivity();
		BindControls();
	}

	private void initializeActivity() {
		setContentView(R.layout.activity_home);
		rltop = (RelativeLayout) findViewById(R.id.rltop);
		// rltop gets this listener but has no case in onClick, so a tap there falls to the default
		// branch and does nothing.
		rltop.setOnClickListener(this);

		rlSearch = (RelativeLayout) findViewById(R.id.rlSearch);
		rlSearch.setOnClickListener(this);

		_llmain = (LinearLayout) findViewById(R.id.llMain);

		ivcat = new ImageView(HomeActivity.this);
		ivcatnew = new ImageView(HomeActivity.this);
		ivegg = new ImageView(HomeActivity.this);
		firsttext = new TextView(HomeActivity.this);
		secondtext = new TextView(HomeActivity.this);
		thirdtext = new TextView(HomeActivity.this);

		tvcity = (TextView) findViewById(R.id.tvcity);
		tvtype = (TextView) findViewById(R.id.tvtype);

		// The labels show the city and type stored through CommonUtility's global strings, the
		// same values later passed to the search and result screens.
		tvcity.setText(CommonUtility.getGlobalString(this, "CITY"));
		tvtype.setText(CommonUtility.getGlobalString(this, "TYPE"));
	}

	private void BindControls() {

		_webservicesClass = new WebserviceClass();
		_namevaluepair = new ArrayList<NameValuePair>();
		// The load is tried only here, once per creation. Without a network only the alert appears
		// and the grid stays empty.
		if (CommonUtility.isNetworkAvailable(this)) {
			if (TYPE != null) {
				selectedValueOfSpinner(TYPE);
			}
		} else
			CommonUtility
					.showAlert(this, "Message",
							"Internet connection is not available or may be too slow.");
	}

	@SuppressLint("ResourceAsColor")
	private void callLatoutinflater() {
		for (int i = 0; i < _listOfImages.size(); i++) {

			RelativeLayout _rl = new RelativeLayout(HomeActivity.this);
			ViewGroup.LayoutParams _par = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			_rl.setLayoutParams(_par);

			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

			LayoutParams lpone = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lpone.addRule(RelativeLayout.CENTER_HORIZONTAL);

			LayoutParams lptwo = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lptwo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			final ImageView ivegg = new ImageView(HomeActivity.this);
			ivegg.setId(i);
			ViewGroup.LayoutParams pi = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			ivegg.setLayoutParams(pi);
			ivegg.setBackgroundColor(android.R.color.transparent);
			ivegg.setImageResource(_listOfImages.get(i));
			_rl.addView(ivegg, lp);

			ivegg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					showAlert(HomeActivity.this, "Ravi",
							String.valueOf(ivegg.getId()));
				}
			});

			final ImageView ivcat = new ImageView(HomeActivity.this);
			ivcat.setId(i);
			ViewGroup.LayoutParams pic = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			ivcat.setLayoutParams(pic);
			ivcat.setBackgroundColor(android.R.color.transparent);
			ivcat.setImageResource(_listOfImages.get(i));
			_rl.addView(ivcat, lpone);

			ivcat.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					showAlert(HomeActivity.this, "Ravi",
							String.valueOf(ivcat.getId()));
				}
			});

			final ImageView ivcatnew = new ImageView(HomeActivity.this);
			ivcatnew.setId(i);
			ViewGroup.LayoutParams picc = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			ivcatnew.setLayoutParams(picc);
			ivcatnew.setBackgroundColor(android.R.color.transparent);
			ivcatnew.setImageResource(_listOfImages.get(i));

			ivcatnew.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					showAlert(HomeActivity.this, "Ravi",
							String.valueOf(ivcatnew.getId()));
				}
			});
			_rl.addView(ivcatnew, lptwo);
			_llmain.addView(_rl);

		}
	}

	/**
	 * Builds a fixed error dialog whose OK button just closes it.
	 */
	private void ShowAlert() {

		final AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this).create();
		alertDialog.setTitle("Message");
		alertDialog.setMessage("Some Issues occured please try again..");
		alertDialog.setIcon(R.drawable.ic_launcher);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();

			}
		});
		alertDialog.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	/**
	 * A loading dialog still open when the screen goes (turned or closed) is closed with it, so its
	 * window does not outlive the screen.
	 */
	@Override
	protected void onDestroy() {
		if (_dialog != null)
			_dialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// The search screen receives the stored type, city and city id plus a fixed page name; the
		// icon grid plays no part in it.
		case R.id.rlSearch:

			intent = new Intent(HomeActivity.this, SearchProductActivity.class);
			intent.putExtra("TYPE", CommonUtility.getGlobalString(this, "TYPE"));
			intent.putExtra("CITY", CommonUtility.getGlobalString(this, "CITY"));
			intent.putExtra("ID", CommonUtility.getGlobalString(this, "CITY_ID"));
			intent.putExtra("PAGENAME", "Lead Source");
			startActivity(intent);

			break;


		default:
			break;

		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (view == spinnerCity) {
			String item = parent.getItemAtPosition(position).toString();
			Toast.makeText(parent.getContext(), "Selected: " + item,
					Toast.LENGTH_LONG).show();
			ShowAlert();
			tvSelectedCity.setText(spinnerCity.getSelectedItem().toString());

		}

		if (view == spinnertype) {

			Log.i("Ravi", spinnertype.getSelectedItem().toString());

		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * The argument is not used. The request always carries CALL as category_id, and the list is
	 * rebuilt so each request holds exactly one pair.
	 */
	public void selectedValueOfSpinner(String _spinnervalue) {

		_namevaluepair = new ArrayList<NameValuePair>();
		_namevaluepair.add(new BasicNameValuePair("category_id", CALL));

		// A fresh task is created for each call, since an AsyncTask instance can be executed only
		// once.
		new DynamicIconsTab().execute();
	}

	public class DynamicIconsTab extends AsyncTask<String, String, String> {
		JSONObject _Object;
		ProgressDialog _dialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// The dialog is stored both in the task and in the activity field, so both
			// onPostExecute and onDestroy can close it.
			_dialog = HomeActivity.this._dialog = new ProgressDialog(HomeActivity.this);
			_dialog.setMessage("Loading...");
			_dialog.show();
		}

		@Override
		protected String doInBackground(String... obj) {
			// Runs off the main thread and keeps the reply in _Object for onPostExecute; the
			// String result is always null and unused.
			_Object = _webservicesClass.callWebservice(HomeActivity.this,
					"tab", _namevaluepair);
			return null;
		}

		@SuppressLint("UseSparseArrays")
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				// When _Object is null or result is not 1, the existing grid is left in place and
				// only the dialog is closed.
				if (_Object != null) {

					int _response = _Object.getInt("result");

					if (_response == 1) {
						JSONArray _array = _Object.getJSONArray("search_result");
						_photoPat = new ArrayList<String>();
						_name = new ArrayList<String>();
						_categoryId = new ArrayList<String>();

						if (_array != null && _array.length() > 0) {

							// The count comes from the category_name values, and index i is used
							// to read photo_path and category_id too, which keeps the three lists
							// aligned. getStringArray is called again on every pass and for every
							// field.
							for (int i = 0; i < CommonUtility.getStringArray(_array,
									"category_name", false).length; i++) {

								_photoPat.add(CommonUtility.getStringArray(_array,
										"photo_path", false)[i]);
								_name.add(CommonUtility.getStringArray(_array,
										"category_name", false)[i]);
								_categoryId.add(CommonUtility.getStringArray(_array,
										"category_id", false)[i]);
							}

							// Old rows are removed first, so a reload replaces the previous grid
							// instead of appending to it.
							_llmain.removeAllViews();
							for (int i = 0; i < _photoPat.size(); i++) {


								// Start a new row of three icons
								if (startNewRow) {

									// Only while startNewRow is true is a fresh row inflated here.
									// inflate() then writes into the ivfirst..tvthree fields
									// captured from that row, so this must run before inflate()
									// for the row's first item.
									li = LayoutInflater
											.from(HomeActivity.this);
									view = li.inflate(R.layout.inflater, null,
											false);

									ivfirst = (ImageView) view
											.findViewById(R.id.ivfirst);
									ivsecond = (ImageView) view
											.findViewById(R.id.ivsecond);
									ivthird = (ImageView) view
											.findViewById(R.id.ivthird);

									tvone = (TextView) view
											.findViewById(R.id.tvone);
									tvtwo = (TextView) view
											.findViewById(R.id.tvtwo);
									tvthree = (TextView) view
											.findViewById(R.id.tvthree);

									// Passing getChildCount as the index appends the new row after
									// the rows already added in this pass.
									_llmain.addView(view, _llmain.getChildCount());
								}
								// Passing i makes it the icon's tag, so a tap can find the same
								// entry in _name and _categoryId.
								inflate(_photoPat.get(i), _name.get(i), i);

							}

						}

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This runs after the try block, so the dialog also closes when a missing key raises a
			// caught JSONException.
			_dialog.dismiss();
		}
	}

	// Fills the three slots of the current row in turn
	@SuppressLint("UseSparseArrays")
	public void inflate(String _imagename, String _name, int id) {
		// The slot to fill is held in first, second and third, and exactly one of them is 1. The
		// third slot sets startNewRow back to true, so the next item starts a new row. For 7 items,
		// rows start at indices 0, 3 and 6, and the last row fills only its first slot. This state
		// lives in fields, so it carries over from one call to the next.
		if (first == 1) {

			// With a null or empty image name the slot keeps its inflated look and gets no
			// listener, but the slot state still advances, so the item still takes up a place in
			// the row.
			if (_imagename != null && !_imagename.equals("")) {
				aq = new AQuery(HomeActivity.this);
				// The image URL is the fixed base path plus the returned photo_path, and AQuery
				// loads it into the left icon.
				aq.id(ivfirst).image(
						"http://cdn.example/png/" + _imagename);
				tvone.setText(_name);
				// The tag is the item's index in the lists. For example, with 7 items, index 3
				// opens the second row here and is tagged 3.
				ivfirst.setTag(id);
				ivfirst.setOnClickListener(getOnClickDoSomething1(ivfirst));
			}

			first = 0;
			second = 1;
			third = 0;
			startNewRow = false;

		} else if (second == 1) {

			if (_imagename != null && !_imagename.equals("")) {
				aq = new AQuery(HomeActivity.this);
				aq.id(ivsecond).image(
						"http://cdn.example/png/" + _imagename);
				tvtwo.setText(_name);
				// Worked example: in the second row (indices 3, 4, 5), index 4 arrives while
				// second is 1, so the middle icon is tagged 4.
				ivsecond.setTag(id);
				ivsecond.setOnClickListener(getOnClickDoSomething2(ivsecond));
			}
			first = 0;
			second = 0;
			third = 1;
			startNewRow = false;

		} else if (third == 1) {

			if (_imagename != null && !_imagename.equals("")) {
				aq = new AQuery(HomeActivity.this);
				aq.id(ivthird).image(
						"http://cdn.example/png/" + _imagename);
				ivthird.setTag(id);
				tvthree.setText(_name);
				ivthird.setOnClickListener(getOnClickDoSomething3(ivthird));
			}
			// Going back to the first slot and setting startNewRow makes onPostExecute inflate a
			// fresh row before the next item.
			first = 1;
			second = 0;
			third = 0;
			startNewRow = true;

			Log.i("TalentDesk", "Ravi" + id);

		}
	}

	/**
	 * Used for the middle icon of each row. Besides opening the result list, it also stores the
	 * tapped name as the global CATEGORY string, which the left and right listeners do not do.
	 */
	OnClickListener getOnClickDoSomething2(final ImageView button) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The network is checked when the tap happens, not when the listener is attached.
				if (CommonUtility.isNetworkAvailable(HomeActivity.this)) {

					Log.i("TalentDesk", "Ravi" + button.getTag());
					Log.i("TalentDesk", "Ravi"
							+ _name.get((Integer) button.getTag()));
					intent = new Intent(HomeActivity.this, ResultListActivity.class);
					// The tag is read when the tap happens and used as an index into the current
					// _name and _categoryId lists, so tag 4 sends the fifth category's name and
					// id.
					intent.putExtra("TEXT", _name.get((Integer) button.getTag()));
					intent.putExtra("category_id", _categoryId.get((Integer) button.getTag()));
					CommonUtility.setGlobalString(HomeActivity.this, "CATEGORY", _name.get((Integer) button.getTag()));
					intent.putExtra("TYPE", CommonUtility.getGlobalString(HomeActivity.this, "TYPE"));
					intent.putExtra("CITY", CommonUtility.getGlobalString(HomeActivity.this, "CITY"));
					intent.putExtra("ID", CommonUtility.getGlobalString(HomeActivity.this, "CITY_ID"));
					startActivity(intent);

				} else
					CommonUtility
							.showAlert(
									HomeActivity.this,
									"Message",
									"Your internet connection is not available or might be too slow.");

			}
		};
	}

	/**
	 * Used for the left icon of each row. It passes the name, category id and the stored type,
	 * city and city id to ResultListActivity.
	 */
	OnClickListener getOnClickDoSomething1(final ImageView button) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CommonUtility.isNetworkAvailable(HomeActivity.this)) {

					intent = new Intent(HomeActivity.this, ResultListActivity.class);
					intent.putExtra("TEXT", _name.get((Integer) button.getTag()));
					intent.putExtra("category_id", _categoryId.get((Integer) button.getTag()));
					intent.putExtra("TYPE", CommonUtility.getGlobalString(HomeActivity.this, "TYPE"));
					intent.putExtra("CITY", CommonUtility.getGlobalString(HomeActivity.this, "CITY"));
					intent.putExtra("ID", CommonUtility.getGlobalString(HomeActivity.this, "CITY_ID"));
					Log.i("TalentDesk", "Ravi" + button.getTag());
					startActivity(intent);

				} else
					CommonUtility
							.showAlert(
									HomeActivity.this,
									"Message",
									"Your internet connection is not available or might be too slow.");

			}
		};
	}

	/**
	 * Used for the right icon of each row; it sends the same extras as the left-icon listener.
	 */
	OnClickListener getOnClickDoSomething3(final ImageView button) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CommonUtility.isNetworkAvailable(HomeActivity.this)) {

					Log.i("TalentDesk", "Ravi" + button.getTag());
					intent = new Intent(HomeActivity.this, ResultListActivity.class);
					intent.putExtra("TEXT", _name.get((Integer) button.getTag()));
					intent.putExtra("category_id", _categoryId.get((Integer) button.getTag()));
					intent.putExtra("TYPE", CommonUtility.getGlobalString(HomeActivity.this, "TYPE"));
					intent.putExtra("CITY", CommonUtility.getGlobalString(HomeActivity.this, "CITY"));
					intent.putExtra("ID", CommonUtility.getGlobalString(HomeActivity.this, "CITY_ID"));

					startActivity(intent);

				} else
					CommonUtility
							.showAlert(
									HomeActivity.this,
									"Message",
									"Your internet connection is not available or might be too slow.");

			}
		};
	}

	OnClickListener getOnClickDoSomething22(final ImageView button) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CommonUtility.isNetworkAvailable(HomeActivity.this)) {

					intent = new Intent(HomeActivity.this, ResultListActivity.class);
					intent.putExtra("TEXT",
							_imageName.get((Integer) button.getTag()));
					intent.putExtra("TYPE", CommonUtility.getGlobalString(HomeActivity.this, "TYPE"));
					intent.putExtra("CITY", CommonUtility.getGlobalString(HomeActivity.this, "CITY"));
					intent.putExtra("ID", CommonUtility.getGlobalString(HomeActivity.this, "CITY_ID"));
					startActivity(intent);

				} else
					CommonUtility
							.showAlert(
									HomeActivity.this,
									"Message",
									"Your internet connection is not available or might be too slow.");

			}
		};
	}

	OnClickListener getOnClickDoSomething11(final ImageView button) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CommonUtility.isNetworkAvailable(HomeActivity.this)) {

					intent = new Intent(HomeActivity.this, ResultListActivity.class);
					intent.putExtra("TEXT",
							_imageName.get((Integer) button.getTag()));
					intent.putExtra("TYPE", CommonUtility.getGlobalString(HomeActivity.this, "TYPE"));
					intent.putExtra("CITY", CommonUtility.getGlobalString(HomeActivity.this, "CITY"));
					intent.putExtra("ID", CommonUtility.getGlobalString(HomeActivity.this, "CITY_ID"));
					startActivity(intent);
					Log.i("TalentDesk", "Ravi" + button.getTag());

				} else
					CommonUtility
							.showAlert(
									HomeActivity.this,
									"Message",
									"Your internet connection is not available or might be too slow.");

			}
		};
	}

	OnClickListener getOnClickDoSomething33(final ImageView button) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (CommonUtility.isNetworkAvailable(HomeActivity.this)) {

					intent = new Intent(HomeActivity.this, ResultListActivity.class);
					intent.putExtra("TEXT",
							_imageName.get((Integer) button.getTag()));
					intent.putExtra("TYPE", CommonUtility.getGlobalString(HomeActivity.this, "TYPE"));
					intent.putExtra("CITY", CommonUtility.getGlobalString(HomeActivity.this, "CITY"));
					intent.putExtra("ID", CommonUtility.getGlobalString(HomeActivity.this, "CITY_ID"));
					startActivity(intent);

				} else
					CommonUtility
							.showAlert(
									HomeActivity.this,
									"Message",
									"Your internet connection is not available or might be too slow.");

			}
		};
	}

	/**
	 * A static helper that works with any Activity. The dialog is built inside runOnUiThread, so
	 * the helper can also be called from a background thread; the empty Ok handler simply lets the
	 * dialog close.
	 */
	public static void showAlert(final Activity context, final String title,
			final String message) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(context).setTitle(title)
						.setMessage(message)
						.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
			}
		});
	}

}

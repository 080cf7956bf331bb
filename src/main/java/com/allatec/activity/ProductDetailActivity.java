/*
 * Shows one company's details, fetched by the "c_id" id from the starting intent, and offers
 * actions on them. onCreate binds the views and starts GetProductDetailTask, which fills the text
 * views when the reply arrives, keeps the mobile and landline numbers and builds the photo list
 * and banner views. The click listeners then use that state: they call or text the stored numbers,
 * open an enquiry with the shown texts, open the website, or pass the photo list to PinchActivity.
 * The activity's own onClick handles a share container and forwards non-empty contact texts to
 * SendEnquiryActivity.
 */
package com.allatec.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.allatec.adapter.WebserviceClass;
import com.allatec.android.R;
import com.allatec.imageloader.ImageLoader;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetailActivity extends Activity implements OnClickListener {

	private LinearLayout llCall, llSms, llEnquiry;
	/**
	 * Company id read from the "c_id" intent extra, 0 when absent; it is posted as the "cid"
	 * parameter.
	 */
	private long cId;
	private TextView tvName, tvTitle, tvCategory, tvAddress, tvEmail, tvPhone,
			tvAbout, tvWebsite, tvPrice,tvLandLine;
	/**
	 * Set only in onPostExecute from the reply's "mobile" value; the call and SMS actions both
	 * dial it.
	 */
	private String mobile;
	/**
	 * Landline number, the reply's phone_code1 joined to phone1 with no separator; the landline
	 * text's click calls it.
	 */
	public String phone;
	private ViewFlipper vpBanner;
 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product_detail);
		initComponents();
		initListeners();
	}

	/**
	 * Attaches the actions; the ones that use mobile, phone or alPhoto depend on state that exists
	 * only after GetProductDetailTask has finished.
	 */
	private void initListeners() {
		llCall.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + mobile));
				startActivity(callIntent);
			}
		});

		// Opens a messaging app with the mobile number in the "address" extra and an empty body.
		// When no app can take the intent, a toast is shown instead of letting the exception
		// escape.
		llSms.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent smsIntent = new Intent(Intent.ACTION_VIEW);
				smsIntent.setData(Uri.parse("smsto:"));
				smsIntent.setType("vnd.android-dir/mms-sms");
				smsIntent.putExtra("address", mobile);
				smsIntent.putExtra("sms_body", "");
				try {
					startActivity(smsIntent);
				} catch (ActivityNotFoundException a) {
					Toast.makeText(ProductDetailActivity.this,
							"SMS faild, please try again later.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Forwards the texts currently displayed, not the raw reply, so it depends on
		// onPostExecute having filled the views. The company id goes along as the long cId.
		llEnquiry.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ProductDetailActivity.this,
						EnquiryActivity.class);
				intent.putExtra("company_title", tvTitle.getText().toString());
				intent.putExtra("company_email", tvEmail.getText().toString());
				intent.putExtra("company_contact_name", tvName.getText()
						.toString());
				intent.putExtra("category", tvCategory.getText().toString());
				intent.putExtra("company_id", cId);
				startActivity(intent);

			}
		});
		// Sends the full list of photo URLs, not just the visible one, to the zoom screen.
		vpBanner.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				startActivity(new Intent(ProductDetailActivity.this,PinchActivity.class).putExtra("imageList", alPhoto) );
				 
			}
		});
		tvLandLine.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + phone));
					startActivity(callIntent);
			}
		});
		tvWebsite.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				String site = tvWebsite.getText().toString().trim();
				i.setData(Uri.parse(site.contains("://") ? site : "http://" + site));
				startActivity(i);	
			}
		});
	}
	 
	/**
	 * Binds views, applies the stored default city, starts the detail request and creates the
	 * banner's animation listener.
	 */
	private void initComponents() {
		cId = getIntent().getLongExtra("c_id", 0);
		vpBanner = (ViewFlipper) findViewById(R.id.vp_banner);
		tvName = (TextView) findViewById(R.id.tv_product_detail_name);
		tvTitle = (TextView) findViewById(R.id.tv_product_detail_title);
		tvCategory = (TextView) findViewById(R.id.tv_product_detail_category);
		tvAbout = (TextView) findViewById(R.id.tv_product_detail_about);
		tvAddress = (TextView) findViewById(R.id.tv_product_detail_address);
		tvEmail = (TextView) findViewById(R.id.tv_product_detail_email);
		tvPhone = (TextView) findViewById(R.id.tv_product_detail_phone);
		llCall = (LinearLayout) findViewById(R.id.ll_product_detail_call);
		llSms = (LinearLayout) findViewById(R.id.ll_product_detail_sms);
		llEnquiry = (LinearLayout) findViewById(R.id.ll_product_detail_enquiry);
		tvPrice = (TextView)findViewById(R.id.tv_product_detail_price);
		tvLandLine = (TextView)findViewById(R.id.tv_product_detail_land_line);
		tvWebsite = (TextView)findViewById(R.id.tv_product_detail_website);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String cityName = prefs.getString("default_city", "");

		tvcity = (TextView) findViewById(R.id.tvcity);
		if (!cityName.equals(""))
			tvcity.setText(cityName);

		// The task is started before mAnimationListener is assigned, but the listener is only read
		// later in onPostExecute on the UI thread, which runs after this method returns.
		new GetProductDetailTask().execute();
		// All three callbacks are empty, so attaching this listener to the banner animation
		// triggers nothing.
		mAnimationListener = new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
 

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			 

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				 
			}
		};
	}

	/**
	 * Fetches the company detail: onPreExecute builds the "cid" parameter and shows a
	 * non-cancellable dialog, doInBackground does the POST, and onPostExecute fills the screen on
	 * the UI thread.
	 */
	private class GetProductDetailTask extends AsyncTask<Void, Void, Void> {

		private String reply;
		ArrayList<NameValuePair> postParams;
		private ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(ProductDetailActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);
			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("cid", cId + ""));

		}

		@Override
		protected Void doInBackground(Void... params) {
			reply = CustomHttpClient.executeHttpPost(
					ProductDetailActivity.this, "http://portal.example/webservice/?act=companydetail",
					postParams);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				// A null reply means no body came back, and only a network toast is shown.
				if (reply == null)
					Toast.makeText(getApplicationContext(),
							"Error in network", Toast.LENGTH_LONG)
							.show();
				else {
					JSONObject jObject = new JSONObject(reply);
					// A "result" of 1 marks success; a missing key reads as 0 and falls to "No
					// data found".
					if (jObject.optInt("result") == 1) {
						JSONObject jsonObject = jObject
								.optJSONObject("resultData");

						tvTitle.setText(jsonObject.optString("title"));
						tvCategory.setText(jsonObject
								.optString("category_name"));
						tvCategory.setText(jsonObject
								.optString("category_name"));
						tvName.setText(jsonObject.optString("full_name"));
						mobile = jsonObject.optString("mobile");
						String amount = jsonObject.optString("max_amount");
						// The price is hidden for an empty amount or exactly "0"; any other text,
						// such as "1500", is shown as given.
						if(amount.equals("")||amount.equals("0"))
							tvPrice.setVisibility(View.GONE);
						else
							tvPrice.setText(amount);
						phone = jsonObject.optString("phone_code1") + jsonObject.optString("phone1");
						// The joined number is shown only when it is longer than 5 characters. For
						// example, "022" plus "1234567" (10 characters) is shown, while "022" with
						// an empty phone1 (3 characters) hides the view.
						if(phone.length()>5)
					        tvLandLine.setText(phone);
						else
							tvLandLine.setVisibility(View.GONE);
						// Hidden when the website is blank after trimming; otherwise the untrimmed
						// text is shown, and its click handler trims it again.
						if(jsonObject.optString("website").trim().length()<=0)
							tvWebsite.setVisibility(View.GONE);
						else
							tvWebsite.setText(jsonObject.optString("website"));
						
						tvPhone.setText(mobile);
						tvEmail.setText(jsonObject.optString("email"));
						// The three address parts are joined with no separator between them.
						tvAddress
								.setText(jsonObject.optString("address")
										+ jsonObject.optString("city_name")
										+ jsonObject.optString("state_name"));
						// The about text is rendered from HTML, so markup in the reply appears as
						// formatted text.
						tvAbout.setText(Html.fromHtml(jsonObject.optString("about_information")));
						 
						JSONArray jArray = jObject.optJSONArray("photoData");
						
						 
						 // Rebuilt on each reply so the list matches the banner views added below.
						 alPhoto = new ArrayList<String>();
						ImageLoader imageLoader = new ImageLoader(ProductDetailActivity.this, R.drawable.ic_launcher);
						// Entries with an empty photo_name are skipped entirely, so every URL in
						// alPhoto has exactly one ImageView in the flipper, in the same order.
						for (int i = 0; i < jArray.length(); i++) {
							if (jArray.optJSONObject(i).optString("photo_name")
									.length() > 0) {
								alPhoto.add("http://portal.example/upload/company/" + jArray.optJSONObject(i).optString(
										"photo_name")) ;
							ImageView iv = new ImageView(ProductDetailActivity.this);
							iv.setScaleType(ScaleType.CENTER_CROP);
							imageLoader.DisplayImage("http://portal.example/upload/company/" + jArray.optJSONObject(i).optString(
									"photo_name"), iv);
					        vpBanner.addView(iv);
					        
								}
						
						}

						
						// With no photos the banner is hidden. With exactly one it stays static,
						// and with more than one it slides through them.
						if(alPhoto.size()==0) {
							vpBanner.setVisibility(View.GONE);
						} else if (alPhoto.size() > 1) {
							vpBanner.setInAnimation(AnimationUtils.loadAnimation(ProductDetailActivity.this,
						              R.anim.left_in));
							vpBanner.setOutAnimation(AnimationUtils.loadAnimation(ProductDetailActivity.this,
							              R.anim.left_out));
							vpBanner.getInAnimation().setAnimationListener(mAnimationListener);
							vpBanner.setAutoStart(true);
							// The flip interval is in milliseconds, so each photo stays for 4
							// seconds.
							vpBanner.setFlipInterval(4000);
							vpBanner.startFlipping();
						}
						 
						// Any non-empty server "message" is also shown as a toast after a
						// successful load.
						if (!jObject.optString("message").equalsIgnoreCase(""))
							Toast.makeText(getApplicationContext(),
									jObject.getString("message"),
									Toast.LENGTH_LONG).show();

					} else {
						Toast.makeText(getApplicationContext(),
								"No data found", Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				// Parse failures are only printed; unlike a null reply, they show no toast.
				e.printStackTrace();
			}
		}

	}

	private TextView tvcity;
	private AnimationListener mAnimationListener;

	/**
	 * Handles clicks on the share container: it opens SendEnquiryActivity only when the mobile
	 * text is neither empty nor "0".
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.llsharecontiner:
			if (!_tvdmobile.getText().toString().equals("")
					&& !_tvdmobile.getText().toString().equals("0")) {
				Intent _intent = new Intent(this, SendEnquiryActivity.class);
				_intent.putExtra("company_id", companyId);
				// Each extra is added only when its text is neither empty nor "0", and values are
				// trimmed, so the receiving screen sees missing keys rather than placeholder
				// values.
				if (_tvcomptitle.getText().toString() != null
						&& !_tvcomptitle.getText().toString().equals("")
						&& !_tvcomptitle.getText().toString().equals("0"))
					_intent.putExtra("company_title",
							_tvcomptitle.getText().toString().trim());
				if (_tvdemail.getText().toString() != null
						&& !_tvdemail.getText().toString().equals("")
						&& !_tvdemail.getText().toString().equals("0"))
					_intent.putExtra("company_email", _tvdemail.getText()
							.toString().trim());
				if (_tvdcontact.getText().toString() != null
						&& !_tvdcontact.getText().toString().equals("")
						&& !_tvdcontact.getText().toString().equals("0"))
					_intent.putExtra("company_contact_name", _tvdcontact
							.getText().toString().trim());
				if (_tvdmobile.getText().toString() != null
						&& !_tvdmobile.getText().toString().equals("")
						&& !_tvdmobile.getText().toString().equals("0"))
					_intent.putExtra("company_mobile", _tvdmobile.getText()
							.toString().trim());
				if (_tvdphone.getText().toString() != null
						&& !_tvdphone.getText().toString().equals("")
						&& !_tvdphone.getText().toString().equals("0"))
					_intent.putExtra("company_phone", _tvdphone.getText()
							.toString().trim());
				startActivity(_intent);
			}
			break;
		default:
			break;
		}
	}

	String companyId;
	Bundle _extra;
	ImageButton ibsave, ibsms, ibshare;
	TextView _tvdaddress, _tvdmobile, _tvdphone, _tvdcontact, _tvdwebsite,
			_tvdemail, _tvcomptitle, _tvaboutinfo, _tvopenningyear;

	WebserviceClass _webservicesClass;
	LinearLayout _llcallcontiner, _llsmscontiner, _llsharecontiner;
	LinearLayout _lldaddress, _lldmobile, _lldphone, _lldcontact, _lldwebsite,
			_lldemail, _llopenningyear;

	ImageView _ivfullImage;

	ProgressDialog progressBar;

	List<NameValuePair> nameValuePair;

	/**
	 * Photo URLs built from the last detail reply and passed to PinchActivity; null until that
	 * reply has been parsed.
	 */
	public ArrayList<String> alPhoto;





}

/*
 * Shows one property passed in the intent as a serialized Property under "data", with the "itemId"
 * extra choosing between the buy (-5) and rent (-6) services. onCreate sets the layout, then
 * initComponents fills the views and builds the image banner, and initListeners wires the clicks.
 * Both contact views either run SendMessageTask, when a sender name is stored, or open
 * ShowNumberActivity. On a true status the task opens the dialer with the property's number. The
 * listeners and the task share the pojo and itemId fields set in initComponents.
 */
package com.allatec.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.allatec.android.R;
import com.allatec.imageloader.ImageLoader;
import com.allatec.pojo.Property;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BuyPropertyDetailActivity extends BaseActivity {

	/**
	 * Read once from the intent in initComponents and used unchecked afterwards, so the "data"
	 * extra must be present before this screen starts.
	 */
	private Property pojo;

	private TextView tvName;
	private TextView tvContactPerson;
	private TextView tvEmail;
	private TextView tvLocation;
	private TextView tvCity;
	private TextView tvState;
	private TextView tvMobile;
	private TextView tvWebseite;
	private TextView tvAbout;

	private Animation.AnimationListener mAnimationListener;
	private ViewFlipper vpBanner;
	private TextView tvCategory;
	private TextView tvSqft;
	private TextView tvPrice;
	private TextView tvFinence;
	private Button btnNavigatae;
	private TextView tvDefcity;

	// -5 for a property to buy, -6 for a property to rent
	private long itemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_buy_property_detail);

		initSidebar();

		initComponents();

		// Must follow initComponents, because every listener is set on a field or uses pojo, both
		// assigned there.
		initListeners();

	}

	/**
	 * Three pairs of views share the same behaviour: the mobile text and the call label, the
	 * website text and the website header, and the navigate button and the go-now label.
	 */
	private void initListeners() {

		tvMobile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A non-empty stored "pname" sends the sender's details to the server before
				// dialing; otherwise the number is shown by ShowNumberActivity, tagged with a type
				// string for buy or rent.
				if (Common.getValue(getApplicationContext(), "pname").length() > 0) {
					final SendMessageTask messageTask = new SendMessageTask();
					messageTask.execute();
				} else {
					// Any other itemId, such as the default 0 when the extra is missing, makes the
					// click do nothing.
					if (itemId == -5){
						startActivity(new Intent(BuyPropertyDetailActivity.this,ShowNumberActivity.class).putExtra("data", pojo).putExtra("type", "BuyProperty"));
					} else if(itemId == -6){
						startActivity(new Intent(BuyPropertyDetailActivity.this,ShowNumberActivity.class).putExtra("data", pojo).putExtra("type", "RentProperty"));
					}
				}

			}
		});

		tvWebseite.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://" + tvWebseite.getText().toString()));
				startActivity(intent);
			}
		});

		vpBanner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the banner hands the full image list to PinchActivity.
				startActivity(new Intent(BuyPropertyDetailActivity.this, PinchActivity.class).putExtra("imageList", pojo.getImages()));
			}
		});

		btnNavigatae.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// For latitude 12.5 and longitude 77.6 the URI is
				// "google.navigation:ll=12.5,77.6&title=Route".
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:ll=" + pojo.getLatitude() + ","
						+ pojo.getLongitude() + "&title=Route")));
			}
		});

		((TextView) findViewById(R.id.tv_buy_property_detail_call)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Common.getValue(getApplicationContext(), "pname").length() > 0) {
					final SendMessageTask messageTask = new SendMessageTask();
					messageTask.execute();
				} else {
					if (itemId == -5){
						startActivity(new Intent(BuyPropertyDetailActivity.this,ShowNumberActivity.class).putExtra("data", pojo).putExtra("type", "BuyProperty"));
					} else if(itemId == -6){
						startActivity(new Intent(BuyPropertyDetailActivity.this,ShowNumberActivity.class).putExtra("data", pojo).putExtra("type", "RentProperty"));
					}
				}

			}
		});

		((TextView) findViewById(R.id.tv_buy_property_detail_website_h)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://" + tvWebseite.getText().toString()));
				startActivity(intent);
			}
		});

		((TextView) findViewById(R.id.tv_buy_property_detail_go_now)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:ll=" + pojo.getLatitude() + ","
						+ pojo.getLongitude() + "&title=Route")));
			}
		});

	}

	private void initComponents() {
		// Defaults to 0 when the extra is absent, which matches neither the buy nor the rent
		// branch.
		itemId = getIntent().getLongExtra("itemId", 0);
		pojo = (Property) getIntent().getSerializableExtra("data");

		tvName = (TextView) findViewById(R.id.tv_buy_property_detail_name);
		tvContactPerson = (TextView) findViewById(R.id.tv_buy_property_detail_person);
		tvEmail = (TextView) findViewById(R.id.tv_buy_property_detail_email);
		tvLocation = (TextView) findViewById(R.id.tv_buy_property_detail_location);
		tvCity = (TextView) findViewById(R.id.tv_buy_property_detail_city);
		tvState = (TextView) findViewById(R.id.tv_buy_property_detail_state);
		tvMobile = (TextView) findViewById(R.id.tv_buy_property_detail_mobile);
		tvWebseite = (TextView) findViewById(R.id.tv_buy_property_detail_website);
		tvAbout = (TextView) findViewById(R.id.tv_buy_property_detail_about);
		tvCategory = (TextView) findViewById(R.id.tv_buy_property_detail_category);
		tvSqft = (TextView) findViewById(R.id.tv_buy_property_detail_sqft);
		tvPrice = (TextView) findViewById(R.id.tv_buy_property_detail_price);
		tvFinence = (TextView) findViewById(R.id.tv_buy_property_detail_available_finance);
		btnNavigatae = (Button) findViewById(R.id.btn_navigate);

		// An empty stored city leaves the layout's own text in tvDefcity.
		final String city = PreferenceManager.getDefaultSharedPreferences(this).getString("default_city", "");

		tvDefcity = (TextView) findViewById(R.id.tvcity);
		if (!city.equals("")) {
			tvDefcity.setText(city);
		}

		tvName.setText(pojo.getName());
		tvContactPerson.setText(pojo.getPerson());
		tvEmail.setText(pojo.getEmail());
		tvLocation.setText(pojo.getLocation());
		tvCity.setText(pojo.getCity());
		tvState.setText(pojo.getState());
		// The real number is not shown here; it is revealed only by the dialer or by
		// ShowNumberActivity after a click.
		tvMobile.setText("View Contact Number");
		tvWebseite.setText(pojo.getWebsite());
		tvAbout.setText(pojo.getAbout());
		tvCategory.setText(pojo.getSubCat());
		tvSqft.setText(pojo.getPropSqft());
		tvPrice.setText(pojo.getPropPrice());
		// Only the value 1 shows "Yes"; every other value shows "No".
		tvFinence.setText(pojo.getAvailableFinance() == 1 ? "Yes" : "No");

		vpBanner = (ViewFlipper) findViewById(R.id.vp_banner);

		// All three callbacks are empty; the listener is attached to the banner's in-animation
		// only when there are several images.
		mAnimationListener = new Animation.AnimationListener() {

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

		ImageLoader imageLoader = new ImageLoader(getApplicationContext(), R.drawable.ic_launcher);

		// A null image list hides the whole banner frame, the same as an empty list.
		if (pojo.getImages() != null) {

			((TextView) findViewById(R.id.tv_image_count)).setText(pojo.getImages().size() + "");

			// One centre-cropped ImageView per image URL, added to the flipper in list order.
			for (int i = 0; i < pojo.getImages().size(); i++) {
				final ImageView iv = new ImageView(this);
				iv.setScaleType(ScaleType.CENTER_CROP);
				imageLoader.DisplayImage(pojo.getImages().get(i), iv);
				vpBanner.addView(iv);
			}

			// Zero images hide the banner, and one image stays static. Two or more slide in from
			// the left and change every 4000 ms.
			if (pojo.getImages().size() == 0) {
				((FrameLayout) findViewById(R.id.fr_banner)).setVisibility(View.GONE);
			} else if (pojo.getImages().size() > 1) {
				vpBanner.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.left_in));
				vpBanner.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.left_out));
				vpBanner.getInAnimation().setAnimationListener(mAnimationListener);
				vpBanner.setAutoStart(true);
				vpBanner.setFlipInterval(4000);
				vpBanner.startFlipping();
			}
		} else {
			((FrameLayout) findViewById(R.id.fr_banner)).setVisibility(View.GONE);
		}

	}

	/**
	 * Posts the stored sender details for this property. A true status then opens the dialer with
	 * the property's mobile number.
	 */
	private class SendMessageTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = new ProgressDialog(BuyPropertyDetailActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			// Set after show(), so the dialog cannot be cancelled by the user while the request
			// runs.
			progress.setCancelable(false);
			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("sender_name", Common.getValue(getApplicationContext(), "pname")));
			postParams.add(new BasicNameValuePair("sender_email", Common.getValue(getApplicationContext(), "pemail")));
			postParams.add(new BasicNameValuePair("sender_mobile", Common.getValue(getApplicationContext(), "pmobile")));
			// The property's id is sent as "user_id".
			postParams.add(new BasicNameValuePair("user_id", pojo.getId() + ""));
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The service is chosen by itemId; for any other value reply stays null and
			// onPostExecute shows the network error.
			if (itemId == -5) {
				reply = CustomHttpClient.executeHttpPost(BuyPropertyDetailActivity.this,
						"https://buyproperty.provider.example/webservice/?act=sentsms", postParams);
			} else if (itemId == -6) {
				reply = CustomHttpClient.executeHttpPost(BuyPropertyDetailActivity.this,
						"https://rentproperty.provider.example/webservice/?act=sentsms", postParams);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();

			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
				} else {

					final JSONObject jsonObject = new JSONObject(reply);

					// optBoolean yields false when "status" is missing, so only an explicit true
					// status reaches the dialer.
					if (jsonObject.optBoolean("status")) {
						// A true status without a message opens the dialer with no toast.
						if (!jsonObject.optString("message").equalsIgnoreCase("")) {
							Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
						}

						// ACTION_DIAL only fills in the number in the dialer; the user still has
						// to place the call.
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:" + pojo.getMobileNo()));
						startActivity(intent);
					} else {
						// getString throws when "message" is missing; the catch below then
						// shows the network error.
						Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				// Catches JSON parse failures of a non-JSON reply as well, reporting them with the
				// same network message.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Error in network", Toast.LENGTH_LONG).show();
			}

		}

	}
}

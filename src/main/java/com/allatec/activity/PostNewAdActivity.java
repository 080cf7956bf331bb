/*
 * Lets the user compose a classified ad and upload it: on start it fetches categories and then
 * states with their cities from the web service, and choosing a category fetches its
 * subcategories. Each picker stores the chosen object as the tag of its text view, and the upload
 * task reads those tags back to send ids. Up to five photo slots take a picture from the gallery
 * or camera; ivTmpImg remembers which slot launched the request so onActivityResult can fill it
 * and record its file path in paths. Posting validates the form, then sends all fields and photos
 * as one multipart request and opens the dashboard on success.
 */
package com.allatec.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.adapter.CategoryAdapter;
import com.allatec.adapter.CityAdapter;
import com.allatec.adapter.StateAdapter;
import com.allatec.android.R;
import com.allatec.pojo.Category;
import com.allatec.pojo.Pojo;
import com.allatec.pojo.State;
import com.allatec.utils.Common;
import com.allatec.utils.CustomHttpClient;
import com.allatec.utils.MultipartUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * Post New Ad Activity
 *
 */
public class PostNewAdActivity extends BaseActivity {

	/**
	 * Five photo slots; a tap on any of them offers gallery or camera, and the result is shown in
	 * the slot that was tapped.
	 */
	private ImageView productImage1, productImage2, productImage3,
			productImage4, productImage5;

	/**
	 * Tapping this resets every slot to the camera placeholder and forgets all chosen photo paths.
	 */
	private ImageView productImageRemove;

	/**
	 * File paths of the chosen photos in the order they were added; they are uploaded as image0,
	 * image1 and so on. Each slot also keeps its own path as its tag, so replacing a slot's photo
	 * first removes the old path from this list.
	 */
	private ArrayList<String> paths;

	private EditText etTitle, etLocation,
			etPhone, etPhoneCode, etMobile, etEmail, etAboutInfo, etFullName, etPrice;

	private LinearLayout llPostAd;

	/**
	 * Categories from the server, replaced as a whole by GetCategoryTask and shown by the category
	 * picker.
	 */
	private ArrayList<Category> alCategory;

	/**
	 * States, each carrying its own city list, filled by GetStateCityTask.
	 */
	private ArrayList<State> alState;

	/**
	 * Picker text views; the chosen Category, State or Pojo is kept as the view's tag, and empty
	 * text means nothing is chosen, which the validation and picker guards test.
	 */
	private TextView tvCategory, tvSubCategory, tvState, tvCity;

	/**
	 * Subcategories of the currently chosen category, replaced each time GetSubCategoryTask
	 * succeeds.
	 */
	public ArrayList<Category> alSubCategory;

	// Activity request codes
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

	// directory name to store captured images
	private static final String IMAGE_DIRECTORY_NAME = "TEMP_IMAGES";

	/**
	 * getOutputMediaFile builds a file only for this type value; any other value yields null.
	 */
	public static final int MEDIA_TYPE_IMAGE = 2;

	/**
	 * File Uri handed to the camera as its output target; onActivityResult reads the captured
	 * photo from this path, not from the returned intent.
	 */
	private Uri tmpUri;

	/**
	 * Slot that launched the most recent gallery or camera request; set in each slot's click
	 * handler before the chooser opens.
	 */
	private ImageView ivTmpImg;

	/**
	 * Full path most recently generated by getOutputMediaFile.
	 */
	static String currentImagePath;

	/**
	 * Counter prefixed to temporary file names; being static it carries across instances in the
	 * same process, so the first file is 1IMG_TEMP.jpg, the next 2IMG_TEMP.jpg, and it starts
	 * again from 1 when the process restarts.
	 */
	static int tmpImgCount;

	/**
	 * Offer or want choice, translated into category_type and alert_type when posting.
	 */
	private RadioGroup rgCategoryType;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_new_ad);

		// Views must be looked up before initListeners attaches handlers to them, so this order
		// matters.
		initComponent();
		initListeners();
		initSidebar();
		// call categories and city async
		new GetCategoryTask().execute();
	}

	/**
	 * initialize view components
	 */
	private void initComponent() {
		// Hides the layout's tvcity view; the city picker this screen uses is the separate tvCity
		// view found below.
		TextView tv =(TextView)this.findViewById(R.id.tvcity);
		tv.setVisibility(View.GONE);
		
		paths = new ArrayList<String>();// save image path

		productImage1 = (ImageView) findViewById(R.id.iv_post_new_ad_pic_one);
		productImage2 = (ImageView) findViewById(R.id.iv_post_new_ad_pic_two);
		productImage3 = (ImageView) findViewById(R.id.iv_post_new_ad_pic_three);
		productImage4 = (ImageView) findViewById(R.id.iv_post_new_ad_pic_four);
		productImage5 = (ImageView) findViewById(R.id.iv_post_new_ad_pic_five);

		productImageRemove = (ImageView) findViewById(R.id.iv_post_new_ad_pic_remove);

		etTitle = (EditText) findViewById(R.id.et_post_new_ad_title);

		tvCategory = (TextView) findViewById(R.id.tv_post_new_ad_category);
		tvSubCategory = (TextView) findViewById(R.id.tv_post_new_ad_sub_category);
		tvState = (TextView) findViewById(R.id.tv_post_new_ad_state);
		tvCity = (TextView) findViewById(R.id.tv_post_new_ad_city);
		etLocation = (EditText) findViewById(R.id.et_post_new_ad_location);
		etFullName = (EditText) findViewById(R.id.et_post_new_ad_contact_person);
		etMobile = (EditText) findViewById(R.id.et_post_new_ad_mobile);
		etPhoneCode = (EditText) findViewById(R.id.et_post_new_ad_phone_code);
		etPhone = (EditText) findViewById(R.id.et_post_new_ad_phone);
		etEmail = (EditText) findViewById(R.id.et_post_new_ad_email);
		etAboutInfo = (EditText) findViewById(R.id.et_post_new_ad_about);
		etPrice = (EditText) findViewById(R.id.et_post_new_ad_price);
		llPostAd = (LinearLayout) findViewById(R.id.ll_post_new_ad_post);
		

		// The lists start empty so a picker opened before the loading tasks finish shows an empty
		// list instead of failing.
		alCategory = new ArrayList<Category>();
		alState = new ArrayList<State>();
		alSubCategory = new ArrayList<Category>();

		rgCategoryType = (RadioGroup) findViewById(R.id.rg_post_new_ad_category_type);
	}

	/**
	 * Init Listeners will init post listeners
	 */
	private void initListeners() {
		// Category picker: builds a fresh single-choice dialog over alCategory on every tap, so it
		// shows whatever the last load produced.
		tvCategory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						PostNewAdActivity.this);

				alert.setTitle("Select Category");

				CategoryAdapter adapter = new CategoryAdapter(
						PostNewAdActivity.this, PostNewAdActivity.this,
						alCategory);

				// A checked index of -1 opens the list with nothing preselected.
				alert.setSingleChoiceItems(adapter,-1,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								tvCategory.setText(alCategory.get(which)
										.getName());
								tvCategory.setTag(alCategory.get(which));
								// The old subcategory belongs to the previous category, so its
								// text is cleared; validation then fails until a new subcategory
								// is picked.
								tvSubCategory.setText("");
								// The text was just set from the chosen category's name, so a
								// category with a blank name skips fetching subcategories.
								if(!tvCategory.getText().toString().trim().equals(""))
									new GetSubCategoryTask().execute();
								dialog.dismiss();
							}
						});

				alert.show();

			}
		});

		tvSubCategory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Subcategories only make sense once a category is chosen; otherwise the user is
				// told to pick one first.
				if (tvCategory.getText().toString().trim().equals("")==false) {
					AlertDialog.Builder alert = new AlertDialog.Builder(
							PostNewAdActivity.this);

					alert.setTitle("Select Sub Category");

					CategoryAdapter adapter = new CategoryAdapter(
							PostNewAdActivity.this, PostNewAdActivity.this,
							alSubCategory);

					alert.setSingleChoiceItems(adapter,-1, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							tvSubCategory.setText(alSubCategory.get(which)
									.getName());
							tvSubCategory.setTag(alSubCategory.get(which));
							dialog.dismiss();
						}
					});

					alert.show();

				} else {
					Toast.makeText(getApplicationContext(),
							"Please Select Category", Toast.LENGTH_LONG).show();
				}
			}
		});

		tvState.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						PostNewAdActivity.this);

				alert.setTitle("Select State");

				StateAdapter adapter = new StateAdapter(PostNewAdActivity.this,
						PostNewAdActivity.this, alState);

				alert.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						tvState.setText(alState.get(which).getName());
						tvState.setTag(alState.get(which));
						// The old city belongs to the previous state, so its text is cleared and
						// validation fails until a new city is picked.
						tvCity.setText("");
						dialog.dismiss();
					}
				});

				alert.show();

			}
		});

		tvCity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (tvState.getText().toString().trim().equals("")==false) {

					AlertDialog.Builder alert = new AlertDialog.Builder(
							PostNewAdActivity.this);

					alert.setTitle("Select City");

					// Cities come from the State object stored as the tag when the state was
					// picked, so no extra request is needed here.
					final ArrayList<Pojo> AL_CITY = ((State) tvState.getTag()).getCities();

					CityAdapter adapter = new CityAdapter(
							PostNewAdActivity.this, PostNewAdActivity.this,
							AL_CITY);

					alert.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							tvCity.setText(AL_CITY.get(which).getName());
							tvCity.setTag(AL_CITY.get(which));
							dialog.dismiss();
						}
					});

					alert.show();
				}
				else {
					Toast.makeText(getApplicationContext(),
							"Please Select State", Toast.LENGTH_LONG)
							.show();
				}

			}
		});

		// The upload starts only when every required field passes validation.
		llPostAd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (validAllFields()) {
					new PostAdTask().execute();
				}
			}
		});

		productImage1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Recording the slot before opening the chooser is what lets onActivityResult know
				// where the returned photo goes.
				ivTmpImg = productImage1; // to set tmp captured image

				final CharSequence[] arrSelectCapture = {
						"Gallery",
						"Camera" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PostNewAdActivity.this);
				builder.setTitle("Upload photo from");
				builder.setItems(arrSelectCapture,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Indexes follow the order of arrSelectCapture: 0 is the gallery,
								// 1 the camera.
								switch (which) {
								case 0:
									selectImage();
									break;
								case 1:
									captureImage();
									break;
								}
							}
						});

				builder.show();
			}
		});

		productImage2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same flow as the first slot, with this slot recorded as the target.
				ivTmpImg = productImage2; // to set tmp captured image

				final CharSequence[] arrSelectCapture = { "Gallery", "Camera" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PostNewAdActivity.this);
				builder.setTitle("Upload photo from");
				builder.setItems(arrSelectCapture,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								switch (which) {
								case 0:
									selectImage();
									break;
								case 1:
									captureImage();
									break;
								}
							}
						});

				builder.show();
			}
		});

		productImage3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ivTmpImg = productImage3; // to set tmp captured image

				final CharSequence[] arrSelectCapture = { "Gallery", "Camera" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PostNewAdActivity.this);
				builder.setTitle("Upload photo from");
				builder.setItems(arrSelectCapture,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								switch (which) {
								case 0:
									selectImage();
									break;
								case 1:
									captureImage();
									break;
								}
							}
						});

				builder.show();
			}
		});

		productImage4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ivTmpImg = productImage4; // to set tmp captured image

				final CharSequence[] arrSelectCapture = { "Gallery", "Camera" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PostNewAdActivity.this);
				builder.setTitle("Upload photo from");
				builder.setItems(arrSelectCapture,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								switch (which) {
								case 0:
									selectImage();
									break;
								case 1:
									captureImage();
									break;
								}
							}
						});

				builder.show();
			}
		});

		productImage5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ivTmpImg = productImage5; // to set tmp captured image

				final CharSequence[] arrSelectCapture = { "Gallery", "Camera" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PostNewAdActivity.this);
				builder.setTitle("Upload photo from");
				builder.setItems(arrSelectCapture,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								switch (which) {
								case 0:
									selectImage();
									break;
								case 1:
									captureImage();
									break;
								}
							}
						});

				builder.show();
			}
		});

		productImageRemove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A new list replaces the old one, while the slots' tags keep their old paths;
				// removing such a path on a later pick finds nothing and changes nothing.
				paths = new ArrayList<String>();
				productImage1.setImageResource(R.drawable.camera);
				productImage2.setImageResource(R.drawable.camera);
				productImage3.setImageResource(R.drawable.camera);
				productImage4.setImageResource(R.drawable.camera);
				productImage5.setImageResource(R.drawable.camera);
			}
		});

	}

	/**
	 * Custom To Validate Form Fields
	 * 
	 * @return true if all required fields are filled
	 */
	protected boolean validAllFields() {
		// Every check runs even after an earlier one fails, so all missing fields are flagged at
		// once and several toasts may queue. Phone, phone code and price are not checked.
		boolean isValid = true;

		// Text is trimmed first, so input of only spaces counts as empty.
		if (etTitle.getText().toString().trim().length() == 0) {
			etTitle.setError("Please Enter Title");
			isValid = false;
		}

		if (tvCategory.getText().toString().trim().length()==0) {
			Toast.makeText(getApplicationContext(), "Please Select Category",
					Toast.LENGTH_LONG).show();
			isValid = false;
		}

		if (tvSubCategory.getText().toString().trim().length()==0) {
			Toast.makeText(getApplicationContext(), "Please Select Sub-Category",
					Toast.LENGTH_LONG).show();
			isValid = false;
		}

		if (tvState.getText().toString().trim().length()==0) {
			Toast.makeText(getApplicationContext(), "Please Select State",
					Toast.LENGTH_LONG).show();
			isValid = false;
		}

		if (tvCity.getText().toString().trim().length()==0) {
			Toast.makeText(getApplicationContext(), "Please Select City",
					Toast.LENGTH_LONG).show();
			isValid = false;
		}

		if (etLocation.getText().toString().trim().length()==0) {
			etLocation.setError("Please Enter Location");
			isValid = false;
		}

		
		if (etFullName.getText().toString().trim().length()==0) {
			etFullName.setError("Please Enter Name");
			isValid = false;
		}
		
		
		
		if (etMobile.getText().toString().trim().length() == 0) {
			etMobile.setError("Please Enter Mobile");
			isValid = false;
		}

		
		if (etEmail.getText().toString().trim().length()==0) {
			etEmail.setError("Please Enter E-Mail");
			isValid = false;
		}
		
		
		if (etAboutInfo.getText().toString().trim().length()==0) {
			etAboutInfo.setError("Please Enter About Information");
			isValid = false;
		}

		return isValid;
	}

	/**
	 * To Select Image From Gallery
	 */
	private void selectImage() {
		// Request code 1 here is the literal that onActivityResult matches for gallery picks.
		Intent intent = new Intent();

		intent.setType("image/*");
		intent.setAction(Intent.ACTION_PICK);

		startActivityForResult(Intent.createChooser(intent, "Select Picture"),
				1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Two request codes are handled: the camera code and 1 for gallery picks; any other code
		// is ignored.
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			// if the result is capturing Image
			if (resultCode == RESULT_OK) {

				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 8 decodes at one eighth of the width and height, so a 4000x3000
				// photo previews as 500x375; the preview is only for display, while the full file
				// at the recorded path is what gets uploaded.
				options.inSampleSize = 8;

				// Removing this slot's previous path keeps one entry per slot when a photo is
				// replaced; on a first pick the tag is null and nothing is removed.
				paths.remove(ivTmpImg.getTag());
				// tmpUri was built with Uri.fromFile, so its path is the plain file path the
				// camera wrote to.
				paths.add(tmpUri.getPath());
				ivTmpImg.setTag(tmpUri.getPath());
				
				final Bitmap bitmap = BitmapFactory.decodeFile(tmpUri.getPath(),
						options);

				ivTmpImg.setImageBitmap(bitmap);

			} else if (resultCode == RESULT_CANCELED) {
				// user cancelled, nothing to do
			} else {
				// failed to capture image
				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
						.show();
			}
		} else if (requestCode == 1) {
			// Cancelled or failed gallery picks fall through and leave the slot unchanged.
			if (resultCode == RESULT_OK) {
				// data.getData returns the content URI for the selected Image
				Uri selectedImageUri = data.getData();
				// The content Uri is turned into a file path because both the preview decode and
				// the upload work from paths.
				String path = getPath(selectedImageUri);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 8;
				ivTmpImg.setImageBitmap(BitmapFactory.decodeFile(path, options));
				
				// Same replace-then-add bookkeeping as for camera photos, using the resolved
				// gallery path.
				paths.remove(ivTmpImg.getTag());
				paths.add(path);
				ivTmpImg.setTag(path);
			}
		}
	}

	/**
	 * Capture image from camera
	 */
	private void captureImage() {
		// The camera writes the full-size image to the file given as EXTRA_OUTPUT, which
		// onActivityResult then reads back.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		tmpUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
		// A null Uri means the storage directory could not be created, so the camera is not
		// started.
		if (tmpUri == null) {
			Toast.makeText(getApplicationContext(),
					"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tmpUri);

		// start the image capture Intent
		startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}

	/*
	 * Returning image file uri
	 */
	public Uri getOutputMediaFileUri(int type) {
		// Wraps the file from getOutputMediaFile in a file Uri, passing a null file through as
		// null.
		File mediaFile = getOutputMediaFile(type);
		return mediaFile == null ? null : Uri.fromFile(mediaFile);
	}

	/*
	 * returning image file
	 */
	private static File getOutputMediaFile(int type) {

		// Stays null when the type is not MEDIA_TYPE_IMAGE.
		File mediaFile = null;
		// External sdcard location
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// A failed directory creation is logged and reported as null, which captureImage turns
			// into an error toast.
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME,
						"Oops! Failed create "
								+ IMAGE_DIRECTORY_NAME
								+ " directory");
				return null;
			}
		}

		// Create a media file name
		if (type == MEDIA_TYPE_IMAGE) {
			// The counter is incremented before use: with tmpImgCount at 0 the file becomes the
			// TEMP_IMAGES folder plus 1IMG_TEMP.jpg. After a process restart the counter starts
			// over, so names repeat and overwrite earlier files.
			currentImagePath = mediaStorageDir.getPath() + File.separator
					+ (++tmpImgCount) + "IMG_TEMP.jpg";

			mediaFile = new File(currentImagePath);

		}
		return mediaFile;
	}

	/**
	 * Resolves a file path for the given uri.
	 * 
	 * @param contentUri uri of the selected image
	 * @return the file path, or null if the uri is null
	 */
	public String getPath(Uri contentUri) {

		// try to retrieve the Image from the media store first
		// this will only work for images selected from Gallery

		String[] proj = { MediaStore.Images.Media.DATA };
		// Stays null when contentUri is null, and callers then decode and store a null path.
		String result = null;

		if (contentUri != null) {
			
			// Asks the media store for the DATA column, the file path of the picked image;
			// managedQuery ties the cursor's lifetime to the activity.
			Cursor cursor = managedQuery(contentUri, proj, null, null, null);
			if (cursor != null) {
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				// Only the first row is read, since a single picked image yields one row.
				cursor.moveToFirst();
				result = cursor.getString(column_index);
			} else {
				// Without a cursor, such as for a file Uri, the Uri's own path is taken as the
				// file path.
				result = contentUri.getPath();// if from file manager etc
			}

		}
		return result;
	}

	/**
	 * Get Category Task
	 */
	private class GetCategoryTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Server response text; it stays null when the request fails, which onPostExecute reports
		 * as a network error.
		 */
		private String reply;
		private ProgressDialog progress;
		ArrayList<NameValuePair> postParams = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// initialize dialogue
			progress = new ProgressDialog(PostNewAdActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			// Not cancellable, so the user waits until the request returns.
			progress.setCancelable(false);

			// initialize post parameters
			postParams = new ArrayList<NameValuePair>();
		}

		/**
		 * Runs off the UI thread and posts an empty parameter list to the category endpoint.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// call async web services
			reply = CustomHttpClient.executeHttpPost(PostNewAdActivity.this,
					"http://classifieds.example/webservice/?act=category", postParams);

			return null;
		}

		@SuppressWarnings("unused")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// dismiss dialogue
			progress.dismiss();

			JSONObject jsonObject;
			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(), "Error in network",
							Toast.LENGTH_LONG).show();
				} else {

					jsonObject = new JSONObject(reply);
					// A missing or non-boolean status reads as false, which takes the
					// error-message branch.
					if (jsonObject.optBoolean("status")) {

						JSONArray jArray = jsonObject
								.optJSONArray("categories");

						// Hint: with each call clear the al
						alCategory = new ArrayList<Category>();

						// The list was already replaced above, so a missing array or a failure
						// mid-loop lands in the catch and leaves the list empty or partly filled.
						for (int i = 0; i < jArray.length(); i++) {
							Category categorySub = new Category();
							categorySub.setId(jArray.optJSONObject(i).optLong(
									"id"));
							categorySub.setName(jArray.optJSONObject(i)
									.optString("category_name"));
							
							alCategory.add(categorySub);
						}

						// A success response may still carry a message, which is shown only when
						// non-empty.
						if (!jsonObject.optString("message").equalsIgnoreCase("")) {
							Toast.makeText(getApplicationContext(),
									jsonObject.getString("message"),
									Toast.LENGTH_LONG).show();
						}

					} else {
						Toast.makeText(getApplicationContext(),
								jsonObject.getString("message"),
								Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			// Runs after the try block, so states and cities are loaded whether or not the
			// category request succeeded; this chaining is what runs the two loads in sequence.
			new GetStateCityTask().execute();

		}

	}

	/**
	 * Get State and City Task
	 */
	private class GetStateCityTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Response text; null after a failed request.
		 */
		private String reply;
		private ProgressDialog progress;
		ArrayList<NameValuePair> postParams = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// initialize dialogue
			progress = new ProgressDialog(PostNewAdActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);

			// initialize post parameters
			postParams = new ArrayList<NameValuePair>();
		}

		/**
		 * Posts an empty parameter list to the state and city endpoint.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// call async web services
			reply = CustomHttpClient
					.executeHttpPost(PostNewAdActivity.this,
							"http://classifieds.example/webservice/?act=state_city", postParams);

			return null;
		}

		/**
		 * Rebuilt for each state below, so every State gets its own city list.
		 */
		private ArrayList<Pojo> alCity;

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// dismiss dialogue
			progress.dismiss();

			JSONObject jsonObject;
			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(), "Error in network",
							Toast.LENGTH_LONG).show();
				} else {

					jsonObject = new JSONObject(reply);
					if (jsonObject.optBoolean("status")) {

						// States arrive under data, each with state_id, state_name and a nested
						// cities array.
						JSONArray jArray = jsonObject.optJSONArray("data");

						// Hint: with each call clear the all base members in
						// state call it

						alState = new ArrayList<State>();

						for (int i = 0; i < jArray.length(); i++) {
							State sub = new State();
							sub.setId(jArray.optJSONObject(i).optLong(
									"state_id"));
							sub.setName(jArray.optJSONObject(i).optString(
									"state_name"));

							JSONArray jCityArray = jArray.optJSONObject(i)
									.optJSONArray("cities");
							alCity = new ArrayList<Pojo>();

							// Each city becomes a Pojo holding city_id and city_name, which the
							// city picker later shows.
							for (int j = 0; j < jCityArray.length(); j++) {
								Pojo city = new Pojo();
								city.setId(jCityArray.optJSONObject(j)
										.optLong("city_id"));
								city.setName(jCityArray.optJSONObject(j)
										.optString("city_name"));
								alCity.add(city);
							}
							sub.setCities(alCity);

							alState.add(sub);
						}
						if (!jsonObject.optString("message").equalsIgnoreCase("")) {
							Toast.makeText(getApplicationContext(),
									jsonObject.getString("message"),
									Toast.LENGTH_LONG).show();
						}

					} else {
						Toast.makeText(getApplicationContext(),
								jsonObject.getString("message"),
								Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Get Sub Category Task
	 */
	private class GetSubCategoryTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Response text; null after a failed request.
		 */
		private String reply;
		private ProgressDialog progress;
		ArrayList<NameValuePair> postParams = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// initialize dialogue
			progress = new ProgressDialog(PostNewAdActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);

			// initialize post parameters
			postParams = new ArrayList<NameValuePair>();
			// Reads the id from the Category tag set by the picker just before this task started;
			// this runs on the UI thread before the request.
			postParams.add(new BasicNameValuePair("category_id", String
					.valueOf(((Category)tvCategory.getTag()).getId())));
			
			
			
		}

		/**
		 * Sends only the chosen category_id to the subcategory endpoint.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			// call async web services
			reply = CustomHttpClient.executeHttpPost(PostNewAdActivity.this,
					"http://classifieds.example/webservice/?act=sub_category", postParams);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// dismiss dialogue
			progress.dismiss();

			JSONObject jsonObject;
			try {
				if (reply == null) {
					Toast.makeText(getApplicationContext(), "Error in network",
							Toast.LENGTH_LONG).show();
				} else {

					jsonObject = new JSONObject(reply);
					if (jsonObject.optBoolean("status")) {

						// Subcategories arrive under search_result, each with id and category_name
						// like the top-level categories.
						JSONArray jArray = jsonObject
								.optJSONArray("search_result");

						// Hint : with each this al is cleared required
						alSubCategory = new ArrayList<Category>();

						for (int i = 0; i < jArray.length(); i++) {
							Category sub = new Category();
							sub.setId(jArray.optJSONObject(i).optLong("id"));
							sub.setName(jArray.optJSONObject(i).optString(
									"category_name"));
							
							alSubCategory.add(sub);
						}
						
						if (!jsonObject.optString("message").equalsIgnoreCase("")) {
							Toast.makeText(getApplicationContext(),
									jsonObject.getString("message"),
									Toast.LENGTH_LONG).show();
						}

					} else {
						Toast.makeText(getApplicationContext(),
								jsonObject.getString("message"),
								Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Post Ad Task
	 */
	private class PostAdTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Response from the multipart upload; stays null if building or sending it throws an
		 * IOException.
		 */
		private String reply;
		private ProgressDialog progress;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// initialize dialogue
			progress = new ProgressDialog(PostNewAdActivity.this);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);

		}

		/**
		 * Builds and sends the whole ad as one multipart request while reading field values
		 * directly from the views.
		 */
		@SuppressLint("DefaultLocale")
		@SuppressWarnings({ "deprecation" })
		@Override
		protected Void doInBackground(Void... params) {

			try {
				MultipartUtility mu = new MultipartUtility("https://classifieds.example/webservice/","UTF-8");
				// The act field tells the endpoint which operation to perform.
				mu.addFormField("act", "userjoin");
				mu.addFormField("country_id", "1");
				mu.addFormField("mobileno", etMobile.getText().toString());
				// The email value is sent twice, under Email and email.
				mu.addFormField("Email", etEmail.getText().toString());
				mu.addFormField("email", etEmail.getText().toString());
				mu.addFormField("contact_per", etFullName.getText().toString());				
				mu.addFormField("area", etLocation.getText().toString());
				mu.addFormField("company_name", etTitle.getText().toString());
				
				
				mu.addFormField("phone", etPhone.getText().toString());
				mu.addFormField("phone_code", etPhoneCode.getText().toString());
				mu.addFormField("about_information", etAboutInfo.getText().toString());
				
				
				// Device details are sent with the ad: device id, the stored push id, screen size
				// and brand.
				TelephonyManager telephonyManager = ((TelephonyManager) getApplicationContext()
						.getSystemService(Context.TELEPHONY_SERVICE));
				
				//Device ID
				mu.addFormField("device_id",
						telephonyManager.getDeviceId());
				
				//Parse Push ID
				SharedPreferences sp = getSharedPreferences("Parse", Context.MODE_PRIVATE);
				// Falls back to an empty string when no push id is stored.
				mu.addFormField("parse_push_id",sp.getString("parse_installation_id",""));
				
				//Dimension
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int height = dm.heightPixels;
				int width = dm.widthPixels;
				// Width comes first, for example 1080x1920.
				mu.addFormField("device_resolution",width+"x"+height);
				
				
				//Brand
				mu.addFormField("device_name",Build.BRAND+"-"+Build.DEVICE);
				
				
				// Ids come from the tags set by the pickers; validation has already required
				// non-empty picker text.
				mu.addFormField("state_id", String.valueOf(((State)tvState.getTag()).getId()));
				mu.addFormField("city_id", String.valueOf(((Pojo)tvCity.getTag()).getId()));

				// category_id carries the subcategory id, while main_category_id below carries its
				// parent.
				mu.addFormField("category_id", String.valueOf(((Category)tvSubCategory.getTag()).getId()));
				mu.addFormField("user_id", Common.getValue(getApplicationContext(),"user_id"));

				mu.addFormField("main_category", tvCategory.getText().toString());
				mu.addFormField("main_category_id", String.valueOf(((Category)tvCategory.getTag()).getId()));

				mu.addFormField("max_amount", String.valueOf(etPrice.getText().toString()));

				// If neither radio button is checked the id is -1 and neither type field is sent.
				switch (rgCategoryType.getCheckedRadioButtonId()) {
				case R.id.rb_post_new_ad_offer:
					mu.addFormField("category_type", "offer");
					mu.addFormField("alert_type", "want");
					break;
				case R.id.rb_post_new_ad_want:
					mu.addFormField("category_type", "want");
					mu.addFormField("alert_type", "offer");
					break;
				}

				// Together with the loop below this adds image0 to imageN-1 in the order of paths,
				// each with a matching is_image flag set to 1.
				if (paths.size() > 0) {
					mu.addFormField("is_image" + 0, "1");
					mu.addFilePart("image" + 0, paths.get(0));
				}

				if (paths.size() > 1) {
					for (int i = 1; i < paths.size(); i++) {
						mu.addFormField("is_image" + i, "1");
						mu.addFilePart("image" + i, paths.get(i));
					}
				}

				// finish sends the request and returns the response body as the reply.
				reply = mu.finish();

			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// dismiss dialogue
			progress.dismiss();

			JSONObject jsonObject;
			try {

				if (reply == null) {
					Toast.makeText(getApplicationContext(), "Error in network",
							Toast.LENGTH_LONG).show();
				} else {

					jsonObject = new JSONObject(reply);
					// On success a server message, if any, replaces the default success toast.
					if (jsonObject.optBoolean("status")) {
						
						if (!jsonObject.optString("message").equalsIgnoreCase("")) {
							Toast.makeText(getApplicationContext(),
									jsonObject.getString("message"),
									Toast.LENGTH_LONG).show();
						}
						else
							
						Toast.makeText(getApplicationContext(),
								"Add posted Successfully", Toast.LENGTH_LONG)
								.show();
						startActivity(new Intent(
								PostNewAdActivity.this,
								NewDeshBoard.class));
						// Finishing the activity keeps back navigation from returning to the
						// posted form.
						PostNewAdActivity.this.finish();

					} else {
						Toast.makeText(getApplicationContext(),
								jsonObject.optString("message"),
								Toast.LENGTH_LONG).show();
					}
				}

			} catch (Exception e) {
				// A reply that is not valid JSON is also reported to the user as a network error.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Error in network",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}

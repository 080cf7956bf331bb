/*
 * Builds a home screen with three parts: a grid of category tiles shown three to a row, a city
 * label the user taps to pick a city from a built-in list with type-to-filter search, and
 * navigation to other screens when a category is chosen. onCreate looks up the views, fills the
 * category rows (setValues) and the city list (setCity), then restores the saved city from the
 * default shared preferences, and onResume restores it again. The city picker writes the chosen
 * name and id under "default_city" and "default_city_id", which is where setDegaultValues reads
 * them back. selectedId refuses to navigate while cityId is zero. For the two property ids it
 * first opens a second dialog listing property types from alType.
 */
package com.allatec.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.adapter.CityAdapter;
import com.allatec.adapter.ListingCategoryAdapter;
import com.allatec.android.R;
import com.allatec.pojo.ListingCategory;
import com.allatec.pojo.Pojo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDeshBoard extends BaseActivity {

	/**
	 * Grid rows, each holding up to three categories in its One/Two/Three slots; built in
	 * setValues and handed to the list adapter.
	 */
	private ArrayList<ListingCategory> list;
	private ListView listView;

	private TextView tvcity;
	/**
	 * Currently chosen city name and id, loaded from preferences in setDegaultValues and replaced
	 * by the picker; a cityId of 0 means no city has been chosen yet.
	 */
	private String city;
	private long cityId;
	/**
	 * alCity is the full city list parsed in setCity. alSortCity is whatever the picker currently
	 * shows: the same list object as alCity when the search box is empty, or a new filtered list
	 * otherwise. Positions tapped in the picker are resolved against alSortCity.
	 */
	private ArrayList<Pojo> alCity;
	private ArrayList<Pojo> alSortCity;
	/**
	 * Property type names shown in the dialog opened by selectedId; rebuilt on each property click
	 * and read by that dialog's item listener.
	 */
	private ArrayList<Pojo> alType;
	/**
	 * Dialog opened by selectedId for property types, kept in a field so that its item click
	 * listener can close it after starting the next screen.
	 */
	private AlertDialog myalertDialog;
	private ImageView ivTicket;
	/**
	 * Setup order matters: initComponents must run first because initListeners and setValues use
	 * tvcity and listView. setCity must fill alCity before the user can open the picker.
	 * setDegaultValues runs after the views exist because it writes into tvcity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		initComponents();
		initListeners();
		// Tile view built in code with a click handler that opens the web view screen with a fixed
		// address; it is not added to the layout here.
		ivTicket = new ImageView(this);

		ivTicket.setImageResource(R.drawable.sport);
		ivTicket.setScaleType(ImageView.ScaleType.FIT_XY);
		ivTicket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebViewActivity.URL = "http://events.example/";
				startActivity(new Intent(NewDeshBoard.this, WebViewActivity.class));
			}
		});
		setValues();
		setCity();
		setDegaultValues();
		initSidebar();
	}

	/** The City screen may have saved another city while this screen was hidden. */
	@Override
	protected void onResume() {
		super.onResume();
		setDegaultValues();
	}

	/**
	 * Reads the saved city back from the default shared preferences. With nothing saved, city
	 * becomes "" and cityId becomes 0, so the label keeps its layout text and selectedId keeps
	 * asking for a city.
	 */
	private void setDegaultValues() {
		SharedPreferences pm = PreferenceManager.getDefaultSharedPreferences(this);
		city = pm.getString("default_city", "");
		// The id is stored as a string (the picker writes cityId+""), so it is parsed here. For
		// example, a saved "225" gives 225, and the default "0" gives 0.
		cityId = Long.parseLong(pm.getString("default_city_id", "0"));
		// Only overwrite the label when a name was saved, so the first launch keeps the label's
		// default text.
		if (!city.equals(""))
			tvcity.setText(city);
	}

	/**
	 * Wires the city label to a searchable picker dialog, and the post-ad image to the post-ad
	 * screen.
	 */
	private void initListeners() {
		tvcity.setOnClickListener(new View.OnClickListener() {
			// Dialog of the city picker, separate from the activity's dialog field
			private AlertDialog myalertDialog;

			@Override
			public void onClick(View v) {
				// Reset to the full list each time the picker opens, so a filter from an earlier
				// opening cannot shift the positions that onItemClick resolves.
				alSortCity = alCity;
				final AlertDialog.Builder myDialog = new AlertDialog.Builder(
						NewDeshBoard.this);
				final EditText editText = new EditText(NewDeshBoard.this);
				final ListView listview = new ListView(NewDeshBoard.this);
				// Set the layout with EditText and Listview
				editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				LinearLayout layout = new LinearLayout(NewDeshBoard.this);
				layout.setBackgroundColor(Color.WHITE);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.addView(editText);
				layout.addView(listview);
				myDialog.setView(layout);

				// The adapter starts on alCity, which alSortCity now points to, so positions match
				// until the user types.
				CityAdapter cityAdapter = new CityAdapter(NewDeshBoard.this,
						NewDeshBoard.this, alCity);
				listview.setAdapter(cityAdapter);
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Resolves the tapped row against alSortCity rather than alCity, because
						// after filtering the list view shows alSortCity. For example, after
						// typing "pur", position 0 is the first matching city, not "Agar".
						city = alSortCity.get(arg2).getName();
						cityId = alSortCity.get(arg2).getId();
						SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NewDeshBoard.this).edit();
						editor.putString("default_city_id", cityId+"");
						editor.putString("default_city", city);
						// commit writes the preferences synchronously. onResume and later launches
						// then read the same city through setDegaultValues.
						editor.commit();
						editText.setText(city);
						tvcity.setText(city);

						// Closes the picker through the dialog stored by this listener when the
						// dialog was shown, and not through the activity's property dialog.
						myalertDialog.dismiss();
					}
				});

				// Listen to Keyboard Text Changes
				editText.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {

						// Recomputes the filtered list from the full alCity on every edit, so
						// deleting characters widens the result again. The match is a
						// case-insensitive substring test against the trimmed input.
						int textlength = editText.getText().length();
						alSortCity = new ArrayList<Pojo>();
						// An empty box shows the full list again, by reference and not by copy.
						if (textlength == 0) {
							alSortCity = alCity;
						} else {
							for (int i = 0; i < alCity.size(); i++) {
								// A name shorter than the typed text (untrimmed length) is skipped
								// before the substring test. For example, typing "pur" keeps
								// "Jaipur " and "Nagpur ", because both contain "pur" and are at
								// least three characters long.
								if (textlength <= alCity.get(i).getName().length()) {
									if (alCity
											.get(i)
											.getName()
											.toLowerCase()
											.contains(
													editText.getText().toString().toLowerCase().trim())) {
										alSortCity.add(alCity.get(i));
									}
								}
							}
						}
						// A fresh adapter over the new filtered list replaces the old one, so list
						// positions and alSortCity stay in step.
						CityAdapter city = new CityAdapter(NewDeshBoard.this,
								NewDeshBoard.this, alSortCity);
						listview.setAdapter(city);

					}
				});

				// Add "Cancel" Button to the dialog
				myDialog.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				// show both builds and displays the dialog. The result is kept so that onItemClick
				// can dismiss it.
				myalertDialog = myDialog.show();
			}
		});
		// This image is looked up here rather than in initComponents, and it starts the post-ad
		// screen without the city check that selectedId applies.
		ImageView ivPostAddAllScreen = (ImageView) findViewById(R.id.iv_post_new_add_all_screen);
		ivPostAddAllScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NewDeshBoard.this,PostNewAdActivity.class));				
			}
		});
	}

	/**
	 * Caches the two views that the rest of the class uses; this must run before initListeners,
	 * setValues and setDegaultValues.
	 */
	private void initComponents() {
		tvcity = (TextView) findViewById(R.id.tvcity);
		listView = (ListView) findViewById(R.id.lst_home_items);
	}

	/**
	 * Fills alCity from an embedded JSON document of city ids and names. Each entry becomes a Pojo
	 * whose id comes from the quoted "id" string and whose name comes from "city_name", with any
	 * trailing spaces kept.
	 */
	private void setCity() {
		String city = "{\"result\":1,\"record_found\":232,\"cities\":[{\"id\":\"225\",\"city_name\":\"Agar\"},"
				+ "{\"id\":\"19\",\"city_name\":\"Agra \"},"
				+ "{\"id\":\"100\",\"city_name\":\"Ahmadnagar \"},"
				+ "{\"id\":\"8\",\"city_name\":\"Ahmedabad \"},"
				+ "{\"id\":\"146\",\"city_name\":\"Aizawl \"},"
				+ "{\"id\":\"78\",\"city_name\":\"Ajmer \"},"
				+ "{\"id\":\"97\",\"city_name\":\"Akola \"},"
				+ "{\"id\":\"52\",\"city_name\":\"Aligarh \"},"
				+ "{\"id\":\"33\",\"city_name\":\"Allahabad \"},"
				+ "{\"id\":\"141\",\"city_name\":\"Alwar \"},"
				+ "{\"id\":\"112\",\"city_name\":\"Ambattur \"},"
				+ "{\"id\":\"184\",\"city_name\":\"Ambernath \"},"
				+ "{\"id\":\"63\",\"city_name\":\"Amravati \"},"
				+ "{\"id\":\"29\",\"city_name\":\"Amritsar \"},"
				+ "{\"id\":\"170\",\"city_name\":\"Anantapur \"},"
				+ "{\"id\":\"226\",\"city_name\":\"Ankleshwar\"},"
				+ "{\"id\":\"182\",\"city_name\":\"Arrah \"},"
				+ "{\"id\":\"90\",\"city_name\":\"Asansol \"},"
				+ "{\"id\":\"31\",\"city_name\":\"Aurangabad \"},"
				+ "{\"id\":\"162\",\"city_name\":\"Avadi \"},"
				+ "{\"id\":\"202\",\"city_name\":\"Azad pur\"},"
				+ "{\"id\":\"228\",\"city_name\":\"Ballabgarh\"},"
				+ "{\"id\":\"130\",\"city_name\":\"Bally \"},"
				+ "{\"id\":\"4\",\"city_name\":\"Bangalore \"},"
				+ "{\"id\":\"163\",\"city_name\":\"Baranagar \"},"
				+ "{\"id\":\"140\",\"city_name\":\"Bardhaman \"},"
				+ "{\"id\":\"55\",\"city_name\":\"Bareilly \"},"
				+ "{\"id\":\"161\",\"city_name\":\"Bathinda \"},"
				+ "{\"id\":\"96\",\"city_name\":\"Belgaum \"},"
				+ "{\"id\":\"123\",\"city_name\":\"Bellary \"},"
				+ "{\"id\":\"118\",\"city_name\":\"Bhagalpur\"},"
				+ "{\"id\":\"169\",\"city_name\":\"Bharatpur \"},"
				+ "{\"id\":\"212\",\"city_name\":\"Bharuch\"},"
				+ "{\"id\":\"83\",\"city_name\":\"Bhatpara \"},"
				+ "{\"id\":\"68\",\"city_name\":\"Bhavnagar \"},"
				+ "{\"id\":\"61\",\"city_name\":\"Bhilai \"},"
				+ "{\"id\":\"117\",\"city_name\":\"Bhilwara\"},"
				+ "{\"id\":\"53\",\"city_name\":\"Bhiwandi \"},"
				+ "{\"id\":\"17\",\"city_name\":\"Bhopal \"},"
				+ "{\"id\":\"48\",\"city_name\":\"Bhubaneswar \"},"
				+ "{\"id\":\"181\",\"city_name\":\"Bidar \"},"
				+ "{\"id\":\"188\",\"city_name\":\"Bidhan Nagar \"},"
				+ "{\"id\":\"173\",\"city_name\":\"Bihar Sharif \"},"
				+ "{\"id\":\"167\",\"city_name\":\"Bijapur \"},"
				+ "{\"id\":\"66\",\"city_name\":\"Bikaner \"},"
				+ "{\"id\":\"137\",\"city_name\":\"Bilaspur \"},"
				+ "{\"id\":\"102\",\"city_name\":\"Bokaro \"},"
				+ "{\"id\":\"111\",\"city_name\":\"Brahmapur \"},"
				+ "{\"id\":\"203\",\"city_name\":\"Canacona\"},"
				+ "{\"id\":\"38\",\"city_name\":\"Chandigarh \"},"
				+ "{\"id\":\"128\",\"city_name\":\"Chandrapur \"},"
				+ "{\"id\":\"6\",\"city_name\":\"Chennai \"},"
				+ "{\"id\":\"217\",\"city_name\":\"Chhindwara\"},"
				+ "{\"id\":\"43\",\"city_name\":\"Coimbatore \"},"
				+ "{\"id\":\"64\",\"city_name\":\"Cuttack \"},"
				+ "{\"id\":\"142\",\"city_name\":\"Darbhanga \"},"
				+ "{\"id\":\"224\",\"city_name\":\"Darjeeling\"},"
				+ "{\"id\":\"98\",\"city_name\":\"Davanagere \"},"
				+ "{\"id\":\"74\",\"city_name\":\"Dehradun \"},"
				+ "{\"id\":\"3\",\"city_name\":\"Delhi \"},"
				+ "{\"id\":\"157\",\"city_name\":\"Deoli \"},"
				+ "{\"id\":\"147\",\"city_name\":\"Dewas \"},"
				+ "{\"id\":\"187\",\"city_name\":\"Dhanbad \"},"
				+ "{\"id\":\"196\",\"city_name\":\"Dhar\"},"
				+ "{\"id\":\"113\",\"city_name\":\"Dhule \"},"
				+ "{\"id\":\"155\",\"city_name\":\"Durg \"},"
				+ "{\"id\":\"79\",\"city_name\":\"Durgapur \"},"
				+ "{\"id\":\"139\",\"city_name\":\"Etawah \"},"
				+ "{\"id\":\"23\",\"city_name\":\"Faridabad \"},"
				+ "{\"id\":\"175\",\"city_name\":\"Farrukhabad \"},"
				+ "{\"id\":\"131\",\"city_name\":\"Firozabad \"},"
				+ "{\"id\":\"160\",\"city_name\":\"Gandhinagar \"},"
				+ "{\"id\":\"92\",\"city_name\":\"Gaya \"},"
				+ "{\"id\":\"24\",\"city_name\":\"Ghaziabad \"},"
				+ "{\"id\":\"207\",\"city_name\":\"Goa\"},"
				+ "{\"id\":\"107\",\"city_name\":\"Gopalpur \"},"
				+ "{\"id\":\"60\",\"city_name\":\"Gorakhpur \"},"
				+ "{\"id\":\"80\",\"city_name\":\"Gulbarga \"},"
				+ "{\"id\":\"198\",\"city_name\":\"Guna\"},"
				+ "{\"id\":\"81\",\"city_name\":\"Guntur \"},"
				+ "{\"id\":\"210\",\"city_name\":\"GURGAON\"},"
				+ "{\"id\":\"42\",\"city_name\":\"Guwahati \"},"
				+ "{\"id\":\"46\",\"city_name\":\"Gwalior \"},"
				+ "{\"id\":\"156\",\"city_name\":\"Hapur \"},"
				+ "{\"id\":\"127\",\"city_name\":\"Hisar \"},"
				+ "{\"id\":\"180\",\"city_name\":\"Hosapete \"},"
				+ "{\"id\":\"231\",\"city_name\":\"Hoshangabad\"},"
				+ "{\"id\":\"40\",\"city_name\":\"Howrah \"},"
				+ "{\"id\":\"47\",\"city_name\":\"Hubballi-Dharwad \"},"
				+ "{\"id\":\"7\",\"city_name\":\"Hyderabad \"},"
				+ "{\"id\":\"153\",\"city_name\":\"Ichalkaranji \"},"
				+ "{\"id\":\"194\",\"city_name\":\"Imphal \"},"
				+ "{\"id\":\"1\",\"city_name\":\"Indore \"},"
				+ "{\"id\":\"34\",\"city_name\":\"Jabalpur \"},"
				+ "{\"id\":\"12\",\"city_name\":\"Jaipur \"},"
				+ "{\"id\":\"49\",\"city_name\":\"Jalandhar \"},"
				+ "{\"id\":\"86\",\"city_name\":\"Jalgaon \"},"
				+ "{\"id\":\"150\",\"city_name\":\"Jalna \"},"
				+ "{\"id\":\"75\",\"city_name\":\"Jammu \"},"
				+ "{\"id\":\"82\",\"city_name\":\"Jamnagar \"},"
				+ "{\"id\":\"62\",\"city_name\":\"Jamshedpur \"},"
				+ "{\"id\":\"101\",\"city_name\":\"Jhansi \"},"
				+ "{\"id\":\"41\",\"city_name\":\"Jodhpur \"},"
				+ "{\"id\":\"145\",\"city_name\":\"Kakinada \"},"
				+ "{\"id\":\"27\",\"city_name\":\"Kalyan-Dombivali \"},"
				+ "{\"id\":\"126\",\"city_name\":\"Kamarhati \"},"
				+ "{\"id\":\"11\",\"city_name\":\"Kanpur \"},"
				+ "{\"id\":\"172\",\"city_name\":\"Kapra \"},"
				+ "{\"id\":\"165\",\"city_name\":\"Karimnagar \"},"
				+ "{\"id\":\"222\",\"city_name\":\"Karnal\"},"
				+ "{\"id\":\"223\",\"city_name\":\"Katihar\"},"
				+ "{\"id\":\"215\",\"city_name\":\"Katni\"},"
				+ "{\"id\":\"230\",\"city_name\":\"Khargone\"},"
				+ "{\"id\":\"67\",\"city_name\":\"Kochi (Cochin) \"},"
				+ "{\"id\":\"73\",\"city_name\":\"Kolhapur \"},"
				+ "{\"id\":\"5\",\"city_name\":\"Kolkata \"},"
				+ "{\"id\":\"105\",\"city_name\":\"Kollam (Quilon) \"},"
				+ "{\"id\":\"89\",\"city_name\":\"Korba \"},"
				+ "{\"id\":\"54\",\"city_name\":\"Kota \"},"
				+ "{\"id\":\"103\",\"city_name\":\"Kozhikode (Calicut) \"},"
				+ "{\"id\":\"138\",\"city_name\":\"Kulti \"},"
				+ "{\"id\":\"199\",\"city_name\":\"Kumbakonam\"},"
				+ "{\"id\":\"152\",\"city_name\":\"Kurnool \"},"
				+ "{\"id\":\"109\",\"city_name\":\"Lalbahadur Nagar \"},"
				+ "{\"id\":\"108\",\"city_name\":\"Latur \"},"
				+ "{\"id\":\"185\",\"city_name\":\"Loni \"},"
				+ "{\"id\":\"13\",\"city_name\":\"Lucknow \"},"
				+ "{\"id\":\"18\",\"city_name\":\"Ludhiana \"},"
				+ "{\"id\":\"51\",\"city_name\":\"Madurai \"},"
				+ "{\"id\":\"88\",\"city_name\":\"Maheshtala \"},"
				+ "{\"id\":\"93\",\"city_name\":\"Malegaon \"},"
				+ "{\"id\":\"200\",\"city_name\":\"Mandsaur\"},"
				+ "{\"id\":\"104\",\"city_name\":\"Mangalore \"},"
				+ "{\"id\":\"204\",\"city_name\":\"Margaon\"},"
				+ "{\"id\":\"120\",\"city_name\":\"Mathura \"},"
				+ "{\"id\":\"148\",\"city_name\":\"Mau \"},"
				+ "{\"id\":\"26\",\"city_name\":\"Meerut \"},"
				+ "{\"id\":\"197\",\"city_name\":\"Mhow\"},"
				+ "{\"id\":\"45\",\"city_name\":\"Mira-Bhayandar \"},"
				+ "{\"id\":\"195\",\"city_name\":\"Mirzapur \"},"
				+ "{\"id\":\"220\",\"city_name\":\"Mohali \"},"
				+ "{\"id\":\"57\",\"city_name\":\"Moradabad \"},"
				+ "{\"id\":\"2\",\"city_name\":\"Mumbai \"},"
				+ "{\"id\":\"116\",\"city_name\":\"Muzaffarnagar\"},"
				+ "{\"id\":\"121\",\"city_name\":\"Muzaffarpur \"},"
				+ "{\"id\":\"39\",\"city_name\":\"Mysore \"},"
				+ "{\"id\":\"14\",\"city_name\":\"Nagpur \"},"
				+ "{\"id\":\"144\",\"city_name\":\"Naihati \"},"
				+ "{\"id\":\"132\",\"city_name\":\"Nala Sopara \"},"
				+ "{\"id\":\"77\",\"city_name\":\"Nanded \"},"
				+ "{\"id\":\"164\",\"city_name\":\"Nangloi Jat \"},"
				+ "{\"id\":\"21\",\"city_name\":\"Nashik \"},"
				+ "{\"id\":\"192\",\"city_name\":\"Navghar \"},"
				+ "{\"id\":\"28\",\"city_name\":\"Navi Mumbai \"},"
				+ "{\"id\":\"232\",\"city_name\":\"Navimumbai\"},"
				+ "{\"id\":\"216\",\"city_name\":\"Neemach\"},"
				+ "{\"id\":\"106\",\"city_name\":\"Nellore \"},"
				+ "{\"id\":\"190\",\"city_name\":\"New Delhi \"},"
				+ "{\"id\":\"135\",\"city_name\":\"Nizamabad \"},"
				+ "{\"id\":\"87\",\"city_name\":\"Noida \"},"
				+ "{\"id\":\"177\",\"city_name\":\"North Dumdum \"},"
				+ "{\"id\":\"158\",\"city_name\":\"Ozhukarai \"},"
				+ "{\"id\":\"211\",\"city_name\":\"Palanpur\"},"
				+ "{\"id\":\"191\",\"city_name\":\"Pali \"},"
				+ "{\"id\":\"110\",\"city_name\":\"Panihati \"},"
				+ "{\"id\":\"133\",\"city_name\":\"Panipat \"},"
				+ "{\"id\":\"205\",\"city_name\":\"Panji\"},"
				+ "{\"id\":\"183\",\"city_name\":\"Panvel \"},"
				+ "{\"id\":\"136\",\"city_name\":\"Parbhani \"},"
				+ "{\"id\":\"233\",\"city_name\":\"Parwanoo \"},"
				+ "{\"id\":\"219\",\"city_name\":\"Pathankot\"},"
				+ "{\"id\":\"122\",\"city_name\":\"Patiala \"},"
				+ "{\"id\":\"15\",\"city_name\":\"Patna \"},"
				+ "{\"id\":\"20\",\"city_name\":\"Pimpri-Chinchwad \"},"
				+ "{\"id\":\"213\",\"city_name\":\"Pithampur\"},"
				+ "{\"id\":\"206\",\"city_name\":\"Ponda\t\"},"
				+ "{\"id\":\"9\",\"city_name\":\"Pune \"},"
				+ "{\"id\":\"193\",\"city_name\":\"Purnia \"},"
				+ "{\"id\":\"114\",\"city_name\":\"Quthbullapur \"},"
				+ "{\"id\":\"176\",\"city_name\":\"Raichur \"},"
				+ "{\"id\":\"59\",\"city_name\":\"Raipur \"},"
				+ "{\"id\":\"154\",\"city_name\":\"Rajahmundry \"},"
				+ "{\"id\":\"25\",\"city_name\":\"Rajkot \"},"
				+ "{\"id\":\"65\",\"city_name\":\"Rajpur Sonarpur \"},"
				+ "{\"id\":\"178\",\"city_name\":\"Ramagundam \"},"
				+ "{\"id\":\"143\",\"city_name\":\"Rampur \"},"
				+ "{\"id\":\"36\",\"city_name\":\"Ranchi \"},"
				+ "{\"id\":\"174\",\"city_name\":\"Ratlam \"},"
				+ "{\"id\":\"189\",\"city_name\":\"Rewa \"},"
				+ "{\"id\":\"124\",\"city_name\":\"Rohtak \"},"
				+ "{\"id\":\"168\",\"city_name\":\"Sagar \"},"
				+ "{\"id\":\"84\",\"city_name\":\"Saharanpur \"},"
				+ "{\"id\":\"50\",\"city_name\":\"Salem \"},"
				+ "{\"id\":\"76\",\"city_name\":\"Sangli-Miraj & Kupwad \"},"
				+ "{\"id\":\"149\",\"city_name\":\"Satna \"},"
				+ "{\"id\":\"201\",\"city_name\":\"Secunderabad\"},"
				+ "{\"id\":\"129\",\"city_name\":\"Shahjahanpur \"},"
				+ "{\"id\":\"119\",\"city_name\":\"Shivamogga (Shimoga)\"},"
				+ "{\"id\":\"70\",\"city_name\":\"Siliguri \"},"
				+ "{\"id\":\"125\",\"city_name\":\"Singrauli \"},"
				+ "{\"id\":\"221\",\"city_name\":\"Sitapur\"},"
				+ "{\"id\":\"32\",\"city_name\":\"Solapur \"},"
				+ "{\"id\":\"151\",\"city_name\":\"Sonipat \"},"
				+ "{\"id\":\"85\",\"city_name\":\"South Dumdum \"},"
				+ "{\"id\":\"171\",\"city_name\":\"Sri Ganganagar \"},"
				+ "{\"id\":\"35\",\"city_name\":\"Srinagar \"},"
				+ "{\"id\":\"166\",\"city_name\":\"Srirampur \"},"
				+ "{\"id\":\"10\",\"city_name\":\"Surat \"},"
				+ "{\"id\":\"229\",\"city_name\":\"Tamluk\"},"
				+ "{\"id\":\"16\",\"city_name\":\"Thane \"},"
				+ "{\"id\":\"56\",\"city_name\":\"Thiruvananthapuram \"},"
				+ "{\"id\":\"134\",\"city_name\":\"Thrissur \"},"
				+ "{\"id\":\"58\",\"city_name\":\"Tiruchirappalli \"},"
				+ "{\"id\":\"94\",\"city_name\":\"Tirunelveli \"},"
				+ "{\"id\":\"159\",\"city_name\":\"Tirupati \"},"
				+ "{\"id\":\"99\",\"city_name\":\"Tirupur \"},"
				+ "{\"id\":\"179\",\"city_name\":\"Tiruvottiyur \"},"
				+ "{\"id\":\"208\",\"city_name\":\"Tivim\"},"
				+ "{\"id\":\"115\",\"city_name\":\"Tumakuru (Tumkur)\"},"
				+ "{\"id\":\"95\",\"city_name\":\"Udaipur \"},"
				+ "{\"id\":\"91\",\"city_name\":\"Ujjain \"},"
				+ "{\"id\":\"71\",\"city_name\":\"Ulhasnagar \"},"
				+ "{\"id\":\"186\",\"city_name\":\"Uluberia \"},"
				+ "{\"id\":\"22\",\"city_name\":\"Vadodara \"},"
				+ "{\"id\":\"209\",\"city_name\":\"Vallabh Vidhyanagar\"},"
				+ "{\"id\":\"227\",\"city_name\":\"Valsad\"},"
				+ "{\"id\":\"214\",\"city_name\":\"Vapi\"},"
				+ "{\"id\":\"30\",\"city_name\":\"Varanasi \"},"
				+ "{\"id\":\"44\",\"city_name\":\"Vijayawada \"},"
				+ "{\"id\":\"37\",\"city_name\":\"Visakhapatnam \"},"
				+ "{\"id\":\"218\",\"city_name\":\"Waidhan\"},"
				+ "{\"id\":\"69\",\"city_name\":\"Warangal \"}]}";
		try {
			JSONObject jsonObj = null;
			jsonObj = new JSONObject(city);
			// optJSONArray returns null instead of throwing when "cities" is missing or is not an
			// array.
			JSONArray jCityArray = jsonObj.optJSONArray("cities");
			alCity = new ArrayList<Pojo>();

			for (int j = 0; j < jCityArray.length(); j++) {
				Pojo city1 = new Pojo();

				// optLong coerces the quoted id strings to numbers, so {"id":"225"} gives 225.
				// This is the value the picker later stores as default_city_id.
				city1.setId(jCityArray.optJSONObject(j).optLong("id"));
				city1.setName(jCityArray.optJSONObject(j).optString("city_name"));
				alCity.add(city1);
			}
			// Points alSortCity at the same list, so the picker's first display and its position
			// lookups agree.
			alSortCity = alCity;
		} catch (JSONException e) {
			// On a parse failure the error is only printed. alCity may then be left unset or only
			// partly filled, and the picker would open with whatever it holds.
			e.printStackTrace();
		}
	}

	/**
	 * Builds the category entries in display order, then packs them into rows of three for the
	 * list view. The ids set here are the ones selectedId switches on. Negative ids and 0 have
	 * their own screens there; positive ids fall through to the subcategory screen.
	 */
	private void setValues() {
		ArrayList<ListingCategory> arr = new ArrayList<ListingCategory>();
		ListingCategory pojo = new ListingCategory();
		pojo.setIdOne(-7L);
		pojo.setNameOne("Book Events");
		pojo.setImageOne(R.drawable.sport);
		arr.add(pojo);

		ListingCategory pojo1 = new ListingCategory();
		pojo1.setIdOne(-1L);
		pojo1.setNameOne("Hire Auto");
		pojo1.setImageOne(R.drawable.m_taxi);

		ListingCategory pojo2 = new ListingCategory();
		pojo2.setIdOne(-2L);
		pojo2.setNameOne("Hire Loading");
		pojo2.setImageOne(R.drawable.m_loading);

		ListingCategory pojo3 = new ListingCategory();
		pojo3.setIdOne(-3L);
		pojo3.setNameOne("Hire Car");
		pojo3.setImageOne(R.drawable.m_car);
		arr.add(pojo3);

		ListingCategory pojo4 = new ListingCategory();
		pojo4.setIdOne(-4L);
		pojo4.setNameOne("Restaurant");
		pojo4.setImageOne(R.drawable.m_rest);
		arr.add(pojo4);

		ListingCategory pojo5 = new ListingCategory();
		pojo5.setIdOne(-5L);
		pojo5.setNameOne("Buy Property");
		pojo5.setImageOne(R.drawable.m_property_new);
		arr.add(pojo5);

		ListingCategory pojo6 = new ListingCategory();
		pojo6.setIdOne(-6L);
		pojo6.setNameOne("Rent Property");
		pojo6.setImageOne(R.drawable.m_property_rent);

		ListingCategory pojo7 = new ListingCategory();
		pojo7.setIdOne(0L);
		pojo7.setNameOne("Post Add");
		pojo7.setImageOne(R.drawable.m_post_add);
		arr.add(pojo7);

		ListingCategory pojo8 = new ListingCategory();
		pojo8.setIdOne(1L);
		pojo8.setNameOne("Hire");
		pojo8.setImageOne(R.drawable.m_hire);
		arr.add(pojo8);

		ListingCategory pojo9 = new ListingCategory();
		pojo9.setIdOne(15L);
		pojo9.setNameOne("Buy & Sell");
		pojo9.setImageOne(R.drawable.m_buy);
		arr.add(pojo9);

		ListingCategory pojo10 = new ListingCategory();
		pojo10.setIdOne(2L);
		pojo10.setNameOne("Dealers");
		pojo10.setImageOne(R.drawable.m_dealers);
		arr.add(pojo10);

		ListingCategory pojo11 = new ListingCategory();
		pojo11.setIdOne(10L);
		pojo11.setNameOne("Property");
		pojo11.setImageOne(R.drawable.m_property);
		arr.add(pojo11);

		ListingCategory pojo12 = new ListingCategory();
		pojo12.setIdOne(12L);
		pojo12.setNameOne("Manufaturer");
		pojo12.setImageOne(R.drawable.m_manufaturer);
		arr.add(pojo12);

		ListingCategory pojo13 = new ListingCategory();
		pojo13.setIdOne(16L);
		pojo13.setNameOne("Doctors");
		pojo13.setImageOne(R.drawable.m_doctors);
		arr.add(pojo13);

		ListingCategory pojo14 = new ListingCategory();
		pojo14.setIdOne(9L);
		pojo14.setNameOne("Consultant");
		pojo14.setImageOne(R.drawable.m_consultant);
		arr.add(pojo14);

		ListingCategory pojo15 = new ListingCategory();
		pojo15.setIdOne(7L);
		pojo15.setNameOne("Repairing");
		pojo15.setImageOne(R.drawable.m_repairing);
		arr.add(pojo15);

		ListingCategory pojo16 = new ListingCategory();
		pojo16.setIdOne(6L);
		pojo16.setNameOne("Services Providers");
		pojo16.setImageOne(R.drawable.m_services);
		arr.add(pojo16);

		ListingCategory pojo17 = new ListingCategory();
		pojo17.setIdOne(14L);
		pojo17.setNameOne("Loan & Insurance");
		pojo17.setImageOne(R.drawable.m_loan);
		arr.add(pojo17);

		ListingCategory pojo18 = new ListingCategory();
		pojo18.setIdOne(13L);
		pojo18.setNameOne("Home Kitchen");
		pojo18.setImageOne(R.drawable.m_home);
		arr.add(pojo18);

		ListingCategory pojo19 = new ListingCategory();
		pojo19.setIdOne(3L);
		pojo19.setNameOne("Restaurant");
		pojo19.setImageOne(R.drawable.m_restaurant);
		arr.add(pojo19);

		ListingCategory pojo20 = new ListingCategory();
		pojo20.setIdOne(5L);
		pojo20.setNameOne("Events");
		pojo20.setImageOne(R.drawable.m_events);
		arr.add(pojo20);

		ListingCategory pojo21 = new ListingCategory();
		pojo21.setIdOne(4L);
		pojo21.setNameOne("Wedding");
		pojo21.setImageOne(R.drawable.m_wedding);
		arr.add(pojo21);

		ListingCategory pojo22 = new ListingCategory();
		pojo22.setIdOne(8L);
		pojo22.setNameOne("Education");
		pojo22.setImageOne(R.drawable.m_education);
		arr.add(pojo22);

		ListingCategory pojo23 = new ListingCategory();
		pojo23.setIdOne(11L);
		pojo23.setNameOne("Jobs");
		pojo23.setImageOne(R.drawable.m_jobs);
		arr.add(pojo23);

		ListingCategory pojo24 = new ListingCategory();
		pojo24.setIdOne(17L);
		pojo24.setNameOne("Others");
		pojo24.setImageOne(R.drawable.m_others);
		arr.add(pojo24);

		list = new ArrayList<ListingCategory>();

		// Group the categories three per row
		for (int i = 0; i < arr.size(); i++) {
			ListingCategory vol = new ListingCategory();
			vol.setIdOne(arr.get(i).getIdOne());
			vol.setNameOne(arr.get(i).getNameOne());
			vol.setImageOne(arr.get(i).getImageOne());
			// Steps to the next entry for the second slot. The loop's own i++ after the third slot
			// makes each pass consume exactly three entries.
			i++;

			// The bounds checks leave slots empty on the last row. With the 22 entries added
			// above, this gives 8 rows, and the last row holds only its first slot.
			if (i < arr.size()) {
				vol.setIdTwo(arr.get(i).getIdOne());
				vol.setNameTwo(arr.get(i).getNameOne());
				vol.setImageTwo(arr.get(i).getImageOne());
			}

			i++;
			if (i < arr.size()) {
				vol.setIdThree(arr.get(i).getIdOne());
				vol.setNameThree(arr.get(i).getNameOne());
				vol.setImageThree(arr.get(i).getImageOne());
			}
			// Each row is added even when only its first slot is set.
			list.add(vol);
		}

		// Row layout and list are passed to the adapter, along with this activity twice and a true
		// flag whose use is inside the adapter.
		ListingCategoryAdapter listingCategoryAdapter = new ListingCategoryAdapter(
				this, this, list, true, R.layout.row_category);
		listView.setAdapter(listingCategoryAdapter);
	}

	/**
	 * Navigates for a category id matching those assigned in setValues. The id is final because
	 * the property dialog's click listener captures it and forwards it as "item_id".
	 */
	public void selectedId(final long id) {
		// A cityId of 0 means no city was loaded or chosen, so nothing opens until the user picks
		// one.
		if (cityId == 0) {
			Toast.makeText(NewDeshBoard.this, "Please Select City", Toast.LENGTH_LONG).show();
		} else {
			// Narrowing to int keeps every id assigned in setValues unchanged, since they all lie
			// between -7 and 17.
			switch ((int) id) {
			case -7:
				WebViewActivity.URL = "http://events.example/";
				startActivity(new Intent(NewDeshBoard.this, WebViewActivity.class));
				
				break;
			case -1:
				// The map screen receives "taxi" or "loading" as user_type, depending on which
				// hire category was chosen.
				startActivity(new Intent(this, MapActivity.class).putExtra("user_type", "taxi"));
				break;
			case -2:
				startActivity(new Intent(this, MapActivity.class).putExtra("user_type", "loading"));
				break;
			case -4:
				startActivity(new Intent(this, RestaurentActivity.class));
				break;
			case 0:
				startActivity(new Intent(this, PostNewAdActivity.class));
				break;
			// Both property ids share one dialog. The id tells the next screen whether the listing
			// is for buying (-5) or renting (-6).
			case -6:
			case -5:
				// A new list is built on every click, so the dialog's listener always indexes the
				// types shown in this dialog.
				alType = new ArrayList<Pojo>();
				alType = new ArrayList<Pojo>();
				Pojo pojo = new Pojo();
				pojo.setName("Showroom");
				alType.add(pojo);
				pojo = new Pojo();
				pojo.setName("Shop");
				alType.add(pojo);
				pojo = new Pojo();
				pojo.setName("Row House");
				alType.add(pojo);
				pojo = new Pojo();
				pojo.setName("Plot");
				alType.add(pojo);
				pojo = new Pojo();
				pojo.setName("Office");
				alType.add(pojo);
				pojo = new Pojo();
				pojo.setName("House");
				alType.add(pojo);
				pojo = new Pojo();
				pojo.setName("Duplex");
				alType.add(pojo);
				pojo = new Pojo();
				pojo.setName("Bungalow");
				alType.add(pojo);
				pojo = new Pojo();
				pojo.setName("1 BHK Flat");
				alType.add(pojo);
				pojo = new Pojo();
				pojo.setName("2 BHK Flat");
				alType.add(pojo);
				pojo = new Pojo();
				pojo.setName("3 BHK Flat");
				alType.add(pojo);

				// Same dialog pattern as the city picker but without a search box. The CityAdapter
				// is reused because it only displays Pojo names.
				final AlertDialog.Builder cDialog = new AlertDialog.Builder(
						NewDeshBoard.this);
				final ListView listview = new ListView(NewDeshBoard.this);
				LinearLayout layout = new LinearLayout(NewDeshBoard.this);
				layout.setBackgroundColor(Color.WHITE);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.addView(listview);
				cDialog.setView(layout);

				CityAdapter adapter = new CityAdapter(NewDeshBoard.this,
						NewDeshBoard.this, alType);
				listview.setAdapter(adapter);
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Starts the property screen with the chosen type name and the original
						// category id, then closes the dialog.
						startActivity(new Intent(NewDeshBoard.this,
								BuyPropertyActivity.class).putExtra("type",
								alType.get(arg2).getName()).putExtra("item_id",
								id));
						// This is the activity field assigned when the dialog was shown below, so
						// it is set before any row can be tapped.
						myalertDialog.dismiss();
					}
				});

				// Add "Cancel" Button to the dialog
				cDialog.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});

				// Stored so that the item listener above can dismiss this dialog.
				myalertDialog = cDialog.show();
				break;
			case -3:
				startActivity(new Intent(this, CarActivity.class));
				break;
			// Every other id, including the positive category ids, opens the subcategory screen
			// with the id passed as "category_id".
			default:
				startActivity(new Intent(this, SubCategoryActivity.class)
						.putExtra("category_id", id));
				break;
			}
		}
	}
}

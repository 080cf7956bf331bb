/*
 * Fills one list row per company map. The ViewHolder kept in the row's tag caches the child views,
 * and each bind sets the name and address. Mobile and landline numbers are shown only when
 * present. The send button is pointed at the row's company, and the logo loads through the
 * adapter's single AQuery instance only while the network is up.
 */
package com.allatec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.allatec.activity.SendEnquiryActivity;
import com.allatec.android.R;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one company per row from maps keyed "comp_name", "company_address", "mobile_no1",
 * "phone_code1", "phone1" and "logo". The send button opens SendEnquiryActivity for the row's
 * company ("cid").
 */
@SuppressLint("DefaultLocale")
public class CallHireListArrayAdapter extends ArrayAdapter<HashMap<String, String>> 
{
	private final Activity context;
	private final List<HashMap<String, String>> values;
	AQuery aq;
	Bitmap bmp;
	URL url;
	boolean memCache = true;	
	boolean fileCache = true;

	public CallHireListArrayAdapter(Activity context,final List<HashMap<String, String>> values) 
	{
		super(context, R.layout.activity_call_hire_liast_array_adapter, values);
		this.context = context;
		this.values = values;
		// The single AQuery is shared by every row, so getView re-targets it with id() before each
		// image call.
		aq = new AQuery(getContext());
	}
	 

	static class ViewHolder 
	{
		protected TextView TextViewCompTitle, TextViewLocation, TextViewCall, TextViewPhone;
		protected ImageView ImageButtonSendRequest, ImagesNew;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View view = null;
		ViewHolder holder;
		
		if (convertView == null) 
		{
			view = context.getLayoutInflater().inflate(R.layout.activity_call_hire_liast_array_adapter, null);
			holder = new ViewHolder();
			holder.TextViewCompTitle = (TextView) view.findViewById(R.id.tvCompTitle);
			holder.TextViewLocation = (TextView) view.findViewById(R.id.tvlocation);
			
			holder.TextViewCall = (TextView) view.findViewById(R.id.tvcall);
			holder.TextViewPhone = (TextView) view.findViewById(R.id.tvphone);
			
			holder.ImagesNew = (ImageView)view.findViewById(R.id.propertythum_imageview);
			holder.ImageButtonSendRequest = (ImageView)view.findViewById(R.id.ibSendRequest); 
			
			// The holder is stored on the view so that a recycled convertView gives back its
			// cached children at the read below, which both paths share.
			view.setTag(holder);
		}
		else 
		{
			view = convertView;
		}
		
		holder = (ViewHolder) view.getTag();
		
		holder.TextViewCompTitle.setText(values.get(position).get("comp_name"));
		holder.TextViewLocation.setText(values.get(position).get("company_address"));
		
		// A mobile number that is null, empty or "0" counts as absent and hides the field; for
		// example "12345" shows as an underlined " 12345".
		if(values.get(position).get("mobile_no1") == null || values.get(position).get("mobile_no1").equals("") || values.get(position).get("mobile_no1").equals("0"))
		{
			holder.TextViewCall.setVisibility(View.GONE);
		}
		else
		{
			holder.TextViewCall.setVisibility(View.VISIBLE);
			holder.TextViewCall.setText(Html.fromHtml("<u> "+ values.get(position).get("mobile_no1") +"</u>"));
		}
		
		// The landline follows the same rule and joins phone_code1 and phone1, so code "22" and
		// number "12345" render as an underlined " 22 12345".
		if(values.get(position).get("phone1") == null || values.get(position).get("phone1").equals("") || values.get(position).get("phone1").equals("0"))
		{
			holder.TextViewPhone.setVisibility(View.GONE);
		}
		else
		{
			holder.TextViewPhone.setVisibility(View.VISIBLE);
			holder.TextViewPhone.setText(Html.fromHtml("<u> " + values.get(position).get("phone_code1")+ " "+values.get(position).get("phone1")+"</u>"));
		}

		if(holder.ImageButtonSendRequest!=null)
		{
			// The listener reads the row from the button's tag when clicked, not from a captured
			// position, so a recycled row opens the company it currently shows.
			holder.ImageButtonSendRequest.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View arg0) 
				{
					// the tag holds the row position
					int id = Integer.parseInt((String)arg0.getTag());
					Intent _intent = new Intent(context, SendEnquiryActivity.class);
					_intent.putExtra("company_id", values.get(id).get("cid"));
					_intent.putExtra("company_title", values.get(id).get("comp_name"));
					context.startActivity(_intent);
					
				}
			});
			holder.ImageButtonSendRequest.setTag(""+position);
			// A focusable child in a ListView row would take the row's own click, so the button is
			// made non-focusable.
			holder.ImageButtonSendRequest.setFocusable(false);
		}
		
		// These checks run after the visibility checks, so a freshly inflated field that was left
		// hidden above still gets "NA" as its text.
		if(holder.TextViewCall.getText().toString().equals(""))
		{
			holder.TextViewCall.setText("NA");
		}
		if(holder.TextViewPhone.getText().toString().equals(""))
		{
			holder.TextViewPhone.setText("NA");
		}


		// A reused row drops the logo of the company it showed before.
		aq.id(holder.ImagesNew).clear();
		if(CommonUtility.isNetworkAvailable(context))
		{
			// A missing logo turns into the literal suffix "null", which the extension check below
			// rejects, so no image is requested.
			String imageUrl = "http://company-portal.example/upload/company/"+values.get(position).get("logo");
			// The extension is compared in lower case: "Logo.PNG" loads, while "logo.svg" does not
			// and its slot stays cleared.
			if(imageUrl !=null && !imageUrl.equals("") && (imageUrl.toLowerCase().endsWith(".jpg") || imageUrl.toLowerCase().endsWith(".png") || imageUrl.toLowerCase().endsWith(".jpeg") || imageUrl.toLowerCase().endsWith(".bmp") || imageUrl.toLowerCase().endsWith(".gif")))
			{
				aq.id(holder.ImagesNew).image(imageUrl.trim());
			}
		}

		
		return view;
	}
}

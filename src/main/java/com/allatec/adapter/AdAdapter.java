/*
 * Binds a list of Ad objects to row_ad rows and reuses inflated rows through a ViewHolder kept in
 * each view's tag. The canDelete flag given at construction decides, for every row, whether the
 * delete, status, type and area sections are shown or removed from the layout. DeleteAdTask posts
 * an alert id to the web service and shows the server's message. On success it starts MyAlerts and
 * finishes the hosting activity.
 */
package com.allatec.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.activity.MyAlerts;
import com.allatec.android.R;
import com.allatec.pojo.Ad;
import com.allatec.pojo.Alert;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AdAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Activity activity;
	private ArrayList<Ad> items;
	private Context context;
	/**
	 * Fixed for the adapter's whole life; getView applies it on each bind.
	 */
	private boolean canDelete;

	/**
	 * The list is kept by reference, so changes made to it appear after notifyDataSetChanged.
	 */
	public AdAdapter(Activity activity, Context context, ArrayList<Ad> alAd, boolean canDelete) {
		this.activity = activity;
		this.context = context;
		this.items = alAd;
		this.canDelete = canDelete;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Ad getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every row reports id 0, so callers must use getItem to tell items apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final Ad ad = getItem(position);
		// A new row is inflated and its child views are looked up once; a reused row takes the
		// holder stored in its tag.
		if (convertView == null) {
			layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The row is inflated without a parent, so layout params on the row's root are not
			// applied from the ListView.
			convertView = layoutInflater.inflate(R.layout.row_ad, null, false);
			holder = new ViewHolder();
			holder.tvCategory = (TextView) convertView.findViewById(R.id.tv_row_ad_category);
			holder.tvState = (TextView) convertView.findViewById(R.id.tv_row_ad_state);
			holder.tvCity = (TextView) convertView.findViewById(R.id.tv_row_ad_city);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_row_ad_date);
			holder.llDelete = (LinearLayout) convertView.findViewById(R.id.ll_row_ad_delete);
			holder.llArea = (LinearLayout) convertView.findViewById(R.id.ll_row_ad_area);
			holder.llStatus = (LinearLayout) convertView.findViewById(R.id.ll_row_ad_status);
			holder.llType = (LinearLayout) convertView.findViewById(R.id.ll_row_ad_type);
			holder.tvType = (TextView) convertView.findViewById(R.id.tv_row_ad_type);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_row_ad_status);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_row_ad_title);
			holder.tvArea = (TextView) convertView.findViewById(R.id.tv_row_ad_area);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Stores the holder on both paths; on reuse it stores the same object again.
		convertView.setTag(holder);
		holder.tvState.setText(ad.getState());
		holder.tvCategory.setText(ad.getCategory());
		holder.tvCity.setText(ad.getCity());
		holder.tvDate.setText(ad.getDate());
		holder.tvType.setText(ad.getType());
		holder.tvStatus.setText(ad.getStatus());
		holder.tvTitle.setText(ad.getCompName());
		holder.tvArea.setText(ad.getArea());
		// Attaches this row's Ad to the delete section; the tag is replaced every time the row is
		// bound again.
		holder.llDelete.setTag(ad);
		holder.llDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		// Both branches run on each bind, so a reused row never keeps the visibility set for an
		// earlier item.
		if(canDelete){
			holder.llDelete.setVisibility(View.VISIBLE);
			holder.llStatus.setVisibility(View.VISIBLE);
			holder.llType.setVisibility(View.VISIBLE);
			holder.llArea.setVisibility(View.VISIBLE);
		}else{
			holder.llDelete.setVisibility(View.GONE);
			holder.llStatus.setVisibility(View.GONE);
			holder.llType.setVisibility(View.GONE);
			holder.llArea.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so that binding a reused row skips findViewById.
	 */
	static class ViewHolder {
		TextView tvCategory;
		TextView tvState;
		TextView tvCity;
		TextView tvDate;
		TextView tvType;
		TextView tvStatus;
		TextView tvTitle;
		TextView tvArea;
		LinearLayout llDelete;
		LinearLayout llArea;
		LinearLayout llStatus;
		LinearLayout llType;
	}
	
	/**
	 * Takes Alert arguments; only the first one is read.
	 */
	private class DeleteAdTask extends AsyncTask<Alert, Void, Void>{

		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is built with the context passed to the constructor, which must be able
			// to show a window.
			progress = new ProgressDialog(context);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);
		}
		@Override
		protected Void doInBackground(Alert... arg) {
			// Here act travels in the POST body next to alert_id, and the request goes to the bare
			// service URL.
			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("act", "delete_alert"));
			postParams.add(new BasicNameValuePair("alert_id", "" + (arg[0]).getId()));
			reply = CustomHttpClient.executeHttpPost(activity, "http://listings.example/webservice/", postParams);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progress.dismiss();
			try {
				// A null reply means the request itself failed.
				if (reply == null) {
					Toast.makeText(context, "Error in network",Toast.LENGTH_LONG).show();
				} else {
					JSONObject jsonObject = new JSONObject(reply);
					if (jsonObject.optBoolean("status")) {
						if(!jsonObject.optString("message").equalsIgnoreCase("")){
							Toast.makeText(context,jsonObject.getString("message"), Toast.LENGTH_LONG).show();
						}
						// On success the alerts screen is started again and the current activity
						// is finished, so the list reloads from the server.
						activity.startActivity(new Intent(activity, MyAlerts.class));
						activity.finish();
					} else {
						// getString throws if "message" is missing, and the exception is only
						// printed.
						Toast.makeText(context,jsonObject.getString("message"), Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}

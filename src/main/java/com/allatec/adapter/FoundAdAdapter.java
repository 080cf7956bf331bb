/*
 * Binds each Ad to a row_ad row, fills eight text fields from its getters, and tags the delete
 * view with the ad when that view is set. DeleteAdTask runs the delete round trip in three steps.
 * onPreExecute shows a progress dialog on the UI thread. doInBackground posts the alert id on a
 * worker thread and keeps the raw reply. onPostExecute closes the dialog and acts on the JSON
 * reply.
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

public class FoundAdAdapter extends BaseAdapter {
	
	private Activity activity;
	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<Ad> items;

	public FoundAdAdapter(Activity activity, Context context,ArrayList<Ad> alAd) {
		this.activity = activity;
		this.context = context;
		this.items = alAd;
	}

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
	}

	public int getCount() {
		return items.size();
	}

	public Ad getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every row reports id 0, so rows are identified by position.
	 */
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Ad ad = getItem(position);
		if (convertView == null) {
			layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.row_ad,null);
			holder = new ViewHolder();
			holder.tvCategory = (TextView) convertView.findViewById(R.id.tv_row_found_ad_category);
			holder.tvState = (TextView) convertView.findViewById(R.id.tv_row_found_ad_state);
			holder.tvCity = (TextView) convertView.findViewById(R.id.tv_row_found_ad_city);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_row_found_ad_date);
			holder.tvType = (TextView) convertView.findViewById(R.id.tv_row_found_ad_type);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_row_found_ad_status);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_row_found_ad_title);
			holder.tvArea = (TextView) convertView.findViewById(R.id.tv_row_found_ad_area);
		} 
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The tag is set on both paths, which is how a new row first stores its holder.
		convertView.setTag(holder);
		holder.tvState.setText(ad.getState());
		holder.tvCategory.setText(ad.getCategory());
		holder.tvCity.setText(ad.getCity());
		holder.tvDate.setText(ad.getDate());
		holder.tvType.setText(ad.getType());
		holder.tvStatus.setText(ad.getStatus());
		// The title field shows the company name.
		holder.tvTitle.setText(ad.getCompName());
		holder.tvArea.setText(ad.getArea());
		if (holder.llDelete != null) {
			holder.llDelete.setTag(ad);
		}
		
		return convertView;
	}
	
	// Deletes an alert on the server, then reopens the alert list
	private class DeleteAdTask extends AsyncTask<Alert, Void, Void>
	{
		/**
		 * reply stays null when the post yields nothing, and onPostExecute reports that case as a
		 * network error.
		 */
		private String reply;
		ArrayList<NameValuePair> postParams;
		private ProgressDialog progress;
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progress = new ProgressDialog(context);
			progress.setMessage("Please wait...");
			progress.show();
			// With cancelable off, the back key cannot close the dialog while the request runs.
			progress.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Alert... params)
		{
			postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("act", "delete_alert"));
			// Only the first Alert passed to execute is used, and its id is sent as a string with
			// act=delete_alert.
			postParams.add(new BasicNameValuePair("alert_id", params[0].getId()+""));
			reply = CustomHttpClient.executeHttpPost(activity,"http://company-portal.example/webservice/", postParams);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// The dialog is dismissed before parsing, so it closes whatever the reply holds.
			progress.dismiss();
			try 
			{
				if(reply==null)
				{
					Toast.makeText(context,"Error in network", Toast.LENGTH_LONG).show();
				}
				else
				{
					JSONObject jsonObject=new JSONObject(reply);
					// optBoolean treats a missing status as false, which takes the failure branch.
					if(jsonObject.optBoolean("status"))
					{
						if(!jsonObject.optString("message").equalsIgnoreCase(""))
						{
							Toast.makeText(context,jsonObject.getString("message"), Toast.LENGTH_LONG).show();
						}
						// On success MyAlerts is started afresh and the current activity is
						// finished, so the list is shown again from a new activity.
						activity.startActivity(new Intent(activity, MyAlerts.class));
						activity.finish();
					}
					else
					{
						// getString throws when "message" is absent; that exception, like a
						// malformed reply, lands in the catch below and no toast is shown.
						Toast.makeText(context,jsonObject.getString("message"), Toast.LENGTH_LONG).show();
					}
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}

}

/*
 * Binds Alert items to row_alert rows showing category, state, city, date and type, reusing rows
 * through a ViewHolder kept in the view's tag. Each row's delete section carries its Alert as a
 * tag; a click passes that Alert to DeleteAlertTask, which posts the alert id to the delete_alert
 * action. When the server reports success, the message is shown, MyAlerts is started again and the
 * current activity is finished; otherwise only the server's message is shown.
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
import com.allatec.pojo.Alert;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AlertAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Activity activity;
	private ArrayList<Alert> items;
	private Context context;
	
	public AlertAdapter(Activity activity, Context context, ArrayList<Alert> alAlert) {
		this.activity = activity;
		this.context = context;
		this.items = alAlert;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Alert getItem(int position) {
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
		final Alert alert = getItem(position);
		// A new row is inflated and its views are looked up once; a reused row takes the holder
		// stored in its tag.
		if (convertView == null) {
			layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.row_alert, null, false);
			holder = new ViewHolder();
			holder.tvCategory = (TextView) convertView.findViewById(R.id.tv_row_alert_category);
			holder.tvState = (TextView) convertView.findViewById(R.id.tv_row_alert_state);
			holder.tvCity = (TextView) convertView.findViewById(R.id.tv_row_alert_city);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_row_alert_date);
			holder.llDelete = (LinearLayout) convertView.findViewById(R.id.ll_row_alert_delete);
			holder.tvType = (TextView) convertView.findViewById(R.id.tv_row_alert_type);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setTag(holder);
		holder.tvState.setText(alert.getState());
		holder.tvCategory.setText(alert.getCategory());
		holder.tvCity.setText(alert.getCity());
		holder.tvDate.setText(alert.getDate());
		holder.tvType.setText(alert.getType());
		// The tag is replaced on each bind, so a click sends the alert this row shows right now.
		holder.llDelete.setTag(alert);
		holder.llDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {
					// The cast relies on the tag set above; any failure is only printed.
					new DeleteAlertTask().execute((Alert)arg0.getTag());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView tvCategory;
		TextView tvState;
		TextView tvCity;
		TextView tvDate;
		TextView tvType;
		LinearLayout llDelete;
	}
	
	private class DeleteAlertTask extends AsyncTask<Alert, Void, Void>{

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
			postParams = new ArrayList<NameValuePair>();
			// Only the first Alert passed in is used.
			postParams.add(new BasicNameValuePair("alert_id", "" + (arg[0]).getId()));
			String url = "http://listings.example/webservice/?act=delete_alert";
			reply = CustomHttpClient.executeHttpPost(activity, url, postParams);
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
						// On success the alerts screen is started again and this activity is
						// finished, so the list reloads.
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

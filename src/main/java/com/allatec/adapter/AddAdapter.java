/*
 * Binds Add listings to row_add rows showing title, category, phone, address, price and an image
 * loaded through ImageLoader, with a ViewHolder stored in each row's tag. When canDelete is set,
 * each row shows a delete label; clicking it starts DeleteAdTask with the listing id read from
 * that label's tag. The task posts the id to the delete_ad action and reports the server message.
 * On success it starts MyAds and finishes the hosting activity, so the list reloads.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allatec.activity.MyAds;
import com.allatec.android.R;
import com.allatec.imageloader.ImageLoader;
import com.allatec.pojo.Add;
import com.allatec.utils.CustomHttpClient;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AddAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Activity activity;
	private ArrayList<Add> items;
	private Context context;
	private boolean canDelete;
	/**
	 * Created once per adapter and shared by all rows; it receives the launcher drawable id at
	 * construction.
	 */
	private ImageLoader imageLoader;
	
	public AddAdapter(Activity activity, Context context, ArrayList<Add> alAd, boolean canDelete) {
		this.activity = activity;
		this.context = context;
		this.items = alAd;
		this.canDelete = canDelete;
		imageLoader = new ImageLoader(context, R.drawable.ic_launcher);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Add getItem(int position) {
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
		final Add add = getItem(position);
		// A new row is inflated and its views are looked up once; a reused row takes the holder
		// stored in its tag.
		if (convertView == null) {
			layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.row_add, null, false);
			holder = new ViewHolder();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_row_list_business);
			holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_row_list_address);
			holder.tvCategory = (TextView) convertView.findViewById(R.id.tv_row_list_category);
			holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_row_list_phone);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_row_list_price);
			holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_row_list_delete);
			holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_row_list_image);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setTag(holder);
		holder.tvTitle.setText(add.getTitle());
		holder.tvCategory.setText("Category : "+add.getCategoty());
		holder.tvPhone.setText(add.getPhone());
		holder.tvAddress.setText(add.getAddress());
		holder.tvPrice.setText(add.getPrice());
		// The image is requested on every bind, reused rows included, so the logo follows the
		// current item.
		imageLoader.DisplayImage(add.getUrl(), holder.ivLogo);
		
		// The listener reads the label's tag only at click time, so it sees the id set below for
		// the item the row currently shows.
		holder.tvDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try {
					// A missing or non-String tag throws here, and the exception is only printed.
					new DeleteAdTask().execute((String)arg0.getTag());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Price is hidden when it is empty or exactly "0" and shown otherwise; for example "250"
		// is shown and "0" is hidden.
		if(add.getPrice().equalsIgnoreCase("")){
			holder.tvPrice.setVisibility(View.GONE);
		}else if(!add.getPrice().equalsIgnoreCase("0")){
			holder.tvPrice.setVisibility(View.VISIBLE);
		}else{
			holder.tvPrice.setVisibility(View.GONE);
		}
		if(canDelete){
			holder.tvDelete.setVisibility(View.VISIBLE);
		}else{
			holder.tvDelete.setVisibility(View.GONE);
		}
		// Set on every bind, so a reused row's delete acts on its current listing.
		holder.tvDelete.setTag(add.getId()+"");
		return convertView;
	}

	static class ViewHolder {
		TextView tvCategory;
		TextView tvTitle;
		TextView tvAddress;
		TextView tvPhone;
		TextView tvPrice;
		TextView tvDelete;
		ImageView ivLogo;
	}
	
	private class DeleteAdTask extends AsyncTask<String, Void, Void>{

		private ProgressDialog progress;
		private String reply;
		ArrayList<NameValuePair> postParams;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog uses the activity rather than the stored context.
			progress = new ProgressDialog(activity);
			progress.setMessage("Please wait...");
			progress.show();
			progress.setCancelable(false);
		}
		@Override
		protected Void doInBackground(String... arg) {
			postParams = new ArrayList<NameValuePair>();
			// The id arrives as the string taken from the delete label's tag.
			postParams.add(new BasicNameValuePair("add_id", arg[0]));
			String url = "http://listings.example/webservice/?act=delete_ad";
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
						// On success MyAds is started again and this activity is finished, so the
						// list reloads from the server.
						activity.startActivity(new Intent(activity, MyAds.class));
						activity.finish();
					} else {
						Toast.makeText(context,jsonObject.getString("message"), Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

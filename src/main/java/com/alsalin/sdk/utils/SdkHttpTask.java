package com.alsalin.sdk.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Posts form pairs off the main thread and hands the answer's text (null when none came) to the
 * listener on the main thread; a cancelled task ends in onCancelled instead.
 */
public class SdkHttpTask extends AsyncTask<Void, Void, String> {
	private static final String TAG = "SdkHttpTask";
	private Context mContext;
	private SdkHttpListener mListener;
	private List<NameValuePair> mParams;
	private String mUrl;

	public SdkHttpTask(Context context) {
		mContext = context;
	}

	public void doPost(SdkHttpListener listener, List<NameValuePair> params, String url) {
		mListener = listener;
		mParams = params;
		mUrl = url;
		execute();
	}

	@Override
	protected String doInBackground(Void... unused) {
		try {
			HttpPost post = new HttpPost(mUrl);
			post.setEntity(new UrlEncodedFormEntity(mParams, "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(post);
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			Log.e(TAG, mUrl + ": " + e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String response) {
		mListener.onResponse(response);
	}

	@Override
	protected void onCancelled() {
		mListener.onCancelled();
	}
}

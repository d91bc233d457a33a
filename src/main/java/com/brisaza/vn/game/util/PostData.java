/*
 * Uploads a score to a score server in the background while a progress dialog is shown on the
 * given activity. updiem and updiemOver each start an AsyncTask. Its doInBackground forwards four
 * strings, in the order score, name, mark, partner, to postDataToServer. The two task classes
 * behave the same. postDataToServer sends a UTF-8 form POST with 5-second connect and read
 * timeouts and discards both the response and any network error, so callers get no success signal.
 */
package com.brisaza.vn.game.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Xml;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class PostData {

	public static final String URL_UP_SCORE = "http://score.example:8089/sc/score.jsp";
	public static final String KEY_PARTNER_ID = "partner_id";
	public static final String KEY_GAME_ID = "game_id";
	public static final String KEY_SCORE = "score";
	public static final String KEY_MARK = "mark";
	public static final String KEY_PARENT = "items";
	public static final String KEY_NAME = "name";

	public static String PARTNER = "300";

	Activity activity;

	public PostData(Activity activity) {
		this.activity = activity;
	}

	public void updiem(String score, String name, String mark, String partner) {
		// Argument order matters: the task unpacks params[0] to params[3] as score, name, mark and
		// partner.
		new PostDataToServer().execute(score, name, mark, partner);
	}

	public void updiemOver(String score, String name, String mark, String partner) {
		new PostDataToServerOver().execute(score, name, mark, partner);

	}

	private class PostDataToServer extends AsyncTask<String, Boolean, Void> {
		/**
		 * Needs a live activity window. It is shown before the upload starts and dismissed once
		 * postDataToServer returns, whether or not the post succeeded.
		 */
		private ProgressDialog dialog = new ProgressDialog(PostData.this.activity);

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Saving score, please wait...");
			dialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		@Override
		protected Void doInBackground(String... params) {
			postDataToServer(params[0], params[1], params[2], params[3]);
			return null;
		}
	}

	private class PostDataToServerOver extends AsyncTask<String, Boolean, Void> {
		private ProgressDialog dialog = new ProgressDialog(PostData.this.activity);

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Saving score, please wait...");
			dialog.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}

		@Override
		protected Void doInBackground(String... params) {
			postDataToServer(params[0], params[1], params[2], params[3]);
			return null;
		}
	}

	/**
	 * Blocks the calling thread for up to 5 seconds to connect plus 5 seconds per wait for data.
	 * The two tasks call it from doInBackground so the UI thread is not held.
	 */
	public void postDataToServer(String score, String name, String mark, String partner) {
		// Create a new HttpClient and Post Header
		HttpParams httpParameters = new BasicHttpParams();
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 5000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 5000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		// Post Score
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpPost httppost = new HttpPost(URL_UP_SCORE);
		try {
			// Add your data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			// partner_id is always sent as "2", and the partner argument is sent as game_id.
			nameValuePairs.add(new BasicNameValuePair(KEY_PARTNER_ID, "2"));
			nameValuePairs.add(new BasicNameValuePair(KEY_GAME_ID, partner));
			nameValuePairs.add(new BasicNameValuePair(KEY_SCORE, score));
			nameValuePairs.add(new BasicNameValuePair(KEY_NAME, name));
			nameValuePairs.add(new BasicNameValuePair(KEY_MARK, mark));
			// Values are form-encoded as UTF-8, so names outside ASCII reach the server
			// byte-exact.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, Xml.Encoding.UTF_8.toString()));
			// Execute HTTP Post Request
			httpclient.execute(httppost);
		} catch (ClientProtocolException e) {
		} catch (SocketTimeoutException e) {
		} catch (ConnectTimeoutException e) {
		} catch (IOException e) {
		} finally {
			// Runs even after a timeout or I/O error. Those exceptions are swallowed, so the
			// caller cannot tell whether the score was saved.
			httpclient.getConnectionManager().shutdown();
		}
	}
}

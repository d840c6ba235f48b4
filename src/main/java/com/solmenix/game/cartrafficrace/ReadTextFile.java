/*
 * Downloads a text file off the main thread and, on success, copies its lines into one of the two
 * shared promo link lists in Constant, chosen when the task is built. A failed download leaves the
 * chosen list untouched.
 */
package com.solmenix.game.cartrafficrace;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

// Doc file quang cao: dong 1 la link hinh, dong 2 la link store
public class ReadTextFile extends AsyncTask<String, Void, ArrayList<String>> {

	private final boolean isSplash;

	public ReadTextFile(Context context, boolean isSplash, ImageView imageView) {
		this.isSplash = isSplash;
	}

	@Override
	protected ArrayList<String> doInBackground(String... urls) {
		ArrayList<String> lines = new ArrayList<String>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new URL(urls[0]).openStream()));
			String line;
			while ((line = in.readLine()) != null) {
				lines.add(line);
			}
			in.close();
		} catch (Exception e) {
			// Any failure, such as a bad URL, an HTTP error or a read error, yields null, which
			// onPostExecute treats as no update.
			return null;
		}
		return lines;
	}

	@Override
	protected void onPostExecute(ArrayList<String> lines) {
		if (lines != null) {
			ArrayList<String> links = isSplash ? Constant.Splash_link : Constant.Exit_link;
			// Clearing first makes the file replace the list rather than append to it, so a
			// two-line file always leaves exactly two entries.
			links.clear();
			links.addAll(lines);
		}
	}
}

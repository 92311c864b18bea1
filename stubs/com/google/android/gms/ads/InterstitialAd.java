// Stand-in for the ad SDK's full-screen ad, which no registry here serves: it fetches no ad, and
// show() closes the empty ad at once, telling the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void show() {
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}

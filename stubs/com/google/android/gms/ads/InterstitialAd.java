// Stand-in for the ad SDK's full-screen ad, which no registry here serves: it fetches no ad. A load
// finishes when the main thread next runs and replaces any ad loaded before; show() does nothing
// until then, else covers the screen with an empty ad, used up once shown, and tells the listener
// when it is closed.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(() -> loaded = true);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		Dialog ad = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ad.setOnDismissListener(d -> {
			if (listener != null) {
				listener.onAdClosed();
			}
		});
		ad.show();
	}
}

// Stand-in for the AdMob SDK's AdapterStatus.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
	String getDescription();

	int getLatency();
}

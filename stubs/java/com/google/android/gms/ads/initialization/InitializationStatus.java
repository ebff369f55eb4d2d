// Stand-in for the AdMob SDK's InitializationStatus: the adapters' states by name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
	Map<String, AdapterStatus> getAdapterStatusMap();
}

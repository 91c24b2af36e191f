// Stand-in for Google Mobile Ads, an ad service that is not served here: only what DetailActivity calls.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

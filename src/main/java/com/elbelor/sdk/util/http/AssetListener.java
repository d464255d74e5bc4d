/*
 * Callbacks telling a caller whether an asset loaded or failed.
 */
package com.elbelor.sdk.util.http;

import com.elbelor.sdk.ad.Asset;

public interface AssetListener {
	public void onAssetLoaded(Asset asset);
	
	public void onAssetFailed(Asset asset);
}

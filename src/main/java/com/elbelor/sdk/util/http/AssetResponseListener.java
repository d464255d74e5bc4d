/*
 * Turns an HTTP response for one asset into stored content and reports the outcome through the
 * AssetListener methods, which subclasses implement. Responses with 2xx and 3xx statuses go to
 * writeAssetFile. Incomplete requests and 4xx, 5xx or other statuses report failure at once. The
 * overrides are final, so subclasses cannot change this routing.
 */
package com.elbelor.sdk.util.http;

import android.content.Context;
import android.util.Base64;

import com.elbelor.sdk.ad.Asset;
import com.elbelor.sdk.ad.AssetNotWritableException;
import com.elbelor.sdk.ad.AssetStorage;
import com.elbelor.sdk.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;

public abstract class AssetResponseListener extends ResponseHandler  implements AssetListener {

	protected Asset asset;
	protected AssetStorage assetStorage;
	protected Context context;
	
	public AssetResponseListener(Context context, Asset asset) {
		this.context = context;
		assetStorage = new AssetStorage(context);
		this.asset = asset;
		Logger.verbose("ResponseCacheListener", "ResponseAssetCacheListener " + this);
	}
	
	private void writeAssetFile(HttpResponse2 response) {
		File fileAsset;
		try {
			// The target file is resolved before the embedded check, so a bad path fails even an
			// asset that is never written to disk.
			fileAsset = assetStorage.getAssetFile(asset);
		} catch (URISyntaxException e) {
			Logger.verbose("ResponseCacheListener", "Asset Local Path is invalid.");
			onAssetFailed(asset);
			return;
		} catch (AssetNotWritableException e) {
			Logger.verbose("ResponseCacheListener", "Asset Local Path is not writable.");
			onAssetFailed(asset);
			return;
		}

		boolean readable = "permanent".equals(asset.getStorageType());
		
		Logger.verbose("ResponseCacheListener", "mkdirs " + fileAsset.getParentFile());
		// FileOutputStream does not create missing folders, so the parent directories are made
		// first.
		fileAsset.getParentFile().mkdirs();
		
		try {
			FileOutputStream fos = null;
			byte[] binaryBody = response.body;
			if (binaryBody == null) {
				Logger.verbose("ResponseCacheListener", "Asset response has no body.");
				onAssetFailed(asset);
				return;
			}
			if (asset.isEmbedded()) {
				Logger.verbose("ResponseCacheListener", "Write asset content to BASE64");
				// NO_WRAP keeps the Base64 text on one line, so the data URI carries no line
				// breaks.
				asset.setEmbeddedData("data:image/png;base64, "+Base64.encodeToString(binaryBody, Base64.NO_WRAP));
			} else {
				Logger.verbose("ResponseCacheListener", "Write asset content to "+fileAsset.toURI().toString());
				fos = new FileOutputStream(fileAsset);
				fos.write(binaryBody);
				fos.close();
			}
			
			// Reached only after the content is stored; an IOException from the stream goes to
			// onAssetFailed instead.
			onAssetLoaded(asset);
		} catch (IOException e) {
			Logger.verbose("ResponseCacheListener", "Asset Local Path cannot be written.");
			onAssetFailed(asset);
		}
	}
	
	private void notifyAssetFailed() {
		onAssetFailed(asset);
	}
	
	@Override
	public final void onSuccess(HttpResponse2 response) {
		writeAssetFile(response);
	}
	
	@Override
	public final void onIncomplete() {
		notifyAssetFailed();
	}
	
	@Override
	public final void onRedirect(HttpResponse2 response) {
		writeAssetFile(response);
	}
	
	@Override
	public final void onServerError() {
		notifyAssetFailed();
	}
	
	@Override
	public final void onOtherError() {
		notifyAssetFailed();
	}
	
	@Override
	public final void onClientError() {
		notifyAssetFailed();
	}
	
}

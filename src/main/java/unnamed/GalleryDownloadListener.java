/*
 * Handles the result of an image download request; it keeps nothing from the GalleryNet it is
 * given and only prints success or the failure code.
 */
package unnamed;

import com.obdevo.carmanager.network.GalleryNet;
import com.dradelin.xcfhutils.http.HttpConnect.ResultListener;
import com.dradelin.xcfhutils.http.Result;

public final class GalleryDownloadListener implements ResultListener{


	public GalleryDownloadListener(GalleryNet gallery) {
	}

	@Override
	public void onSuccess(Result<?> result) {
		System.out.println("下载图片成功");
	}

	@Override
	public void onFailed(int reason) {
		System.out.println("下载图片失败  = " + reason);

	}

}

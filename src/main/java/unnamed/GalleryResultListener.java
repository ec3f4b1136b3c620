/*
 * Receives the reply to a gallery image query and, when the reply text parses as a JSON array,
 * hands that array to GalleryNet.downLoadImg to fetch the images; parse errors and request
 * failures are only printed.
 */
package unnamed;

import android.text.TextUtils;

import com.obdevo.carmanager.network.GalleryNet;
import com.dradelin.xcfhutils.http.HttpConnect.ResultListener;
import com.dradelin.xcfhutils.http.Result;

import org.json.JSONArray;
import org.json.JSONException;

public final class GalleryResultListener implements ResultListener{

	private GalleryNet gallery;
	
	public GalleryResultListener(GalleryNet gallery) {
		this.gallery = gallery;
	}


	@Override
	public void onSuccess(Result<?> result) {
		// A null objResult becomes the text "null" here, which is not empty, fails JSONArray
		// parsing, and ends in the catch.
		String imageResultString = String.valueOf(result.objResult);
		if (!TextUtils.isEmpty(imageResultString)) {
			try {
				JSONArray jsonArray = new JSONArray(imageResultString);

				gallery.downLoadImg(jsonArray);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void onFailed(int reason) {
		System.out.println("图片服务不可用 = " + reason);
	}

}

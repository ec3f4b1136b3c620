/*
 * Issues insert, update and delete requests for an Image record. Each method fills a Bundle with
 * table "image", the ConnTask action code and the id as "p_id". It serialises the record with
 * ImageConnBuilder and calls HttpConnect.doConnect with the caller's Handler on the URL for that
 * action.
 */
package com.obdevo.carmanager.network;

import android.os.Bundle;
import android.os.Handler;

import com.obdevo.carmanager.domain.Image;
import com.dradelin.xcfhutils.HttpConnect;

import org.json.JSONObject;

public class ImageConnNet {

    /**
     * Created once in the constructor and shared by the three request methods.
     */
    private ImageConnBuilder builder;

    public ImageConnNet() {
        builder = new ImageConnBuilder();
    }

    public void insert(Image image, Handler handler) {
        Bundle params = new Bundle();
        params.putString("table", "image");
        params.putInt("act", ConnTask.ACT_INSERT);
        params.putString("p_id", image.getImageId());
        JSONObject postObject = builder.deconstruct(image);
        HttpConnect httpConnect = new HttpConnect(HttpConnect.URL_INSERT);
        httpConnect.doConnect(handler, params, postObject, true);
    }

    public void updata(Image image, Handler handler) {
        Bundle params = new Bundle();
        params.putString("table", "image");
        params.putInt("act", ConnTask.ACT_UPDATA);
        params.putString("p_id", image.getImageId());
        JSONObject postObject = builder.deconstruct(image);
        HttpConnect httpConnect = new HttpConnect(HttpConnect.URL_UPDATA);
        httpConnect.doConnect(handler, params, postObject, true);
    }

    public void delete(Image image, Handler handler) {
        Bundle params = new Bundle();
        params.putString("table", "image");
        params.putInt("act", ConnTask.ACT_DELETE);
        params.putString("p_id", image.getImageId());
        // Delete posts the full serialised record, the same body as insert and update.
        JSONObject postObject = builder.deconstruct(image);
        HttpConnect httpConnect = new HttpConnect(HttpConnect.URL_DELETE);
        httpConnect.doConnect(handler, params, postObject, true);
    }

}

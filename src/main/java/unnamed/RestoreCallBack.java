/*
 * Restores a user's local data from a server backup reply and reports the outcome through the
 * given Handler. If the reply's "car" array is empty, nothing local is touched. Otherwise the
 * last-logged-in user is read, ConnTask.clearData wipes the local store, and that user is written
 * back. Cars and then each optional section are rebuilt through that section's ConnBuilder and
 * DAO. The handler receives ACT_RESTORY on success, RESTORY_FAILED on a JSON error,
 * RESTORY_FAILED_NODATA for an empty car list, and 103 when the request itself fails.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import com.obdevo.carmanager.db.AddOilDao;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.db.ImageDao;
import com.obdevo.carmanager.db.InsucomDao;
import com.obdevo.carmanager.db.LongParkDao;
import com.obdevo.carmanager.db.MaintenanceDao;
import com.obdevo.carmanager.db.UserDao;
import com.obdevo.carmanager.domain.AddOil;
import com.obdevo.carmanager.domain.Car;
import com.obdevo.carmanager.domain.Image;
import com.obdevo.carmanager.domain.Insucom;
import com.obdevo.carmanager.domain.LongPark;
import com.obdevo.carmanager.domain.Maintenance;
import com.obdevo.carmanager.domain.User;
import com.obdevo.carmanager.network.AddOilConnBuilder;
import com.obdevo.carmanager.network.CarConnBuilder;
import com.obdevo.carmanager.network.ConnTask;
import com.obdevo.carmanager.network.ImageConnBuilder;
import com.obdevo.carmanager.network.InsucomConnBuilder;
import com.obdevo.carmanager.network.LongParkConnBuilder;
import com.obdevo.carmanager.network.MtcConnBuilder;
import com.obdevo.userutils.UnicodeUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RestoreCallBack extends RequestCallBack<String> {
	
	private ConnTask task;
	private Handler handler;
	
	public RestoreCallBack(ConnTask task, Handler handler) {
		this.task = task;
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException error, String errorMsg) {
		// 103 is sent for any transport failure, whatever error and errorMsg hold.
		handler.sendEmptyMessage(103);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String restoryResult = responseInfo.result;
		System.out.println(restoryResult);
		
		try {
			JSONObject json = new JSONObject(UnicodeUtil.parseUnicode(restoryResult));
			JSONArray carArray =  json.getJSONArray("car");
			// getJSONArray throws rather than returning null when "car" is absent, so that case
			// reaches the catch as RESTORY_FAILED. Only a present but empty array gets NODATA, and
			// that happens before any local data is cleared.
			if(carArray == null || carArray.length() == 0){
				handler.sendEmptyMessage(ConnTask.RESTORY_FAILED_NODATA);
				return;
			}
			
			// The user is read before clearData, so the logged-in account survives the wipe and is
			// reinserted right after it.
			UserDao userDao = new UserDao(ConnTask.getContext(task));
			User user = userDao.getUserByLastLogin();
			// From here on the local data is replaced. A JSONException in any later record leaves
			// only the tables restored so far, and still reports 401.
			ConnTask.clearData(task);
			userDao.insert(user);
			
			CarConnBuilder carBuilder = new CarConnBuilder();
			CarDao carDao = new CarDao(ConnTask.getContext(task));
			// Each car element goes through CarConnBuilder; an element that is not an object
			// throws from getJSONObject and stops the restore midway.
			for(int i=0; i<carArray.length(); i++){
				Car car = carBuilder.build(carArray.getJSONObject(i));
				carDao.insert(car);
			}
			
			Log.i(task.TAG, "Restory Car = "+carArray.length());
			
			// Each following key ("addOil", "longPark", "maintenance", "insucom", "image") may be
			// missing, as for a user with no such records; that section is then skipped.
			JSONArray addOilArray = json.optJSONArray("addOil");
			// optJSONArray also returns null when the key holds a non-array value, so such a
			// section is skipped instead of failing.
			if(addOilArray != null){
				AddOilConnBuilder addOilBuilder = new AddOilConnBuilder();
				AddOilDao addOnDao = new AddOilDao(ConnTask.getContext(task));
				for(int i=0; i<addOilArray.length(); i++){
					AddOil addOil = addOilBuilder.build(addOilArray.getJSONObject(i));
					addOnDao.insert(addOil);
				}
				Log.i(task.TAG, "Restory AddOil = "+addOilArray.length());
			}
			
			JSONArray longParkArray = json.optJSONArray("longPark");
			if(longParkArray != null){
				LongParkConnBuilder longParkBuilder = new LongParkConnBuilder();
				LongParkDao longParkDao = new LongParkDao(ConnTask.getContext(task));
				for(int i=0; i<longParkArray.length(); i++){
					LongPark longPark = longParkBuilder.build(longParkArray.getJSONObject(i));
					longParkDao.insert(longPark);
				}
				Log.i(task.TAG, "Restory LongParkArray = "+longParkArray.length());
			}
			
			JSONArray mtcArray = json.optJSONArray("maintenance");
			if(mtcArray != null){
				MtcConnBuilder mtcBuilder = new MtcConnBuilder();
				MaintenanceDao mtcDao = new MaintenanceDao(ConnTask.getContext(task));
				for(int i=0; i<mtcArray.length(); i++){
					Maintenance mtc = mtcBuilder.build(mtcArray.getJSONObject(i));
					mtcDao.insert(mtc);
				}
				Log.i(task.TAG, "Restory mtcArray = "+mtcArray.length());
			}
			
			JSONArray insucomArray = json.optJSONArray("insucom");
			if(insucomArray != null){
				InsucomConnBuilder isBuilder = new InsucomConnBuilder();
				InsucomDao isDao = new InsucomDao(ConnTask.getContext(task));
				for(int i=0; i<insucomArray.length(); i++){
					Insucom is = isBuilder.build(insucomArray.getJSONObject(i));
					isDao.insert(is);
				}
				Log.i(task.TAG, "Restory insucomArray = "+insucomArray.length());
			}
			
			JSONArray imageArray = json.optJSONArray("image");
			if(imageArray != null){
				ImageConnBuilder imageBuilder = new ImageConnBuilder();
				ImageDao imageDao = new ImageDao(ConnTask.getContext(task));
				for(int i=0; i<imageArray.length(); i++){
					Image image = imageBuilder.build(imageArray.getJSONObject(i));
					imageDao.insert(image);
				}
				Log.i(task.TAG, "Restory imageArray = "+imageArray.length());
			}
			
		} catch (JSONException e) {
			// Returns so that ACT_RESTORY at the end is not also sent after a failure.
			handler.sendEmptyMessage(ConnTask.RESTORY_FAILED);
			e.printStackTrace();
			return;
		}
		
		// Reached only when every present section parsed, including when all optional sections are
		// absent.
		handler.sendEmptyMessage(ConnTask.ACT_RESTORY);
	}
}

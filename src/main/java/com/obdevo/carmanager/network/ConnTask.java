/*
 * Coordinates syncing of locally stored records with the server through one shared instance.
 * addTask takes a table name and an action code, stamps new records with the user id and saves
 * them through the matching DAO. It then starts the matching ConnNet request, passing the
 * TaskMessageHandler that runs on a private background thread. restoreTask posts the user id to
 * the restore URL and leaves the answer to RestoreCallBack. The static accessors expose a given
 * instance's context, user and handler, and clearData runs the database helper's upgrade step.
 */
package com.obdevo.carmanager.network;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.obdevo.carmanager.activity.InsucomListActivity;
import com.obdevo.carmanager.db.AddOilDao;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.db.DBOpenHelper;
import com.obdevo.carmanager.db.ImageDao;
import com.obdevo.carmanager.db.InsucomDao;
import com.obdevo.carmanager.db.LongParkDao;
import com.obdevo.carmanager.db.MaintenanceDao;
import com.obdevo.carmanager.domain.AddOil;
import com.obdevo.carmanager.domain.Car;
import com.obdevo.carmanager.domain.Image;
import com.obdevo.carmanager.domain.Insucom;
import com.obdevo.carmanager.domain.LongPark;
import com.obdevo.carmanager.domain.Maintenance;
import com.obdevo.carmanager.domain.User;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dradelin.xcfhutils.HttpConnect;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

import unnamed.RestoreCallBack;
import unnamed.TaskMessageHandler;

public class ConnTask {
	
	public static final String TAG = ConnTask.class.getSimpleName();
	
	/**
	 * Action codes carried in each request's "act" parameter; addTask dispatches only on insert,
	 * update and delete.
	 */
	public static final int ACT_INSERT = 1;
	public static final int ACT_UPDATA = 2;
	public static final int ACT_DELETE = 3;
	public static final int ACT_RESTORY = 4;
	public static final int RESTORY_FAILED = 401;
	public static final int RESTORY_FAILED_NODATA = 402;

	public static final String ALL_TABLE = "all";
	public static final String ALL_TABLE2 = "all2";
	/**
	 * Single shared instance, assigned in the constructor and returned by getInstace.
	 */
	private static ConnTask instance = null;
	private TaskMessageHandler handler = null;
	private Context context;
	/**
	 * The user from the latest addTask call with a non-null user; null until then.
	 */
	private User user = null;
	
	public static Context getContext(ConnTask connTask) {
		return connTask.context;
	}

	/**
	 * 恢复数据库
	 * @param connTask
	 */
	public static void clearData(ConnTask connTask){
		// Uses the context of the given instance, so that instance must already exist via
		// getInstace.
		Context context = getContext(connTask);
		DBOpenHelper dbOpenHelper = new DBOpenHelper(context,
				"car_manager.db3");
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		// Calls the helper's upgrade step with old and new version both 1, so whatever onUpgrade
		// does runs against the open database without a version change; the helper is closed
		// afterwards.
		dbOpenHelper.onUpgrade(db, 1, 1);
		dbOpenHelper.close();
	}

	public static User getUser(ConnTask connTask){
		return connTask.user;
	}

	public static TaskMessageHandler getHandler(ConnTask connTask){
		return connTask.handler;
	}

	private ConnTask (Context context) {
		instance = this;
		this.context = context;
		// The thread is started before its Looper is requested, since getLooper returns null for a
		// thread that is not running; the TaskMessageHandler then handles messages on that thread
		// instead of the caller's.
		HandlerThread ht = new HandlerThread("handler_thread");
		ht.start();
		this.handler = new TaskMessageHandler(this, ht.getLooper());
	}

	public static ConnTask getInstace(Context context) {
		// Creates the instance on first use; later calls return that same instance and keep the
		// context from the first call.
		if (instance == null) {
			instance = new ConnTask(context);
		}
		return instance;
	}

	public void restoreTask(Handler sourceHandler, User user) {
		JSONObject postObject = new JSONObject();
		try {
			// The body is just {"u_id": <id>}; a null user throws here and lands in the catch
			// below.
			postObject.put("u_id", user.getUid());
			StringEntity entity = null;
			entity = new StringEntity(postObject.toString());
			// 6000 is the connection timeout in milliseconds passed to HttpUtils.
			HttpUtils httpUtils = new HttpUtils(6000);
			RequestParams params = new RequestParams();
			params.setBodyEntity(entity);
			httpUtils.send(HttpRequest.HttpMethod.POST, HttpConnect.URL_RESTORY, params,
					new RestoreCallBack(this,sourceHandler));
		} catch (Exception e1) {
			// Any exception while building or starting the request, including a null user, is
			// reported to the caller's handler as message 103.
			sourceHandler.sendEmptyMessage(103);
			e1.printStackTrace();
		}
	}


    /**
     * 往线程添加一条任务
     * @param iTaskUser
     * @param t_name
     * @param act
     * @param obj
     */
	public void addTask(User iTaskUser, String t_name, int act, Object obj) {
		// A null user makes the whole call a no-op: nothing is written locally or sent.
		if(iTaskUser!=null){
            user =iTaskUser;
            // t_name picks one of six tables and any other name is ignored; obj must be of the
            // matching class or the cast throws ClassCastException, and a null t_name throws
            // NullPointerException.
            if (t_name.equals("car")) {
                CarConnNet connNet = new CarConnNet();
                Car car = (Car) obj;
                switch (act) {
                    case ACT_INSERT:
                        // Insert first stamps the record with the user id and saves it through the
                        // DAO so the local copy carries the uid, then sends it; every table branch
                        // repeats this order.
                        car.setUid(iTaskUser.getUid());
                        CarDao dao = new CarDao(context);
                        dao.update(car,car.getId());
                        connNet.insert(car, handler);
                        break;
                    case ACT_DELETE:
                        // Delete and update are only sent when the record already has a uid,
                        // meaning it went through an insert with a user set; records without one
                        // are not sent.
                        if(!TextUtils.isEmpty(car.getUid())){
                            connNet.delete(car, handler);
                        }
                        break;
                    case ACT_UPDATA:
                        if(!TextUtils.isEmpty(car.getUid())){
                            connNet.updata(car, handler);
                        }
                        break;
                    default:
                        break;
                }
            } else if (t_name.equals("addOil")) {
                AddOilConnNet connNet = new AddOilConnNet();
                AddOil addOil = (AddOil) obj;
                switch (act) {
                    case ACT_INSERT:
                        addOil.setUid(iTaskUser.getUid());
                        AddOilDao dao = new AddOilDao(context);
                        dao.update(addOil.getAddId(), addOil);
                        connNet.insert(addOil, handler);
                        break;
                    case ACT_DELETE:
                        if(!TextUtils.isEmpty(addOil.getUid())){
                            connNet.delete(addOil, handler);
                        }
                        break;
                    case ACT_UPDATA:
                        if(!TextUtils.isEmpty(addOil.getUid())){
                            connNet.updata(addOil, handler);
                        }
                        break;
                    default:
                        break;
                }
            } else if (t_name.equals("maintenance")) {
                MtcConnNet connNet = new MtcConnNet();
                Maintenance maintenance = (Maintenance) obj;
                switch (act) {
                    case ACT_INSERT:
                        maintenance.setUid(iTaskUser.getUid());
                        MaintenanceDao dao = new MaintenanceDao(context);
                        dao.update(maintenance, maintenance.getId());
                        connNet.insert(maintenance, handler);
                        break;
                    case ACT_DELETE:
                        if(!TextUtils.isEmpty(maintenance.getUid())){
                            connNet.delete(maintenance, handler);
                        }
                        break;
                    case ACT_UPDATA:
                        if(!TextUtils.isEmpty(maintenance.getUid())){
                            connNet.updata(maintenance, handler);
                        }
                        break;
                    default:
                        break;
                }
            } else if (t_name.equals("insucom")) {
                InsucomConnNet connNet = new InsucomConnNet();
                Insucom insucom = (Insucom) obj;
                switch (act) {
                    case ACT_INSERT:
                        insucom.setUid(iTaskUser.getUid());
                        InsucomDao dao = new InsucomDao(context);
                        dao.update(insucom, insucom.getId());
                        connNet.insert(insucom, handler);
                        // When the Insucom list screen is held in its static INSTANCE, its handler
                        // gets message 1 right after the insert request starts.
                        if(InsucomListActivity.INSTANCE!=null){
                            InsucomListActivity.INSTANCE.handler.sendEmptyMessage(1);
                        }
                        break;
                    case ACT_DELETE:
                        if(!TextUtils.isEmpty(insucom.getUid())){
                            connNet.delete(insucom, handler);
                        }
                        break;
                    case ACT_UPDATA:
                        if(!TextUtils.isEmpty(insucom.getUid())){
                            connNet.updata(insucom, handler);
                        }
                        break;
                    default:
                        break;
                }
            } else if (t_name.equals("longPark")) {
                LongParkConnNet connNet = new LongParkConnNet();
                LongPark longPark = (LongPark) obj;
                switch (act) {
                    case ACT_INSERT:
                        longPark.setUid(iTaskUser.getUid());
                        LongParkDao dao = new LongParkDao(context);
                        dao.update(longPark, longPark.getId());
                        connNet.insert(longPark, handler);
                        break;
                    case ACT_DELETE:
                        if(!TextUtils.isEmpty(longPark.getUid())){
                            connNet.delete(longPark, handler);
                        }
                        break;
                    case ACT_UPDATA:
                        if(!TextUtils.isEmpty(longPark.getUid())){
                            connNet.updata(longPark, handler);
                        }
                        break;
                    default:
                        break;
                }
            }
            else if (t_name.equals("image")) {
                ImageConnNet connNet = new ImageConnNet();
                Image image = (Image) obj;
                switch (act) {
                    case ACT_INSERT:
                                image.setUid(iTaskUser.getUid());
                                ImageDao dao = new ImageDao(context);
                                dao.update(image, image.getImageId());
                        connNet.insert(image, handler);
                        break;
                    case ACT_DELETE:
                        if(!TextUtils.isEmpty(image.getUid())){
                            connNet.delete(image, handler);
                        }
                        break;
                    case ACT_UPDATA:
                        if(!TextUtils.isEmpty(image.getUid())){
                            connNet.updata(image, handler);
                        }
                        break;
                    default:
                        break;
                }
            }

        }

	}
}

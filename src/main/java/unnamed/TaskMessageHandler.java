/*
 * Handles replies from the sync connection on the given looper, chosen by msg.what: 300 carries a
 * server reply for an uploaded record, 100 a timeout, and 400 a JSON object that is only logged.
 * For a 300 reply whose rp_ft is not "F" and whose act is ACT_INSERT, the record named by the
 * Bundle's table and local id key is re-keyed in its DAO with the server's "rid". A car reply also
 * moves its dependent rows to the new id and queues them on the shared ConnTask. An image reply
 * starts the file upload, and some branches then message a screen's static handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.obdevo.carmanager.Constants;
import com.obdevo.carmanager.activity.InsucomListActivity;
import com.obdevo.carmanager.activity.LoginActivity;
import com.obdevo.carmanager.activity.SettingActivity;
import com.obdevo.carmanager.activity.maintenance.MaintenanceHistoryActivity;
import com.obdevo.carmanager.activity.parking.LongParkHistoryActivity;
import com.obdevo.carmanager.db.AddOilDao;
import com.obdevo.carmanager.db.CarDao;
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
import com.obdevo.carmanager.network.ConnTask;
import com.dradelin.xcfhutils.HttpConnect;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskMessageHandler extends Handler{

	private ConnTask task;
	
	public TaskMessageHandler(ConnTask task, Looper looper) {
		super(looper);
		this.task=task;
	}

	@Override
	public void handleMessage(Message msg) {
		this.obtainMessage();
		JSONObject json;
		Log.i(task.TAG, "收到信息 msg.what = " + msg.what);
		// Any other what value matches no case and is ignored.
		switch (msg.what) {
		case 300:
			Log.i(task.TAG, "收到信息HANDLER_RECJSON_FINISH");
			// msg.obj must be a JSONObject here; it carries rp_ft and, on success, the
			// server-assigned rid.
			json = (JSONObject) msg.obj;
			try {
				String ft = json.getString("rp_ft");
				// Only the exact value "F" stops processing; any other rp_ft value, not just "T",
				// goes on to the update. A missing rp_ft throws and is only printed by the outer
				// catch.
				if(!ft.equals("F")){
					Log.i(task.TAG, "收到信息返回为T");
				}else {
					return;
				}
				
				// rp_ft为T时执行更新操作
				Bundle mb = msg.getData();
				// The Bundle names the table and action of the original request, plus that table's
				// local id under its own key: c_id, g_id, m_id, i_id, pa_id or p_id.
				String table = mb.getString("table");
				int act = mb.getInt("act");
				Log.i(task.TAG, "Bundle act = " + act
						+ "\ntable = " + table);
				if ("car".equals(table)) {
					String id = mb.getString("c_id");
					Log.i(task.TAG, "id = "+id);
					CarDao carDao = new CarDao (ConnTask.getContext(task));
					// Every table branch acts only on ACT_INSERT; other acts leave the local
					// record unchanged.
					switch (act) {
					case ConnTask.ACT_INSERT:
						//更新
						Car car = carDao.getCarByCarId(id);
						String U_ID;
						try {
							U_ID = json.getString("rid");
							// The car keeps its row but takes the server id. The update is keyed
							// by the old local id, which must be passed because the object now
							// holds the new one.
							car.setId(U_ID);
							carDao.update(car, id);
							
							//将以该Car为主键的加油信息更新
							AddOilDao addOilDao = new AddOilDao(ConnTask.getContext(task));
							// Dependent rows are looked up by the old local car id because their
							// carId still holds it; each is moved to U_ID and queued again as
							// ACT_INSERT, so its upload carries the server car id. Example: a car
							// saved locally as L1 that the server answers with rid R9 has its
							// fuel, insurance, parking, maintenance and image rows switched from
							// L1 to R9 and re-sent.
							List<AddOil> addOilList = addOilDao.getAllAddOils(id);
							for (AddOil addOil : addOilList) {
								addOil.setCarId(U_ID);
								addOilDao.update(addOil.getAddId(), addOil);
								task.addTask(ConnTask.getUser(task), "addOil", ConnTask.ACT_INSERT, addOil);
							}
							
							//将以该Car为主键的保险信息更新
							InsucomDao insucomDao = new InsucomDao(ConnTask.getContext(task));
							List<Insucom> insucomList = insucomDao.getAllInsucom(id);
							for (Insucom insucom : insucomList) {
								insucom.setCarId(U_ID);
								insucomDao.update(insucom, insucom.getId());
								task.addTask(ConnTask.getUser(task), "insucom", ConnTask.ACT_INSERT, insucom);
							}
							
							//将以该Car为主键的长时停车信息更新
							LongParkDao longParkDao = new LongParkDao(ConnTask.getContext(task));
							List<LongPark> longParkList = longParkDao.getAllParks(id);
							for (LongPark longPark : longParkList) {
								longPark.setCarId(U_ID);
								longParkDao.update(longPark, longPark.getId());
								task.addTask(ConnTask.getUser(task), "longPark", ConnTask.ACT_INSERT, longPark);
							}
							
							//将以该Car为主键的保养提醒更新
							MaintenanceDao mtcDao = new MaintenanceDao(ConnTask.getContext(task));
							List<Maintenance> mtcList = mtcDao.getAllMaintenances(id);
							for (Maintenance maintenance : mtcList) {
								maintenance.setCarId(U_ID);
								mtcDao.update(maintenance, maintenance.getId());
								task.addTask(ConnTask.getUser(task), "maintenance", ConnTask.ACT_INSERT, maintenance);
							}
							
							//将以该Car为主键的图片信息更新
							ImageDao imageDao = new ImageDao(ConnTask.getContext(task));
							List<Image> imageList = imageDao.getImagesByCarId(id);
							for (Image image : imageList) {
								image.setCarId(U_ID);
								imageDao.update(image, image.getImageId());
								task.addTask(ConnTask.getUser(task), "image", ConnTask.ACT_INSERT, image);
							}

							// LoginActivity is messaged only while its INSTANCE is set; what
							// message 0 does there is decided by that activity's handler.
							if(LoginActivity.INSTANCE != null)
								LoginActivity.INSTANCE.handler.sendEmptyMessage(0);
							Log.i(task.TAG, "收到信息并更新");
							
						} catch (JSONException e) {
							e.printStackTrace();
							Log.i(task.TAG, "收到信息并更新时出现了错误");
						}
						break;
					default:
						break;
					}
					
					
				} else if ("addOil".equals(table)) {
					
					String id = mb.getString("g_id");
					Log.i(task.TAG, "id = "+id);
					AddOilDao addoilDao = new AddOilDao(ConnTask.getContext(task));
					
					switch (act) {
					case ConnTask.ACT_INSERT:
						//更新
						AddOil addOil = addoilDao.getAddOilById(id);
						String U_ID;
						try {
							U_ID = json.getString("rid");
							// Fuel records have no dependents, so only the record's own id is
							// replaced and no screen is messaged.
							addOil.setAddId(U_ID);
							addoilDao.update(id, addOil);
							Log.i(task.TAG, "收到信息并更新");
						} catch (JSONException e) {
							e.printStackTrace();
							Log.i(task.TAG, "收到信息并更新时出现了错误");
						}
						break;
					default:
						break;
					}
					
				}else if("maintenance".equals(table)){
					String id = mb.getString("m_id");
					Log.i(task.TAG, "id = "+id);
					MaintenanceDao mtcDao = new MaintenanceDao(ConnTask.getContext(task));
					
					switch (act) {
					case ConnTask.ACT_INSERT:
						//更新
						Maintenance maintenance = mtcDao.getMaintenanceById(id);
						String U_ID;
						try {
							U_ID = json.getString("rid");
							maintenance.setId(U_ID);
							mtcDao.update(maintenance, id);
							// MaintenanceHistoryActivity, if its INSTACE is set, gets message 1
							// after the id change.
							if(MaintenanceHistoryActivity.INSTACE != null){
								MaintenanceHistoryActivity.INSTACE.handler.sendEmptyMessage(1);
							}
							Log.i(task.TAG, "收到信息并更新");
						} catch (JSONException e) {
							e.printStackTrace();
							Log.i(task.TAG, "收到信息并更新时出现了错误");
						}
						break;
					default:
						break;
					}
				}else if("insucom".equals(table)){
					String id = mb.getString("i_id");
					Log.i(task.TAG, "id = "+id);
					InsucomDao insucomDao = new InsucomDao(ConnTask.getContext(task));
					
					switch (act) {
					case ConnTask.ACT_INSERT:
						//更新
						Insucom insucom = insucomDao.getInsucomById(id);
						String U_ID;
						try {
							U_ID = json.getString("rid");
							insucom.setId(U_ID);
							insucomDao.update(insucom, id);
							Log.i(task.TAG, "收到信息并更新");
							if(InsucomListActivity.INSTANCE != null){
								InsucomListActivity.INSTANCE.handler.sendEmptyMessage(1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Log.i(task.TAG, "收到信息并更新时出现了错误");
						}
						break;
					default:
						break;
					}
				}else if ("longPark".equals(table)) {
					String id = mb.getString("pa_id");
					Log.i(task.TAG, "id = "+id);
					LongParkDao longParkDao = new LongParkDao(ConnTask.getContext(task));
					switch(act){
					case ConnTask.ACT_INSERT:
						LongPark longPark = longParkDao.getParkById(id);
						String U_ID;
						try {
							U_ID = json.getString("rid");
							longPark.setId(U_ID);
							longParkDao.update(longPark, id);
							Log.i(task.TAG, "收到信息并更新");
							if(LongParkHistoryActivity.INSTANCE != null){
								LongParkHistoryActivity.INSTANCE.handler.sendEmptyMessage(1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Log.i(task.TAG, "收到信息并更新时出现了错误");
							return;
						}
						
						// This branch returns instead of breaking, so for longPark replies the
						// closing json log below is skipped.
						return;
					default:
						return;
					}
				} else if("image".equals(table)){
					String id = mb.getString("p_id");
					Log.i(task.TAG, "id = "+id);
					ImageDao imageDao = new ImageDao(ConnTask.getContext(task));
					
					switch (act) {
					case ConnTask.ACT_INSERT:
						//更新
						Image image = imageDao.getImageById(id);
						String U_ID;
						try {
							U_ID = json.getString("rid");
							image.setImageId(U_ID);
							imageDao.update(image, id);
							Log.i(task.TAG, "收到信息并更新");
							
							//开始上传图片
							HttpConnect conn = new HttpConnect(HttpConnect.URL_UPLOAD_FILE);
							String fileName = image.getImageName();
							File file = new File(Constants.PHOTOS_PATH + File.separator + fileName);
							Bundle params = new Bundle();
							params.putString("u_id", image.getUid());
							params.putString("imagename", fileName);
							params.putString("type", "image");
							params.putString("o_id", image.getImageId());
							// File.length() gives 0 when the file is absent, so the length
							// parameter is then "0".
							params.putString("length", file.length() + "");
							conn.doUploadFile(ConnTask.getHandler(task), params, file);
							
						} catch (JSONException e) {
							e.printStackTrace();
							Log.i(task.TAG, "收到信息并更新时出现了错误");
						}
						
						break;
					default:
						break;
					}
				}
				// Reached by every table branch except longPark, and also when the table matches
				// none of them.
				Log.i(task.TAG, json.toString());
				
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			break;
		case 100:
			// 链接超时
			Log.e(task.TAG, "链接超时...");
			Bundle msgb = msg.getData();
			String msg_table = msgb.getString("table");
			// Only a timeout of the full restore (table "all") reaches SettingActivity; timeouts
			// for single-table uploads are only logged.
			if("all".equals(msg_table)){
				SettingActivity.INSTANCE.restoryFailed();
			}
			
			break;
		case 400:
			json = (JSONObject) msg.obj;
			Log.i(task.TAG, json.toString());
			break;
		}
	}
	
}

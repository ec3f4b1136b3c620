/*
 * Lists Car records as rows showing brand-model and plate text, and offers a multi-select edit
 * mode for deleting cars together with their dependent data. setIsEdit toggles a check icon on
 * each row, and the icon's image follows that car's getIsCheckd flag. deleteSelectedItem walks the
 * shared list and queues remote delete tasks through ConnTask. It removes each checked car and its
 * related rows through the DAOs built in the constructor, then drops the car from the list and
 * refreshes once.
 */
package com.obdevo.carmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.AddOilDao;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.db.ImageDao;
import com.obdevo.carmanager.db.InsucomDao;
import com.obdevo.carmanager.db.LongParkDao;
import com.obdevo.carmanager.db.MaintenanceDao;
import com.obdevo.carmanager.db.ShortParkDao;
import com.obdevo.carmanager.domain.AddOil;
import com.obdevo.carmanager.domain.Car;
import com.obdevo.carmanager.domain.Insucom;
import com.obdevo.carmanager.domain.Maintenance;
import com.obdevo.carmanager.domain.User;
import com.obdevo.carmanager.network.ConnTask;

import java.util.List;

import unnamed.CarViewHolder;

public class CarAdapter extends BaseAdapter{
	private List<Car> cars;
	private Context context;
	/**
	 * When false, getView hides the check icon completely; it starts false, so rows show no icons
	 * until setIsEdit(true) is called.
	 */
	private boolean isEdit = false;
	private ImageDao imageDao;
	private CarDao carDao;
	private LongParkDao longParkDao;
	private MaintenanceDao maintenanceDao;
	private AddOilDao addOilDao;
	private ShortParkDao shortParkDao;
	private InsucomDao insucomDao;
	
	public CarAdapter(List<Car> cars, Context context){
		this.cars = cars;
		this.context = context;
		this.carDao = new CarDao(context);
		this.imageDao = new ImageDao(context);
		this.longParkDao = new LongParkDao(context);
		this.maintenanceDao = new MaintenanceDao(context);
		this.addOilDao = new AddOilDao(context);
		this.shortParkDao = new ShortParkDao(context);
		this.insucomDao = new InsucomDao(context);
	}
	
	@Override
	public int getCount(){
		return cars.size();
	}

	@Override
	public Object getItem(int position){
		return cars.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}
	
	/**
	 * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException;
	 * notifyDataSetChanged makes the visible rows rebind with or without icons.
	 */
	public void setIsEdit(Boolean isEdit){
		this.isEdit = isEdit;
		notifyDataSetChanged();
	}
	
	public void deleteSelectedItem(Context context, User user){
		// Walks from the last index down, so cars.remove(i) only shifts entries already visited; a
		// forward loop would skip the item that follows each removed one.
		for(int i = getCount()-1; i>=0 ;i--){
			Car car = cars.get(i);
			// Only a flag equal to exactly 1 counts as checked, which is the same test getView
			// uses for the icon.
			if(car.getIsCheckd() == 1){
				String carId= car.getId();
				ConnTask connTask = ConnTask.getInstace(context);
				connTask.addTask(user,"car", ConnTask.ACT_DELETE, car);
				carDao.delete(carId);
				imageDao.deleteByCarId(carId);
				longParkDao.deleteByCarId(carId);
				// Maintenance, refuel and insurance records are each read before the matching
				// deleteByCarId call, so every one can be queued for remote deletion; images, long
				// parks and short parks are removed locally and no task is queued for them.
				List<Maintenance> maintenances = maintenanceDao.getAllMaintenances(carId);
				for(Maintenance maintenance : maintenances){
					connTask.addTask(user,"maintenance", ConnTask.ACT_DELETE, maintenance);
				}
				maintenanceDao.deleteByCarId(carId);
				List<AddOil> addOils = addOilDao.getAllAddOils(carId);
				for(AddOil addOil : addOils){
					connTask.addTask(user,"addOil", ConnTask.ACT_DELETE, addOil);
				}
				addOilDao.deleteByCarId(carId);
				shortParkDao.deleteByCarId(carId);
				List<Insucom> insucoms = insucomDao.getAllInsucom(carId);
				for(Insucom insucom : insucoms){
					connTask.addTask(user,"insucom", ConnTask.ACT_DELETE, insucom);
				}
				insucomDao.deleteByCarId(carId);
				cars.remove(i);
			}
		}
		// A single refresh runs after the whole loop, even when no car was checked.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		CarViewHolder holder;
		if(null == convertView){
			holder = new CarViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_car, parent, false);
			holder.nameView = (TextView)convertView.findViewById(R.id.carname);
			holder.detailView = (TextView)convertView.findViewById(R.id.license);
			holder.logoView = (ImageView)convertView.findViewById(R.id.car_img);
			convertView.setTag(holder);
		} else{
			holder = (CarViewHolder)convertView.getTag();
		}
		holder.nameView.setText(cars.get(position).getBrand()+"-"+cars.get(position).getModel());
		holder.detailView.setText(cars.get(position).getNum());
		if(isEdit){
			holder.logoView.setVisibility(View.VISIBLE);
			if(cars.get(position).getIsCheckd() == 1){
				holder.logoView.setImageResource(R.drawable.edit);
			}
			else{
				holder.logoView.setImageResource(R.drawable.edit_uncheck);
			}
		}
		else{
			holder.logoView.setVisibility(View.GONE);
		}
		return convertView;
	}

}

package unnamed;

import com.obdevo.carmanager.activity.LoginActivity;
import com.obdevo.carmanager.activity.SettingActivity;
import com.obdevo.carmanager.db.CarDao;
import com.obdevo.carmanager.domain.Car;
import com.obdevo.carmanager.network.ConnTask;

import java.util.ArrayList;

/**
 * All check car operation.
 *
 */
public final class LoginSyncCarsRunnable implements Runnable {

    /**
     * Reference of the login activity.
     */
    private LoginActivity activity;

    /**
     * Constructor walk.
     * @param act login activity.
     */
    public LoginSyncCarsRunnable(final LoginActivity act) {
        super();
        this.activity = act;
    }

    /**
     * Runs off the UI thread; reads every car from the local database.
     */
    @Override
    public void run() {
        /*
         * check all vehicle information
         */
        CarDao carDao = new CarDao(activity.getApplicationContext());
        ArrayList<Car> cars = carDao.getAllCars();
        // An empty local table sets the restore flag and returns without queuing anything.
        if (cars.size() == 0) {
            /*  
             * If there is no car, mark that the data needs restoring.
             */
            SettingActivity.INSTANCE.needRestory = true;
            return;
        }
        for (Car car : cars) {
            // Only cars whose ids isNonUserData accepts are queued for upload with operation 1;
            // all others are skipped.
            if (LoginActivity.isNonUserData(car.getId())) {
                /*
                 * Add cars that are not user data to the network
                 * task queue.
                 */
                ConnTask.getInstace(activity.getApplicationContext())
                    .addTask(LoginActivity.getBaseApplication(activity).user,
                            "car",
                            ConnTask.ACT_INSERT, car);
                continue;
            }
            /*
             * Other cars are skipped.
             */
        }

    }

}

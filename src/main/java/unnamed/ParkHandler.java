package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdevo.carmanager.BaseFragment;
import com.obdevo.carmanager.domain.ShortPark;
import com.obdevo.carmanager.fragment.main.MainFragment;
import com.dradelin.xcfhutils.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 *
 * 临时停车倒计时的消息处理类
 *
 */
public final class ParkHandler extends Handler {

    /**
     * A weak reference, so queued messages do not keep the fragment alive.
     */
    private WeakReference<BaseFragment> fragmentRef;

    /**
     * Each new formatted time is compared with this one. Only a change brings the longer 900 ms
     * delay.
     */
    private String lastCountText = new String();

    public ParkHandler(BaseFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The weak reference is expected to hold a MainFragment; once it is gone, nothing is shown.
        MainFragment fragment = (MainFragment) fragmentRef.get();
        // Returning here also ends the loop, because no further message is posted.
        if (fragment == null) return;

        //获得当前车辆的所有临时停车记录
        ArrayList<ShortPark> currentShortParks = MainFragment.getShortParkDao(fragment).getShortParkByCarId(MainFragment.getBaseApplication(fragment).car.getId());

        //如果临时停车记录大于0
        if (currentShortParks.size() > 0) {
            //当前临时停车记录就是0位置的那个记录
            MainFragment.setCurrentShortPark(fragment, currentShortParks.get(0));
            //取得停车状态时间
            String formatTime = StringUtil.getFormatTime(Long.parseLong(MainFragment.getCurrentShortPark(fragment).getCountTime()));
            //设置停车时间状态
            MainFragment.getParkingStatusText(fragment).setText(formatTime);

            // If the text has not changed yet, check again 100 ms later. After a change, wait
            // 900 ms, so the display follows each change closely without polling constantly.
            if (lastCountText.equals(formatTime)) {
                //更新时间
                MainFragment.getDelayHandler(fragment).sendEmptyMessageDelayed(0, 100);
            } else {
                lastCountText = formatTime;
                MainFragment.getDelayHandler(fragment).sendEmptyMessageDelayed(0, 900);
            }

        } else {
            //如果临时停车表中记录等于0
            //隐藏停车状态，并显示添加停车的小图片
            MainFragment.getParkingStatusText(fragment).setVisibility(View.GONE);
            // With no parking record, no further message is scheduled and the countdown views give
            // way to the add image.
            MainFragment.getParkingStatusIcon(fragment).setVisibility(View.GONE);
            // These views are hidden again on every tick that finds no record.
            MainFragment.getParkingTimeText(fragment).setVisibility(View.GONE);
            MainFragment.getParkingAddImage(fragment).setVisibility(View.VISIBLE);
        }
    }
}

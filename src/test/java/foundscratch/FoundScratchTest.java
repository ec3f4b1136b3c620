package foundscratch;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dradelin.xcfhutils.DateUtil;
import com.dradelin.xcfhutils.StringUtil;
import com.obdevo.carmanager.BaseApplication;
import com.obdevo.carmanager.R;
import com.obdevo.carmanager.db.CityDao;
import com.obdevo.carmanager.dialog.*;
import com.obdevo.carmanager.view.wheel.*;
import com.umeng.update.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FoundScratchTest {
    @Test
    public void all() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.initDBFromFile();
        System.out.println("CITIES " + new CityDao(app).getCitys().size());
        app.initCar();
        assertNull(app.car);
        app.initCity();
        System.out.println("CITY " + app.city + " howlong " + app.howlongNotUpdate() + " idx " + app.getIndexImg().length);
        assertEquals("beijing", StringUtil.getPingYin("北京"));
        assertEquals("BJ", StringUtil.getPinYinHeadChar("北京"));
        assertEquals("12.5", StringUtil.getUiMoney(StringUtil.getDataMoney("12.50") + ""));
        assertEquals("01:02:03", StringUtil.getFormatTime(3723000));
        long iv = DateUtil.millisecondInterval(DateUtil.converToString(new Date(System.currentTimeMillis() - 5000)));
        assertTrue(iv >= 4000 && iv < 7000);
        System.out.println(DateUtil.toMounthString(new Date()) + " " + StringUtil.makeDateString(2014, 3, 8));

        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        act.setTheme(android.R.style.Theme_Light_NoTitleBar);
        ChooseDateDialog d = new ChooseDateDialog(act, 2014, 1, 31);
        d.setTitle("t");
        final int[] clicked = {-1};
        d.setButton("取消", null, "确定", (di, w) -> clicked[0] = w);
        d.show();
        assertArrayEquals(new int[]{31, 1, 2014}, d.getDateIntArray());
        WheelView month = (WheelView) d.findViewById(R.id.month);
        month.setCurrentItem(1);
        assertArrayEquals(new int[]{28, 2, 2014}, d.getDateIntArray());
        WheelView year = (WheelView) d.findViewById(R.id.year);
        // drag wheel up by ~2 items
        View v = year;
        v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 300, v.getMeasuredHeight());
        int h = v.getMeasuredHeight() / 5;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, 200 - i * h * 2 / 10f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 200 - 2 * h, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("YEAR after drag " + d.getDateIntArray()[2] + " item h " + h);
        d.findViewById(R.id.button_dialog_button2).performClick();
        assertEquals(1, clicked[0]);

        SetRemindDialog r = new SetRemindDialog(act, 0, 7, 1);
        assertEquals("当天 07:30", r.getShowString());
        ((WheelView) r.findViewById(R.id.hour)).setCurrentItem(9);
        assertEquals(9, r.getDateIntArray()[1]);
        r.inVisibleDayWheel();
        r.show();

        final int[] chosen = {-1};
        SingleChoiseDialog s = new SingleChoiseDialog(act, new String[]{"a", "b", "c"}, 1, (p, vv, pos, id) -> chosen[0] = pos);
        s.setTitle("x");
        s.setButton1("添加汽车", null);
        s.show();
        ListView lv = (ListView) s.findViewById(R.id.single_choose_list);
        Shadows.shadowOf(lv).populateItems();
        Shadows.shadowOf(lv).performItemClick(2);
        assertEquals(2, chosen[0]);
        s.setCurrentSelectedItem(2);

        LoadingDialog l = new LoadingDialog(act, "x");
        l.setText("y");
        l.show();
        assertTrue(l.isShowing());

        final boolean[] no = {false};
        UmengUpdateAgent.forceUpdate(act);
        UmengUpdateAgent.setUpdateListener((st, resp) -> no[0] = !resp.hasUpdate);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(no[0]);
    }
}

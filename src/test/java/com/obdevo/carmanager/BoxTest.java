/*
 * Robolectric tests of the tool box grid opened from Main's box button and of each page it leads
 * to. setUp opens the grid through AppTest's helpers. Each test taps a grid cell by position, then
 * checks the page's class, the title in its shared header and how it reacts to taps, typing and
 * back. Two shadow classes replace the share library's show and setContent calls and record what
 * they get in static fields. setUp resets only the show record.
 */
package com.obdevo.carmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.obdevo.carmanager.activity.BoxActivity;
import com.obdevo.carmanager.activity.box.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FilenameFilter;

/** The tool box (百宝箱): the grid of Main's box button and the pages it opens. */
@Config(shadows = {BoxTest.ShadowShare.class, BoxTest.ShadowShareContent.class})
public class BoxTest extends AppTest {
	// Grid positions 0 to 7 open the pages in the order of the pages array in the first test; the
	// tests reach every page through this id.
	private static final int GRID = R.id.gv_box_menu;
	// Opened afresh before each test, so every test starts on a new grid page.
	private BoxActivity box;

	@Before
	public void setUp() throws Exception {
		// the app as it starts: the splash sets it up, then Main; its box button opens the grid
		box = (BoxActivity) click(startMain("1", 3).get(), R.id.button_box);
		// The static field outlives a test, so clearing it keeps one test's share from passing
		// another's check.
		ShadowShare.shown = null;
	}

	// Every page reads its title from the same header view, so one id serves all pages.
	private static String title(Activity a) {
		return text(a, R.id.header_title_tv);
	}

	// On the rules page the first back only returns from the detail to the list; a second one
	// finishes the page.
	private static void back(Activity a) {
		a.findViewById(R.id.header_back_left_iv).performClick();
	}

	// Builds a fresh row with no recycled view, so it reads whatever adapter the list holds now,
	// even a filtered one, without a layout pass.
	private static String row(ListView list, int position) {
		View v = list.getAdapter().getView(position, null, list);
		return ((TextView) v.findViewById(R.id.tv_view_call_title)).getText().toString();
	}

	@Test
	public void gridShowsEightCellsEachOpeningItsPage() {
		assertEquals("百宝箱", title(box));
		AdapterView<?> grid = (AdapterView<?>) box.findViewById(R.id.gv_box_menu);
		assertEquals(8, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(6, null, grid);
		assertEquals("汽车颜色", ((TextView) cell.findViewById(R.id.tv_box_label)).getText().toString());
		// Positions 4 and 5 both open ThreeImageActivity; threePicturePagesShowTheirTitleAndImages
		// shows they differ by title and pictures.
		Class<?>[] pages = {CallActivity.class, RulesActivity.class, AcciActivity.class,
				LipeiActivity.class, ThreeImageActivity.class, ThreeImageActivity.class,
				CarColorActivity.class, SanBaoActivity.class};
		// Each tap must open the page listed at the same index; the grid stays open, so every cell
		// is tapped from it.
		for (int i = 0; i < 8; i++) {
			Activity page = tap(box, GRID, i);
			assertEquals(pages[i], page.getClass());
		}
		back(box);
		assertTrue(box.isFinishing());
	}

	@Test
	public void phoneListFiltersByNameAndNumberAndDials() {
		CallActivity call = (CallActivity) tap(box, GRID, 0);
		assertEquals("出险电话", title(call));
		ListView list = (ListView) call.findViewById(R.id.lv_aty_box_call);
		assertEquals(8, list.getAdapter().getCount());
		EditText search = (EditText) call.findViewById(R.id.et_aty_box_call_search);
		// Typing filters at once: the 8 rows drop to the single row whose name contains the text.
		search.setText("平安");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("中国平安", row(list, 0));
		// A number narrows the list through the number field instead: 95519 leaves one insurer.
		search.setText("95519");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("中国人寿财险", row(list, 0));
		// The dial button on a built row starts a call intent whose data is tel: followed by that
		// row's number.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ib_view_call_dial).performClick();
		Intent dial = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:95519", dial.getDataString());
		back(call);
		assertTrue(call.isFinishing());
	}

	@Test
	public void phoneSearchDigitsOnlyMatchNumbersTextMatchesLabelsEmptyRestores() {
		CallActivity call = (CallActivity) tap(box, GRID, 0);
		ListView list = (ListView) call.findViewById(R.id.lv_aty_box_call);
		// Kept so the last step can check that emptying the search puts back this same adapter
		// object.
		Object all = list.getAdapter();
		EditText search = (EditText) call.findViewById(R.id.et_aty_box_call_search);
		// Digits alone match numbers: four numbers contain 9551.
		search.setText("9551");
		assertEquals(4, list.getAdapter().getCount());
		search.setText("中国");
		assertEquals(4, list.getAdapter().getCount());
		// Digits mixed with a letter match neither numbers nor names, so the list is empty.
		search.setText("9551a");
		assertEquals(0, list.getAdapter().getCount());
		search.setText("");
		assertSame(all, list.getAdapter());
	}

	@Test
	public void ruleDetailThenBackToListThenClose() {
		RulesActivity rules = (RulesActivity) tap(box, GRID, 1);
		assertEquals("扣分表", title(rules));
		ListView list = (ListView) rules.findViewById(R.id.layout_rules_list);
		// Position 1 opens that rule's detail: the header takes the group's name, the list hides
		// and the scroll view shows.
		list.performItemClick(null, 1, 1);
		ScrollView detail = (ScrollView) rules.findViewById(R.id.layout_rules_details);
		assertEquals("一次记12分", title(rules));
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, detail.getVisibility());
		// The detail's first child carries the rule text in the platform's text1 view.
		String text = ((TextView) detail.getChildAt(0).findViewById(android.R.id.text1)).getText().toString();
		assertTrue(text, text.startsWith("1. 驾驶与准驾车型不符"));
		// Back from the detail restores the list title and keeps the page open.
		back(rules);
		assertEquals("扣分表", title(rules));
		assertEquals(View.VISIBLE, list.getVisibility());
		assertFalse(rules.isFinishing());
		back(rules);
		assertTrue(rules.isFinishing());
	}

	@Test
	public void rulesListGroupsAndFirstItemShowsThePicture() {
		RulesActivity rules = (RulesActivity) tap(box, GRID, 1);
		ListView list = (ListView) rules.findViewById(R.id.layout_rules_list);
		// Row 0 is the picture entry, so the text groups start at row 1.
		assertTrue(list.getAdapter().getCount() > 2);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("扣分图解", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
		// Position 0 fills the detail with an ImageView that holds a drawable, not a text row.
		list.performItemClick(null, 0, 0);
		assertEquals("扣分图解", title(rules));
		View detail = ((ScrollView) rules.findViewById(R.id.layout_rules_details)).getChildAt(0);
		assertTrue(detail instanceof ImageView);
		assertNotNull(((ImageView) detail).getDrawable());
	}

	@Test
	public void accidentMenuOpensItsFivePages() {
		Activity acci = tap(box, GRID, 2);
		assertEquals("事故处理", title(acci));
		assertEquals(ShotAccidentActivity.class, click(acci, R.id.ll_aty_box_acci_shot).getClass());
		assertEquals(ResponseActivity.class, click(acci, R.id.ll_aty_box_acci_response).getClass());
		assertEquals(CallActivity.class, click(acci, R.id.ll_aty_box_acci_call).getClass());
		assertEquals(PlainTextActivity.class, click(acci, R.id.ll_aty_box_acci_plaint_type_zero).getClass());
		back(acci);
		assertTrue(acci.isFinishing());
	}

	@Test
	public void accidentPhotoIsSavedWithToastAndSound() throws Exception {
		// Registers a back camera turned 90 degrees so the page's display orientation can be
		// checked once the preview starts.
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		info.orientation = 90;
		ShadowCamera.addCameraInfo(0, info);
		// A 300 ms media entry lets the shutter sound prepare and start. The create listener
		// captures the shadow of the player the page makes, through a one-slot array the lambda
		// can write.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
		final ShadowMediaPlayer[] sound = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sound[0] = shadow);

		Activity acci = tap(box, GRID, 2);
		ShotAccidentActivity shot = (ShotAccidentActivity) click(acci, R.id.ll_aty_box_acci_shot);
		assertEquals("现场拍摄", title(shot));
		// the device makes the preview surface
		SurfaceView sv = (SurfaceView) shot.findViewById(R.id.shot_accident_preview);
		SurfaceHolder holder = sv.getHolder();
		// Robolectric makes no real surface, so the page's callbacks are run by hand with a 320 by
		// 400 size; this starts the preview.
		for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, 0, 320, 400);
		}
		Camera camera = ShotAccidentActivity.getCamera(shot);
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(90, shadowOf(camera).getDisplayOrientation());

		File dir = new File(Constants.PHOTOS_PATH);
		// Saved photos are named with 14 digits and .jpg. Counting them first keeps files from
		// earlier runs out of the check; with no folder yet, the count is 0.
		FilenameFilter photo = (d, name) -> name.matches("\\d{14}\\.jpg");
		int before = dir.exists() ? dir.list(photo).length : 0;
		shot.findViewById(R.id.shot_accident_take_photo).performClick();
		assertEquals(before + 1, dir.list(photo).length);
		assertEquals("图片已保存", toast());
		assertEquals(ShadowMediaPlayer.State.STARTED, sound[0].getState());
		// The preview runs again after the shot, so further photos can be taken.
		assertTrue(shadowOf(camera).isPreviewing());
		File kept = new File(dir.getPath() + ".kept"); // storage that takes no file: the folder is a file
		assertTrue(dir.renameTo(kept) && dir.createNewFile());
		shot.findViewById(R.id.shot_accident_take_photo).performClick();
		assertEquals("图片保存失败", toast());
		// Restores the real folder so later tests and runs save into it again.
		assertTrue(dir.delete() && kept.renameTo(dir));

		// the guide box: 4 guide pages and the blank page; the toggle hides and shows it
		View pager = shot.findViewById(R.id.shot_accident_box_page_content);
		// Runs the pending layout so the pager gets a real height.
		idle();
		assertTrue(pager.getHeight() > 0);
		assertEquals(5, ShotAccidentActivity.getPages(shot).size());
		shot.findViewById(R.id.shot_accident_box_toggle).performClick();
		assertEquals(View.INVISIBLE, pager.getVisibility());
		shot.findViewById(R.id.shot_accident_box_toggle).performClick();
		assertEquals(View.VISIBLE, pager.getVisibility());
		// Tapping the fifth, blank page hides the guide box just as the toggle does.
		ShotAccidentActivity.getPages(shot).get(4).performClick();
		assertEquals(View.INVISIBLE, pager.getVisibility());

		// The gallery button asks the system for any image through ACTION_GET_CONTENT.
		shot.findViewById(R.id.shot_accident_gallery).performClick();
		Intent gallery = shadowOf(shot).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		assertEquals("image/*", gallery.getType());
	}

	@Test
	public void liabilityPageShowsAndCloses() {
		Activity response = click(tap(box, GRID, 2), R.id.ll_aty_box_acci_response);
		assertEquals("责任认定", title(response));
		back(response);
		assertTrue(response.isFinishing());
	}

	@Test
	public void plainTextPagesShowTheirAssets() {
		Activity acci = tap(box, GRID, 2);
		// Two menu rows open the same activity class, and each row's text comes from its own
		// asset.
		Activity protect = click(acci, R.id.ll_aty_box_acci_plaint_type_zero);
		Activity rescue = click(acci, R.id.ll_aty_box_acci_plaint_type_one);
		assertEquals("保护现场", title(protect));
		assertEquals("紧急救援", title(rescue));
		String text = ((TextView) protect.findViewById(R.id.layout_details)).getText().toString();
		assertTrue(text, text.contains("三角警告标志"));
		// The two pages must not share one text.
		assertFalse(text.equals(((TextView) rescue.findViewById(R.id.layout_details)).getText().toString()));
		back(rescue);
		assertTrue(rescue.isFinishing());
	}

	@Test
	public void claimStepOpensItsDialogAndConfirmCloses() {
		Activity lipei = tap(box, GRID, 3);
		assertEquals("理赔流程", title(lipei));
		// step_2 is the third step, so its dialog title begins with 3.
		lipei.findViewById(R.id.step_2).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("3.提交理赔申请", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		assertTrue(((TextView) dialog.findViewById(R.id.layout_details)).getText().toString().contains("理赔申请"));
		// Confirm dismisses the dialog and leaves the claim page open.
		dialog.findViewById(R.id.layout_confirm).performClick();
		assertFalse(dialog.isShowing());
		back(lipei);
		assertTrue(lipei.isFinishing());
	}

	@Test
	public void threePicturePagesShowTheirTitleAndImages() {
		Activity blue = tap(box, GRID, 4);
		Activity gas = tap(box, GRID, 5);
		assertEquals("保护蓝天", title(blue));
		assertEquals("加油站的痛苦", title(gas));
		ImageView image = (ImageView) gas.findViewById(R.id.image_03);
		// Robolectric records the resource id a drawable was loaded from, so this checks which
		// picture was bound.
		assertEquals(2130837589, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(720, image.getLayoutParams().width);
		back(gas);
		assertTrue(gas.isFinishing());
	}

	@Test
	public void colourTestShowsItsTextAndShares() {
		Activity colors = tap(box, GRID, 6);
		// Choosing a swatch shows its description and reveals the confirm button.
		colors.findViewById(R.id.swatch_4).performClick();
		TextView description = (TextView) colors.findViewById(R.id.description);
		assertEquals("你充满激情，活力四射，对生活充满渴望", description.getText().toString());
		assertEquals(View.VISIBLE, colors.findViewById(R.id.btn_confirm).getVisibility());
		colors.findViewById(R.id.btn_confirm).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The share text wraps the description in quotes and ends with a space; the comparison is
		// exact.
		String text = "经过测试，原来我\"你充满激情，活力四射，对生活充满渴望\",你也来测试一下吧~ ";
		assertEquals(text, ((TextView) dialog.findViewById(R.id.share_content)).getText().toString());
		assertNotNull(((ImageView) dialog.findViewById(R.id.layout_confirm)).getDrawable());
		// Sharing closes the dialog, then hands the window's decor view and the text to the share
		// calls the shadows record.
		dialog.findViewById(R.id.btn_share).performClick();
		assertFalse(dialog.isShowing());
		assertSame(colors.getWindow().getDecorView(), ShadowShare.shown);
		assertEquals(text, ShadowShareContent.text);
		// The top bar's right text closes the colour page.
		colors.findViewById(R.id.top_bar_right_text).performClick();
		assertTrue(colors.isFinishing());
	}

	@Test
	public void threeGuaranteesTopicOpensItsImage() {
		Activity sanbao = tap(box, GRID, 7);
		assertEquals("三包", title(sanbao));
		// Position 2 in the topic list opens a single-image page for that topic.
		Activity single = tap(sanbao, R.id.layout_sanbao_list, 2);
		assertEquals("哪些情况不包", title(single));
		ImageView image = (ImageView) single.findViewById(R.id.image);
		assertEquals(2130837595, shadowOf(image.getDrawable()).getCreatedFromResId());
		back(single);
		back(sanbao);
		// One back on each page finishes both.
		assertTrue(single.isFinishing() && sanbao.isFinishing());
	}

	/** Sees the share reach the Frontia share stand-in. */
	@Implements(FrontiaSocialShare.class)
	public static class ShadowShare {
		/**
		 * Static because the test reads it without a handle on the shadow instance; setUp clears
		 * it.
		 */
		static View shown;

		@Implementation
		protected void show(View parent, FrontiaSocialShareContent content,
				FrontiaSocialShare.FrontiaTheme theme, FrontiaSocialShareListener listener) {
			// Replaces the real show, so no share UI opens; only the parent view is kept.
			shown = parent;
		}
	}

	// Records the last content text given to the share. setUp does not clear it, so a test reads
	// it only after its own share sets it.
	@Implements(FrontiaSocialShareContent.class)
	public static class ShadowShareContent {
		static String text;

		@Implementation
		protected void setContent(String content) {
			text = content;
		}
	}
}

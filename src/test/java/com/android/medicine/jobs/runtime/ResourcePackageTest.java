package com.android.medicine.jobs.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.qw.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The resource package and manifest: every layout of R.layout inflates in an activity of the
 * program's theme (each custom view class exists and has the constructor layouts need), each
 * screen's layout holds the views its class binds with their types, the ids that the code writes as
 * numbers still name the views its click handlers switch on, and every activity, service and
 * receiver is declared.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePackageTest {

	@Test
	public void everyLayoutInflates() throws Exception {
		List<String> failed = new ArrayList<String>();
		int count = 0;
		for (Field f : R.layout.class.getFields()) {
			count++;
			// an activity of its own: layouts that hold the same <fragment> id can't share one
			FragmentActivity activity = newActivity();
			LayoutInflater inflater = LayoutInflater.from(activity);
			try {
				// attached, as <merge> layouts need
				inflater.inflate(f.getInt(null), new FrameLayout(activity), true);
			} catch (Throwable t) {
				Throwable root = t;
				while (root.getCause() != null) {
					root = root.getCause();
				}
				failed.add(f.getName() + ": " + root);
			}
		}
		assertTrue("R.layout is empty", count > 800);
		assertTrue(failed.size() + " of " + count + " layouts do not inflate:\n" + String.join("\n", failed), failed.isEmpty());
	}

	@Test
	public void numericIdsInTheCodeStillNameTheirViews() {
		// FG_AboutMeTable
		int[][] ids = {
				{2131690186, R.id.ll_posts}, {2131690187, R.id.ll_replies}, {2131689749, R.id.ll_attention_circle},
				{2131689770, R.id.ll_attention_expert}, {2131689771, R.id.ll_collection}, {2131689772, R.id.ll_drafts},
				{2131689773, R.id.ll_invite}, {2131689774, R.id.ll_my_pharmacy}, {2131689776, R.id.ll_mycommend},
				{2131689775, R.id.ll_my_score}, {2131690188, R.id.ll_yjfk},
				// FG_Login_Password
				{2131690941, R.id.user_name}, {2131690940, R.id.password}, {2131690935, R.id.login},
				{2131690933, R.id.forget_password}, {2131690640, R.id.displayPassword},
				// FG_MallOrderDeatile, FG_HotTalk, FG_EvaluateList, FG_PlateformCouponCenter, FG_QuanziMsgList
				{2131690976, R.id.ly_pro}, {2131690861, R.id.ll_notice}, {2131690302, R.id.search_rl},
				{2131690713, R.id.tv_all_circle}, {2131690163, R.id.exceptionRl}, {2131692593, R.id.exceptionImg},
				{2131691503, R.id.ll_types}, {2131691719, R.id.x_list_view},
				// FG_MemberCenter
				{2131691021, R.id.iv_zjf}, {2131691024, R.id.ly_bytq}, {2131691026, R.id.ly_hyzk},
				{2131691032, R.id.ly_jfjs}, {2131691046, R.id.ly_srlb}, {2131689745, R.id.bt_ljdh},
				{2131691060, R.id.tv_ljcz}, {2131691062, R.id.tv_more_card}, {2131691061, R.id.tv_more},
				{2131691034, R.id.ly_mrdq}, {2131691006, R.id.iv_user_head}, {2131691041, R.id.ly_pro2},
				{2131691049, R.id.ly_syjf}, {2131691038, R.id.ly_pro1}, {2131691011, R.id.iv_xrzx},
				{2131691050, R.id.ly_vip_card}, {2131691055, R.id.ly_yhyl}, {2131690444, R.id.bt_ljdh2},
				{2131691054, R.id.ly_wsyl}, {2131691059, R.id.ly_yqyl},
				// com.hb.views.pinnedsection.R: the colours it holds as numbers
				{2131624013, R.color.sidebar_dialog_bg}, {2131624016, R.color.third_text_color},
				{2131624017, R.color.transparent}, {2131624032, R.color.view_line},
		};
		for (int[] pair : ids) {
			assertEquals(pair[0], pair[1]);
		}
		assertEquals(R.color.view_line, com.hb.views.pinnedsection.R.color.view_line);
		assertEquals(R.color.sidebar_dialog_bg, com.hb.views.pinnedsection.R.color.sidebar_dialog_bg);
	}

	/** The annotation that names a class's layout, and each view field it binds (optional id, type, names). */
	private static final Pattern LAYOUT = Pattern.compile("@E(?:Fragment|Activity|ViewGroup)\\(\\s*(?:value\\s*=\\s*)?R\\.layout\\.(\\w+)");
	private static final Pattern BOUND = Pattern.compile("@ViewById\\s*(?:\\(\\s*(?:value\\s*=\\s*)?R\\.id\\.(\\w+)\\s*\\))?\\s+"
			+ "(?:(?:public|protected|private|static|final)\\s+)*[\\w.<>]+\\s+(\\w+(?:\\s*,\\s*\\w+)*)\\s*;");

	@Test
	public void eachScreenLayoutHoldsTheViewsItsClassBinds() throws Exception {
		List<String> failed = new ArrayList<String>();
		int bound = 0;
		for (Path file : programSources()) {
			String src = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replaceAll("(?s)/\\*.*?\\*/|//[^\\n]*", "");
			Matcher layout = LAYOUT.matcher(src);
			if (!layout.find()) {
				continue;
			}
			Class<?> cls = Class.forName(className(file), false, getClass().getClassLoader());
			FragmentActivity activity = newActivity();
			View root = LayoutInflater.from(activity).inflate(R.layout.class.getField(layout.group(1)).getInt(null), new FrameLayout(activity), true);
			for (Matcher m = BOUND.matcher(src); m.find();) {
				for (String field : m.group(2).split("\\s*,\\s*")) {
					bound++;
					String id = m.group(1) != null ? m.group(1) : field;
					Class<?> type = fieldType(cls, field);
					View v = root.findViewById(R.id.class.getField(id).getInt(null));
					if (v == null || !type.isInstance(v)) {
						failed.add(cls.getSimpleName() + "." + field + " (R.layout." + layout.group(1) + ", R.id." + id + "): "
								+ (v == null ? "missing" : v.getClass().getName() + " is no " + type.getName()));
					}
				}
			}
		}
		assertTrue("few bound views found: " + bound, bound > 1000);
		assertTrue(failed.size() + " bound views are missing or of another type:\n" + String.join("\n", failed), failed.isEmpty());
	}

	/**
	 * Each activity, service and receiver class of the program is declared in the manifest (itself or its generated
	 * subclass), but for a receiver that the program registers in code (AlarmReceiver, by MedicineApplication).
	 */
	@Test
	public void everyActivityServiceAndReceiverIsDeclared() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Path file : programSources()) {
			classes.add(Class.forName(className(file), false, getClass().getClassLoader()));
		}
		List<String> undeclared = new ArrayList<String>();
		for (Class<?> cls : classes) {
			boolean component = Activity.class.isAssignableFrom(cls) || Service.class.isAssignableFrom(cls)
					|| BroadcastReceiver.class.isAssignableFrom(cls);
			if (component && !Modifier.isAbstract(cls.getModifiers()) && !isBaseOfAnother(cls, classes) && !declared(app, cls)
					&& !registeredInCode(app, cls)) {
				undeclared.add(cls.getName());
			}
		}
		assertTrue(undeclared.size() + " not declared in the manifest:\n" + String.join("\n", undeclared), undeclared.isEmpty());
	}

	private static boolean registeredInCode(Context app, Class<?> cls) {
		for (org.robolectric.shadows.ShadowApplication.Wrapper w : org.robolectric.Shadows.shadowOf((android.app.Application) app).getRegisteredReceivers()) {
			if (cls.isInstance(w.getBroadcastReceiver())) {
				return true;
			}
		}
		return false;
	}

	private static boolean declared(Context app, Class<?> cls) {
		PackageManager pm = app.getPackageManager();
		for (String name : new String[] {cls.getName(), cls.getName() + "_"}) {
			ComponentName cn = new ComponentName(app, name);
			try {
				if (Activity.class.isAssignableFrom(cls)) {
					pm.getActivityInfo(cn, 0);
				} else if (Service.class.isAssignableFrom(cls)) {
					pm.getServiceInfo(cn, 0);
				} else {
					pm.getReceiverInfo(cn, 0);
				}
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				// the other name
			}
		}
		return false;
	}

	/** The program's own sources (the build compiles all of com.android). */
	private static List<Path> programSources() throws IOException {
		try (Stream<Path> all = Files.walk(Paths.get("src/main/java/com/android"))) {
			return all.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList());
		}
	}

	private static String className(Path file) {
		return file.toString().substring("src/main/java/".length()).replace(".java", "").replace('/', '.');
	}

	/** A base class that other classes of the program extend (AC_Base): no screen of its own. */
	private static boolean isBaseOfAnother(Class<?> cls, List<Class<?>> all) {
		for (Class<?> c : all) {
			if (c != cls && cls.isAssignableFrom(c)) {
				return true;
			}
		}
		return false;
	}

	private static Class<?> fieldType(Class<?> cls, String name) throws NoSuchFieldException {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name).getType();
			} catch (NoSuchFieldException e) {
				// declared further up
			}
		}
		throw new NoSuchFieldException(cls.getName() + "." + name);
	}

	private static FragmentActivity newActivity() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
		activity.setTheme(R.style.AppTheme);
		return activity;
	}
}

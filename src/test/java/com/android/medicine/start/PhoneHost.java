/*
 * The host that plays the phone for the program under Robolectric. It does the host's part and no
 * more: it starts the server stand-in (stubs/stubserver) on this machine and points the program's
 * base-URL settings at it, launches the launcher activity that the manifest names (Robolectric has
 * already created the Application that the manifest names), builds each activity that the program
 * starts from the program's own Intent, lets the main looper and its clock run so that countdowns
 * and server answers (okhttp worker threads posting EventBus events to the main thread) arrive,
 * taps what a user would tap (by calling the program's own click handlers), and prints the visible
 * text of each screen. Every class that runs on the way is the program's own.
 */
package com.android.medicine.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qw.android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import stubserver.StubServer;

public class PhoneHost {

	/** The settings that the program reads its server base URLs from (FinalDataBase). */
	public static final String PROP_API = "medicine.server.api";
	public static final String PROP_H5 = "medicine.server.h5";

	/** Bound for one wait, in real milliseconds. */
	public static final long WAIT_MS = 30000;
	/** A screen counts as settled when its text has not changed for this long (real ms). */
	private static final long QUIET_MS = 1500;
	private static final long STEP_SLEEP_MS = 20;
	private static final Duration STEP_CLOCK = Duration.ofMillis(100);
	/** The least width and height, in px, of a control that a finger can tap. */
	public static final int MIN_TAP_PX = 12;

	/** The bottom tab views of the main screen, in the order the program's tab bar uses for its five tabs. */
	public static final int[] TAB_IDS = {R.id.tab_01, R.id.tab_02, R.id.tab_middle, R.id.tab_03, R.id.tab_04};

	private static StubServer server;

	/**
	 * Starts the server stand-in on a free port and sets the program's base-URL settings to it,
	 * unless medicine.server.api already names a running server. FinalDataBase reads the settings
	 * once, when the Application's onCreate loads it, so call this before Robolectric creates the
	 * Application (from @BeforeClass).
	 */
	public static synchronized String startServer() {
		String given = System.getProperty(PROP_API);
		if (given != null && given.length() > 0) {
			return given;
		}
		server = StubServer.start(0);
		final StubServer s = server;
		String base = s.getBaseUrl();
		System.setProperty(PROP_API, base);
		System.setProperty(PROP_H5, base);
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
			@Override
			public void run() {
				s.stop();
			}
		}));
		return base;
	}

	private final PrintStream out;
	private final Application app;
	private final List<ActivityController<? extends Activity>> live = new ArrayList<ActivityController<? extends Activity>>();
	private final List<String> visited = new ArrayList<String>();
	private ActivityController<? extends Activity> front;
	private int toastsSeen;
	private boolean following;

	public PhoneHost(PrintStream out) {
		this.out = out;
		this.app = RuntimeEnvironment.getApplication();
		this.toastsSeen = ShadowToast.shownToastCount();
	}

	public Application application() {
		return app;
	}

	/** The activity in front. */
	public Activity current() {
		return front == null ? null : front.get();
	}

	/** Simple class names of the activities shown so far, in order. */
	public List<String> visited() {
		return visited;
	}

	// ---------------------------------------------------------------------------------------
	// Starting and following activities

	/** Taps the launcher icon: starts the activity that the manifest marks MAIN/LAUNCHER. */
	public Activity launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (launch == null) {
			throw new IllegalStateException("the manifest names no launcher activity");
		}
		out.println("[phone] application " + app.getClass().getName() + ", server " + System.getProperty(PROP_API));
		out.println("[phone] launcher: " + launch.getComponent().getClassName());
		Activity a = open(launch);
		printScreen(a);
		return a;
	}

	/**
	 * Builds the activity that an Intent names and brings it to the front, as the phone does: the
	 * one in front before is paused, then stopped, and destroyed when it has finished.
	 */
	public Activity open(Intent intent) {
		ComponentName cn = intent.getComponent();
		if (cn == null) {
			ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
			if (ri == null || ri.activityInfo == null) {
				throw new IllegalStateException("no activity answers " + intent);
			}
			cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
		}
		Class<? extends Activity> cls = loadActivity(cn.getClassName());
		ActivityController<? extends Activity> before = front;
		if (before != null) {
			before.pause();
		}
		front = Robolectric.buildActivity(cls, intent).setup();
		live.add(front);
		visited.add(cls.getSimpleName());
		if (before != null) {
			before.stop();
			if (before.get().isFinishing()) {
				before.destroy();
				live.remove(before);
			}
		}
		return front.get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> loadActivity(String name) {
		try {
			return (Class<? extends Activity>) Class.forName(name, true, PhoneHost.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("activity class not in the build: " + name, e);
		}
	}

	/**
	 * Lets the program go its own way from the screen in front until an activity of the given
	 * class is in front: each activity it starts is opened from its Intent; on the guide pages
	 * the user swipes to the last page and taps the button shown there; otherwise the phone just
	 * waits (the launch screen's countdown).
	 */
	public Activity followTo(String activityName, long boundMs) {
		long end = System.currentTimeMillis() + boundMs;
		boolean guideWalked = false;
		following = true;
		try {
			followLoop(activityName, boundMs, end, guideWalked);
		} finally {
			following = false;
		}
		printStarted();
		return current();
	}

	private void followLoop(String activityName, long boundMs, long end, boolean guideWalked) {
		while (!isA(current(), activityName)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("did not reach " + activityName + " within " + boundMs + " ms; in front: "
						+ name(current()) + "; shown so far: " + visited);
			}
			step();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				Activity a = open(next);
				settle(a.getWindow().getDecorView(), QUIET_MS * 2);
				printScreen(a);
				guideWalked = false;
			} else if (!guideWalked && isA(current(), "GuideActivity")) {
				walkGuide();
				guideWalked = true;
			}
		}
	}

	/** What the program starts on its own once the wanted screen is in front is printed, not followed. */
	private void printStarted() {
		for (Intent more; (more = shadowOf(app).getNextStartedActivity()) != null;) {
			ComponentName cn = more.getComponent();
			out.println("[phone] " + name(current()) + " started " + (cn == null ? more.toString() : cn.getClassName())
					+ " " + (more.getExtras() == null ? "" : more.getExtras()) + " (not followed)");
		}
	}

	/** The user on the guide: swipes page by page to the last one, then taps the button it shows. */
	private void walkGuide() {
		Activity a = current();
		settle(a.getWindow().getDecorView(), QUIET_MS);
		ViewPager pager = (ViewPager) a.findViewById(R.id.guidePages);
		View close = a.findViewById(R.id.btn_close_guide);
		if (pager == null || pager.getAdapter() == null || close == null) {
			out.println("[phone] guide shows no pages or no close button");
			return;
		}
		PagerAdapter pages = pager.getAdapter();
		for (int i = pager.getCurrentItem() + 1; i < pages.getCount(); i++) {
			out.println("[phone] swipe to guide page " + (i + 1) + "/" + pages.getCount());
			pager.setCurrentItem(i, true);
			runFor(300);
		}
		printScreen(a);
		if (close.isShown()) {
			tap(close);
		} else {
			out.println("[phone] the last guide page shows no close button");
		}
	}

	/**
	 * The screen in front has finished (or the user backs out of it): it is destroyed and the one
	 * under it comes to the front again (restarted and resumed); returns that one.
	 */
	public Activity back() {
		ActivityController<? extends Activity> gone = front;
		if (!gone.get().isFinishing()) {
			gone.get().finish();
		}
		gone.pause().stop().destroy();
		live.remove(gone);
		front = live.isEmpty() ? null : live.get(live.size() - 1);
		if (front != null) {
			front.restart().resume();
			visited.add(front.get().getClass().getSimpleName());
		}
		return current();
	}

	/** Leaves all screens (the user backs out); the process, its preferences and the server stay. */
	public void leaveAll() {
		for (int i = live.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = live.get(i);
			if (c == front) {
				c.pause();
			}
			c.stop();
			c.destroy();
		}
		live.clear();
		front = null;
		runFor(300);
	}

	/**
	 * Ends the run. The main looper is drained; then the program's event bus is dropped, as it is
	 * when the phone ends the process: a later test's Application starts with a fresh one (a main
	 * thread message of the old bus that a test's end discards would block its delivery for good).
	 */
	public void close() {
		try {
			runFor(300);
		} finally {
			try {
				Class<?> bus = Class.forName("de.greenrobot.event.EventBus", true, PhoneHost.class.getClassLoader());
				Field f = bus.getDeclaredField("defaultInstance");
				f.setAccessible(true);
				f.set(null, null);
			} catch (Exception e) {
				out.println("[phone] could not drop the event bus: " + e);
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	// Time

	/** One step of the phone's time: runs what is due on the main looper, waits a moment for worker threads, moves the clock on. */
	public void step() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		main.idle();
		try {
			Thread.sleep(STEP_SLEEP_MS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		main.idleFor(STEP_CLOCK);
		printNewToasts();
		if (!following) {
			printStarted();
		}
	}

	/** Lets the phone run for about this many real milliseconds. */
	public void runFor(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			step();
		} while (System.currentTimeMillis() < end);
	}

	/**
	 * Lets the phone run until the visible text under the view has not changed for a while
	 * (bounded). Digits are left out of the comparison, so a running clock or countdown on the
	 * screen does not keep it from settling.
	 */
	public List<String> settle(View root, long boundMs) {
		long end = System.currentTimeMillis() + boundMs;
		String last = String.valueOf(screenText(root)).replaceAll("[0-9]", "#");
		long since = System.currentTimeMillis();
		while (System.currentTimeMillis() < end) {
			step();
			String now = String.valueOf(screenText(root)).replaceAll("[0-9]", "#");
			if (!now.equals(last)) {
				last = now;
				since = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - since >= QUIET_MS) {
				break;
			}
		}
		return screenText(root);
	}

	/** Lets the phone run until the visible text under the view holds one of the given strings; returns it, or null after the bound. */
	public String waitForText(View root, Collection<String> any, long boundMs) {
		long end = System.currentTimeMillis() + boundMs;
		while (true) {
			String all = String.valueOf(screenText(root));
			for (String s : any) {
				if (all.contains(s)) {
					return s;
				}
			}
			if (System.currentTimeMillis() > end) {
				return null;
			}
			step();
		}
	}

	/** The list's row that shows the text (rows below the screen's end too), once the answer came. */
	public int rowWith(android.widget.ListView list, String text) {
		if (!reachable(list)) {
			throw new AssertionError("a user can't reach the list " + describe(list));
		}
		for (long end = System.currentTimeMillis() + WAIT_MS; System.currentTimeMillis() < end; step()) {
			for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
				if (String.valueOf(screenText(list.getAdapter().getView(i, null, list))).contains(text)) {
					return i;
				}
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	// ---------------------------------------------------------------------------------------
	// The main screen's tabs

	/** The fragment that the main screen puts in its page container (the one that builds the tabs). */
	public Fragment mainPage() {
		Activity a = current();
		if (!(a instanceof FragmentActivity)) {
			return null;
		}
		return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fl_container_yingxiao);
	}

	/** The tab fragment shown in the main page's tab container, or null. */
	public Fragment shownTab() {
		Fragment page = mainPage();
		if (page == null || !page.isAdded()) {
			return null;
		}
		List<Fragment> fs = page.getChildFragmentManager().getFragments();
		if (fs == null) {
			return null;
		}
		for (Fragment f : fs) {
			if (f != null && f.getId() == R.id.ll_fragment && f.isVisible()) {
				return f;
			}
		}
		return null;
	}

	/** The tab views of the main page, in tab order (a missing one is null). */
	public List<View> tabs() {
		List<View> tabs = new ArrayList<View>();
		Fragment page = mainPage();
		View root = page == null ? null : page.getView();
		for (int id : TAB_IDS) {
			tabs.add(root == null ? null : root.findViewById(id));
		}
		return tabs;
	}

	/** Waits for the main page's first tab to be shown with its content settled, and prints it. */
	public Fragment showHome(long boundMs) {
		long end = System.currentTimeMillis() + boundMs;
		while (shownTab() == null && System.currentTimeMillis() < end) {
			step();
		}
		Fragment home = shownTab();
		if (home == null) {
			out.println("[phone] the main page shows no tab");
			printScreen(current());
			return null;
		}
		settle(current().getWindow().getDecorView(), Math.max(QUIET_MS, end - System.currentTimeMillis()));
		printTabBar();
		printFragment("tab 1", home);
		return home;
	}

	/** The user taps tab number index (0-based) of the main page; returns the tab fragment then shown. */
	public Fragment tapTab(int index, long boundMs) {
		View tab = tabs().get(index);
		if (tab == null) {
			throw new AssertionError("the main page has no tab view " + (index + 1));
		}
		Fragment before = shownTab();
		out.println("[phone] tab " + (index + 1));
		tap(tab);
		long end = System.currentTimeMillis() + boundMs;
		while (shownTab() == before && System.currentTimeMillis() < end) {
			step();
		}
		Fragment shown = shownTab();
		if (shown != null && shown.getView() != null) {
			settle(shown.getView(), Math.max(QUIET_MS, end - System.currentTimeMillis()));
		}
		printFragment("tab " + (index + 1), shown);
		return shown;
	}

	// ---------------------------------------------------------------------------------------
	// What the screen shows

	/**
	 * The visible text under a view: each TextView (labels, buttons, tabs, inputs) that a user can reach,
	 * as "id: text". A row that a list's adapter builds apart from the window is read whole (rowWith).
	 */
	public List<String> screenText(View root) {
		List<String> lines = new ArrayList<String>();
		if (root != null) {
			collect(root, lines);
		}
		return lines;
	}

	private void collect(View v, List<String> lines) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && (!v.isAttachedToWindow() || reachable(v))) {
			TextView tv = (TextView) v;
			// a password box shows its dots, not what was typed
			CharSequence t = tv.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod
					? tv.getTransformationMethod().getTransformation(tv.getText(), tv) : tv.getText();
			String text = t == null ? "" : t.toString().trim();
			if (text.length() == 0 && tv.getHint() != null && tv.getHint().toString().trim().length() > 0) {
				text = "(" + tv.getHint().toString().trim() + ")";
			}
			if (text.length() > 0) {
				String id = idName(v);
				lines.add((id == null ? "" : id + ": ") + text.replaceAll("\\s*\n\\s*", " / "));
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			boolean pager = v instanceof ViewPager && g.getWidth() > 0;
			for (int i = 0; i < g.getChildCount(); i++) {
				View c = g.getChildAt(i);
				// A pager holds its neighbour pages beside the one shown; only the shown one counts.
				if (pager && (c.getRight() <= g.getScrollX() || c.getLeft() >= g.getScrollX() + g.getWidth())) {
					continue;
				}
				collect(c, lines);
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	// What a user can reach and tap

	/**
	 * Whether a user can reach the view on the window: it is shown, has a size, and lies (partly) on
	 * the window, or inside a scrolling parent that is on the window and can bring it in (a scroll
	 * view as far as its content still scrolls, a list in its seen part or while it scrolls further,
	 * a pager or sideways scroll view at the height where it is seen). A view that a parent clips to
	 * nothing (a parent of no width or height) is not reachable.
	 */
	public static boolean reachable(View v) {
		if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
			return false;
		}
		for (ViewParent q = v.getParent(); q instanceof ViewGroup; q = q.getParent()) {
			if (((ViewGroup) q).getClipChildren() && (((View) q).getWidth() == 0 || ((View) q).getHeight() == 0)) {
				return false;
			}
		}
		Rect seen = new Rect();
		if (v.getGlobalVisibleRect(seen) && !seen.isEmpty()) {
			return true;
		}
		int[] p = new int[2];
		v.getLocationInWindow(p);
		for (ViewParent q = v.getParent(); q instanceof View; q = q.getParent()) {
			View s = (View) q;
			boolean sideways = s instanceof HorizontalScrollView || s instanceof ViewPager;
			boolean scroll = s instanceof ScrollView || s.getClass().getName().endsWith("NestedScrollView");
			Rect sr = new Rect();
			if (!(sideways || scroll || s instanceof AbsListView || s instanceof WebView) || !s.getGlobalVisibleRect(sr) || sr.isEmpty()) {
				continue;
			}
			if (sideways) {
				if (p[1] < sr.bottom && p[1] + v.getHeight() > sr.top) {
					return true;
				}
			} else if (scroll) {
				ViewGroup g = (ViewGroup) s;
				int content = g.getChildCount() == 0 ? 0 : g.getChildAt(0).getHeight();
				int left = Math.max(0, content - (s.getHeight() - s.getPaddingTop() - s.getPaddingBottom())) - s.getScrollY();
				if (p[1] - left < sr.bottom && p[0] < sr.right) {
					return true;
				}
			} else if ((p[1] < sr.bottom && p[0] < sr.right) || s.canScrollVertically(1)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The user taps the view once the window has drawn what was just shown: it must be reachable
	 * (reachable()) and at least MIN_TAP_PX each way; the scrolling parents bring it into view, then its
	 * click runs.
	 */
	public static void tap(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		if (!reachable(v)) {
			throw new AssertionError("a user can't reach " + where(v));
		}
		if (v.getWidth() < MIN_TAP_PX || v.getHeight() < MIN_TAP_PX) {
			throw new AssertionError("too small to tap: " + where(v));
		}
		v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
		System.out.println("[phone] tap " + describe(v));
		v.performClick();
	}

	/** The row at this position of a list as the list shows it on the window, scrolled into view. */
	public View row(AbsListView list, int position) {
		list.setSelection(position);
		for (long end = System.currentTimeMillis() + WAIT_MS; System.currentTimeMillis() < end; step()) {
			View row = list.getChildAt(position - list.getFirstVisiblePosition());
			if (row != null && position >= list.getFirstVisiblePosition() && reachable(row)) {
				return row;
			}
		}
		throw new AssertionError("the list " + describe(list) + " shows no row " + position);
	}

	/**
	 * The user taps a list's row: the list scrolls it into view (row()), and the list's item click runs
	 * for it, as a tap on the row gives it.
	 */
	public void tapRow(AbsListView list, int position) {
		View row = row(list, position);
		out.println("[phone] tap row " + position + " of " + describe(list));
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	private static String where(View v) {
		int[] p = new int[2];
		v.getLocationInWindow(p);
		return describe(v) + " (" + v.getWidth() + "x" + v.getHeight() + " at " + p[0] + "," + p[1] + ", shown " + v.isShown() + ")";
	}

	private static String idName(View v) {
		int id = v.getId();
		if (id == View.NO_ID || (id >>> 24) == 0) {
			return null;
		}
		try {
			return v.getResources().getResourceEntryName(id);
		} catch (Resources.NotFoundException e) {
			return null;
		}
	}

	private static String describe(View v) {
		String id = idName(v);
		String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
		return (id == null ? v.getClass().getSimpleName() : id) + (text.length() > 0 ? " \"" + text + "\"" : "");
	}

	/** Prints the screen of an activity: its views' visible text and any dialog it shows. */
	public void printScreen(Activity a) {
		if (a == null) {
			return;
		}
		out.println("=== " + name(a) + (a.isFinishing() ? " (finishing)" : "") + " ===");
		for (String line : screenText(a.getWindow().getDecorView())) {
			out.println("  " + line);
		}
		printDialogs();
	}

	/** Prints each dialog that is showing. */
	public void printDialogs() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.getWindow() != null) {
				out.println("  [dialog " + d.getClass().getSimpleName() + "]");
				for (String line : screenText(d.getWindow().getDecorView())) {
					out.println("    " + line);
				}
			}
		}
	}

	/** Prints the labels of the main page's tab bar. */
	public void printTabBar() {
		StringBuilder b = new StringBuilder("[phone] tab bar:");
		int n = 1;
		for (View t : tabs()) {
			b.append("  ").append(n++).append("=").append(t == null ? "-" : describe(t));
		}
		out.println(b);
	}

	/** Prints a fragment's screen. */
	public void printFragment(String title, Fragment f) {
		if (f == null) {
			out.println("=== " + title + ": no fragment shown ===");
			return;
		}
		out.println("=== " + title + ": " + f.getClass().getSimpleName() + " ===");
		for (String line : screenText(f.getView())) {
			out.println("  " + line);
		}
		printDialogs();
	}

	private void printNewToasts() {
		int n = ShadowToast.shownToastCount();
		if (n > toastsSeen) {
			toastsSeen = n;
			out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
		}
	}

	// ---------------------------------------------------------------------------------------

	/** True when the object's class, or a class it extends (AndroidAnnotations subclasses), has this simple name. */
	public static boolean isA(Object o, String simpleName) {
		for (Class<?> c = o == null ? null : o.getClass(); c != null; c = c.getSuperclass()) {
			if (c.getSimpleName().equals(simpleName)) {
				return true;
			}
		}
		return false;
	}

	private static String name(Object o) {
		return o == null ? "nothing" : o.getClass().getSimpleName();
	}
}

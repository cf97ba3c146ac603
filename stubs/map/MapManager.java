package map;

import android.app.Application;

/**
 * Plain stand-in for the Baidu map engine manager that the old store map starts and stops with its
 * screen: it keeps the key, the listener and whether the engine runs; no map engine is behind it.
 */
public class MapManager {
	/** What the engine tells its user about the network and the key. */
	public interface InitListener {
		void onGetNetworkState(int error);

		void onGetPermissionState(int error);
	}

	private final Application application;
	private String key;
	private InitListener listener;
	private boolean started;

	public MapManager(Application application) {
		this.application = application;
	}

	public boolean init(String key, InitListener listener) {
		this.key = key;
		this.listener = listener;
		return key != null;
	}

	public boolean start() {
		started = key != null;
		return started;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public void destroy() {
		started = false;
		listener = null;
	}

	public boolean isStarted() {
		return started;
	}
}

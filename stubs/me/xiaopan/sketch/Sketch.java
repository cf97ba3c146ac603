// Stand-in for the Sketch image loader (me.xiaopan.sketch), which no registry serves:
// the loader itself: one per process, with its configuration and the named DisplayOptions that
// SketchImageView.setDisplayOptions(Enum) looks up.
package me.xiaopan.sketch;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Sketch {
	private static Sketch instance;
	private static final Map<Enum<?>, DisplayOptions> namedOptions = new HashMap<Enum<?>, DisplayOptions>();

	private final Configuration configuration;

	private Sketch(Context context) {
		configuration = new Configuration(context.getApplicationContext() != null ? context.getApplicationContext() : context);
	}

	public static synchronized Sketch with(Context context) {
		if (instance == null) {
			instance = new Sketch(context);
		}
		return instance;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	/** Registers options under a name, for SketchImageView.setDisplayOptions(Enum). */
	public static synchronized void putOptions(Enum<?> name, DisplayOptions options) {
		namedOptions.put(name, options);
	}

	/** The options registered under the name, or null. */
	public static synchronized DisplayOptions getDisplayOptions(Enum<?> name) {
		return namedOptions.get(name);
	}
}

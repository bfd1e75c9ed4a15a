package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics service. It records each event, each timed event's start and end,
 * with their parameters, so a run can read them back. It never throws.
 */
public final class Analytics {
	public static final String EVENT = "event";
	public static final String TIMED_START = "start";
	public static final String TIMED_END = "end";

	public static final class Event {
		public final String kind;
		public final String name;
		public final Map<String, String> params;

		Event(String kind, String name, Map<String, String> params) {
			this.kind = kind;
			this.name = name;
			this.params = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
		}

		@Override
		public String toString() {
			return kind + " " + name + " " + params;
		}
	}

	private static final List<Event> sEvents = Collections.synchronizedList(new ArrayList<Event>());

	private Analytics() {
	}

	public static void logEvent(String name, Map<String, String> params) {
		sEvents.add(new Event(EVENT, name, params));
	}

	public static void startTimedEvent(String name) {
		sEvents.add(new Event(TIMED_START, name, null));
	}

	public static void endTimedEvent(String name, Map<String, String> params) {
		sEvents.add(new Event(TIMED_END, name, params));
	}

	public static List<Event> events() {
		synchronized (sEvents) {
			return new ArrayList<Event>(sEvents);
		}
	}

	public static void clear() {
		sEvents.clear();
	}
}

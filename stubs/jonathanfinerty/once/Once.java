// Stand-in for the Once library (jonathanfinerty.once.Once), which no registry the build reaches serves.
package jonathanfinerty.once;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Remembers when each tag was marked done (a list of times per tag), kept in SharedPreferences
 * once a context is known (initialise, else the running application), in memory before that.
 */
public final class Once {

    private static final String PREFS = "once_done_times";
    private static final Map<String, List<Long>> TIMES = new HashMap<>();
    private static SharedPreferences prefs;
    private static Context attachedTo;

    private Once() {
    }

    public static synchronized void initialise(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (app != attachedTo) {
                attach(app);
            }
        }
    }

    /** True if the tag was marked done at least once. */
    public static boolean beenDone(String tag) {
        return !times(tag).isEmpty();
    }

    /** True if the tag was marked done within the last timeSpanMillis milliseconds. */
    public static boolean beenDone(long timeSpanMillis, String tag) {
        long since = System.currentTimeMillis() - timeSpanMillis;
        for (long time : times(tag)) {
            if (time >= since) {
                return true;
            }
        }
        return false;
    }

    /** True if the tag was marked done within the last amount of the time unit. */
    public static boolean beenDone(TimeUnit timeUnit, long amount, String tag) {
        return beenDone(timeUnit.toMillis(amount), tag);
    }

    /** True if the number of times the tag was marked done since local midnight matches the amount. */
    public static boolean todayBeenDone(String tag, Amount amount) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        int count = 0;
        for (long time : times(tag)) {
            if (time >= midnight.getTimeInMillis()) {
                count++;
            }
        }
        return amount.matches(count);
    }

    public static synchronized void markDone(String tag) {
        List<Long> list = new ArrayList<>(times(tag));
        list.add(System.currentTimeMillis());
        TIMES.put(tag, list);
        save(tag, list);
    }

    public static synchronized void clearDone(String tag) {
        TIMES.remove(tag);
        if (store() != null) {
            store().edit().remove(tag).apply();
        }
    }

    private static synchronized List<Long> times(String tag) {
        store();
        List<Long> list = TIMES.get(tag);
        return list != null ? list : new ArrayList<Long>();
    }

    private static void save(String tag, List<Long> list) {
        if (store() == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (long time : list) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(time);
        }
        store().edit().putString(tag, text.toString()).apply();
    }

    /** The preferences of the running application (attached again when another one runs). */
    private static synchronized SharedPreferences store() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Context && app != attachedTo) {
                attach((Context) app);
            }
        } catch (Exception ignored) {
            // no application yet: times stay in memory until there is one
        }
        return prefs;
    }

    /** Loads the stored times, keeping those marked in memory before the preferences were known. */
    private static void attach(Context context) {
        // times in memory carry over only when no application had been attached before
        Map<String, List<Long>> memory = attachedTo == null ? new HashMap<>(TIMES) : new HashMap<String, List<Long>>();
        attachedTo = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        TIMES.clear();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            List<Long> list = new ArrayList<>();
            for (String part : String.valueOf(entry.getValue()).split(",")) {
                if (!part.isEmpty()) {
                    list.add(Long.parseLong(part));
                }
            }
            TIMES.put(entry.getKey(), list);
        }
        for (Map.Entry<String, List<Long>> entry : memory.entrySet()) {
            List<Long> list = TIMES.containsKey(entry.getKey())
                    ? TIMES.get(entry.getKey()) : new ArrayList<Long>();
            list.addAll(entry.getValue());
            TIMES.put(entry.getKey(), list);
            save(entry.getKey(), list);
        }
    }
}

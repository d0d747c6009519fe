/*
 * Holds tagged log lines as "tag : message" in one shared list; both methods lock the instance, so
 * threads can call them concurrently.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the latest 200 log lines for the debug page.
 */
public class LogCollector {

    private static final LogCollector INSTANCE = new LogCollector();

    private final List<String> logs = new ArrayList<>();

    public static LogCollector getInstance() {
        return INSTANCE;
    }

    public synchronized void collect(String tag, String msg) {
        // Dropping the oldest first keeps the size at most 200: the 201st line pushes out the
        // first.
        if (logs.size() == 200) {
            logs.remove(0);
        }
        logs.add(tag + " : " + msg);
    }

    public synchronized List<String> getLogs() {
        // A copy, so callers can read it without holding the lock.
        return new ArrayList<>(logs);
    }
}

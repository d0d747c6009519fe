/*
 * Holds one lazily created Volley queue for the report server, shared by all callers.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;

import contentserver.ReportServer;

/**
 * The SDK's Volley queue to its report server.
 */
public class RequestQueueHolder {

    private static RequestQueue queue;

    public static synchronized RequestQueue getQueue(Context context) {
        // Synchronized lazy init means only the first call builds and starts the queue. It has no
        // cache and one network thread, so requests go out one at a time.
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new ReportServer(), 1);
            queue.start();
        }
        return queue;
    }
}

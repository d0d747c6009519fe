package contentserver;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;

/**
 * Stand-in for the SDK maker's report server (the network under the SDK's Volley queue): it
 * accepts every report with an empty JSON answer.
 */
public final class ReportServer implements Network {

    @Override
    public NetworkResponse performRequest(Request<?> request) {
        return new NetworkResponse("{}".getBytes());
    }
}

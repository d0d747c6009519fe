/*
 * Registry that maps each SDK service interface to one instance. init fills it with three entries,
 * and getService looks an instance up by its exact interface class.
 */
package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.IWeChatService;

import java.util.HashMap;
import java.util.Map;

import sdkserver.SupportServiceStandIn;
import sdkserver.UserServiceStandIn;
import sdkserver.WeChatServiceStandIn;

/**
 * Finds the SDK's module services by their interface.
 */
public class ServiceManager {

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static void init(Application application) {
        SERVICES.put(IUserService.class, new UserServiceStandIn());
        SERVICES.put(IWeChatService.class, new WeChatServiceStandIn());
        SERVICES.put(ISupportService.class, new SupportServiceStandIn());
    }

    public static <T> T getService(Class<T> type) {
        // Before init, or for an interface that was never registered, the lookup gives null and
        // the cast returns null. Calling init again replaces the instances.
        return type.cast(SERVICES.get(type));
    }
}

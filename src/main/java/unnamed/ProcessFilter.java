package unnamed;

import com.obraren.sceneadsdk.global.IProcess$1;

import java.util.Set;

/**
 * The helper processes (name after ':') in which the SDK does not initialise.
 */
public interface ProcessFilter {
    Set<String> noInitProcesses = new IProcess$1();
}

/*
 * Exposes the int constant DEFAULT_VALUE, fixed at 0 when the class loads.
 */
package app.metrics;

import com.dynatrace.android.agent.v_2;

public abstract class AgentDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        boolean agentFlag = v_2.a;
    }
}

/* Server stand-in (see standin.StandInServer): the endpoints of tasks and yearly targets (TaskApi on the integrated server). */
package standin.endpoints;

import standin.StandInServer;

public final class TaskEndpoints {

    private TaskEndpoints() {
    }

    public static void register(StandInServer s) {
    }
}

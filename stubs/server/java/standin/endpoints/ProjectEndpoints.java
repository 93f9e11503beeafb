/* Server stand-in (see standin.StandInServer): the endpoints of major projects (url_name majorProject and integrated: Liems/webservice/*, api/majorProject/*). */
package standin.endpoints;

import standin.StandInServer;

public final class ProjectEndpoints {

    private ProjectEndpoints() {
    }

    public static void register(StandInServer s) {
    }
}

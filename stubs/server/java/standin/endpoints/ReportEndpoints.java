/* Server stand-in (see standin.StandInServer): the endpoints of work reports, contact groups, supervision, notebook, bulletin, feedback and contact search. */
package standin.endpoints;

import standin.StandInServer;

public final class ReportEndpoints {

    private ReportEndpoints() {
    }

    public static void register(StandInServer s) {
    }
}

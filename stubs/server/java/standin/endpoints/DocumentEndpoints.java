/* Server stand-in (see standin.StandInServer): the endpoints of incoming, reviewed, superior and outgoing documents and their signing. */
package standin.endpoints;

import standin.StandInServer;

public final class DocumentEndpoints {

    private DocumentEndpoints() {
    }

    public static void register(StandInServer s) {
    }
}

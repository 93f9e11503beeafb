/* Server stand-in (see standin.StandInServer): the endpoints of signing lists, folders, circulation, reported files and my files. */
package standin.endpoints;

import standin.StandInServer;

public final class FileEndpoints {

    private FileEndpoints() {
    }

    public static void register(StandInServer s) {
    }
}

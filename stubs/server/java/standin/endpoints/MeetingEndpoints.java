/* Server stand-in (see standin.StandInServer): the endpoints of meetings, chat and the video meeting (app/meet/*, app/appcontacts/getContacts). */
package standin.endpoints;

import standin.StandInServer;

public final class MeetingEndpoints {

    private MeetingEndpoints() {
    }

    public static void register(StandInServer s) {
    }
}

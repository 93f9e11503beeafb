/*
 * Server stand-in (see standin.StandInServer): the endpoints of the video meeting's chat side (a meeting's IM accounts,
 * its team and its channel), and the users' IM accounts, registered with the IM cloud (the NIM SDK stand-in) as the
 * office server does.
 */
package standin.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimState;

import standin.Reply;
import standin.Req;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

public final class ChatEndpoints {

    private ChatEndpoints() {
    }

    public static void register(StandInServer s) {
        // every user's IM account, with the name (and avatar, if any) the chat shows
        for (JsonElement e : s.store().list("users")) {
            JsonObject u = e.getAsJsonObject();
            String icon = u.has("ICON") ? u.get("ICON").getAsString() : "";
            NimState.putUser(u.get("YUNXIN_ACCOUNT").getAsString(), u.get("NAME").getAsString(), icon.isEmpty() ? null : icon);
        }
        // the IM accounts of a meeting: its creator first, then its people (users by USER_ID); a meeting of the
        // meeting area (meet_meetings) has the people its offices named (meet_persons)
        s.on("app/meet/meetPeopleList.do", r -> {
            r.loggedInUser();
            List<String> people = new ArrayList<>();
            JsonObject meeting = s.store().find("chat_meetings", "ID", r.param("id"));
            if (meeting != null) {
                meeting.getAsJsonArray("PEOPLE").forEach(p -> people.add(p.getAsString()));
            } else {
                meeting = s.store().find("meet_meetings", "ID", r.param("id"));
                s.store().where("meet_persons", "MEETING_ID", r.param("id"))
                        .forEach(p -> people.add(p.get("P_ID").getAsString()));
            }
            JsonArray accounts = new JsonArray();
            if (meeting != null) {
                people.add(0, meeting.get("CREATER_ID").getAsString());
                for (String userId : people) {
                    JsonObject person = s.store().find("users", "USER_ID", userId);
                    if (person != null && !accounts.contains(person.get("YUNXIN_ACCOUNT"))) {
                        accounts.add(person.get("YUNXIN_ACCOUNT"));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("meetPeopleList", accounts);
            return Reply.ok(data);
        });
        // the IM team of a meeting, once the organiser has made it (an empty data otherwise)
        s.on("app/meet/findGroupId.do", r -> {
            r.loggedInUser();
            JsonObject data = new JsonObject();
            JsonObject group = s.store().find("chat_groups", "MEETING_ID", r.param("id"));
            if (group != null) {
                data.add("GROUPID", group.get("GROUPID"));
            }
            return Reply.ok(data);
        });
        s.on("app/meet/addMeetingGroup.do", r -> keep(s, r, "chat_groups", "GROUPID", r.param("groupId")));
        // the video channel the organiser's room runs on
        s.on("app/meet/addMeetingChannel.do", r -> keep(s, r, "chat_channels", "CHANNEL_ID", r.param("channelId")));
    }

    /** Stores value under field for the meeting (one record per meeting). */
    private static Object keep(StandInServer s, Req r, String collection, String field, String value) {
        r.loggedInUser();
        String meetingId = r.param("meetingId");
        if (meetingId == null || meetingId.isEmpty() || value == null || value.isEmpty()) {
            return Reply.fail("参数错误");
        }
        JsonObject record = new JsonObject();
        record.addProperty("MEETING_ID", meetingId);
        record.addProperty(field, value);
        if (!s.store().update(collection, "MEETING_ID", meetingId, record)) {
            s.store().insert(collection, record);
        }
        return Reply.ok();
    }
}

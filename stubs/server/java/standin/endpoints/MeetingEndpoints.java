/*
 * Server stand-in (see standin.StandInServer): the meeting endpoints (app/meet/*, app/appcontacts/getContacts and
 * adOutContacts). Collections: meet_rooms, meet_meetings (STATE 1 held, 0 cancelled, 2 ended), meet_backers (a
 * meeting's notice to one invitee, answered by its unit office: STATE 0 none, 1 attend, 3 not attend), meet_persons
 * (the people a notice's answer names: STATE 0 none, 1 attend, 2 stand-in, 3 not attend, 4 leave) and
 * meet_out_contacts. Seeded meetings give their start as START_IN_HOURS from now.
 */
package standin.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Reply;
import standin.Req;
import standin.StandInServer;
import standin.Store;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public final class MeetingEndpoints {
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final long HOUR = 3600_000L;
    /** A 1x1 PNG: the seeded room photo. */
    private static final String PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    private MeetingEndpoints() {
    }

    public static void register(StandInServer s) {
        Store st = s.store();
        for (JsonElement e : st.list("meet_meetings")) {
            JsonObject m = e.getAsJsonObject();
            if (m.has("START_IN_HOURS")) {
                JsonObject c = new JsonObject();
                long now = System.currentTimeMillis() / HOUR * HOUR;
                c.addProperty("TIME_START", format(MINUTE, now + m.get("START_IN_HOURS").getAsLong() * HOUR));
                c.addProperty("INSERT_TIME", format("yyyy-MM-dd HH:mm:ss", now - 24 * HOUR));
                st.update("meet_meetings", "ID", s(m, "ID"), c);
            }
        }
        st.putFile("meet_room_seed.png", Base64.getDecoder().decode(PHOTO));

        // ---- organiser: publish, edit, cancel, end, invitees ----
        s.on("app/meet/save.do", r -> {
            JsonObject me = r.loggedInUser();
            JsonObject m = new JsonObject();
            String fault = readMeeting(st, r, m);
            if (fault != null) {
                return Reply.fail(fault);
            }
            m.addProperty("STATE", "1");
            m.addProperty("REASON", "");
            m.addProperty("CREATER_ID", s(me, "USER_ID"));
            m.addProperty("INSERT_TIME", format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
            m = st.insert("meet_meetings", m);
            addNotices(st, s(m, "ID"), p(r, "notifierIds"), p(r, "orgIds"));
            JsonObject data = new JsonObject();
            data.add("meetingId", m.get("ID"));
            return Reply.ok(data);
        });
        s.on("app/meet/edit.do", r -> {
            JsonObject m = ownMeeting(st, r, "meetingId");
            JsonObject c = new JsonObject();
            String fault = m == null ? "会议不存在" : !"1".equals(s(m, "STATE")) ? "会议已取消或已结束" : readMeeting(st, r, c);
            if (fault != null) {
                return Reply.fail(fault);
            }
            st.update("meet_meetings", "ID", s(m, "ID"), c);
            List<String> ids = csv(p(r, "notifierIds"));
            for (JsonObject b : st.where("meet_backers", "MEETING_ID", s(m, "ID"))) {
                JsonObject u = st.find("users", "USER_ID", s(b, "USER_ID"));
                if (!ids.contains(s(u, "CONTACTS_ID"))) {
                    st.remove("meet_persons", "BACKER_MPID", s(b, "ID"));
                    st.remove("meet_backers", "ID", s(b, "ID"));
                }
            }
            addNotices(st, s(m, "ID"), p(r, "notifierIds"), p(r, "orgIds"));
            return Reply.ok();
        });
        s.on("app/meet/addMeetingBacker.do", r -> {
            JsonObject m = ownMeeting(st, r, "meetingId");
            if (m == null || !"1".equals(s(m, "STATE"))) {
                return Reply.fail("会议已取消或已结束");
            }
            String fault = checkInvitees(st, s(m, "KNOW_TYPE"), p(r, "notifierIds"), p(r, "orgIds"));
            if (fault != null) {
                return Reply.fail(fault);
            }
            addNotices(st, s(m, "ID"), p(r, "notifierIds"), p(r, "orgIds"));
            return Reply.ok();
        });
        s.on("app/meet/cancle.do", r -> {
            JsonObject m = ownMeeting(st, r, "id");
            if (m == null || !"1".equals(s(m, "STATE"))) {
                return Reply.fail("会议已取消或已结束");
            }
            if (p(r, "reason").isEmpty()) {
                return Reply.fail("请填写取消会议原因");
            }
            if (millis(s(m, "TIME_START")) - System.currentTimeMillis() < 2 * HOUR) {
                return Reply.fail("会议开始两小时内不能取消");
            }
            JsonObject c = new JsonObject();
            c.addProperty("STATE", "0");
            c.addProperty("REASON", p(r, "reason"));
            st.update("meet_meetings", "ID", s(m, "ID"), c);
            return Reply.ok();
        });
        s.on("app/meet/stop.do", r -> {
            JsonObject m = ownMeeting(st, r, "id");
            if (m == null || !"1".equals(s(m, "STATE"))) {
                return Reply.fail("会议已取消或已结束");
            }
            JsonObject c = new JsonObject();
            c.addProperty("STATE", "2");
            st.update("meet_meetings", "ID", s(m, "ID"), c);
            return Reply.ok();
        });
        s.on("app/meet/alarm.do", r -> {
            r.loggedInUser();
            boolean unit = "1".equals(p(r, "isBack"));
            JsonObject target = null;
            for (JsonObject o : st.where(unit ? "meet_persons" : "meet_backers", "MEETING_ID", p(r, "meetId"))) {
                String who = unit ? s(o, "P_ID") : s(st.find("users", "USER_ID", s(o, "USER_ID")), "CONTACTS_ID");
                target = who.equals(p(r, "userId")) ? o : target;
            }
            if (target == null || !"0".equals(s(target, "STATE"))) {
                return Reply.fail("无需提醒");
            }
            if ("0".equals(s(target, "SEND_MSG"))) {
                return Reply.fail("已提醒");
            }
            JsonObject c = new JsonObject();
            c.addProperty("SEND_MSG", "0");
            c.addProperty("ALARM_TIME", format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
            st.update(unit ? "meet_persons" : "meet_backers", "ID", s(target, "ID"), c);
            return Reply.ok();
        });

        // ---- organiser: reads ----
        s.on("app/meet/info.do", r -> {
            r.loggedInUser();
            JsonObject m = st.find("meet_meetings", "ID", p(r, "id"));
            if (m == null) {
                return Reply.fail("会议不存在");
            }
            JsonObject meeting = new JsonObject();
            String[][] names = {{"title", "TITLE"}, {"content", "CONTENT"}, {"chuxiren", "CHUXIREN"}, {"liexiren", "LIEXIREN"},
                    {"reason", "REASON"}, {"knowType", "KNOW_TYPE"}, {"meetType", "MEET_TYPE"}, {"state", "STATE"},
                    {"send_msg", "SEND_MSG"}, {"remind_before", "REMIND_BEFORE"}};
            for (String[] n : names) {
                meeting.addProperty(n[0], s(m, n[1]));
            }
            meeting.addProperty("time_startStr", shown(s(m, "TIME_START")));
            meeting.addProperty("time_insertStr", s(m, "INSERT_TIME"));
            JsonObject creater = st.find("users", "USER_ID", s(m, "CREATER_ID"));
            JsonObject c = new JsonObject();
            c.addProperty("name", s(creater, "NAME"));
            c.addProperty("cId", s(creater, "YUNXIN_ACCOUNT"));
            meeting.add("creater", c);
            JsonObject room = st.find("meet_rooms", "ID", s(m, "ROOM_ID"));
            if (room != null) {
                JsonObject rm = new JsonObject();
                rm.addProperty("id", s(room, "ID"));
                rm.addProperty("name", s(room, "NAME"));
                rm.addProperty("address", s(room, "ADDRESS"));
                rm.addProperty("device", s(room, "DEVICE"));
                meeting.add("room", rm);
            }
            JsonArray backers = new JsonArray();
            int answered = 0;
            for (JsonObject b : st.where("meet_backers", "MEETING_ID", s(m, "ID"))) {
                JsonObject u = st.find("users", "USER_ID", s(b, "USER_ID"));
                JsonObject o = new JsonObject();
                o.addProperty("CONTACTS_ID", s(u, "CONTACTS_ID"));
                o.addProperty("NAME", s(u, "NAME"));
                o.addProperty("ORG_ID", s(b, "ORG_ID"));
                o.addProperty("ORG_NAME", orgName(st, s(b, "ORG_ID")));
                o.addProperty("MPID", s(b, "ID"));
                o.addProperty("STATE", s(b, "STATE"));
                o.addProperty("isback", "0".equals(s(b, "STATE")) ? "0" : "1");
                o.addProperty("sendMsg", s(b, "SEND_MSG"));
                answered += "0".equals(s(b, "STATE")) ? 0 : 1;
                backers.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", backers.size());
            data.addProperty("isbackT", answered);
            data.add("meeting", meeting);
            data.add("backers", backers);
            return Reply.ok(data);
        });
        s.on("app/meet/list.do", r -> {
            String me = s(r.loggedInUser(), "USER_ID");
            boolean coming = !"1".equals(p(r, "state"));
            return Reply.page(meetings(st, m -> me.equals(s(m, "CREATER_ID")) && coming == "1".equals(s(m, "STATE")), null), r);
        });
        s.on("app/meet/needToDoMeetlist.do", r -> {
            String me = s(r.loggedInUser(), "USER_ID");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : meetings(st, m -> me.equals(s(m, "CREATER_ID")) && "1".equals(s(m, "STATE")), "1")) {
                rows.add(m);
            }
            for (JsonObject b : st.where("meet_backers", "USER_ID", me)) {
                JsonObject m = st.find("meet_meetings", "ID", s(b, "MEETING_ID"));
                if (pending(b, m)) {
                    rows.add(row(st, m, b, "2"));
                }
            }
            for (JsonObject o : st.where("meet_persons", "P_ID", me)) {
                JsonObject m = st.find("meet_meetings", "ID", s(o, "MEETING_ID"));
                if ("0".equals(s(o, "STATE")) && "1".equals(s(m, "STATE"))) {
                    rows.add(row(st, m, o, "3"));
                }
            }
            rows.sort(Comparator.comparing(o -> s(o, "TIME_START")));
            return Reply.page(rows, r);
        });
        s.on("app/meet/meetPersonList.do", r -> {
            r.loggedInUser();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : st.where("meet_persons", "MEETING_ID", p(r, "meetingId"))) {
                if (p(r, "state").equals(s(o, "STATE"))) {
                    rows.add(personRow(st, o));
                }
            }
            return Reply.page(rows, r);
        });
        s.on("app/meet/findMeetBackerInfo.do", r -> {
            r.loggedInUser();
            JsonArray users = new JsonArray();
            for (JsonObject o : st.where("meet_persons", "BACKER_MPID", p(r, "mpId"))) {
                users.add(personRow(st, o));
            }
            JsonObject data = new JsonObject();
            data.add("users", users);
            return Reply.ok(data);
        });

        // ---- unit office: notices and answers ----
        s.on("app/meet/backList.do", r -> {
            String me = s(r.loggedInUser(), "USER_ID");
            boolean toHandle = "0".equals(p(r, "state"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : st.where("meet_backers", "USER_ID", me)) {
                JsonObject m = st.find("meet_meetings", "ID", s(b, "MEETING_ID"));
                if (toHandle == pending(b, m)) {
                    rows.add(row(st, m, b, "2"));
                }
            }
            rows.sort(Comparator.comparing(o -> s(o, "TIME_START")));
            return Reply.page(rows, r);
        });
        s.on("app/meet/backNoHandleInfo.do", r -> {
            r.loggedInUser();
            JsonObject b = st.find("meet_backers", "ID", p(r, "mpId"));
            JsonObject m = b == null ? null : st.find("meet_meetings", "ID", s(b, "MEETING_ID"));
            if (m == null) {
                return Reply.fail("会议通知不存在");
            }
            JsonObject read = new JsonObject();
            read.addProperty("READ", "1");
            st.update("meet_backers", "ID", s(b, "ID"), read);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            String[][] names = {{"id", "ID"}, {"title", "TITLE"}, {"content", "CONTENT"}, {"chuxiren", "CHUXIREN"},
                    {"liexiren", "LIEXIREN"}, {"reason", "REASON"}, {"knowType", "KNOW_TYPE"}, {"meetType", "MEET_TYPE"},
                    {"state", "STATE"}, {"note", "NOTE"}, {"send_msg", "SEND_MSG"}, {"remind_before", "REMIND_BEFORE"}};
            for (String[] n : names) {
                o.addProperty(n[0], s(m, n[1]));
            }
            o.addProperty("org_id", s(b, "ORG_ID"));
            o.addProperty("time_start", millis(s(m, "TIME_START")));
            o.addProperty("time_startStr", shown(s(m, "TIME_START")));
            o.addProperty("time_insertStr", s(m, "INSERT_TIME"));
            JsonObject creater = new JsonObject();
            creater.addProperty("name", s(st.find("users", "USER_ID", s(m, "CREATER_ID")), "NAME"));
            o.add("creater", creater);
            JsonObject room = st.find("meet_rooms", "ID", s(m, "ROOM_ID"));
            if (room != null) {
                JsonObject rm = new JsonObject();
                rm.addProperty("id", s(room, "ID"));
                rm.addProperty("name", s(room, "NAME"));
                rm.addProperty("address", s(room, "ADDRESS"));
                rm.addProperty("device", s(room, "DEVICE"));
                o.add("room", rm);
            }
            return o;
        });
        s.on("app/meet/addMeetingPerson.do", r -> answer(st, r, "1"));
        s.on("app/meet/addNoMeetingPerson.do", r -> answer(st, r, "3"));
        s.on("app/meet/backHandleInfo.do", r -> {
            r.loggedInUser();
            JsonObject b = st.find("meet_backers", "ID", p(r, "mpId"));
            JsonObject m = b == null ? null : st.find("meet_meetings", "ID", s(b, "MEETING_ID"));
            if (m == null) {
                return Reply.fail("会议通知不存在");
            }
            JsonObject room = st.find("meet_rooms", "ID", s(m, "ROOM_ID"));
            JsonObject mb = new JsonObject();
            String[] same = {"ID", "TITLE", "CONTENT", "CHUXIREN", "LIEXIREN", "MEET_TYPE", "NOTE", "INSERT_TIME", "REASON", "STATE"};
            for (String f : same) {
                mb.addProperty(f, s(m, f));
            }
            mb.addProperty("KNOWTYPE", s(m, "KNOW_TYPE"));
            mb.addProperty("REMIND_BEFORE", Integer.parseInt(s(m, "REMIND_BEFORE")));
            mb.addProperty("TIME_START", shown(s(m, "TIME_START")));
            mb.addProperty("TIMESTART", millis(s(m, "TIME_START")));
            mb.addProperty("CREATER", s(st.find("users", "USER_ID", s(m, "CREATER_ID")), "NAME"));
            mb.addProperty("CREATER_ID", s(m, "CREATER_ID"));
            mb.addProperty("ORG_ID", s(b, "ORG_ID"));
            mb.addProperty("OPERATETIME", s(b, "OPERATE_TIME"));
            mb.addProperty("NAME", s(room, "NAME"));
            mb.addProperty("ADDRESS", s(room, "ADDRESS"));
            mb.addProperty("DEVICE", s(room, "DEVICE"));
            JsonArray backers = new JsonArray();
            int answered = 0;
            for (JsonObject o : st.where("meet_persons", "BACKER_MPID", s(b, "ID"))) {
                backers.add(personRow(st, o));
                answered += "0".equals(s(o, "STATE")) ? 0 : 1;
            }
            JsonObject data = new JsonObject();
            data.addProperty("beStart", System.currentTimeMillis() >= millis(s(m, "TIME_START")) ? "1" : "0");
            data.addProperty("total", backers.size());
            data.addProperty("isbackT", answered);
            data.add("meetingBacker", mb);
            data.add("backers", backers);
            return Reply.ok(data);
        });

        // ---- a person's own meetings and answer ----
        s.on("app/meet/personList.do", r -> {
            String me = s(r.loggedInUser(), "USER_ID");
            boolean coming = "0".equals(p(r, "state"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : st.where("meet_persons", "P_ID", me)) {
                JsonObject m = st.find("meet_meetings", "ID", s(o, "MEETING_ID"));
                if (coming == ("1".equals(s(m, "STATE")) || "0".equals(s(m, "STATE")) && "0".equals(s(o, "READ")))) {
                    rows.add(row(st, m, o, "3"));
                }
            }
            rows.sort(Comparator.comparing(o -> s(o, "TIME_START")));
            return Reply.page(rows, r);
        });
        s.on("app/meet/personMeetInfo.do", r -> {
            r.loggedInUser();
            JsonObject o = st.find("meet_persons", "ID", p(r, "id"));
            JsonObject m = o == null ? null : st.find("meet_meetings", "ID", s(o, "MEETING_ID"));
            if (m == null) {
                return Reply.fail("会议不存在");
            }
            JsonObject read = new JsonObject();
            read.addProperty("READ", "1");
            st.update("meet_persons", "ID", s(o, "ID"), read);
            JsonObject room = st.find("meet_rooms", "ID", s(m, "ROOM_ID"));
            JsonObject creater = st.find("users", "USER_ID", s(m, "CREATER_ID"));
            JsonObject d = new JsonObject();
            for (String f : new String[]{"ID", "TITLE", "CONTENT", "CHUXIREN", "LIEXIREN", "MEET_TYPE", "NOTE", "INSERT_TIME"}) {
                d.addProperty(f, s(m, f));
            }
            d.addProperty("KNOWTYPE", s(m, "KNOW_TYPE"));
            d.addProperty("TIME_START", shown(s(m, "TIME_START")));
            d.addProperty("MSTATE", s(m, "STATE"));
            d.addProperty("CREATER", s(creater, "NAME"));
            d.addProperty("CREATER_ID", s(creater, "YUNXIN_ACCOUNT"));
            d.addProperty("NAME", s(room, "NAME"));
            d.addProperty("ADDRESS", s(room, "ADDRESS"));
            d.addProperty("DEVICE", s(room, "DEVICE"));
            d.addProperty("MPID", s(o, "ID"));
            d.addProperty("MPSTATE", s(o, "STATE"));
            d.addProperty("BACKER_ID", s(o, "BACKER_ID"));
            d.addProperty("OPERATE_TIME", s(o, "OPERATE_TIME"));
            d.addProperty("REPLACE_ID", s(o, "REPLACE_ID"));
            d.addProperty("REPLACE_NAME", s(o, "REPLACE_NAME"));
            d.addProperty("REASON", s(o, "REASON").isEmpty() ? s(m, "REASON") : s(o, "REASON"));
            return Reply.ok(d);
        });
        s.on("app/meet/personOperateMeet.do", r -> {
            String me = s(r.loggedInUser(), "USER_ID");
            JsonObject o = st.find("meet_persons", "ID", p(r, "mpId"));
            JsonObject b = o == null ? null : st.find("meet_backers", "ID", s(o, "BACKER_MPID"));
            if (b == null || !me.equals(s(o, "P_ID")) && !me.equals(s(b, "USER_ID"))) {
                return Reply.fail("无权处理该参会人员");
            }
            JsonObject m = st.find("meet_meetings", "ID", s(o, "MEETING_ID"));
            if (!"1".equals(s(m, "STATE"))) {
                return Reply.fail("0".equals(s(m, "STATE")) ? "会议已取消" : "会议已结束");
            }
            String state = p(r, "state");
            JsonObject c = new JsonObject();
            c.addProperty("STATE", state);
            c.addProperty("REASON", "4".equals(state) ? p(r, "reason") : "");
            c.addProperty("REPLACE_ID", "");
            c.addProperty("REPLACE_NAME", "");
            c.addProperty("OPERATE_TIME", format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
            if ("4".equals(state) && p(r, "reason").isEmpty()) {
                return Reply.fail("请填写请假原因");
            } else if ("2".equals(state)) {
                JsonObject stand = person(st, p(r, "replaceUserId"));
                if (stand == null || p(r, "replaceBackerId").isEmpty()) {
                    return Reply.fail("请选择替会人员");
                }
                c.add("REPLACE_ID", stand.get("P_ID"));
                c.add("REPLACE_NAME", stand.get("P_NAME"));
                JsonObject n = newPerson(stand, s(b, "ID"), s(m, "ID"), p(r, "replaceBackerId"));
                n.addProperty("SMS", "1".equals(p(r, "sendMsg")) ? "1" : "0");
                st.insert("meet_persons", n);
            } else if (!"1".equals(state) && !"4".equals(state)) {
                return Reply.fail("未知的回复");
            }
            st.update("meet_persons", "ID", s(o, "ID"), c);
            // a person notified directly answers the notice too
            if ("2".equals(s(m, "KNOW_TYPE")) && s(o, "P_ID").equals(s(b, "USER_ID"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("STATE", "4".equals(state) ? "3" : "1");
                answer.addProperty("READ", "1");
                answer.add("OPERATE_TIME", c.get("OPERATE_TIME"));
                st.update("meet_backers", "ID", s(b, "ID"), answer);
            }
            return Reply.ok();
        });

        // ---- rooms ----
        s.on("app/meet/roomList.do", r -> {
            String me = s(r.loggedInUser(), "USER_ID");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.list("meet_rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (!"1".equals(p(r, "isme")) || me.equals(s(room, "CREATER_ID"))) {
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"ID", "NAME", "ADDRESS", "CAPACITY", "DEVICE"}) {
                        row.addProperty(f, s(room, f));
                    }
                    row.addProperty("PICTURE", s(room, "PICTURE").isEmpty() ? "" : s.url() + "files/" + s(room, "PICTURE"));
                    rows.add(row);
                }
            }
            return Reply.page(rows, r);
        });
        s.on("app/meet/saveRoom.do", r -> {
            JsonObject room = new JsonObject();
            room.addProperty("CREATER_ID", s(r.loggedInUser(), "USER_ID"));
            room.addProperty("PICTURE", "");
            String fault = readRoom(st, r, room);
            if (fault != null) {
                return Reply.fail(fault);
            }
            st.insert("meet_rooms", room);
            return Reply.ok();
        });
        s.on("app/meet/updateRoom.do", r -> {
            JsonObject room = st.find("meet_rooms", "ID", p(r, "id"));
            if (room == null || !s(r.loggedInUser(), "USER_ID").equals(s(room, "CREATER_ID"))) {
                return Reply.fail("只能修改自己添加的会议室");
            }
            JsonObject c = new JsonObject();
            String fault = readRoom(st, r, c);
            if (fault != null) {
                return Reply.fail(fault);
            }
            st.update("meet_rooms", "ID", s(room, "ID"), c);
            return Reply.ok();
        });
        s.on("app/meet/deleteRoom.do", r -> {
            JsonObject room = st.find("meet_rooms", "ID", p(r, "id"));
            if (room == null || !s(r.loggedInUser(), "USER_ID").equals(s(room, "CREATER_ID"))) {
                return Reply.fail("只能删除自己添加的会议室");
            }
            for (JsonObject m : st.where("meet_meetings", "ROOM_ID", s(room, "ID"))) {
                if ("1".equals(s(m, "STATE"))) {
                    return Reply.fail("会议室已被会议使用，不能删除");
                }
            }
            st.remove("meet_rooms", "ID", s(room, "ID"));
            return Reply.ok();
        });

        // ---- people to name in an answer ----
        s.on("app/appcontacts/getContacts.do", r -> {
            r.loggedInUser();
            List<String> orgs = new ArrayList<>();
            orgsUnder(st, p(r, "orgId"), orgs);
            List<JsonObject> rows = new ArrayList<>();
            for (String org : orgs) {
                for (JsonObject u : st.where("users", "DEPARTMENT_ID", org)) {
                    rows.add(person(st, s(u, "USER_ID")));
                }
                if (!"0".equals(p(r, "isOut"))) {
                    for (JsonObject o : st.where("meet_out_contacts", "ORG_ID", org)) {
                        rows.add(person(st, s(o, "ID")));
                    }
                }
            }
            return Reply.list(rows);
        });
        s.on("app/appcontacts/adOutContacts.do", r -> {
            r.loggedInUser();
            String name = p(r, "NAME");
            String phone = p(r, "CELLPHONE");
            if (name.isEmpty() || !phone.matches("1\\d{10}") || st.find("orgs", "ID", p(r, "ORG_ID")) == null) {
                return Reply.fail("请填写姓名和正确的手机号");
            }
            if (st.find("users", "CELLPHONE", phone) != null || st.find("meet_out_contacts", "CELLPHONE", phone) != null) {
                return Reply.fail("该手机号的人员已存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("NAME", name);
            o.addProperty("CELLPHONE", phone);
            o.addProperty("ORG_ID", p(r, "ORG_ID"));
            o = st.insert("meet_out_contacts", o);
            JsonObject data = new JsonObject();
            data.add("P_ID", o.get("ID"));
            data.addProperty("P_NAME", name);
            return Reply.ok(data);
        });
    }

    /** The unit office's answer to its notice mpId: the people it names attend (1) or not (3, with reasons). */
    private static Object answer(Store st, Req r, String state) {
        String me = s(r.loggedInUser(), "USER_ID");
        JsonObject b = st.find("meet_backers", "ID", p(r, "mpId"));
        JsonObject m = b == null ? null : st.find("meet_meetings", "ID", s(b, "MEETING_ID"));
        if (m == null || !me.equals(s(b, "USER_ID"))) {
            return Reply.fail("会议通知不存在");
        }
        if (!"1".equals(s(m, "STATE"))) {
            return Reply.fail("会议已取消或已结束");
        }
        List<String> ids = csv(p(r, "notifierIds"));
        List<String> reasons = Arrays.asList(p(r, "reasons").split(",", -1));
        List<String> sms = csv(p(r, "msgUsers"));
        if (ids.isEmpty() || "3".equals(state) && (reasons.size() != ids.size() || reasons.contains(""))) {
            return Reply.fail(ids.isEmpty() ? "请选择人员" : "请填写不参会原因");
        }
        List<JsonObject> people = new ArrayList<>();
        for (String id : ids) {
            JsonObject who = person(st, id);
            if (who == null) {
                return Reply.fail("人员不存在");
            }
            people.add(who);
        }
        st.remove("meet_persons", "BACKER_MPID", s(b, "ID"));
        for (int i = 0; i < people.size(); i++) {
            JsonObject n = newPerson(people.get(i), s(b, "ID"), s(m, "ID"), me);
            n.addProperty("STATE", "3".equals(state) ? "3" : "0");
            n.addProperty("REASON", "3".equals(state) ? reasons.get(i) : "");
            n.addProperty("SMS", sms.contains(ids.get(i)) ? "1" : "0");
            st.insert("meet_persons", n);
        }
        JsonObject c = new JsonObject();
        c.addProperty("STATE", state);
        c.addProperty("READ", "1");
        c.addProperty("OPERATE_TIME", format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        st.update("meet_backers", "ID", s(b, "ID"), c);
        return Reply.ok();
    }

    private static JsonObject newPerson(JsonObject who, String backerMpid, String meetingId, String backerId) {
        JsonObject n = new JsonObject();
        n.addProperty("MEETING_ID", meetingId);
        n.addProperty("BACKER_MPID", backerMpid);
        n.add("P_ID", who.get("P_ID"));
        n.add("ORG_ID", who.get("ORG_ID"));
        n.addProperty("STATE", "0");
        n.addProperty("REASON", "");
        n.addProperty("SEND_MSG", "1");
        n.addProperty("READ", "0");
        n.addProperty("BACKER_ID", backerId);
        return n;
    }

    /** Reads a new or edited meeting's fields from the request into m; returns what is wrong, or null. */
    private static String readMeeting(Store st, Req r, JsonObject m) {
        String title = p(r, "TITLE");
        String start = p(r, "TIME_START");
        boolean offline = "1".equals(p(r, "meetType"));
        if (title.isEmpty() || title.length() > 50) {
            return "请填写会议主题（不超过50字）";
        }
        if (millis(start) <= System.currentTimeMillis()) {
            return "会议开始时间必须大于当前时间";
        }
        if (!offline && !"-1".equals(p(r, "meetType")) || !"1".equals(p(r, "knowType")) && !"2".equals(p(r, "knowType"))) {
            return "请选择会议方式和通知方式";
        }
        if (offline && st.find("meet_rooms", "ID", p(r, "ROOM_ID")) == null) {
            return "请选择会议室";
        }
        String fault = checkInvitees(st, p(r, "knowType"), p(r, "notifierIds"), p(r, "orgIds"));
        if (fault != null) {
            return fault;
        }
        String[][] names = {{"TITLE", "TITLE"}, {"CONTENT", "CONTENT"}, {"SEND_MSG", "SEND_MSG"}, {"NOTE", "NOTE"},
                {"CHUXIREN", "chuxiren"}, {"LIEXIREN", "liexiren"}, {"KNOW_TYPE", "knowType"}, {"MEET_TYPE", "meetType"},
                {"REMIND_BEFORE", "REMIND_BEFORE"}};
        for (String[] n : names) {
            m.addProperty(n[0], p(r, n[1]));
        }
        m.addProperty("TIME_START", start.substring(0, 16));
        m.addProperty("ROOM_ID", offline ? p(r, "ROOM_ID") : "");
        return null;
    }

    /** Every invitee (a contacts id) must exist; a meeting answered by unit offices (knowType 1) notifies one per unit. */
    private static String checkInvitees(Store st, String knowType, String notifierIds, String orgIds) {
        List<String> ids = csv(notifierIds);
        List<String> orgs = csv(orgIds);
        if (ids.isEmpty() || orgs.size() != ids.size()) {
            return "请选择参会人员";
        }
        for (String id : ids) {
            if (st.find("users", "CONTACTS_ID", id) == null) {
                return "参会人员不存在";
            }
        }
        if ("1".equals(knowType) && orgs.stream().distinct().count() < orgs.size()) {
            return "回执人员不能在同一部门!";
        }
        return null;
    }

    /**
     * A notice for each invitee (contacts id) the meeting does not notify yet. An individual (meet role 0) notified
     * directly (knowType 2) answers for oneself, so the notice names that person as well.
     */
    private static void addNotices(Store st, String meetingId, String notifierIds, String orgIds) {
        List<String> ids = csv(notifierIds);
        List<String> orgs = csv(orgIds);
        boolean direct = "2".equals(s(st.find("meet_meetings", "ID", meetingId), "KNOW_TYPE"));
        for (int i = 0; i < ids.size(); i++) {
            JsonObject user = st.find("users", "CONTACTS_ID", ids.get(i));
            String userId = s(user, "USER_ID");
            boolean known = st.where("meet_backers", "MEETING_ID", meetingId).stream().anyMatch(b -> userId.equals(s(b, "USER_ID")));
            if (!known) {
                JsonObject b = new JsonObject();
                b.addProperty("MEETING_ID", meetingId);
                b.addProperty("USER_ID", userId);
                b.addProperty("ORG_ID", orgs.get(i));
                b.addProperty("STATE", "0");
                b.addProperty("SEND_MSG", "1");
                b.addProperty("READ", "0");
                b.addProperty("OPERATE_TIME", "");
                b = st.insert("meet_backers", b);
                if (direct && "0".equals(s(user, "MEET_ROLE"))) {
                    st.insert("meet_persons", newPerson(person(st, userId), s(b, "ID"), meetingId, userId));
                }
            }
        }
    }

    private static String readRoom(Store st, Req r, JsonObject room) {
        if (p(r, "name").isEmpty() || p(r, "address").isEmpty() || !p(r, "capacity").matches("\\d{1,6}")) {
            return "请填写会议室名称、位置和规模";
        }
        room.addProperty("NAME", p(r, "name"));
        room.addProperty("ADDRESS", p(r, "address"));
        room.addProperty("CAPACITY", p(r, "capacity"));
        room.addProperty("DEVICE", p(r, "device"));
        List<Req.Upload> files = r.files().get("file");
        if (files != null && !files.isEmpty()) {
            String name = "meet_room_" + st.nextId() + ".png";
            st.putFile(name, files.get(0).bytes);
            room.addProperty("PICTURE", name);
        }
        return null;
    }

    /** A notified unit's answer is still to be given while the meeting is held (or was cancelled unread). */
    private static boolean pending(JsonObject notice, JsonObject m) {
        return "0".equals(s(notice, "STATE"))
                && ("1".equals(s(m, "STATE")) || "0".equals(s(m, "STATE")) && "0".equals(s(notice, "READ")));
    }

    private static List<JsonObject> meetings(Store st, Predicate<JsonObject> which, String impl) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.list("meet_meetings")) {
            if (which.test(e.getAsJsonObject())) {
                rows.add(row(st, e.getAsJsonObject(), null, impl));
            }
        }
        rows.sort(Comparator.comparing(o -> s(o, "TIME_START")));
        return rows;
    }

    /** A list row: the meeting, and the notice or person record (MPID) it is listed for. */
    private static JsonObject row(Store st, JsonObject m, JsonObject mp, String impl) {
        JsonObject room = st.find("meet_rooms", "ID", s(m, "ROOM_ID"));
        JsonObject o = new JsonObject();
        o.addProperty("ID", s(m, "ID"));
        o.addProperty("MID", s(m, "ID"));
        o.addProperty("MPID", s(mp, "ID"));
        o.addProperty("MEETIMPL", impl == null ? "1" : impl);
        o.addProperty("TITLE", s(m, "TITLE"));
        o.addProperty("TIME_START", shown(s(m, "TIME_START")));
        o.addProperty("MEET_TYPE", s(m, "MEET_TYPE"));
        o.addProperty("ADDRESS", s(room, "ADDRESS"));
        o.addProperty("ROOMNAME", s(room, "NAME"));
        o.addProperty("STATE", s(m, "STATE"));
        o.addProperty("MSTATE", s(m, "STATE"));
        o.addProperty("MPSTATE", mp == null ? "" : s(mp, "STATE"));
        o.addProperty("READ", mp == null ? "1" : s(mp, "READ"));
        return o;
    }

    private static JsonObject personRow(Store st, JsonObject o) {
        JsonObject who = person(st, s(o, "P_ID"));
        JsonObject row = new JsonObject();
        row.addProperty("MPID", s(o, "ID"));
        row.addProperty("CONTACTS_ID", s(o, "P_ID"));
        row.addProperty("NAME", s(who, "P_NAME"));
        row.addProperty("ORG_ID", s(o, "ORG_ID"));
        row.addProperty("ORG_NAME", orgName(st, s(o, "ORG_ID")));
        row.addProperty("STATE", s(o, "STATE"));
        row.addProperty("REASON", s(o, "REASON"));
        row.addProperty("REPLACE_ID", s(o, "REPLACE_ID"));
        row.addProperty("REPLACE_NAME", s(o, "REPLACE_NAME"));
        row.addProperty("sendMsg", s(o, "SEND_MSG"));
        row.addProperty("isback", "0".equals(s(o, "STATE")) ? "0" : "1");
        return row;
    }

    /** A person by user id, contacts id or outside contact id: {P_ID, P_NAME, ORG_ID, ORG_NAME, P_CELLPHONE, P_O}. */
    private static JsonObject person(Store st, String id) {
        JsonObject u = st.find("users", "USER_ID", id);
        u = u != null ? u : st.find("users", "CONTACTS_ID", id);
        JsonObject out = u != null ? null : st.find("meet_out_contacts", "ID", id);
        if (u == null && out == null) {
            return null;
        }
        JsonObject p = new JsonObject();
        p.addProperty("P_ID", u != null ? s(u, "USER_ID") : s(out, "ID"));
        p.addProperty("P_NAME", s(u != null ? u : out, "NAME"));
        p.addProperty("ORG_ID", u != null ? s(u, "DEPARTMENT_ID") : s(out, "ORG_ID"));
        p.addProperty("ORG_NAME", orgName(st, s(p, "ORG_ID")));
        p.addProperty("P_CELLPHONE", s(u != null ? u : out, "CELLPHONE"));
        p.addProperty("P_O", "p");
        return p;
    }

    private static void orgsUnder(Store st, String orgId, List<String> into) {
        if (st.find("orgs", "ID", orgId) != null) {
            into.add(orgId);
            for (JsonObject sub : st.where("orgs", "PID", orgId)) {
                orgsUnder(st, s(sub, "ID"), into);
            }
        }
    }

    private static String orgName(Store st, String orgId) {
        return s(st.find("orgs", "ID", orgId), "NAME");
    }

    private static JsonObject ownMeeting(Store st, Req r, String idParam) {
        JsonObject m = st.find("meet_meetings", "ID", p(r, idParam));
        return m != null && s(r.loggedInUser(), "USER_ID").equals(s(m, "CREATER_ID")) ? m : null;
    }

    private static String s(JsonObject o, String field) {
        JsonElement v = o == null ? null : o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String p(Req r, String name) {
        String v = r.param(name);
        return v == null ? "" : v.trim();
    }

    private static List<String> csv(String v) {
        List<String> out = new ArrayList<>();
        for (String part : v.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm" (the rest ignored) as millis; 0 if it is not a time. */
    private static long millis(String text) {
        try {
            return text.length() < 16 ? 0 : new SimpleDateFormat(MINUTE, Locale.CHINA).parse(text.substring(0, 16)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The start as the app shows it: "yyyy-MM-dd HH:mm 星期X" (the app cuts the clock time from [11, 16)). */
    private static String shown(String start) {
        return start + " " + format("EEEE", millis(start));
    }
}

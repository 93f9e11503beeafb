/* Server stand-in (see standin.StandInServer): the endpoints of work reports, contact groups, supervision, notebook, bulletin, feedback and web pages. */
package standin.endpoints;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import standin.Reply;
import standin.Req;
import standin.StandInServer;
import standin.Store;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ReportEndpoints {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private ReportEndpoints() {
    }

    public static void register(StandInServer s) {
        Store st = s.store();
        registerReports(s, st);
        registerGroups(s, st);
        registerSupervision(s, st);
        registerNotes(s, st);
        registerBulletins(s, st);
        registerOpinions(s, st);
        // the page of the menu's "公文通" entry (menu type "1"): its links hand a file to the app's bridge
        for (JsonElement e : st.list("report_h5_files")) {
            st.putFile(text(e.getAsJsonObject(), "FILE"), pdf(text(e.getAsJsonObject(), "NAME")));
        }
        s.on("h5/notice.html", r -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>公文通</title></head><body><h3>公文通</h3><ul>");
            for (JsonElement e : st.list("report_h5_files")) {
                JsonObject f = e.getAsJsonObject();
                html.append("<li><a href=\"javascript:luculent.showFile('").append(s.url()).append("files/").append(text(f, "FILE"))
                        .append("', ").append(text(f, "TYPE")).append(")\">").append(text(f, "NAME")).append("</a></li>");
            }
            return html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    // region work reports: READ_USERS/PRAISE_USERS hold CONTACTS_IDs; REVIEW "2" = published (listed, open to comments)
    private static void registerReports(StandInServer s, Store st) {
        for (JsonElement e : st.list("report_reports")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("PICTURES")) {
                st.putFile(p.getAsString(), PNG);
            }
        }
        s.on("app/report/list.do", r -> {
            String me = text(r.loggedInUser(), "CONTACTS_ID");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rep : st.where("report_reports", "REVIEW", "2")) {
                rows.add(reportRow(rep, me));
            }
            return Reply.page(newestFirst(rows, "SCRQ"), r, true);
        });
        s.on("app/report/mylist.do", r -> {
            String me = text(r.loggedInUser(), "CONTACTS_ID");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rep : st.where("report_reports", "FBR", me)) {
                rows.add(reportRow(rep, me));
            }
            return Reply.page(newestFirst(rows, "SCRQ"), r, true);
        });
        // opening a report counts the reader (not its author)
        s.on("app/report/info.do", r -> {
            String me = text(r.loggedInUser(), "CONTACTS_ID");
            JsonObject rep = st.find("report_reports", "REPORTID", r.param("reportId"));
            if (rep == null) {
                return Reply.fail("该汇报已删除");
            }
            if (!me.equals(text(rep, "FBR")) && !has(rep, "READ_USERS", me)) {
                rep.getAsJsonArray("READ_USERS").add(me);
                st.update("report_reports", "REPORTID", text(rep, "REPORTID"), rep);
            }
            JsonObject report = reportRow(rep, me);
            for (String f : new String[]{"CONTENT", "FBR", "REVIEW"}) {
                report.add(f, rep.get(f));
            }
            JsonArray pictures = new JsonArray();
            for (JsonElement p : rep.getAsJsonArray("PICTURES")) {
                JsonObject pic = new JsonObject();
                pic.addProperty("PICTUREPATH", s.url() + "files/" + p.getAsString());
                pictures.add(pic);
            }
            report.add("reportPictures", pictures);
            JsonArray comments = new JsonArray();
            st.where("report_comments", "REPORTID", text(rep, "REPORTID")).forEach(comments::add);
            report.add("reportComments", comments);
            JsonObject data = new JsonObject();
            data.add("report", report);
            // written here with its null members (READCOUNT before the first reader): the server's writer drops them
            return new GsonBuilder().serializeNulls().create().toJson(Reply.ok(data)).getBytes(StandardCharsets.UTF_8);
        });
        s.on("app/report/doComment.do", r -> {
            JsonObject me = r.loggedInUser();
            JsonObject rep = st.find("report_reports", "REPORTID", r.param("REPORTID"));
            String content = r.param("CONTENT") == null ? "" : r.param("CONTENT").trim();
            if (rep == null || !"2".equals(text(rep, "REVIEW"))) {
                return Reply.fail("该汇报不能评论");
            }
            if (content.isEmpty()) {
                return Reply.fail("评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.add("REPORTID", rep.get("REPORTID"));
            c.add("USERNAME", me.get("NAME"));
            c.addProperty("CONTENT", content);
            c.addProperty("SCRQ", now());
            st.insert("report_comments", c);
            Map<String, Object> ok = Reply.ok();
            ok.put("message", "评论成功");
            return ok;
        });
        // the author is shown who praised; anyone else praises once
        s.on("app/report/doPraise.do", r -> {
            String me = text(r.loggedInUser(), "CONTACTS_ID");
            JsonObject rep = st.find("report_reports", "REPORTID", r.param("reportId"));
            if (rep == null) {
                return Reply.fail("该汇报已删除");
            }
            String message = "共" + rep.getAsJsonArray("PRAISE_USERS").size() + "人点赞";
            if (!me.equals(text(rep, "FBR"))) {
                if (has(rep, "PRAISE_USERS", me)) {
                    return Reply.fail("您已经点过赞了");
                }
                rep.getAsJsonArray("PRAISE_USERS").add(me);
                st.update("report_reports", "REPORTID", text(rep, "REPORTID"), rep);
                message = "点赞成功";
            }
            JsonObject data = new JsonObject();
            data.add("doPraiseList", people(st, rep.getAsJsonArray("PRAISE_USERS")));
            Map<String, Object> ok = Reply.ok(data);
            ok.put("message", message);
            return ok;
        });
        s.on("app/report/readList.do", r -> {
            r.loggedInUser();
            JsonObject rep = st.find("report_reports", "REPORTID", r.param("reportId"));
            return rep == null ? Reply.fail("该汇报已删除") : Reply.list(list(people(st, rep.getAsJsonArray("READ_USERS"))));
        });
    }

    /** A report as its lists show it; READCOUNT is null while nobody has read it. */
    private static JsonObject reportRow(JsonObject rep, String me) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"REPORTID", "TITLE", "DEPARTMENTNAME", "SCRQ"}) {
            row.add(f, rep.get(f));
        }
        int reads = rep.getAsJsonArray("READ_USERS").size();
        row.add("READCOUNT", reads == 0 ? JsonNull.INSTANCE : new JsonPrimitive(reads));
        row.addProperty("PRAISECOUNT", rep.getAsJsonArray("PRAISE_USERS").size());
        row.addProperty("READSTATUS", has(rep, "READ_USERS", me) || me.equals(text(rep, "FBR")) ? "1" : "0");
        return row;
    }
    // endregion

    // region contact groups: OWNER is the owner's CONTACTS_ID, CONTACTS_IDS the members
    private static void registerGroups(StandInServer s, Store st) {
        s.on("app/appgroup/getGroups.do", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : st.where("report_groups", "OWNER", text(r.loggedInUser(), "CONTACTS_ID"))) {
                JsonObject row = new JsonObject();
                row.add("APPGROUP_ID", g.get("APPGROUP_ID"));
                row.add("GROUP_NAME", g.get("GROUP_NAME"));
                row.addProperty("COUNT", g.getAsJsonArray("CONTACTS_IDS").size());
                rows.add(row);
            }
            return Reply.list(rows);
        });
        s.on("app/appgroup/getCompactGroupContacts.do", r -> Reply.list(list(people(st, group(st, r).getAsJsonArray("CONTACTS_IDS")))));
        s.on("app/appgroup/deleteGroup.do", r -> {
            st.remove("report_groups", "APPGROUP_ID", text(group(st, r), "APPGROUP_ID"));
            return Reply.ok();
        });
        s.on("app/appgroup/create.do", r -> saveGroup(st, r, null));
        s.on("app/appgroup/editGroup.do", r -> saveGroup(st, r, group(st, r)));
    }

    /** The user's group named by APPGROUP_ID. */
    private static JsonObject group(Store st, Req r) {
        JsonObject g = st.find("report_groups", "APPGROUP_ID", r.param("APPGROUP_ID"));
        if (g == null || !text(g, "OWNER").equals(text(r.loggedInUser(), "CONTACTS_ID"))) {
            throw new Reply.Status(200, Reply.fail("群组不存在"));
        }
        return g;
    }

    private static Object saveGroup(Store st, Req r, JsonObject old) {
        String owner = text(r.loggedInUser(), "CONTACTS_ID");
        String name = r.param("GROUP_NAME") == null ? "" : r.param("GROUP_NAME").trim();
        JsonArray members = new JsonArray();
        for (String id : (r.param("CONTACTS_IDS") == null ? "" : r.param("CONTACTS_IDS")).split(",")) {
            if (st.find("users", "CONTACTS_ID", id.trim()) != null) {
                members.add(id.trim());
            }
        }
        if (name.isEmpty() || members.size() == 0) {
            return Reply.fail("请填写群组名称并选择成员");
        }
        for (JsonObject g : st.where("report_groups", "OWNER", owner)) {
            if (name.equals(text(g, "GROUP_NAME")) && (old == null || !text(g, "APPGROUP_ID").equals(text(old, "APPGROUP_ID")))) {
                return Reply.fail("群组名称已存在");
            }
        }
        JsonObject g = new JsonObject();
        g.addProperty("GROUP_NAME", name);
        g.add("CONTACTS_IDS", members);
        if (old == null) {
            g.addProperty("APPGROUP_ID", st.nextId());
            g.addProperty("OWNER", owner);
            st.insert("report_groups", g);
        } else {
            st.update("report_groups", "APPGROUP_ID", text(old, "APPGROUP_ID"), g);
        }
        Map<String, Object> ok = Reply.ok();
        ok.put("message", old == null ? "创建成功" : "修改成功");
        return ok;
    }
    // endregion

    // region supervision (inspection host): tasks and files carry the ORG_CODES of the units they concern
    private static void registerSupervision(StandInServer s, Store st) {
        // the units whose supervision items the user sees: their department
        s.on("app/appcontacts/getOrgCodes.do", r -> {
            JsonObject data = new JsonObject();
            data.add("INSPECTION_ORG_CODES", r.loggedInUser().get("DEPARTMENT_ID"));
            return Reply.ok(data);
        });
        // the badge of the supervision entry: the user's unfinished tasks
        s.on("app/documents/everyBusinessCount.do", r -> {
            String codes = text(r.loggedInUser(), "DEPARTMENT_ID");
            int open = 0;
            for (JsonElement e : st.list("report_inspection_tasks")) {
                open += concerns(e.getAsJsonObject(), codes) && !"已办结".equals(text(e.getAsJsonObject(), "STATUS")) ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("DCKHCOUNT", open);
            return Reply.ok(data);
        });
        s.on("inspection/app/zwt/app_task_list.do", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : st.where("report_inspection_tasks", "CLASSIFY_ID", r.param("classifyId"))) {
                if (concerns(t, r.param("codes"))) {
                    rows.add(t);
                }
            }
            return Reply.page(newestFirst(rows, "CREATE_TIME"), r, true);
        });
        s.on("inspection/app/zwt/app_file_list.do", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.list("report_inspection_files")) {
                if (concerns(e.getAsJsonObject(), r.param("codes"))) {
                    rows.add(e.getAsJsonObject());
                }
            }
            return Reply.page(newestFirst(rows, "CREATE_TIME"), r, true);
        });
        s.on("inspection/app/page/app_task_details.do", r -> page(st, "report_inspection_tasks", r));
        s.on("inspection/app/page/app_file_details.do", r -> page(st, "report_inspection_files", r));
    }

    private static boolean concerns(JsonObject item, String codes) {
        List<String> mine = Arrays.asList((codes == null ? "" : codes).split(","));
        for (JsonElement code : item.getAsJsonArray("ORG_CODES")) {
            if (mine.contains(code.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The web page of one task or file, for the units that it concerns. */
    private static byte[] page(Store st, String collection, Req r) {
        JsonObject item = st.find(collection, "ID", r.param("taskId"));
        String body = item == null || !concerns(item, r.param("codes")) ? "<p>事项不存在</p>"
                : "<h3>" + text(item, "TITLE") + "</h3><p>" + text(item, "CREATE_TIME") + " " + text(item, "STATUS")
                + "</p><p>" + text(item, "CONTENT") + "</p>";
        return ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }
    // endregion

    // region notebook: each note belongs to its OWNER (USER_ID); PICTURES are stored file names
    private static void registerNotes(StandInServer s, Store st) {
        s.on("app/noteApp/list.do", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : st.where("report_notes", "OWNER", text(r.loggedInUser(), "USER_ID"))) {
                n.remove("PICTURES");
                rows.add(n);
            }
            return Reply.page(newestFirst(rows, "SCRQ"), r);
        });
        s.on("app/noteApp/save.do", r -> {
            JsonObject me = r.loggedInUser();
            JsonObject note;
            try {
                note = JsonParser.parseString(r.param("noteStr")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Reply.fail("笔记内容不能为空");
            }
            if (text(note, "TITLE").trim().isEmpty() && text(note, "CONTENT").trim().isEmpty()) {
                return Reply.fail("笔记内容不能为空");
            }
            JsonObject n = new JsonObject();
            n.addProperty("ID", st.nextId());
            n.add("OWNER", me.get("USER_ID"));
            n.addProperty("TITLE", text(note, "TITLE"));
            n.addProperty("CONTENT", text(note, "CONTENT"));
            n.addProperty("SCRQ", now());
            JsonArray pictures = new JsonArray();
            for (Map.Entry<String, List<Req.Upload>> part : r.files().entrySet()) {
                for (Req.Upload f : part.getValue()) {
                    String name = "note_" + text(n, "ID") + "_" + pictures.size() + "_" + f.fileName;
                    st.putFile(name, f.bytes);
                    pictures.add(name);
                }
            }
            n.add("PICTURES", pictures);
            st.insert("report_notes", n);
            Map<String, Object> ok = Reply.ok();
            ok.put("message", "保存成功");
            return ok;
        });
        s.on("app/noteApp/info.do", r -> {
            JsonObject n = note(st, r);
            JsonArray pictures = new JsonArray();
            for (JsonElement p : n.getAsJsonArray("PICTURES")) {
                JsonObject pic = new JsonObject();
                pic.addProperty("PICTUREPATH", s.url() + "files/" + p.getAsString());
                pictures.add(pic);
            }
            n.remove("PICTURES");
            n.add("notePictures", pictures);
            return Reply.ok(n);
        });
        s.on("app/noteApp/delete.do", r -> {
            st.remove("report_notes", "ID", text(note(st, r), "ID"));
            return Reply.ok();
        });
    }

    private static JsonObject note(Store st, Req r) {
        JsonObject n = st.find("report_notes", "ID", r.param("id"));
        if (n == null || !text(n, "OWNER").equals(text(r.loggedInUser(), "USER_ID"))) {
            throw new Reply.Status(200, Reply.fail("笔记不存在"));
        }
        return n;
    }
    // endregion

    // region bulletin (督查通报): READ_USERS/PRAISE_USERS hold USER_IDs like the template notices
    private static void registerBulletins(StandInServer s, Store st) {
        for (JsonElement e : st.list("report_bulletins")) {
            JsonObject b = e.getAsJsonObject();
            st.putFile("report_bulletin_" + text(b, "INSPECTID") + ".pdf", pdf(text(b, "TITLE")));
        }
        s.on("app/inspect/list.do", r -> {
            String me = text(r.loggedInUser(), "USER_ID");
            String search = r.param("searchStr") == null ? "" : r.param("searchStr").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.list("report_bulletins")) {
                JsonObject b = e.getAsJsonObject();
                if (text(b, "TITLE").contains(search)) {
                    JsonObject row = new JsonObject();
                    for (String f : new String[]{"INSPECTID", "TITLE", "DEPARTMENTNAME", "SCRQ", "SFGK"}) {
                        row.add(f, b.get(f));
                    }
                    row.addProperty("READCOUNT", b.getAsJsonArray("READ_USERS").size());
                    row.addProperty("PRAISECOUNT", b.getAsJsonArray("PRAISE_USERS").size());
                    row.addProperty("READSTATUS", has(b, "READ_USERS", me) ? 1 : 0);
                    rows.add(row);
                }
            }
            return Reply.page(newestFirst(rows, "SCRQ"), r, true);
        });
        // Tools.FIND_ByDUCHA has no ".do"; opening counts the reader
        s.on("app/inspect/getInfoById", r -> {
            String me = text(r.loggedInUser(), "USER_ID");
            JsonObject b = st.find("report_bulletins", "INSPECTID", r.param("inspectId"));
            if (b == null) {
                return Reply.fail("该通报不存在");
            }
            if (!has(b, "READ_USERS", me)) {
                b.getAsJsonArray("READ_USERS").add(me);
                st.update("report_bulletins", "INSPECTID", text(b, "INSPECTID"), b);
            }
            JsonObject inspect = b.deepCopy();
            inspect.remove("READ_USERS");
            inspect.remove("PRAISE_USERS");
            inspect.addProperty("READCOUNT", b.getAsJsonArray("READ_USERS").size());
            inspect.addProperty("PRAISECOUNT", b.getAsJsonArray("PRAISE_USERS").size());
            inspect.addProperty("READSTATUS", 1);
            inspect.add("inspectComments", new JsonArray());
            JsonObject data = new JsonObject();
            data.add("inspect", inspect);
            data.addProperty("pdfDown", s.url() + "files/report_bulletin_" + text(b, "INSPECTID") + ".pdf");
            return Reply.ok(data);
        });
    }
    // endregion

    // region feedback
    private static void registerOpinions(StandInServer s, Store st) {
        s.on("app/opinion/myOpinionList.do", r -> Reply.list(newestFirst(st.where("report_opinions", "USER_ID", text(r.loggedInUser(), "USER_ID")), "SCRQ")));
        s.on("app/opinion/updateOpinion.do", r -> {
            JsonObject me = r.loggedInUser();
            String content = r.param("CONTENT") == null ? "" : r.param("CONTENT").trim();
            if (content.isEmpty()) {
                return Reply.fail("反馈内容不能为空");
            }
            JsonObject o = new JsonObject();
            o.add("USER_ID", me.get("USER_ID"));
            o.addProperty("CONTENT", content);
            o.addProperty("SCRQ", now());
            st.insert("report_opinions", o);
            Map<String, Object> ok = Reply.ok();
            ok.put("message", "提交成功，感谢您的反馈");
            return ok;
        });
    }
    // endregion

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static boolean has(JsonObject o, String array, String value) {
        for (JsonElement e : o.getAsJsonArray(array)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Latest first; of two with the same date, the one added later. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows, String dateField) {
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonObject o) -> text(o, dateField)).reversed());
        return rows;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** CONTACTS_ID, NAME, ORG_NAME and YUNXIN_ACCOUNT of the users with those CONTACTS_IDs. */
    private static JsonArray people(Store st, JsonArray contactIds) {
        JsonArray out = new JsonArray();
        for (JsonElement id : contactIds) {
            JsonObject u = st.find("users", "CONTACTS_ID", id.getAsString());
            if (u != null) {
                JsonObject p = new JsonObject();
                for (String f : new String[]{"CONTACTS_ID", "NAME", "ORG_NAME", "YUNXIN_ACCOUNT"}) {
                    p.add(f, u.get(f));
                }
                out.add(p);
            }
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A small one-page PDF showing the title. */
    private static byte[] pdf(String title) {
        String text = title.replaceAll("[^\\x20-\\x7e]", "?").replace("(", "[").replace(")", "]");
        String stream = "BT /F1 18 Tf 40 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}

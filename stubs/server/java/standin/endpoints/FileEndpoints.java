/* Server stand-in (see standin.StandInServer): the endpoints of signing lists, folders, circulation, reported files and my files. */
package standin.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Handler;
import standin.Reply;
import standin.Req;
import standin.StandInServer;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Collections: files_sign (documents to sign, TYPE "1" received / "2" sent; HANDLERS [{USER_ID, STATUS "0" to do / "1"
 * done, EXAMINE "N"/"Y", TIME, REASON}]; HB the signed body, once signed), files_folders (a user's folders; DEFAULT "1"
 * is the collection folder), files_folder_items (USER_ID, FOLDER_ID, DJID: a document filed in one of the user's
 * folders), files_circulation (circulated files, ZT "0" draft / "3" circulated) with files_circulation_steps (recipients,
 * PROCESS_STATUS "01" unread / "04" read) and files_reports (reported files of a department). WJLB is a document's
 * source (1 district committee, 2 government, 3 department), the filter of "my files". QIANPI names a document's PDF.
 */
public final class FileEndpoints {
    private static final String SIGN = "files_sign";
    private static final String FOLDERS = "files_folders";
    private static final String ITEMS = "files_folder_items";
    private static final String CIRC = "files_circulation";
    private static final String STEPS = "files_circulation_steps";
    private static final String REPORTS = "files_reports";
    /** The id of the "全部文件" entry that heads the folder list. */
    private static final String ALL_FILES = "0";

    private FileEndpoints() {
    }

    public static void register(StandInServer s) {
        for (String coll : new String[]{SIGN, CIRC, REPORTS}) {
            for (JsonObject d : all(s, coll)) {
                s.store().putFile(str(d, "QIANPI"), pdf(str(d, "DJID")));
            }
        }
        // receive ("1") or send ("2") signing: my documents to do ("0") or done ("1"), with the drawer's filters
        s.on("app/documents/circulationList.do", r -> {
            String uid = uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : all(s, SIGN)) {
                JsonObject h = handler(d, uid);
                if (h == null || !oneOf(r.param("status"), str(h, "STATUS")) || !oneOf(r.param("type"), str(d, "TYPE"))
                        || !like(d, r.param("searchStr")) || !oneOf(r.param("LWDWJB"), str(d, "LWDWJB"))
                        || !oneOf(r.param("JJCD"), str(d, "JJCD")) || !oneOf(r.param("gksx"), str(d, "GKSX"))
                        || !inDates(str(d, "CJSJ"), r.param("lastStart"), r.param("lastEnd"))) {
                    continue;
                }
                JsonObject row = pick(d, "DJID", "DJ_TYPE", "WJBT", "CJSJ", "JJCD", "LWDW", "NGDW", "RYLX", "CJRID");
                JsonObject item = item(s, uid, str(d, "DJID"));
                row.add("EXAMINE", h.get("EXAMINE"));
                row.addProperty("isCollect", item == null ? "0" : "1");
                row.addProperty("FOLDER_ID", item == null ? "" : str(item, "FOLDER_ID"));
                rows.add(row);
            }
            Map<String, Object> reply = page(rows, r, "pageSize");
            JsonObject collection = s.store().find(FOLDERS, "USER_ID", uid);
            reply.put("data", obj("COLLECTION_FILEID", collection == null ? "" : str(collection, "folder_ID")));
            return reply;
        });
        // folders: "全部文件" first, then mine (the collection folder first)
        s.on("app/folder/getFolder.do", r -> {
            List<JsonObject> list = new ArrayList<>();
            list.add(obj("folder_ID", ALL_FILES, "folder_NAME", "全部文件"));
            for (JsonObject f : s.store().where(FOLDERS, "USER_ID", uid(r))) {
                list.add(pick(f, "folder_ID", "folder_NAME"));
            }
            return Reply.list(list);
        });
        s.on("app/folder/addFolder.do", r -> {
            String uid = uid(r);
            String name = r.param("FOLDER_NAME") == null ? "" : r.param("FOLDER_NAME").trim();
            String refused = nameRefused(s, uid, name, "");
            if (refused != null) {
                return Reply.fail(refused);
            }
            String id = s.store().nextId();
            s.store().insert(FOLDERS, obj("ID", id, "folder_ID", id, "folder_NAME", name, "USER_ID", uid));
            return Reply.ok();
        });
        s.on("app/folder/editFolder.do", r -> {
            JsonObject f = folder(s, uid(r), r.param("FOLDER_ID"));
            String name = r.param("FOLDER_NAME") == null ? "" : r.param("FOLDER_NAME").trim();
            String refused = nameRefused(s, str(f, "USER_ID"), name, str(f, "folder_ID"));
            if (refused != null) {
                return Reply.fail(refused);
            }
            s.store().update(FOLDERS, "folder_ID", str(f, "folder_ID"), obj("folder_NAME", name));
            return Reply.ok();
        });
        // a deleted folder's documents are no longer filed
        s.on("app/folder/delFolder.do", r -> {
            JsonObject f = folder(s, uid(r), r.param("FOLDER_ID"));
            if ("1".equals(str(f, "DEFAULT"))) {
                return Reply.fail("默认收藏文件夹不能删除");
            }
            s.store().remove(FOLDERS, "folder_ID", str(f, "folder_ID"));
            s.store().remove(ITEMS, "FOLDER_ID", str(f, "folder_ID"));
            return Reply.ok();
        });
        // the documents filed in all my folders, in one, or in none of them
        s.on("app/folder/getFile.do", r -> page(filed(s, uid(r), null), r, "pageSize"));
        s.on("app/folder/getFolderDate.do", r -> {
            String uid = uid(r);
            String folderId = ALL_FILES.equals(r.param("folderId")) ? null : str(folder(s, uid, r.param("folderId")), "folder_ID");
            return page(filed(s, uid, folderId), r, "pageSize");
        });
        s.on("app/folder/getNoFile.do", r -> {
            String uid = uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : all(s, SIGN)) {
                if (handler(d, uid) != null && item(s, uid, str(d, "DJID")) == null) {
                    rows.add(folderRow(d, str(d, "CJSJ")));
                }
            }
            return page(rows, r, "pageSize");
        });
        // files documents ("a,b") of mine that are in no folder yet
        s.on("app/folder/addData.do", r -> {
            String uid = uid(r);
            JsonObject f = folder(s, uid, r.param("folderId"));
            List<String> ids = split(r.param("djId"));
            if (ids.isEmpty()) {
                return Reply.fail("请选择文件");
            }
            for (String id : ids) {
                JsonObject d = s.store().find(SIGN, "DJID", id);
                if (d == null || handler(d, uid) == null) {
                    return Reply.fail("文件不存在或已删除");
                }
                if (item(s, uid, id) != null) {
                    return Reply.fail("文件已收藏");
                }
            }
            for (String id : ids) {
                s.store().insert(ITEMS, obj("USER_ID", uid, "FOLDER_ID", str(f, "folder_ID"), "DJID", id, "TIME", now()));
            }
            return Reply.ok();
        });
        s.on("app/folder/removeData.do", r -> {
            String uid = uid(r);
            List<JsonObject> items = items(s, uid, r.param("folderId"), split(r.param("djId")));
            if (items.isEmpty()) {
                return Reply.fail("请选择文件");
            }
            for (JsonObject item : items) {
                s.store().remove(ITEMS, "ID", str(item, "ID"));
            }
            return Reply.ok();
        });
        s.on("app/folder/moveData.do", r -> {
            String uid = uid(r);
            JsonObject target = folder(s, uid, r.param("newFolderId"));
            List<JsonObject> items = items(s, uid, r.param("folderId"), split(r.param("djId")));
            if (items.isEmpty()) {
                return Reply.fail("请选择文件");
            }
            for (JsonObject item : items) {
                s.store().update(ITEMS, "ID", str(item, "ID"), obj("FOLDER_ID", str(target, "folder_ID")));
            }
            return Reply.ok();
        });
        // circulated files: mine ("0", drafts too) or all circulated ones ("1")
        s.on("app/free/getList.do", r -> {
            String uid = uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : all(s, CIRC)) {
                boolean keep = "1".equals(r.param("type")) ? !"0".equals(str(d, "ZT")) : uid.equals(str(d, "CJRID"));
                if (keep && like(d, r.param("wjbt")) && oneOf(r.param("wjzt"), str(d, "ZT"))
                        && inDates(str(d, "CJSJ"), r.param("qssj"), r.param("jssj"))) {
                    rows.add(pick(d, "DJID", "WJBT", "CJSJ", "ZT"));
                }
            }
            return page(rows, r, "pageSize");
        });
        // a circulated file and its recipients; a recipient who opens it has read it
        s.on("app/free/getDatails.do", r -> {
            String uid = uid(r);
            JsonObject d = doc(s, CIRC, r.param("djId"));
            for (JsonObject st : s.store().where(STEPS, "DJID", str(d, "DJID"))) {
                if (uid.equals(str(st, "USER_ID")) && "01".equals(str(st, "PROCESS_STATUS"))) {
                    s.store().update(STEPS, "ID", str(st, "ID"), obj("PROCESS_STATUS", "04", "CREATE_TIME", now()));
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : s.store().where(STEPS, "DJID", str(d, "DJID"))) {
                rows.add(pick(st, "NAME", "PROCESS_STATUS", "CREATE_TIME", "REASON"));
            }
            Map<String, Object> reply = Reply.list(rows);
            reply.put("data", pick(d, "WJBT", "FWZH", "NGDW", "XGYQ", "SUMMARY", "CJR", "STOP_TIME"));
            return reply;
        });
        s.on("app/free/setStopType.do", r -> {
            JsonObject d = doc(s, CIRC, r.param("djId"));
            if (blank(r.param("summary"))) {
                return Reply.fail("请填写归档总结");
            }
            s.store().update(CIRC, "DJID", str(d, "DJID"), obj("SUMMARY", r.param("summary"), "STOP_TIME", now()));
            return Reply.ok();
        });
        // paths shared with the documents' endpoints: circulated (and, for the PDF, signing and reported) files are served
        // here, any other document by the handler registered before
        share(s, "app/documents/doCirculation.do", "DJID", new String[]{CIRC}, r -> {
            String uid = uid(r);
            JsonObject d = doc(s, CIRC, r.param("DJID"));
            List<JsonObject> people = new ArrayList<>();
            for (String u : split(r.param("newUsers"))) {
                String id = u.split("=")[0];
                JsonObject p = s.store().find("users", "USER_ID", id);
                p = p != null ? p : s.store().find("users", "CONTACTS_ID", id);
                if (p != null && !uid.equals(str(p, "USER_ID"))) {
                    people.add(p);
                }
            }
            if (people.isEmpty()) {
                return Reply.fail("请选择人员");
            }
            for (JsonObject p : people) {
                if (step(s, d, str(p, "USER_ID")) == null) {
                    s.store().insert(STEPS, obj("DJID", str(d, "DJID"), "USER_ID", str(p, "USER_ID"), "NAME", str(p, "NAME"),
                            "ORG_NAME", str(p, "ORG_NAME"), "PROCESS_STATUS", "01", "CREATE_TIME", now(), "REASON", ""));
                }
            }
            s.store().update(CIRC, "DJID", str(d, "DJID"), obj("ZT", "3"));
            return Reply.ok();
        });
        share(s, "app/documents/delete.do", "djid", new String[]{CIRC}, r -> {
            JsonObject d = doc(s, CIRC, r.param("djid"));
            if (!uid(r).equals(str(d, "CJRID"))) {
                return Reply.fail("只能删除自己下发的文件");
            }
            s.store().remove(CIRC, "DJID", str(d, "DJID"));
            s.store().remove(STEPS, "DJID", str(d, "DJID"));
            return Reply.ok();
        });
        // the recipients who have not read the file yet can be withdrawn
        share(s, "app/documents/rollBackUsers.do", "DJID", new String[]{CIRC}, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject st : s.store().where(STEPS, "DJID", r.param("DJID"))) {
                if (!"04".equals(str(st, "PROCESS_STATUS"))) {
                    rows.add(pick(st, "ID", "USER_ID", "NAME", "ORG_NAME"));
                }
            }
            return Reply.list(rows);
        });
        share(s, "app/documents/rollBack.do", "djid", new String[]{CIRC}, r -> {
            int removed = 0;
            for (String id : split(r.param("DATA_IDS"))) {
                JsonObject st = s.store().find(STEPS, "ID", id);
                if (st != null && str(st, "DJID").equals(r.param("djid")) && !"04".equals(str(st, "PROCESS_STATUS"))
                        && s.store().remove(STEPS, "ID", id)) {
                    removed++;
                }
            }
            return removed == 0 ? Reply.fail("请选择撤回人员") : Reply.ok();
        });
        // a document's PDF as the signing and viewing screens read it; opening a document to sign reads it
        share(s, "app/documents/signDetail.do", "djid", new String[]{SIGN, CIRC, REPORTS}, r -> {
            String uid = uid(r);
            JsonObject d = doc(s, SIGN, CIRC, REPORTS, r.param("djid"));
            JsonObject h = handler(d, uid);
            if (h != null) {
                h.addProperty("EXAMINE", "Y");
                s.store().update(SIGN, "DJID", str(d, "DJID"), withHandler(d, uid, h));
            }
            JsonObject pdf = obj("path", s.url() + "files/" + str(d, "QIANPI"), "FILENAME", str(d, "QIANPI"));
            JsonObject data = new JsonObject();
            data.add("QIANPI", pdf);
            // the body: the last signed copy, if any
            data.add("HB", d.has("HB") ? obj("path", s.url() + "files/" + str(d, "HB"), "FILENAME", str(d, "HB")) : pdf);
            data.add("FUJIAN", new JsonArray());
            return Reply.ok(data);
        });
        // the signed PDF (part "file") of a document to sign becomes its body, and the signer's entry is done
        share(s, "app/documents/signAndUpFile.do", "djid", new String[]{SIGN}, r -> {
            String uid = uid(r);
            JsonObject d = doc(s, SIGN, r.param("djid"));
            List<Req.Upload> files = r.files().get("file");
            if (files == null || files.isEmpty() || files.get(0).bytes.length == 0) {
                return Reply.fail("请上传签批文件");
            }
            String name = "sign_" + str(d, "DJID") + "_signed_" + uid + "_" + s.store().nextId() + ".pdf";
            s.store().putFile(name, files.get(0).bytes);
            JsonObject h = handler(d, uid);
            JsonObject changes = new JsonObject();
            if (h != null) {
                h.addProperty("STATUS", "1");
                h.addProperty("TIME", now());
                changes = withHandler(d, uid, h);
            }
            changes.addProperty("HB", name);
            s.store().update(SIGN, "DJID", str(d, "DJID"), changes);
            return Reply.ok();
        });
        // the reported files of my department
        s.on("app/upDoc/getList.do", r -> {
            String dept = str(r.loggedInUser(), "DEPARTMENT_ID");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : s.store().where(REPORTS, "DEPARTMENT_ID", dept)) {
                if (like(d, r.param("wjbt"))) {
                    rows.add(pick(d, "DJID", "WJBT", "CJSJ"));
                }
            }
            return page(rows, r, "showCount");
        });
        // my files: documents I sign (DJTYPE "1" received, "2" sent), circulated files of mine or sent to me ("6") and my
        // reports ("7"), by source (wjType "1,3") and dates
        s.on("app/myDoc/getList.do", r -> {
            String uid = uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : all(s, SIGN)) {
                addMine(rows, d, handler(d, uid) != null, str(d, "TYPE"), r);
            }
            for (JsonObject d : all(s, CIRC)) {
                boolean mine = uid.equals(str(d, "CJRID")) || (step(s, d, uid) != null && !"0".equals(str(d, "ZT")));
                addMine(rows, d, mine, "6", r);
            }
            for (JsonObject d : all(s, REPORTS)) {
                addMine(rows, d, uid.equals(str(d, "USER_ID")), "7", r);
            }
            return page(rows, r, "pageSize");
        });
        // a received or sent document and its handlers ("04" done)
        s.on("app/myDoc/getDetail.do", r -> {
            uid(r);
            JsonObject d = doc(s, SIGN, r.param("djid"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("HANDLERS")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject p = s.store().find("users", "USER_ID", str(h, "USER_ID"));
                rows.add(obj("NAME", p == null ? "" : str(p, "NAME"), "PROCESS_STATUS", "1".equals(str(h, "STATUS")) ? "04" : "01",
                        "CREATE_TIME", str(h, "TIME"), "REASON", str(h, "REASON")));
            }
            Map<String, Object> reply = Reply.list(rows);
            reply.put("data", pick(d, "WJBT", "LWZH", "CJSJ", "LWDW"));
            return reply;
        });
    }

    /** Registers mine for path's documents found in colls by the parameter idParam; others go to the earlier handler. */
    private static void share(StandInServer s, String path, String idParam, String[] colls, Handler mine) {
        Handler other = s.handler(path);
        s.on(path, r -> {
            for (String coll : colls) {
                if (s.store().find(coll, "DJID", r.param(idParam)) != null) {
                    return mine.handle(r);
                }
            }
            return other != null ? other.handle(r) : Reply.fail("文件不存在或已删除");
        });
    }

    private static String uid(Req r) {
        return str(r.loggedInUser(), "USER_ID");
    }

    private static String str(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static JsonObject obj(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) {
                out.add(f, o.get(f));
            }
        }
        return out;
    }

    private static List<JsonObject> all(StandInServer s, String coll) {
        List<JsonObject> out = new ArrayList<>();
        s.store().list(coll).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String v : (csv == null ? "" : csv).split(",")) {
            if (!v.trim().isEmpty()) {
                out.add(v.trim());
            }
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The document with that DJID in the first of colls that has it, or a failure reply when it is gone. */
    private static JsonObject doc(StandInServer s, String... collsAndId) {
        String djid = collsAndId[collsAndId.length - 1];
        for (int i = 0; i < collsAndId.length - 1; i++) {
            JsonObject d = s.store().find(collsAndId[i], "DJID", djid);
            if (d != null) {
                return d;
            }
        }
        throw new Reply.Status(200, Reply.fail("文件不存在或已删除"));
    }

    /** The user's entry among a signing document's handlers, or null. */
    private static JsonObject handler(JsonObject d, String uid) {
        if (d.has("HANDLERS")) {
            for (JsonElement e : d.getAsJsonArray("HANDLERS")) {
                if (uid.equals(str(e.getAsJsonObject(), "USER_ID"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The change that puts h in place of the user's entry among the document's handlers. */
    private static JsonObject withHandler(JsonObject d, String uid, JsonObject h) {
        JsonArray handlers = d.getAsJsonArray("HANDLERS");
        for (int i = 0; i < handlers.size(); i++) {
            if (uid.equals(str(handlers.get(i).getAsJsonObject(), "USER_ID"))) {
                handlers.set(i, h);
            }
        }
        JsonObject changes = new JsonObject();
        changes.add("HANDLERS", handlers);
        return changes;
    }

    private static JsonObject step(StandInServer s, JsonObject d, String uid) {
        for (JsonObject st : s.store().where(STEPS, "DJID", str(d, "DJID"))) {
            if (uid.equals(str(st, "USER_ID"))) {
                return st;
            }
        }
        return null;
    }

    /** One of the user's folders (not "全部文件"), or a failure reply. */
    private static JsonObject folder(StandInServer s, String uid, String folderId) {
        JsonObject f = s.store().find(FOLDERS, "folder_ID", folderId);
        if (f == null || !uid.equals(str(f, "USER_ID"))) {
            throw new Reply.Status(200, Reply.fail("请选择文件夹"));
        }
        return f;
    }

    private static String nameRefused(StandInServer s, String uid, String name, String folderId) {
        if (name.isEmpty()) {
            return "请输入文件夹名称";
        }
        for (JsonObject f : s.store().where(FOLDERS, "USER_ID", uid)) {
            if (name.equals(str(f, "folder_NAME")) && !folderId.equals(str(f, "folder_ID"))) {
                return "文件夹名称已存在";
            }
        }
        return "全部文件".equals(name) ? "文件夹名称已存在" : null;
    }

    /** Where the user filed that document, or null. */
    private static JsonObject item(StandInServer s, String uid, String djid) {
        for (JsonObject item : s.store().where(ITEMS, "DJID", djid)) {
            if (uid.equals(str(item, "USER_ID"))) {
                return item;
            }
        }
        return null;
    }

    /** The user's filings of those documents in that folder. */
    private static List<JsonObject> items(StandInServer s, String uid, String folderId, List<String> djids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : s.store().where(ITEMS, "FOLDER_ID", folderId)) {
            if (uid.equals(str(item, "USER_ID")) && djids.contains(str(item, "DJID"))) {
                out.add(item);
            }
        }
        return out;
    }

    /** The documents the user filed (in folderId, or in any folder when null), the latest filed first. */
    private static List<JsonObject> filed(StandInServer s, String uid, String folderId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : s.store().where(ITEMS, "USER_ID", uid)) {
            JsonObject d = s.store().find(SIGN, "DJID", str(item, "DJID"));
            if (d != null && (folderId == null || folderId.equals(str(item, "FOLDER_ID")))) {
                rows.add(folderRow(d, str(item, "TIME")));
            }
        }
        return rows;
    }

    private static JsonObject folderRow(JsonObject d, String order) {
        JsonObject row = pick(d, "DJID", "DJ_TYPE", "WJBT", "JJCD");
        row.add("SW_TIME", d.get("CJSJ"));
        row.addProperty("ORDER", order);
        return row;
    }

    private static void addMine(List<JsonObject> rows, JsonObject d, boolean mine, String djType, Req r) {
        if (mine && like(d, r.param("wjbt")) && oneOf(r.param("wjType"), str(d, "WJLB"))
                && inDates(str(d, "CJSJ"), r.param("qsjs"), r.param("jssj"))) {
            JsonObject row = pick(d, "DJID", "WJBT", "CJSJ");
            row.addProperty("DJTYPE", djType);
            rows.add(row);
        }
    }

    private static boolean like(JsonObject d, String search) {
        return blank(search) || str(d, "WJBT").contains(search.trim());
    }

    /** True when codes ("1,3") is empty or holds value. */
    private static boolean oneOf(String codes, String value) {
        return split(codes).isEmpty() || split(codes).contains(value);
    }

    private static boolean inDates(String time, String start, String end) {
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        return (blank(start) || day.compareTo(start.trim()) >= 0) && (blank(end) || day.compareTo(end.trim()) <= 0);
    }

    /** Newest first (by ORDER, else CJSJ), one page by pageNum (1-based) of the size under sizeParam (10 when absent). */
    private static Map<String, Object> page(List<JsonObject> rows, Req r, String sizeParam) {
        rows.sort((a, b) -> str(b, b.has("ORDER") ? "ORDER" : "CJSJ").compareTo(str(a, a.has("ORDER") ? "ORDER" : "CJSJ")));
        rows.forEach(row -> row.remove("ORDER"));
        int size = number(r.param(sizeParam), 10);
        size = size < 1 ? 10 : size;
        int from = Math.min(Math.max(number(r.param("pageNum"), 1) - 1, 0) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        Map<String, Object> m = Reply.list(rows.subList(from, to));
        m.put("hasNext", to < rows.size());
        m.put("total", rows.size());
        return m;
    }

    private static int number(String v, int fallback) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A minimal valid one-page PDF naming the document. */
    private static byte[] pdf(String djid) {
        String content = "BT /F1 18 Tf 72 760 Td (" + djid.replaceAll("[^0-9A-Za-z]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}

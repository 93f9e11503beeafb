/* Server stand-in (see standin.StandInServer): the core endpoints (login, address book, work menu, version, avatar). */
package standin.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Reply;
import standin.Req;
import standin.StandInServer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CoreEndpoints {
    private static final String[] LOGIN_FIELDS = {"TOKEN", "NAME", "CONTACTS_ID", "USER_ID", "DEPARTMENT_ID", "ORG_NAME",
            "CELLPHONE", "MEET_ROLE", "ROLE_TYPE", "YUNXIN_ACCOUNT", "YUNXIN_TOKEN", "ICON"};

    private CoreEndpoints() {
    }

    public static void register(StandInServer s) {
        s.on("app/appLogin/login.do", r -> {
            String account = r.param("account");
            String password = r.param("password");
            if (account == null || account.trim().isEmpty() || password == null || password.isEmpty()) {
                return Reply.fail("账号或密码不能为空");
            }
            JsonObject user = s.store().find("users", "ACCOUNT", account.trim());
            if (user == null || !user.has("PASSWORD") || !password.equals(user.get("PASSWORD").getAsString())) {
                return Reply.fail("账号或密码错误");
            }
            JsonObject token = new JsonObject();
            token.addProperty("TOKEN", UUID.randomUUID().toString().replace("-", ""));
            // when the person last signed in: the address book's TIME, which orders the recent contacts
            token.addProperty("TIME", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date()));
            s.store().update("users", "ACCOUNT", account.trim(), token);
            user = s.store().find("users", "ACCOUNT", account.trim());
            JsonObject data = new JsonObject();
            for (String f : LOGIN_FIELDS) {
                if (user.has(f)) {
                    data.add(f, user.get(f));
                }
            }
            return Reply.ok(data);
        });
        // the work tab's menu: groups of entries; the meeting entry is the one of the user's meet role
        s.on("app/Menu/getMenuAndCodes.do", r -> {
            JsonObject user = r.loggedInUser();
            String role = user.get("MEET_ROLE").getAsString();
            String meetRole = "0".equals(role) || "1".equals(role) ? role : "2";
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonElement e : s.store().list("menus")) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("MEET_ROLE") && !meetRole.equals(item.get("MEET_ROLE").getAsString())) {
                    continue;
                }
                if (item.has("menu_URL")) {
                    item.addProperty("menu_URL", item.get("menu_URL").getAsString().replace("{server}", s.url()));
                }
                groups.computeIfAbsent(item.get("GROUP").getAsString(), g -> new JsonArray()).add(item);
            }
            JsonArray appMap = new JsonArray();
            groups.forEach((title, items) -> {
                JsonObject group = new JsonObject();
                group.addProperty("title", title);
                group.add("menulist", items);
                appMap.add(group);
            });
            JsonObject data = new JsonObject();
            data.add("meetRole", user.get("MEET_ROLE"));
            data.add("appMap", appMap);
            return Reply.ok(data);
        });
        // the integrated platform's token for the user with that mobile
        s.on("api/user/nocode_token", r -> {
            JsonObject user = s.store().find("users", "CELLPHONE", r.param("mobile") == null ? "" : r.param("mobile"));
            if (user == null || r.param("promiseKey") == null || r.param("promiseKey").isEmpty()) {
                return Reply.fail("用户不存在");
            }
            JsonObject token = new JsonObject();
            token.addProperty("INTEGRATED_TOKEN", UUID.randomUUID().toString().replace("-", ""));
            s.store().update("users", "ID", user.get("ID").getAsString(), token);
            JsonObject data = new JsonObject();
            data.add("token", token.get("INTEGRATED_TOKEN"));
            data.add("userId", user.get("USER_ID"));
            return Reply.ok(data);
        });
        // the version check answers with top-level keys; the package it offers is a file of the store
        s.store().putFile("app.apk", "stand-in package".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        s.on("appVersion/versionInspect.do", r -> {
            JsonObject version = s.store().object("appVersion");
            version.addProperty("downloadURL", version.get("downloadURL").getAsString().replace("{server}", s.url()));
            return version;
        });
        // a new avatar (multipart "file") becomes the user's ICON
        s.on("app/appcontacts/updateIcon.do", r -> {
            JsonObject user = r.user();
            List<Req.Upload> files = r.files().get("file");
            if (user == null || files == null || files.isEmpty()) {
                return Reply.fail("上传失败");
            }
            String name = "head_" + user.get("ID").getAsString() + "_" + s.store().nextId() + ".png";
            s.store().putFile(name, files.get(0).bytes);
            JsonObject icon = new JsonObject();
            icon.addProperty("ICON", s.url() + "files/" + name);
            s.store().update("users", "ID", user.get("ID").getAsString(), icon);
            return Reply.ok(icon);
        });
        // the whole address book: departments with their sub-departments and people (P_O "p"), as one tree
        s.on("app/appcontacts/getAllContacts.do", r -> {
            r.loggedInUser();
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.add("listData", contactsUnder(s, "0", 1));
            return reply;
        });
    }

    private static JsonArray contactsUnder(StandInServer s, String pid, int level) {
        JsonArray nodes = new JsonArray();
        for (JsonObject org : s.store().where("orgs", "PID", pid)) {
            String id = org.get("ID").getAsString();
            JsonArray sub = contactsUnder(s, id, level + 1);
            for (JsonObject user : s.store().where("users", "DEPARTMENT_ID", id)) {
                JsonObject person = node(user.get("CONTACTS_ID"), id, user.get("NAME"), "p", level + 1, true);
                person.add("ORG_NAME", user.get("ORG_NAME"));
                person.add("CELLPHONE", user.get("CELLPHONE"));
                person.add("YUNXIN_ACCOUNT", user.get("YUNXIN_ACCOUNT"));
                person.add("SUBNODE", new JsonArray());
                person.add("TIME", user.get("TIME"));
                sub.add(person);
            }
            JsonObject dept = node(org.get("ID"), pid, org.get("NAME"), "o", level, sub.size() == 0);
            dept.add("ORDER_BY", org.get("ORDER_BY"));
            dept.add("SUBNODE", sub);
            nodes.add(dept);
        }
        return nodes;
    }

    private static JsonObject node(JsonElement id, String pid, JsonElement name, String type, int level, boolean leaf) {
        JsonObject node = new JsonObject();
        node.add("ID", id);
        node.addProperty("PID", pid);
        node.add("NAME", name);
        node.addProperty("P_O", type);
        node.addProperty("LEVEL", level);
        node.addProperty("ISLEAF", leaf ? 1 : 0);
        node.addProperty("select", 0);
        return node;
    }
}

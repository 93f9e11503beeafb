/* Server stand-in (see standin.StandInServer): the core endpoints (login, the address book). */
package standin.endpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.Reply;
import standin.StandInServer;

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
        // the whole address book: departments with their sub-departments and people (P_O "p"), as one tree
        s.on("app/appcontacts/getAllContacts.do", r -> {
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

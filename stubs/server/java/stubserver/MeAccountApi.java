// Stand-in back end for the tests and the start (not part of the app): Me tab, account part.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages with a read mark per user ("msgReads" rows {userId, msgId}; getDetail adds one), profile changes,
 * uploaded files (kept by the store, served under the image base), feedback, the about text, the FAQ and the
 * password / phone changes (both end every session of the user).
 */
final class MeAccountApi implements Api {
    @Override
    public void register(Router r) {
        r.main("msg/queryUnReadNum", q -> String.valueOf(unread(q, null)));
        r.main("msg/queryMsgType", MeAccountApi::messageTypes);
        r.main("msg/queryList", MeAccountApi::messages);
        r.main("msg/getDetail", MeAccountApi::messageDetail);
        r.main("c/user/updateUserInfo", MeAccountApi::updateUserInfo);
        r.main("file/upload", MeAccountApi::upload);
        r.main("help/addFeedback", MeAccountApi::addFeedback);
        r.main("auth/updatePassword", MeAccountApi::updatePassword);
        r.main("auth/updatePhone", MeAccountApi::updatePhone);
        r.main("help/queryAbout", q -> Store.copy(q.store.record("about")));
        r.main("help/queryQA", MeAccountApi::questions);
    }

    // ---- messages ----

    private static boolean isRead(Req q, JsonObject msg) {
        for (JsonObject mark : q.store.where("msgReads", "userId", q.userId())) {
            if (Store.text(mark, "msgId").equals(Store.text(msg, "id"))) return true;
        }
        return false;
    }

    /** Unread messages of the user, of one type or (null) of all types. */
    private static int unread(Req q, String categoryId) {
        int n = 0;
        for (JsonObject msg : q.store.rows("messages")) {
            if ((categoryId == null || categoryId.equals(Store.text(msg, "categoryId"))) && !isRead(q, msg)) n++;
        }
        return n;
    }

    /** One page of message types, each with its unread count. */
    private static Object messageTypes(Req q) {
        JsonArray rows = new JsonArray();
        for (JsonObject type : q.page(q.store.rows("msgTypes"))) {
            JsonObject row = Store.copy(type);
            row.addProperty("unReadNum", String.valueOf(unread(q, Store.text(type, "id"))));
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("data", rows);
        return d;
    }

    /** One page of the messages of a type, newest first, with the user's read mark ("1" read, "0" unread). */
    private static Object messages(Req q) {
        String categoryId = q.need("categoryId", "请选择消息类型");
        List<JsonObject> ordered = new ArrayList<>(q.store.where("messages", "categoryId", categoryId));
        ordered.sort((a, b) -> Store.text(b, "createDate").compareTo(Store.text(a, "createDate")));
        JsonArray rows = new JsonArray();
        for (JsonObject msg : q.page(ordered)) {
            JsonObject row = Store.copy(msg, "content");
            row.addProperty("isRead", isRead(q, msg) ? "1" : "0");
            rows.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("data", rows);
        return d;
    }

    /** One message; reading it marks it read for the user. */
    private static Object messageDetail(Req q) {
        JsonObject msg = q.store.one("messages", "id", q.need("msgID", "消息不存在"));
        if (msg == null) throw new Req.Fail("消息不存在");
        if (!isRead(q, msg)) {
            JsonObject mark = new JsonObject();
            mark.addProperty("userId", q.userId());
            mark.addProperty("msgId", Store.text(msg, "id"));
            q.store.rows("msgReads").add(mark);
        }
        return Store.copy(msg);
    }

    // ---- profile, files, feedback ----

    /** Either the avatar (avatarPath, an uploaded file) or the nickname and e-mail. */
    private static Object updateUserInfo(Req q) {
        JsonObject u = q.user();
        if (q.str("avatarPath") != null) {
            String path = q.need("avatarPath", "请先上传头像");
            if (q.store.one("uploads", "imgUrl", path) == null) throw new Req.Fail("头像文件不存在");
            u.addProperty("avatar", path);
            return "修改成功";
        }
        String nickName = q.need("nickName", "请输入昵称");
        String email = q.need("email", "请输入邮箱");
        if (!email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")) {
            throw new Req.Fail("邮箱格式错误");
        }
        u.addProperty("loginName", nickName);
        u.addProperty("email", email);
        return "修改成功";
    }

    /** Stores the first file part; answers [{id, imgUrl}] (imgUrl relative to the image base). */
    private static Object upload(Req q) {
        if (q.fileBytes == null || q.fileBytes.length == 0) throw new Req.Fail("请选择上传文件");
        JsonObject row = q.store.addUpload(q.fileBytes, q.fileType, q.fileName);
        row.addProperty("userId", q.userId());
        JsonArray out = new JsonArray();
        out.add(Store.copy(row, "contentType", "userId"));
        return out;
    }

    /** The text, the contact and the ids of the user's uploaded pictures ("" or "12,13"). */
    private static Object addFeedback(Req q) {
        String content = q.need("opinionContent", "请输入反馈内容");
        String fileIds = q.str("fileIDs", "").trim();
        if (!fileIds.isEmpty()) {
            for (String id : fileIds.split(",")) {
                JsonObject file = q.store.one("uploads", "id", id.trim());
                if (file == null || !Store.text(file, "userId").equals(q.userId())) throw new Req.Fail("图片不存在");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", q.store.nextId("fb"));
        row.addProperty("userId", q.userId());
        row.addProperty("opinionContent", content);
        row.addProperty("fileIDs", fileIds);
        row.addProperty("opinionContact", q.str("opinionContact", ""));
        row.addProperty("createTime", Store.now());
        q.store.rows("feedback").add(row);
        return "反馈成功";
    }

    // ---- password and phone ----

    /** The app's password rule (ModifyPasswordActivity): at least 6 characters, letters and digits only, both present. */
    private static boolean validPassword(String p) {
        return p.length() >= 6 && p.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[a-zA-Z0-9]+$");
    }

    /** The old password must match; the new one follows the app's rule. */
    private static Object updatePassword(Req q) {
        JsonObject u = q.user();
        String oldPassword = q.need("oldPassword", "请输入原密码");
        String newPassword = q.need("newPassword", "请输入新密码");
        if (!oldPassword.equals(Store.text(u, "password"))) throw new Req.Fail("原密码错误");
        if (!validPassword(newPassword)) throw new Req.Fail("新密码须为6位以上字母和数字组合");
        u.addProperty("password", newPassword);
        q.store.dropTokens(q.userId());
        return "修改成功";
    }

    /** Login password, a free 11-digit phone and the code sent to it (type USER_MODIFY_PHONE). */
    private static Object updatePhone(Req q) {
        JsonObject u = q.user();
        String password = q.need("oldPassword", "请输入登录密码");
        String phone = q.need("newPhoneNumber", "请输入新手机号");
        String code = q.need("validateCode", "请输入短信验证码");
        if (!password.equals(Store.text(u, "password"))) throw new Req.Fail("登录密码错误");
        if (!phone.matches("\\d{11}")) throw new Req.Fail("手机号格式错误");
        JsonObject other = q.store.userByPhone(phone);
        if (other != null) throw new Req.Fail(other == u ? "新手机号与原手机号相同" : "该手机号已注册");
        if (!q.store.smsMatches(phone, q.store.enumCode("SendSmsCode", "USER_MODIFY_PHONE"), code)) {
            throw new Req.Fail("短信验证码错误");
        }
        u.addProperty("phone", phone);
        q.store.dropTokens(q.userId());
        return "修改成功";
    }

    // ---- FAQ ----

    /** One page of all questions (every port; the app keeps its own port's rows). */
    private static Object questions(Req q) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : q.page(q.store.rows("faq"))) rows.add(Store.copy(row, "id"));
        JsonObject d = new JsonObject();
        d.add("data", rows);
        return d;
    }
}

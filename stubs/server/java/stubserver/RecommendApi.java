// Stand-in back end for the tests and the start (not part of the app): recommend tab.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Who invited whom is the users' {@code inviterId} (with {@code invitedAt}, the time of binding);
 * recommended merchants are the rows of table {@code recMerchants} ({@code userId} = who recommended).
 * Both lists answer newest first, a page of {@code pageSize} rows as {@code {data: [...]}}.
 */
final class RecommendApi implements Api {
    /** Picture of a merchant entered through c/merchant/addRecMerchant (the form sends none). */
    private static final String DEFAULT_MCH_PIC = "mch/default.png";

    @Override
    public void register(Router r) {
        r.main("c/user/queryRecommendedMembershipList", RecommendApi::members);
        r.main("c/merchant/queryRecommendedMerchantList", RecommendApi::merchants);
        r.main("c/merchant/addRecMerchant", RecommendApi::addMerchant);
        r.main("c/user/bindRecommended", RecommendApi::bindInviter);
        r.main("auth/getWXRegUrl", RecommendApi::wxRegUrl);
    }

    /** Users whose inviter is the caller, most recently bound first. */
    private static Object members(Req q) {
        List<JsonObject> invited = q.store.where("users", "inviterId", q.userId());
        Collections.reverse(invited);
        // Stable sort: rows bound at the same time (or seeded without a time) keep the newest-added-first order.
        invited.sort((a, b) -> Store.text(b, "invitedAt").compareTo(Store.text(a, "invitedAt")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : q.page(invited)) {
            JsonObject row = new JsonObject();
            row.addProperty("avatar", Store.text(u, "avatar"));
            row.addProperty("nickName", Store.text(u, "loginName"));
            row.addProperty("phone", Store.text(u, "phone"));
            rows.add(row);
        }
        return list(rows);
    }

    /** Merchants the caller recommended (also those still under review), newest first. */
    private static Object merchants(Req q) {
        List<JsonObject> mine = q.store.where("recMerchants", "userId", q.userId());
        Collections.reverse(mine);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : q.page(mine)) rows.add(Store.copy(m, "userId"));
        return list(rows);
    }

    /** A merchant recommended by the caller, pending the platform's review. */
    private static Object addMerchant(Req q) {
        String name = q.need("mchName", "请输入商家名称");
        String phone = q.need("mchPhone", "请输入联系电话");
        String realName = q.need("mchRealName", "请输入负责人姓名");
        String address = q.need("mchAddress", "请输入商家地址");
        if (!phone.matches("\\d{11}")) throw new Req.Fail("请输入11位电话号码");
        JsonObject row = new JsonObject();
        row.addProperty("id", q.store.nextId("rm"));
        row.addProperty("userId", q.userId());
        row.addProperty("mchName", name);
        row.addProperty("mchPhone", phone);
        row.addProperty("mchRealName", realName);
        row.addProperty("mchAddress", address);
        row.addProperty("pic", DEFAULT_MCH_PIC);
        row.addProperty("pending", true);
        q.store.rows("recMerchants").add(row);
        return "录入成功";
    }

    /** Sets the caller's inviter from an 8-character invite code; refused for an unknown or own code, or a second inviter. */
    private static Object bindInviter(Req q) {
        String code = q.need("invitationCode", "请输入8位邀请码").toUpperCase();
        if (code.length() != 8) throw new Req.Fail("请输入8位邀请码");
        JsonObject inviter = q.store.one("users", "inviteCode", code);
        if (inviter == null) throw new Req.Fail("邀请码不存在");
        JsonObject me = q.user();
        if (Store.text(inviter, "userId").equals(q.userId())) throw new Req.Fail("不能填写自己的邀请码");
        if (!Store.text(me, "inviterId").isEmpty()) throw new Req.Fail("您已绑定过邀请人");
        me.addProperty("inviterId", Store.text(inviter, "userId"));
        me.addProperty("invitedAt", Store.now());
        return "添加成功";
    }

    /** The registration page URL carrying the caller's own invite code. */
    private static Object wxRegUrl(Req q) {
        return Store.text(q.store.record("texts"), "wxRegUrl") + Store.text(q.user(), "inviteCode");
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row);
        JsonObject data = new JsonObject();
        data.add("data", array);
        return data;
    }
}

// Stand-in back end for the tests and the start (not part of the app): entry, login and bootstrap.
package stubserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class EntryApi implements Api {
    /** The amounts of a funds row. */
    private static final String[] FUND_AMOUNTS = {"capitalSum", "totalConsumeAmount", "totalBanlance", "totalExpectAmount",
            "actBalance", "freezeBalance", "totalUserRecommendExpectAmount", "totalUserRecommendBalanceAmount",
            "totalMchRecommendExpectAmount", "totalMchRecommendBalanceAmount", "dayBanlance", "aviableBalance",
            "totalRebateBalance", "totalRecommendAmount", "recommendBanlanceAmount", "recommendExpectAmount"};

    @Override
    public void register(Router r) {
        r.mainOpen("common/queryAllEnumList", q -> q.store.rows("enums"));
        r.mainOpen("common/getQiniuFilePath", q -> q.store.imageUrl());
        r.mainOpen("auth/login", EntryApi::login);
        r.shopOpen("api/system/loginCheck.App", EntryApi::shopLoginCheck);
        r.shopOpen("api/system/systemConfig.hxtx", q -> Store.copy(q.store.record("shopSwitch")));
        r.mainOpen("common/createSMS", EntryApi::createSms);
        r.mainOpen("auth/reg", EntryApi::register);
        r.mainOpen("auth/validatePhone", EntryApi::validatePhone);
        r.mainOpen("auth/resetPassword", EntryApi::resetPassword);
        r.mainOpen("common/accountValidate", EntryApi::accountValidate);
        r.mainOpen("common/getQuickPaymentAgreement", q -> text(q, "quickPaymentAgreement"));
        r.mainOpen("common/getUserRegistrationAgreement", q -> text(q, "userRegistrationAgreement"));
        r.mainOpen("common/createValidateToImg", q -> new Router.Raw("image/png", Images.code(q.store.issuePicCode())));
    }

    private static String text(Req q, String name) {
        return Store.text(q.store.record("texts"), name);
    }

    /** Phone + password -> the user's profile, bound card and a new token. */
    private static Object login(Req q) {
        String phone = q.need("userName", "请输入手机号");
        String password = q.need("password", "请输入密码");
        JsonObject u = q.store.userByPhone(phone);
        if (u == null || !password.equals(Store.text(u, "password"))) throw new Req.Fail("手机号或密码错误");
        String uid = Store.text(u, "userId");
        JsonObject idRecord = q.store.one("identities", "userId", uid);
        JsonObject card = q.store.one("cards", "userId", uid);
        JsonObject d = new JsonObject();
        d.addProperty("avatar", Store.text(u, "avatar"));
        d.addProperty("identity", idRecord == null ? "" : Store.text(idRecord, "identity"));
        d.addProperty("loginName", Store.text(u, "loginName"));
        d.addProperty("name", idRecord == null ? "" : Store.text(idRecord, "idcardName"));
        d.addProperty("operatorID", uid);
        d.addProperty("phone", phone);
        d.addProperty("requestType", Store.text(u, "requestType"));
        d.addProperty("token", q.store.issueToken(uid));
        d.addProperty("email", Store.text(u, "email"));
        d.add("bankcardDto", card == null ? JsonNull.INSTANCE : Store.copy(card, "userId"));
        d.addProperty("inviteCode", Store.text(u, "inviteCode"));
        return d;
    }

    /** The shop accepts the main token; it must belong to the account named (the salted password is not checked). */
    private static Object shopLoginCheck(Req q) {
        JsonObject u = q.store.userByToken(q.str("hxtxToken"));
        if (u == null) throw new Req.Relogin();
        if (!Store.text(u, "phone").equals(q.str("loginName"))) throw new Req.Fail("登录信息不一致");
        return "登录成功";
    }

    /** A code per (phone, SendSmsCode type), printed to stdout. */
    private static Object createSms(Req q) {
        String phone = q.need("phoneNumber", "请输入手机号");
        String type = q.store.enumCodeOf("SendSmsCode", q.str("smsTypeID"));
        if (type == null) throw new Req.Fail("短信类型错误");
        q.store.issueSms(phone, type);
        return "验证码已发送";
    }

    /** A new user with a unique invite code, empty funds and the default points limit. */
    private static Object register(Req q) {
        String phone = q.need("phoneNumber", "请输入手机号");
        String password = q.need("password", "请输入密码");
        checkCodes(q, phone, "USER_REG");
        if (q.store.userByPhone(phone) != null) throw new Req.Fail("该手机号已注册");
        String uid = q.store.nextId("");
        JsonObject u = new JsonObject();
        u.addProperty("userId", uid);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("loginName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("email", "");
        u.addProperty("avatar", "");
        u.addProperty("inviteCode", q.store.newInviteCode());
        u.addProperty("requestType", "USER_REQ");
        u.addProperty("inviterId", "");
        u.addProperty("city", "");
        u.addProperty("points", 0);
        u.add("integralLimitLeft", q.store.record("pointsConfig").get("integralLimit"));
        q.store.rows("users").add(u);
        JsonObject funds = new JsonObject();
        funds.addProperty("userId", uid);
        for (String k : FUND_AMOUNTS) funds.addProperty(k, 0);
        q.store.rows("funds").add(funds);
        return "注册成功";
    }

    /** Picture code + SMS code of a registered phone; allows one password reset. */
    private static Object validatePhone(Req q) {
        checkSource(q);
        String phone = q.need("phoneNumber", "请输入手机号");
        checkCodes(q, phone, "USER_FORGET_PWD");
        if (q.store.userByPhone(phone) == null) throw new Req.Fail("该手机号未注册");
        q.store.allowReset(phone);
        return "验证成功";
    }

    /** Only after auth/validatePhone for the same phone; ends the user's sessions. */
    private static Object resetPassword(Req q) {
        checkSource(q);
        String phone = q.need("phoneNumber", "请输入手机号");
        String password = q.need("newPassword", "请输入新密码");
        JsonObject u = q.store.userByPhone(phone);
        if (u == null || !q.store.takeResetAllowance(phone)) throw new Req.Fail("请先验证手机号");
        u.addProperty("password", password);
        q.store.dropTokens(Store.text(u, "userId"));
        return "重置密码成功";
    }

    /**
     * 加盟通 (may this account join): status 1 iff no account has this name yet, so that the check leads on to
     * registration; "iff it exists" would turn every new account away.
     */
    private static Object accountValidate(Req q) {
        checkSource(q);
        if (q.store.userByPhone(q.need("userName", "请输入账号")) != null) throw new Req.Fail("该账号已注册");
        return "账号可以注册";
    }

    private static void checkSource(Req q) {
        if (!Store.sameCode(q.str("sourceID"), q.store.enumCode("RequestType", "USER_REQ"))) throw new Req.Fail("请求来源错误");
    }

    private static void checkCodes(Req q, String phone, String smsType) {
        if (!q.store.picMatches(q.need("validateStr", "请输入图形验证码"))) throw new Req.Fail("图形验证码错误");
        String code = q.need("validateCode", "请输入短信验证码");
        if (!q.store.smsMatches(phone, q.store.enumCode("SendSmsCode", smsType), code)) throw new Req.Fail("短信验证码错误");
    }
}

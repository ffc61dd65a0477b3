// Stand-in back end for the tests and the start (not part of the app): Me tab, money part.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Funds, real-name record, issuing banks, the bound card (bind / unbind with SMS codes of group SendSmsCode),
 * withdrawals and the balance / principal ledgers. Money lives in the user's "funds" row: a withdrawal moves the
 * amount from actBalance (= aviableBalance) to freezeBalance, adds a pending "withdrawals" row and a signed
 * "balanceLedger" row.
 */
final class MeMoneyApi implements Api {
    /** The keys of c/user/getUserAccount, in the order the client reads them. */
    private static final String[] ACCOUNT_KEYS = {"totalBanlance", "capitalSum", "actBalance",
            "totalRecommendAmount", "recommendBanlanceAmount", "recommendExpectAmount"};
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    @Override
    public void register(Router r) {
        r.main("c/user/getUserAccount", MeMoneyApi::userAccount);
        r.main("common/informationValidation", MeMoneyApi::informationValidation);
        r.main("common/validateRealName", MeMoneyApi::validateRealName);
        r.main("common/queryIssueBank", q -> copies(q.store.rows("banks")));
        r.main("common/addBankCode", MeMoneyApi::addBankCard);
        r.main("common/deleteBankCode", MeMoneyApi::deleteBankCard);
        r.main("common/withdrawals", MeMoneyApi::withdraw);
        r.main("c/user/queryWithdrawalList", q -> paged(q, "withdrawals", "time"));
        r.main("c/user/queryAccountBalanceChangeList", q -> paged(q, "balanceLedger", "tranTime"));
        r.main("c/user/queryAccountPrincipalChangeList", q -> paged(q, "principalLedger", "tranTime"));
    }

    /** The user's balances and recommendation rewards, as numbers. */
    private static Object userAccount(Req q) {
        JsonObject funds = q.funds();
        JsonObject d = new JsonObject();
        for (String k : ACCOUNT_KEYS) d.add(k, funds.get(k));
        return d;
    }

    /** The identity record and the bound card; an absent one is left out. */
    private static Object informationValidation(Req q) {
        JsonObject d = new JsonObject();
        JsonObject identity = q.store.one("identities", "userId", q.userId());
        JsonObject card = q.store.one("cards", "userId", q.userId());
        if (identity != null) d.add("userIdentityDto", Store.copy(identity));
        if (card != null) d.add("bankcardDto", Store.copy(card, "userId"));
        return d;
    }

    /** Records the user's name and a valid ID number, once. */
    private static Object validateRealName(Req q) {
        String name = q.need("name", "请输入真实姓名");
        String idNumber = q.need("idNumber", "请输入身份证号").toUpperCase();
        if (q.store.one("identities", "userId", q.userId()) != null) throw new Req.Fail("已实名认证");
        if (!validIdNumber(idNumber)) throw new Req.Fail("身份证号格式错误");
        JsonObject row = new JsonObject();
        row.addProperty("userId", q.userId());
        row.addProperty("idcardName", name);
        row.addProperty("identity", idNumber);
        q.store.rows("identities").add(row);
        return "实名认证成功";
    }

    /** One card per verified user, checked with the SMS code sent to the reserved phone (type USER_BIND_BANKCARD). */
    private static Object addBankCard(Req q) {
        JsonObject identity = q.store.one("identities", "userId", q.userId());
        if (identity == null) throw new Req.Fail("请先实名认证");
        if (q.store.one("cards", "userId", q.userId()) != null) throw new Req.Fail("已绑定银行卡，请先解绑");
        String account = q.need("bankCode", "请输入银行卡号");
        if (!account.matches("\\d{16,19}")) throw new Req.Fail("银行卡号格式错误");
        JsonObject bank = q.store.one("banks", "id", q.need("issueBank", "请选择开户银行"));
        if (bank == null) throw new Req.Fail("开户银行不存在");
        String phone = q.need("phoneNumber", "请输入银行预留手机号");
        String code = q.need("validateCode", "请输入短信验证码");
        if (!q.store.smsMatches(phone, q.store.enumCode("SendSmsCode", "USER_BIND_BANKCARD"), code)) {
            throw new Req.Fail("短信验证码错误");
        }
        JsonObject card = new JsonObject();
        card.addProperty("userId", q.userId());
        card.addProperty("id", q.store.nextId(""));
        card.addProperty("identity", Store.text(identity, "identity"));
        card.addProperty("bankAccount", account);
        card.addProperty("bankId", Store.text(bank, "id"));
        card.addProperty("bankLogo", Store.text(bank, "logo"));
        card.addProperty("bankName", Store.text(bank, "name"));
        card.addProperty("bankPhone", phone);
        card.addProperty("cardType", "1");
        card.addProperty("realName", q.str("name", Store.text(identity, "idcardName")));
        q.store.rows("cards").add(card);
        return "绑定成功";
    }

    /** Removes the user's card, checked with the SMS code sent to its bankPhone (type USER_CANCEL_BANKCARD). */
    private static Object deleteBankCard(Req q) {
        JsonObject card = q.store.one("cards", "userId", q.userId());
        if (card == null || !Store.text(card, "id").equals(q.str("cardID"))) throw new Req.Fail("银行卡不存在");
        String code = q.need("validateCode", "请输入短信验证码");
        if (!q.store.smsMatches(Store.text(card, "bankPhone"), q.store.enumCode("SendSmsCode", "USER_CANCEL_BANKCARD"), code)) {
            throw new Req.Fail("短信验证码错误");
        }
        q.store.rows("cards").remove(card);
        return "解绑成功";
    }

    /** A positive amount up to the available balance, to the user's own card. */
    private static Object withdraw(Req q) {
        JsonObject card = q.store.one("cards", "userId", q.userId());
        if (card == null || !Store.text(card, "id").equals(q.str("id"))) throw new Req.Fail("请先绑定银行卡");
        BigDecimal amount;
        try {
            amount = new BigDecimal(q.need("withdrawalsAmount", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw new Req.Fail("提现金额格式错误");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) throw new Req.Fail("提现金额格式错误");
        JsonObject funds = q.funds();
        BigDecimal available = money(funds, "aviableBalance");
        if (amount.compareTo(available) > 0) throw new Req.Fail("可提现余额不足");
        funds.addProperty("aviableBalance", available.subtract(amount).doubleValue());
        funds.addProperty("actBalance", money(funds, "actBalance").subtract(amount).doubleValue());
        funds.addProperty("freezeBalance", money(funds, "freezeBalance").add(amount).doubleValue());

        Date now = new Date();
        JsonObject w = new JsonObject();
        w.addProperty("id", q.store.nextId("w"));
        w.addProperty("userId", q.userId());
        w.addProperty("cardId", Store.text(card, "id"));
        w.addProperty("withdrawAmount", amount.doubleValue());
        w.addProperty("state", "处理中");
        w.addProperty("time", new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(now));
        q.store.rows("withdrawals").add(w);

        JsonObject ledger = new JsonObject();
        ledger.addProperty("id", q.store.nextId("bl"));
        ledger.addProperty("userId", q.userId());
        ledger.addProperty("tranTypeStr", "提");
        ledger.addProperty("tranTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        ledger.addProperty("descText", "余额提现");
        ledger.addProperty("tranAmount", "-" + amount.setScale(2, RoundingMode.UNNECESSARY).toPlainString());
        q.store.rows("balanceLedger").add(ledger);
        return "提现申请已提交";
    }

    /** The user's rows, newest first (by {@code timeKey}, later rows first on a tie), one page in {@code data}. */
    private static Object paged(Req q, String table, String timeKey) {
        List<JsonObject> mine = q.store.where(table, "userId", q.userId());
        List<JsonObject> ordered = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) ordered.add(mine.get(i));
        ordered.sort((a, b) -> Store.text(b, timeKey).compareTo(Store.text(a, timeKey)));
        JsonArray rows = new JsonArray();
        for (JsonObject row : q.page(ordered)) rows.add(Store.copy(row, "userId", "cardId"));
        JsonObject d = new JsonObject();
        d.add("data", rows);
        return d;
    }

    private static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(Store.copy(row));
        return out;
    }

    private static BigDecimal money(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : e.getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The mainland ID forms the app accepts (utils.IDCard): 15 digits, or 17 digits and a check character
     * (ISO 7064 MOD 11-2); the birth date must be real and not in the future.
     */
    static boolean validIdNumber(String id) {
        boolean old = id.matches("\\d{15}");
        if (!old && !id.matches("\\d{17}[0-9X]")) return false;
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            if (f.parse(old ? "19" + id.substring(6, 12) : id.substring(6, 14)).after(new Date())) return false;
        } catch (java.text.ParseException e) {
            return false;
        }
        if (old) return true;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        return ID_CHECKS.charAt(sum % 11) == id.charAt(17);
    }
}

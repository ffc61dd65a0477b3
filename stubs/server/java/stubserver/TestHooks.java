// Stand-in back end for the tests and the start (not part of the app): stand-in-only hooks.
package stubserver;

/** Under /_test/, params in the query string or a form body; the same operations exist on {@link Store}. */
final class TestHooks implements Api {
    @Override
    public void register(Router r) {
        r.hook("reset", q -> {
            q.store.reset();
            return "ok";
        });
        r.hook("smsCode", q -> {                       // phone, type (enumCode or enumName of SendSmsCode)
            String code = q.store.lastSmsCode(q.need("phone", "phone?"), q.need("type", "type?"));
            if (code == null) throw new Req.Fail("没有验证码");
            return code;
        });
        r.hook("picCode", q -> {
            if (q.store.lastPicCode() == null) throw new Req.Fail("没有图形验证码");
            return q.store.lastPicCode();
        });
        r.hook("balancePay", q ->                       // mchCode, amount -> balancePayId
                q.store.addBalancePay(q.need("mchCode", "mchCode?"), q.num("amount", "amount?")));
        r.hook("shipOrder", q -> {                      // orderId, company, code
            q.store.shipOrder(q.need("orderId", "orderId?"), q.str("company", "顺丰速运"), q.str("code", "SF" + System.currentTimeMillis()));
            return "ok";
        });
        r.hook("shopSwitch", q -> {                     // state true/false, sysMessage (optional)
            q.store.setShopSwitch(Boolean.parseBoolean(q.need("state", "state?")), q.str("sysMessage"));
            return "ok";
        });
        r.hook("addMessage", q ->                       // categoryId, title, content -> id
                q.store.addMessage(q.need("categoryId", "categoryId?"), q.need("title", "title?"), q.str("content", "")));
    }
}

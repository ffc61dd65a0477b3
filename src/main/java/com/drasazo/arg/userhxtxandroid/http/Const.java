/*
 * Holds the app's shared settings as static fields: the database name and version, location and
 * city values that start empty and are set at run time, two base URLs, and the endpoint paths.
 * Endpoints come in three forms. Some are already joined with MAIN_URL, such as GET_BANNERS. Some
 * are bare paths like GET_ENUM, which a caller joins to a base itself, as HttpEnumUtils does with
 * MAIN_URL. Shop paths end in URL_PREFIX. All values are computed once during class
 * initialisation, in textual order, so each joined URL holds MAIN_URL as it stood at that moment.
 */
package com.drasazo.arg.userhxtxandroid.http;

import java.util.Map;

/**
 * Every member is static, so values are read as Const.X with no instance, and all fields except
 * SHARED_TOKEN can be reassigned at run time.
 */
public class Const {
    /**
     * Declared without a value, so it stays null until some other code assigns it, and readers
     * need a null check.
     */
    public static Map<String, Object> DEFAULT_RECEIVE_ADDRESS_MAP;
    /**
     * The only final String with a constant initialiser, so the compiler copies "hxtx" into each
     * class that reads it, and changing it means rebuilding those classes.
     */
    public static final String SHARED_TOKEN="hxtx";
    //数据库属性
    public static String DB_NAME="hxtx.db";
    /**
     * DB_NAME and DB_VERSION are plain static fields, not constants, so they are read at run time
     * rather than inlined and can be changed before use.
     */
    public static int DB_VERSION=1;
    //七牛网址
    public static String QN_WEB_URL="";
    //通用请求回调requestCode
    public static int COMMON_REQUEST_CODE=1000;
    //客服招商电话
    public static String HOT_LINE="";
    //经纬度
    public static double LONGITUDE=0;
    /**
     * LONGITUDE and LATITUDE start at 0 and keep that value until assigned, so any reader before
     * the first assignment sees the point 0,0.
     */
    public static double LATITUDE=0;
    //城市
    public static String CITY="";
    /**
     * CITY and ADDRESS, like CHOOSED_CITY below, start as empty strings rather than null, so
     * length or isEmpty checks work before any value is stored.
     */
    public static String ADDRESS="";
    //选中的城市
    public static String CHOOSED_CITY="";

    //主地址
    public static String MAIN_URL=System.getProperty("hxtx.main.url", "http://api.shop-platform.example/v1/");
    /**
     * MAIN_URL above and this shop base are each read from a JVM system property (hxtx.main.url,
     * hxtx.shop.url) when the class loads, with the literal default used when the property is
     * unset. Setting the property after Const is loaded has no effect. Both defaults end in "/",
     * so bare paths append directly: MAIN_URL + GET_ENUM gives the base followed by
     * common/queryAllEnumList with no doubled or missing slash. Reassigning MAIN_URL later changes
     * later joins of bare paths but not fields like GET_BANNERS, which already hold the old
     * string.
     */
    public static String MAIN_URL_SHOP=System.getProperty("hxtx.shop.url", "http://shop.shop-platform.example:8790/");

    /**
     * Appended to the end of each SHOP_ path, so SHOP_LOGIN is "api/system/loginCheck.App". It
     * must stay declared above those paths, because static initialisers run in textual order and a
     * simple-name forward reference in an initialiser does not compile. SYSTEM_CONFIG does not use
     * it and ends in ".hxtx" instead. Changing URL_PREFIX at run time leaves the shop paths that
     * were already built unchanged.
     */
    public static String URL_PREFIX=".App";

    //获取banner
    public static String GET_BANNERS=MAIN_URL+"common/queryBannerList";
    //获取枚举相关
    public static String GET_ENUM = "common/queryAllEnumList";
    //获取图形验证码
    public static String GET_PIC_VERIFY = "common/createValidateToImg";
    //获取短信验证码
    public static String GET_MSG_VERIFY = "common/createSMS";
    //实名认证接口
    public static String VALIDATE_REAL_NAME = MAIN_URL + "common/validateRealName";
    //获取实名认证信息接口
    public static String GET_REAL_NAME = MAIN_URL + "common/getRealName";
    //银行卡信息验证接口
    public static String INFORMATIONVALIDATION = MAIN_URL + "common/informationValidation";
    //添加银行卡信息接口
    public static String ADDBANKCODE = MAIN_URL + "common/addBankCode";
    //获取银行卡信息接口
    public static String GET_BANK_CODE = MAIN_URL + "common/getBankCode";
    //提现接口
    public static String GET_WITHDRAWALS = MAIN_URL + "common/withdrawals";
    //获取七牛访问地址接口
    public static String GET_URL = "common/getQiniuFilePath";
    //用户账户信息
    public static String GET_USER_ACCOUNT = "c/user/getUserAccount";
    //VIP推荐列表
    public static String RECOMMEND_GET_VIP_LIST = "c/user/queryRecommendedMembershipList";
    //商家推荐列表
    public static String RECOMMEND_GET_BUSINESS_LIST = "c/merchant/queryRecommendedMerchantList";
    //推荐商家
    public static String VENDOR_INPUT = "c/merchant/addRecMerchant";
    //绑定邀请人
    public static String ADD_INVITE = "c/user/bindRecommended";
    //账户订单
    public static String GET_ORDER_LIST = "c/user/queryAllOrderList";
    //修改个人信息
    public static String MODIFY_INFO = "c/user/updateUserInfo";
    //本金 反利 收益 凭证
    public static String GET_ACCOUNT_BALANCE_LIST = "c/user/queryAccountBalanceChangeList";
    //本金 反利 收益 凭证
    public static String GET_ACCOUNT_TOTAL_MONEY = "c/user/queryAccountPrincipalChangeList";
    //用户注册接口
    public static String REGISTER = "auth/reg";
    //用户登录接口
    public static String LOGIN = "auth/login";
    //修改手机号接口
    public static String MODIFY_PHONE_NUMBER = "auth/updatePhone";
    //七牛文件上传接口
    public static String FILE_UPLOAD = "file/upload";
    //建议反馈接口
    public static String SUGGEST_FEEDBACK = "help/addFeedback";
    //常见问题接口
    public static String GET_ANSWER_QUESTION_LIST = "help/queryQA";
    //关于我们接口
    public static String GET_ABOUT = "help/queryAbout";
    //修改密码接口
    public static String MODIFY_PASSWORD = "auth/updatePassword";
    //验证码验证接口
    public static String CHECK_VERIFY = "auth/validatePhone";
    //重置密码接口
    public static String RESET_PASSWORD = "auth/resetPassword";
    //加盟通-验证该用户是否能够被加盟
    public static String CHECK_ACCOUNT = "common/accountValidate";
    //消息模块获取未读消息数
    public static String MESSAGE_UN_READ_NUM = MAIN_URL + "msg/queryUnReadNum";
    //消息模块获取消息列表
    public static String MESSAGE_QUERY_LIST = MAIN_URL + "msg/queryList";
    //消息模块获取消息类型
    public static String MESSAGE_TYPE = MAIN_URL + "msg/queryMsgType";
    //查询消息详情
    public static String MESSAGE_DETAIL = MAIN_URL + "msg/getDetail";
    //删除银行卡信息接口
    public static String DELETE_BANK_CODE = MAIN_URL + "common/deleteBankCode";
    //选择发卡行(查询银行卡)-第一步
    public static String QUERY_ISSUE_BANK = MAIN_URL + "common/queryIssueBank";
    //快捷支付协议
    public static String GET_QUICK_PAYMENT_AGREEMENT = MAIN_URL + "common/getQuickPaymentAgreement";
    //用户注册协议
    public static String GET_USER_REGISTRATION_AGREEMENT = MAIN_URL + "common/getUserRegistrationAgreement";
    //微信注册网址接口
    public static String GET_WX_REG_URL = MAIN_URL + "auth/getWXRegUrl";
    //分销商家通过微信分享的页面加载
    public static String GET_SHARE_MCH_INFO = MAIN_URL + "weixin/getShareMchInfo";
    //查询平台所有交易时间
    public static String QUERY_ALL_TRADE = MAIN_URL + "common/queryAllTrade";

    //首页信息
    public static String C_INDEX = MAIN_URL + "c/user/index";
    //提现记录
    public static String C_QUERY_WITHDRAWAL_LIST = MAIN_URL + "c/user/queryWithdrawalList";
    //商家列表
    public static String C_QUERY_ALL_MERCHANT_LIST = MAIN_URL + "c/merchant/queryAllMerchantList";
    //商家详情
    public static String C_GET_MERCHANT_DETAIL = MAIN_URL + "c/merchant/getMerchantDetail";
    //获取余额支付信息（商家店铺详情页面）
    public static String C_GET_BALANCE_PAY_STATE = "common/queryBalancePayInfo";
    //余额支付相关处理
    public static String C_GET_BALANCE_PAY_DEAL = "common/handleBalancePay";
    //使用商城平台
    public static boolean SHOP_ENABLE=false;
    //商城系统维护中
    public static String SHOP_SYS_MSG="抱歉，系统维护中...";
    //普通分页显示条数
    public static int PAGE_SIZE=10;
    //平台当前的价格类型
    public static int CURRENT_PRICE_TYPE_ID=1;


    //系统配置 平台价格类型
    public static String SYSTEM_CONFIG = "api/system/systemConfig.hxtx";
    //登录校验
    public static String SHOP_LOGIN = "api/system/loginCheck"+URL_PREFIX;
    //首页跑马灯
    public static String SHOP_HOME_BANNER = "api/banner/queryBanner"+URL_PREFIX;
    //首页列表
    public static String SHOP_HOME_MENU = "api/productType/queryProductType"+URL_PREFIX;
    //首页推荐门店
    public static String SHOP_HOME_RECOMMEND_SHOP = "api/commodity/recommendCommodity"+URL_PREFIX;
    //首页保存城市信息
    public static String SHOP_CITY_SAVE_CITY_INFO = "api/personalCenter/insertPositionRecord"+URL_PREFIX;
    //所有门店
    public static String SHOP_LIST = "api/commodity/queryCommodity"+URL_PREFIX;
    //分类下门店
    public static String SHOP_CLASSIFICATION = "api/productType/queryByParentId"+URL_PREFIX;
    //门店详情
    public static String SHOP_DETAILS = "api/commodity/findByCommodityId"+URL_PREFIX;
    //门店滚动图
    public static String SHOP_DETAILS_BANNER = "api/commodity/queryCommodityImageLibrary"+URL_PREFIX;
    //门店参数
    public static String SHOP_DETAILS_SHOP_PARAMETERS = "api/commodity/queryBizExtendGroupAttribute"+URL_PREFIX;
    //门店全部评论
    public static String SHOP_DETAILS_ALL_RECOMMEND = "api/commodity/queryCommodityAppraise"+URL_PREFIX;
    //门店详情图文
    public static String SHOP_DETAILS_INFO = "api/commodity/queryCommodityImageText"+URL_PREFIX;
    //门店详情推荐
    public static String SHOP_DETAILS_RECOMMEND = "api/commodity/interfixRecommendCommodity"+URL_PREFIX;
    //门店详情 保存浏览记录
    public static String SHOP_DETAILS_BROWSE_RECORD = "api/personalCenter/insertConsumerBrowseRecord"+URL_PREFIX;
    //门店详情 查询店铺订单购物车
    public static String SHOP_DETAILS_SHOP_CAR_SHOP_NUM = "api/commodity/getCountShoppingCartCommodity"+URL_PREFIX;
    //门店详情 添加进购物车
    public static String SHOP_DETAILS_ADD_SHOP_CAR = "api/shoppingCart/insert"+URL_PREFIX;
    //购物车商品列表
    public static String SHOP_SHOP_CAR_SHOP_LIST = "api/commodity/queryShoppingCartCommodity"+URL_PREFIX;
    //购物车商品删除
    public static String SHOP_SHOP_CAR_DELETE = "api/shoppingCart/delete"+URL_PREFIX;
    //购物车修改商品数量
    public static String SHOP_SHOP_CAR_MODIFY_SHOP_NUM = "api/shoppingCart/update"+URL_PREFIX;
    //查询默认收货地址
    public static String SHOP_DEFAULT_RECEIVE_ADDRESS = "api/personalCenter/findDefaultUserHarvestAddress"+URL_PREFIX;
    //查询所有支付方式
    public static String SHOP_PAY_WAY_LIST = "api/mallOrder/queryPaymentEntrance"+URL_PREFIX;
    //我的 查询用户积分/等级
    public static String SHOP_CENTER_RANK = "api/personalCenter/queryIntegral"+URL_PREFIX;
    //我的 用户浏览的门店
    public static String SHOP_BROWSE_RECORDS = "api/personalCenter/queryConsumerBrowseRecord"+URL_PREFIX;
    //我的 删除用户浏览的门店
    public static String SHOP_DELETE_BROWSE_RECORDS = "api/personalCenter/deleteConsumerBrowseRecords"+URL_PREFIX;
    //我的 清空用户浏览的门店
    public static String SHOP_DELETE_ALL_BROWSE_RECORDS = "api/personalCenter/deleteConsumerBrowseRecordAll"+URL_PREFIX;
    //我的 查询用户积分明细
    public static String SHOP_RANK_LIST = "api/personalCenter/queryIntegralLog"+URL_PREFIX;
    //我的 查询兑换积分信息
    public static String SHOP_RANK_EXCHANGE_INFO = "api/personalCenter/queryIntegralLimit"+URL_PREFIX;
    //我的 兑换积分信息
    public static String SHOP_RANK_EXCHANGE = "api/personalCenter/integralExchange"+URL_PREFIX;
    //我的 查询所有常用收货地址
    public static String SHOP_RECEIVE_ADDRESS_LIST = "api/personalCenter/queryAllUserHarvestAddress"+URL_PREFIX;
    //我的 添加常用地址
    public static String SHOP_ADD_RECEIVE_ADDRESS = "api/personalCenter/insertUserHarvestAddress"+URL_PREFIX;
    //我的 修改常用地址
    public static String SHOP_MODIFY_RECEIVE_ADDRESS = "api/personalCenter/updateUserHarvestAddress"+URL_PREFIX;
    //我的 删除常用地址
    public static String SHOP_DELETE_RECEIVE_ADDRESS = "api/personalCenter/deleteUserHarvestAddresss"+URL_PREFIX;
    //商品信息 生成订单
    public static String SHOP_COMMIT_ORDER = "api/mallOrder/insert"+URL_PREFIX;
    //订单 删除订单
    public static String SHOP_DELETE_ORDER = "api/mallOrder/delete"+URL_PREFIX;
    //订单 确认收货
    public static String SHOP_CONFIRM_RECEIVED = "api/mallOrder/confirmReceipt"+URL_PREFIX;
    //订单 获取余额支付状态信息
    public static String SHOP_BALANCE_PAY_STATE_INFO = "api/system/queryPayment"+URL_PREFIX;
    //订单 余额支付
    public static String SHOP_BALANCE_PAY = "api/system/payment"+URL_PREFIX;
    //订单 线上订单
    public static String SHOP_ONLINE_ORDER = "api/mallOrder/queryOrder"+URL_PREFIX;
    //订单 取消线上订单
    public static String SHOP_CANCEL_ONLINE_ORDER = "api/mallOrder/cancel"+URL_PREFIX;
    //订单 线上订单详情
    public static String SHOP_ONLINE_ORDER_DETAILS = "api/mallOrder/findOrderDetail"+URL_PREFIX;
    //订单 评论
    public static String SHOP_COMMENT = "api/commodity/insertCommodityAppraise"+URL_PREFIX;
     //商城平台余额充值
    public static String SHOP_BALANCE_RECHARGE = "api/system/rechargeWithAlipay"+URL_PREFIX;
    //商城平台充值状态
    public static String SHOP_BALANCE_RECHARGE_STATE = "api/system/queryRecharge"+URL_PREFIX;
}

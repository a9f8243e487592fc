package com.quavibex.xqzg.network.req;

/**
 * request请求
 */
public final class RequestCode {

    /**
     * reqCode
     * 获取短信验证码
     */
    public static final int CODE_MEMBER_GETSMSCODE = 1;

    /**
     * reqCode
     * 登录
     */
    public static final int CODE_MEMBER_LOGIN = 2;

    /**
     * reqCode
     * 返回 会员注册json数据
     */
    public static final int CODE_MEMBER_REGISTER = 3;
    /**
     * reqCode
     * 返回 会员重置密码json数据
     */
    public static final int CODE_MEMBER_RESETPASSWORD = 4;

    /**
     * reqCode
     * 返回 会注销json数据
     */
    public static final int CODE_MEMBER_LOGOUT = 5;

    /**
     * reqCode
     * 返回 获取个人信息json数据
     */
    public static final int CODE_MEMBER_GETUSERINFO = 6;

    /**
     * reqCode
     * 返回 个人设置json数据
     */
    public static final int CODE_MEMBER_SETTING = 7;

    /**
     * reqCode
     * 返回添加地址
     */
    public static final int CODE_MEMBER_ADDADDRESS = 8;


    /**
     * reqCode
     * 返回地址列表
     */
    public static final int CODE_MEMBER_GETADDRESSLIST = 9;
    /**
     * reqCode
     * 默认地址
     */
    public static final int CODE_MEMBER_DEFAULTADDRESS = 16;
    /**
     * reqCode
     * 返回删除地址
     */
    public static final int CODE_MEMBER_DELADDRESS = 17;
    /**
     * reqCode
     * 返回设置默认地址
     */
    public static final int CODE_MEMBER_SETDEFAULTADDRESS = 18;
    /**
     * reqCode
     * 返回 编辑地址
     */
    public static final int CODE_MEMBER_EDITADDRESS = 19;
    /**
     * reqCode
     * 返回 修改地址,获取地址详情
     */
    public static final int CODE_MEMBER_GETADDRESSINFO = 20;

    /**
     * reqCode 第三方登录
     */
    public static final int CODE_MEMBER_OTHER_LOGIN = 21;

    /**
     * reqCode 获取融云 token
     */
    public static final int CODE_MEMBER_GETRCTOKEN = 22;

    /**
     * reqCode 获取聊天列表
     */
    public static final int CODE_MEMBER_GETCHATLIST = 23;
    /**
     * reqCode 获取我的店铺
     */
    public static final int CODE_MEMBER_GETFAVORITES = 24;
    /**
     * reqCode 关注取消
     */
    public static final int CODE_MEMBER_OPERATECOLLECTION = 25;

    /**
     * reqCode
     * 商品收藏列表
     */
    public static final int CODE_MEMBER_USERCOLLECTION = 32;

    /**
     * reqCode
     * 获取店铺信息
     */
    public static final int CODE_MEMBER_GETCOLLECTION = 33;

    /**
     * reqCode
     * 店铺严选
     */
    public static final int CODE_HOME_MCHOOSE = 32;
    /**
     * reqCode
     * 热销优质商品
     */
    public static final int CODE_HOME_SGOODS = 33;
    /**
     * reqCode
     * 热销列表
     */
    public static final int CODE_HOME_HOTSALE = 34;
    /**
     * reqCode
     * 星农汇
     */
    public static final int CODE_HOME_STARFARMER = 35;

    /**
     * reqCode
     * 广告
     */
    public static final int CODE_HOME_BANNER = 36;

    /**
     * reqCode
     * 专题
     */
    public static final int CODE_HOME_SPECIALTOPIC = 37;
    /**
     * reqCode
     * 获取优惠券
     */
    public static final int CODE_GET_COUPON = 37;

    /**
     * reqCode
     * 获取最近一次提现记录
     */
    public static final int CODE_WITHDRAW_RECORD = 257;


    /**
     * reqCode
     * 提现
     */
    public static final int CODE_WITHDRAW_TRANSACTION = 256;


    /**
     * reqCode
     * 设置提现账户
     */
    public static final int CODE_WITHDRAW_ADDACCOUNT = 258;

    /**
     * reqCode
     * 获取个人账户信息
     */
    public static final int CODE_MEMBER_ACCOUNT = 259;

    /**
     * reqCode
     * 已结算余额
     */
    public static final int CODE_GET_BALANCE = 261;

    /**
     * reqCode
     * 未结算余额
     */
    public static final int CODE_GET_PREBALANCE = 260;

    /**
     * reqCode
     * 新增商品
     */
    public static final int CODE_GOODS_ADDGOOD = 48;
    /**
     * reqCode
     * 商品详情
     */
    public static final int CODE_GOODS_DETAIL = 49;

    /**
     * reqCode
     * 商品列表页
     */
    public static final int CODE_GOODS_LIST = 50;

    /**
     * reqCode
     * 商品上下架
     */
    public static final int CODE_GOODS_SHELF = 51;

    /**
     * reqCode
     * 商品禁用
     */
    public static final int CODE_GOODS_DISABLE = 52;
    /**
     * reqCode
     * 获取商品分类信息
     */
    public static final int CODE_GOODS_SEARCH = 53;

    /**
     * reqCode
     * 获取商品sku属性列表
     */
    public static final int CODE_GOODS_PRODUCT = 54;
    /**
     * reqCode
     * 获取商品轮播图列表
     */
    public static final int CODE_GOODS_GALLERY = 55;
    /**
     * reqCode
     * 根据商品ID获取店铺ID
     */
    public static final int CODE_GOODS_GETSTORE = 56;

    /**
     * reqCode
     * 商品的销量，利润
     */
    public static final int CODE_GOODS_PROFIT = 57;

    /**
     * reqCode
     */
    public static final int CODE_SYSTEM_INIT = 64;

    /**
     * reqCode
     */
    public static final int CODE_SYSTEM_SUGGESTION = 65;

    /**
     * reqCode
     */
    public static final int CODE_SYSTEM_REGIONS = 66;

    /**
     * reqCode
     * 行为
     */
    public static final int CODE_SYSTEM_BEHAVIOR = 67;

    /**
     * reqCode
     * 上报分享
     */
    public static final int CODE_SYSTEM_BEHAVIOR_SHARE = 68;
    /**
     * reqCode
     * 支付宝支付
     */
    public static final int CODE_PAY_ALIPAY = 69;
    /**
     * reqCode
     * 微信支付
     */
    public static final int CODE_PAY_WEIXIN = 70;

    /**
     * reqCode
     * 订单是否支付
     */
    public static final int CODE_PAY_ISPAY = 71;

    /**
     * reqCode
     * 设置支付密码
     * password
     */
    public static final int CODE_PAY_AUTH_PWD = 144;
    /**
     * reqCode
     * 验证支付密码
     * password
     */
    public static final int CODE_PAY_CHECK_PWD = 145;
    /**
     * reqCode
     * 确认修改支付密码，保存密码
     * password
     */
    public static final int CODE_PAY_SAVE_PWD = 146;
    /**
     * reqCode
     * 验证修改支付密码，验证旧密码
     * password
     */
    public static final int CODE_PAY_UPDATE_PWD_OLDPWD = 147;
    /**
     * reqCode
     * 验证修改支付密码  验证验证码
     * password
     */
    public static final int CODE_PAY_UPDATE_PWD_SMS = 148;

    /**
     * reqCode
     * 我的发现（心得）
     */
    public static final int CODE_NOTES_ALL = 113;

    /**
     * reqCode
     * 店铺心得列表
     */
    public static final int CODE_NOTES_STORE = 114;

    /**
     * reqCode
     * 商品心得
     */
    public static final int CODE_NOTES_GOODS = 115;
    /**
     * reqCode
     * 分享自己心得
     */
    public static final int CODE_NOTES_SHARE = 116;
    /**
     * reqCode
     * 添加心得
     */
    public static final int CODE_NOTES_ADD = 117;
    /**
     * reqCode
     * 删除心得
     */
    public static final int CODE_NOTES_DEL = 118;

    /**
     * reqCode
     */
    public static final int CODE_STORE_DETAIL = 112;


    /**
     * reqCode
     * 商品评论
     */
    public static final int CODE_COMMENT_LIST = 128;

    /**
     * reqCode
     * 商品评论新增
     */
    public static final int CODE_COMMENT_ADD = 129;


    /**
     * reqCode
     * 进入订单详情
     */
    public static final int CODE_MANAGER_ORDERINFO = 96;
    /**
     * reqCode
     * 订单管理
     */
    public static final int CODE_MANAGER_ORDER = 97;
    /**
     * reqCode
     * 团队订单
     */
    public static final int CODE_MANAGER_TEAMORDER = 98;
    /**
     * reqCode
     * 成员管理
     */
    public static final int CODE_MANAGER_TEAM = 99;

    /**
     * reqCode
     * 取消订单
     */
    public static final int CODE_ORDER_CANCEL = 146;

    /**
     * reqCode
     * 我的售后列表
     */
    public static final int CODE_ORDER_REFUND_LIST = 144;
    /**
     * reqCode
     * 我的售后详情
     */
    public static final int CODE_ORDER_REFUND_DETAIL = 145;

    /**
     * reqCode
     * 余额预支付
     */
    public static final int CODE_ORDER_PREPAY = 147;

    /**
     * reqCode
     * 余额支付
     */
    public static final int CODE_ORDER_BALANCE_PAY = 148;

    /**
     * reqCode
     * 判断是否可以领取礼品
     */
    public static final int CODE_ORDER_GETGIFT = 149;

    /**
     * reqCode
     * 领赠品
     */
    public static final int CODE_ORDER_GIFTBUILD = 150;

    /**
     * reqCode
     * 微信支付
     */
    public static final int CODE_ORDER_GIFTWECHATPAY = 151;

    /**
     * reqCode
     * 支付宝支付
     */
    public static final int CODE_ORDER_GIFTALIPAY = 152;

    /**
     * reqCode
     * 邀请注册
     */
    public static final int CODE_MEMBER_INVIT = 401;

    /**
     * reqCode
     * 昵称对备注
     */
    public static final int CODE_MEMBER_NICKNAMEREMACK = 402;

    /**
     * reqCode
     * 取消绑定
     */
    public static final int CODE_MEMBER_BREAKLINK = 403;

    /**
     * reqCode
     * 获取分享提成设置
     */
    public static final int CODE_MEMBER_GETSHARES = 512;
    /**
     * reqCode
     * 设置分享分
     */
    public static final int CODE_MEMBER_DELSHARES = 513;

    /**
     * reqCode
     * 绑定微信
     */
    public static final int CODE_MEMBER_BINDWEIXIN = 514;
    /**
     * reqCode
     * 申请提现
     */
    public static final int CODE_MEMBER_WITHDRAW = 515;
    /**
     * reqCode
     * 通讯录
     */
    public static final int CODE_MEMBER_ADDRESSBOOK = 517;
    /**
     * reqCode
     * 课程视频列表
     */
    public static final int CODE_LESSON_VIEW = 518;
    /**
     * reqCode
     */
    public static final int CODE_LESSON_TEACHER = 519;


    /**
     * reqCode
     * 点赞或取消赞
     */
    public static final int CODE_LESSON_ADDPV = 520;


    /**
     * 二级菜单
     */
    public static final int CODE_CAYSE_MENU = 521;


    /**
     * reqCode
     * 日程表
     */
    public static final int CODE_MEMBER_SCHEDULE = 516;

    /**
     * reqCode
     * 搜索其用户
     */
    public static final int CODE_MEMBER_SEARCH = 528;

    /***
     * 计算运费
     */
    public static final int CODE_ORDER_FREIGHT = 88;


    /***
     * 订单数量
     */
    public static final int CODE_ORDER_COUNT = 89;
    /***
     * 申请售后
     */
    public static final int CODE_ORDER_ADDPLY = 87;
    /***
     * 订单详情
     */
    public static final int CODE_ORDER_GETORDERDETAIL = 84;
    /***
     * 订单列表
     */
    public static final int CODE_ORDER_GETORDERLIST = 83;
    /***
     * 提交订单
     */
    public static final int CODE_ORDER_ADDORDER = 82;
    /***
     * 标记发货
     */
    public static final int CODE_ORDER_FLOW_SHIP = 81;
    /***
     * 标记签收
     */
    public static final int CODE_ORDER_FLOW_RECEIVING = 80;

    /***
     * 查看物流信息
     */
    public static final int CODE_ORDER_LOGISTICSINFO = 86;

    /***
     * 订单删除
     */
    public static final int CODE_ORDER_DELETE = 85;

    /***
     * 商品分享
     */
    public static final int CODE_GOODS_SHARE = 304;
    /***
     * 实时查询分享链接
     */
    public static final int CODE_GOODS_SHORTURL = 305;
    /***
     * 搜索商品
     */
    public static final int CODE_SEARCH_GOODS = 306;
    /***
     * 热门搜索
     */
    public static final int CODE_HOT_SEARCH = 307;



}

package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.model.UserInfo;
import com.quavibex.xqzg.network.req.AddressReq;
import com.quavibex.xqzg.network.req.ModifyMemberReq;
import com.quavibex.xqzg.network.req.OperateCollectionReq;

import java.util.ArrayList;
import java.util.List;

/**
 * User account, payment password, address, course and login requests; all results come back
 * asynchronously.
 */
public interface IUserEngine {

	/** 获取用户信息 */
	void getUserInfo(int userId);

	/**验证交易密码*/
	void authPayPwd(int memberId, final String code);
	
	/**保存交易密码*/
	void savePayPwd(int memberId, final String newPasswod, final String code);
	
	/**修改交易密码*/
	void updatePayPasswod(int memberId, final String oldPassword, final String newPasswod, int type);
	
	/**检测交易密码是否存在*/
	void checkPayPwd(int memberId);
	
	/**
	 * 请求验证码
	 * @param mobile
	 * @param type
	 * @param userId
	 */
	void getSmeCode(String mobile,String type,int userId);
	
	/**
	 * 用户注册
	 * @param moible
	 * @param password
	 * @param code
	 * @param invite
	 * @param type 1 零售  2 批发
	 */
	void register(String moible,String password,String code,String invite,int type);
	
	/**
	 * 忘记密码
	 * @param mobile		手机号
	 * @param password		密码
	 * @param code			验证码
	 */
	void resetPassword(String mobile,String password,String code);
	
	/**
	 * 登录
	 * @param moible
	 * @param password
	 */
	void login(String moible,String password);
	
	/**
	 * 退出登陆
	 */
	void logout();
	
	/**
	 * 获取邀请信息
	 */
	void getInvit(int memberId);
	
	/**
	 * 获取用户的账户信息
	 * @param memberId
	 */
	void getAccountInfo(int memberId);
	
	/**
	 * 获取累计收益
	 * @param memberId
	 * @param page
	 */
	void getBalanceDetail(int memberId,int page);
	
	/**
	 * 获取累计收益（    预     估       ）
	 * @param memberId
	 * @param page
	 */
	void getPreBalanceDetail(int memberId,int page);
	
	/**
	 * 账户管理/获取提现记录列表
	 * @param memberId
	 * @param page
	 */
	void getWithdraw(int memberId,int page);
	
	/**
	 * 修改账户管理中的账户昵称
	 * @param memberId
	 * @param remark
	 */
	void setNicknameRemack(int memberId,String remark);
	
	/**
	 * 账户管理/添加提现记录
	 * @param memberId
	 * @param withdrwId
	 * @param amount
	 */
	void transacionWithdraw(int memberId, int withdrwId, double amount);
	
	/**
	 * 账户管理/删除账户管理下的账户
	 * @param addrId
	 */
	void RemoveManager(int addrId);
	
	/**
	 *账户管理/添加支付方式
	 */
	void addWithdrawAccount(int memberId,String name,String bankName);
	
	/**
	 * 账户管理/获取提现记录
	 * @param memberId
	 */
	void getWithdrawRecord(int memberId, int page);
	
	/**
	 * 修改个人信息
	 * @param modifyMember
	 */
	void settingMember(ModifyMemberReq modifyMember);
	
	/**
	 * 查看地址列表信息
	 */
	void getAddressList(int userId, int page, String keyword);
	
	/**
	 * 删除地址信息
	 */
	void delAddress(int shopId,int userId);
	
	/**
	 * 获取通讯录（获取手机里的手机号与平台数据库存在手机号的用户）
	 */
	void getAddressBook(int memberId, ArrayList<String> sjoins);
	
	/**
	 * 通过用户iD 和地址ID  查询地址详情
	 */
	void getAddressInfoById(int userId,int shopId );
	
	/**
	 * 修改地址信息
	 */
	void editAddress(AddressReq addressInfo);
	
	/**
	 * 添加地址信息
	 */
	void addAddress(AddressReq addressInfo);
	
	
	/**
	 * 人员搜索
	 * @param parentId		搜索者id
	 * @param name			搜索者名字
	 * @param level			搜索者等级
	 * @param phone			搜索者电话
	 * @param page			分页数
	 */
	void getMemberSearch(int parentId, String name, String level, String phone, int page);
	
	/**
	 * 设置默认地址
	 * @param defalutId		地址Id
	 * @param memberId		用户ID
	 */
	void setDefaultAddress(int defalutId, int memberId);
	
	/**
	 * 获取默认地址
	 * @param memberid		用户ID
	 */
	void getDefaultAddress(int memberid);
	
	/**
	 * 批量获取环信信息
	 * @param ids		需要获取的用户的id
	 */
	void getRCchatList(List<Integer> ids);
	
	 /**
	  * 获取融云token
	  * @param memberId	用户id
	  */
	void getRCToken(int memberId);

	/**
	 * 课程列表
	 * @param category 健康课程0，农产品知识1
	 */
	void getCayseMenu(int category);

	/**id 课程阅读量
	 * @param id  课程ID
	 */
	void getLessonAddpv(int id);
	
	/**
	 * 获取课程老师，课程公共信息
	 */
	void getLessonTeacher();
	/**id
	 * 课程详情
	 * @param id 课程ID
	 */
	void getLessonView(int id);
	
	/**userId 用户收藏列表
	 * @param userId 用户id
	 */
	void getUserCollection(int userId,int page);
	
	/** userId,id 用户收藏 用户添加收藏
	 * @param operateCollectionReq
	 */
	void getOperateCollection(OperateCollectionReq operateCollectionReq);
	
	
	/**
	 * 用户收藏/取消收藏
	 * @param collectionReq
	 */
	void userCollection(OperateCollectionReq collectionReq);
	
	/**
	 * Fetches the schedule for one user.
	 */
	void getSchedule(int userId);
	
	/**
	 * 用户的分享记录
	 */
	void getUserShares(int userId,int page);
	
	/**
	 * 用户的收藏夹记录
	 */
	void getUserFavorites(int userId,int page);
	
	/** 第三方微信登陆
	 * @param openId         授权之后的code
	 * @param type           授权的类型   微信登陆为 weixinLogin
	 * @param nickname 		用户的微信昵称
	 * @param avatar 		用户的微信头像
	 */
	void memberOtherLogin(String openId, String type, String nickname,
			String avatar);
	
	/**
	 * 微信绑定手机号或者微信登录
	 * @param mobile
	 * @param password
	 * @param userInfo
	 */
	void bindWeixinWithPhone(String mobile, String password, UserInfo userInfo);

	void delShareGoods(int id, int goodsId);

	void getCoupons(int memberId, int shopid, int usedType, int pageno, double money);

}

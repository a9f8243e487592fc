/*
 * Declares the result hooks for user-facing requests: SMS codes, login and registration, profile
 * and member settings, addresses, favorites, balance, withdrawals and transactions, chat and
 * sharing lists, lessons, member search, coupons and the payment password. Every request is a
 * pair: a success hook receiving a parsed response object and a fail hook receiving an int error
 * number plus a message string. The nested Stub implements all of them with empty bodies, so a
 * screen can extend it and override only the pairs for the requests it issues, while the rest do
 * nothing.
 */
package com.quavibex.xqzg.network.impl;

import com.quavibex.xqzg.model.AddressBookBaseResp;
import com.quavibex.xqzg.model.CauseMenuBaseResp;
import com.quavibex.xqzg.model.CoursewareBaseResp;
import com.quavibex.xqzg.model.CoursewareTeacherBeanResp;
import com.quavibex.xqzg.model.DepositRecordResp;
import com.quavibex.xqzg.model.DepostProgressBaseResp;
import com.quavibex.xqzg.model.SearchMemberBaseResp;
import com.quavibex.xqzg.network.resp.AddressResp;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetAccountBalanceResp;
import com.quavibex.xqzg.network.resp.GetAddressListResp;
import com.quavibex.xqzg.network.resp.GetBalanceDetailResp;
import com.quavibex.xqzg.network.resp.GetCouponsResp;
import com.quavibex.xqzg.network.resp.GetFavGoodsResp;
import com.quavibex.xqzg.network.resp.GetInvitResp;
import com.quavibex.xqzg.network.resp.GetPreBalanceDetailResp;
import com.quavibex.xqzg.network.resp.GetRcTokenResp;
import com.quavibex.xqzg.network.resp.GetShareGoodsResp;
import com.quavibex.xqzg.network.resp.GetTransactionRecodResp;
import com.quavibex.xqzg.network.resp.GetUserResp;
import com.quavibex.xqzg.network.resp.RCUserInfoResp;

public interface UserCallback extends ActionCallback {

    /**
     * SMS code requests report success with a bare BaseResp, so whatever the handler reads must
     * come from that base type.
     */
    void onGetSmsCodeSuccess(BaseResp response);

    void onGetSmsCodeFail(final int errno, final String error);

    /**
     * Login, registration, user-info fetch and the Weixin binding further down all deliver
     * GetUserResp, so one private method in a listener can process the result for all four.
     */
    void onLoginSuccess(GetUserResp response);

    void onLoginFail(final int errno, final String error);

    void onRegisterSuccess(GetUserResp response);

    void onRegisterFail(final int errno, final String error);

    void onResetPwdSuccess(BaseResp response);

    void onResetPwdFail(final int errno, final String error);

    void onLogoutSuccess(BaseResp response);

    void onLogoutFail(final int errno, final String error);

    void onGetUserInfoSuccess(GetUserResp response);

    void onGetUserInfoFail(final int errno, final String error);

    void settingMemberSuccess(BaseResp response);

    void settingMemberFail(final int errno, final String error);

    /**
     * Adding an address and reading the default address both deliver AddressResp, while the list
     * fetch uses GetAddressListResp.
     */
    void addAddressSuccess(AddressResp response);

    void addAddressFail(final int errno, final String error);

    void getAddressListSuccess(GetAddressListResp response);

    void getAddressListFail(final int errno, final String error);

    void getDefaultAddressSuccess(AddressResp response);

    void getDefaultAddressFail(final int errno, final String error);

    /**
     * Set-default, delete, edit and the address-info fetch all deliver plain BaseResp, not
     * AddressResp.
     */
    void setDefaultAddressSuccess(BaseResp response);

    void setDefaultAddressFail(final int errno, final String error);

    void delAddressSuccess(BaseResp response);

    void delAddressFail(final int errno, final String error);

    void editAddressSuccess(BaseResp response);

    void editAddressFail(final int errno, final String error);

    void getAddressInfoSuccess(BaseResp response);

    void getAddressInfoFail(final int errno, final String error);

    /**
     * The favorites listing delivers GetFavGoodsResp, while operateCollection reports only
     * BaseResp.
     */
    void getUserFavoritesSuccess(GetFavGoodsResp response);

    void getUserFavoritesFail(final int errno, final String error);

    void operateCollectionSuccess(BaseResp response);

    void operateCollectionFail(final int errno, final String error);

    /**
     * Account info uses GetAccountBalanceResp and the record fetch uses GetTransactionRecodResp;
     * adding a withdrawal and the transaction call get only BaseResp.
     */
    void onGetAccountInfoSuccess(GetAccountBalanceResp response);

    void onGetAccountInfoFail(final int errno, final String error);

    void onAddWithdrawSuccess(BaseResp response);

    void onAddWithdrawFail(final int errno, final String error);

    void onGetRecordSuccess(GetTransactionRecodResp response);

    void onGetRecordFail(final int errno, final String error);

    void onTransactionSuccess(BaseResp response);

    void onTransactionFail(final int errno, final String error);

    /**
     * Token and invitation fetches each have their own response type, GetRcTokenResp and
     * GetInvitResp.
     */
    void onGetRcTokenSuccess(GetRcTokenResp response);

    void onGetRcTokenFail(final int errno, final String error);

    void onGetInvitSuccess(GetInvitResp response);

    void onGetInvitFail(final int errno, final String error);

    /**
     * The SetNicknameRemack and RemoveManager pairs report only BaseResp on success.
     */
    void onSetNicknameRemackSuccess(BaseResp response);

    void onSetNicknameRemackFail(final int errno, final String error);

    void onRemoveManagerSuccess(BaseResp response);

    void onRemoveManagerFail(final int errno, final String error);

    /**
     * Balance detail and pre-balance detail use separate response types, GetBalanceDetailResp and
     * GetPreBalanceDetailResp, so each needs its own override.
     */
    void onGetBalanceDetailSuccess(GetBalanceDetailResp response);

    void onGetBalanceDetailFail(final int errno, final String error);

    void onGetPreBalanceSuccess(GetPreBalanceDetailResp response);

    void onGetPreBalanceFail(final int errno, final String error);

    /**
     * The fail hook here is spelled onGetChatlistFail with a lowercase l, unlike
     * onGetChatListSuccess; Java names are case-sensitive, so an override must use that exact
     * spelling.
     */
    void onGetChatListSuccess(RCUserInfoResp response);

    void onGetChatlistFail(final int errno, final String msg);

    /**
     * The share list delivers GetShareGoodsResp; deleting a share gets BaseResp.
     */
    void onGetShareListSuccess(GetShareGoodsResp response);

    void onGetShareListFail(final int errno, final String msg);

    void onDelShareSuccess(BaseResp response);

    void onDelShareFail(final int errno, final String msg);

    void onBindWeixinSuccess(GetUserResp response);

    void onBindWeixinFail(final int errno, final String msg);

    /**
     * Withdrawal records arrive as DepositRecordResp and progress as DepostProgressBaseResp; the
     * next two fail hooks name their first parameter errnon, which has no effect on overriding
     * since only parameter types form the signature.
     */
    void onGetWithdrawSuccess(DepositRecordResp response);

    void onGetWithdrawFail(final int errno, final String msg);

    void onGetScheduleSuccess(DepostProgressBaseResp response);

    void onGetScheduleFail(final int errnon, final String msg);

    /**
     * Address book results arrive as AddressBookBaseResp.
     */
    void onGetAddressBookSuccess(AddressBookBaseResp response);

    void onGetAddressBookFail(final int errnon, final String msg);

    /**
     * The three lesson pairs use CoursewareBaseResp for the query, CoursewareTeacherBeanResp for
     * the teacher fetch and plain BaseResp for AddPv.
     */
    void onGetLessonQuerySuccess(CoursewareBaseResp response);

    void onGetLessonQueryFail(final int errno, final String msg);

    void onGetLessonTeacherSuccess(CoursewareTeacherBeanResp response);

    void onGetLessonTeacherFail(final int errno, final String msg);

    void onGetLessonAddPvSuccess(BaseResp response);

    void onGetLessonAddPvFail(final int errno, final String msg);

    /**
     * CayseMenu, member search and coupons each deliver their own response type.
     */
    void onGetCayseMenuSuccess(CauseMenuBaseResp response);

    void onGetCayseMenuFail(final int errno, final String msg);

    void onGetMemberSearchSuccess(SearchMemberBaseResp response);

    void onGetMemberSearchFail(final int errno, final String msg);

    void onGetCouponsSuccess(GetCouponsResp response);

    void onGetCouponsFail(final int errno, final String msg);

    /**
     * Saving, checking and updating the payment password all succeed with plain BaseResp and fail
     * with the usual error number and message.
     */
    void onSavePayPwdSuccess(BaseResp response);

    void onSavePayPwdFail(final int errno, final String msg);

    void onCheckPayPwdSuccess(BaseResp response);

    void onCheckPayPwdFail(final int errno, final String msg);

    void onUpdatePayPasswordSuccess(BaseResp response);

    void onUpdatePayPasswordFail(final int errno, final String msg);


    /**
     * Stub omits the final modifiers the interface puts on fail parameters; final on a parameter
     * is not part of the signature, so these still override. A subclass that overrides nothing
     * here reacts to no result at all, and a method added to UserCallback must also be added here
     * or Stub stops compiling.
     */
    class Stub implements UserCallback {

        /**
         * Every body in Stub is empty, so an un-overridden success or failure is dropped with no
         * log or rethrow.
         */
        @Override
        public void onGetSmsCodeSuccess(BaseResp response) {

        }

        @Override
        public void onGetSmsCodeFail(int errno, String error) {

        }

        @Override
        public void onLoginSuccess(GetUserResp response) {

        }

        @Override
        public void onLoginFail(int errno, String error) {

        }

        @Override
        public void onRegisterSuccess(GetUserResp response) {

        }

        @Override
        public void onRegisterFail(int errno, String error) {

        }

        @Override
        public void onResetPwdSuccess(BaseResp response) {

        }

        @Override
        public void onResetPwdFail(int errno, String error) {

        }

        @Override
        public void onLogoutSuccess(BaseResp response) {

        }

        @Override
        public void onLogoutFail(int errno, String error) {

        }

        @Override
        public void onGetUserInfoSuccess(GetUserResp response) {

        }

        @Override
        public void onGetUserInfoFail(int errno, String error) {

        }

        @Override
        public void settingMemberSuccess(BaseResp response) {

        }

        @Override
        public void settingMemberFail(int errno, String error) {

        }

        @Override
        public void addAddressSuccess(AddressResp response) {

        }

        @Override
        public void addAddressFail(int errno, String error) {

        }

        @Override
        public void getAddressListSuccess(GetAddressListResp response) {

        }

        @Override
        public void getAddressListFail(int errno, String error) {

        }

        @Override
        public void getDefaultAddressSuccess(AddressResp response) {

        }

        @Override
        public void getDefaultAddressFail(int errno, String error) {

        }

        /**
         * Stub declares the delete pair before the set-default pair; member order has no effect on
         * dispatch.
         */
        @Override
        public void delAddressSuccess(BaseResp response) {

        }

        @Override
        public void delAddressFail(int errno, String error) {

        }

        @Override
        public void setDefaultAddressSuccess(BaseResp response) {

        }

        @Override
        public void setDefaultAddressFail(int errno, String error) {

        }

        @Override
        public void editAddressSuccess(BaseResp response) {

        }

        @Override
        public void editAddressFail(int errno, String error) {

        }

        @Override
        public void getAddressInfoSuccess(BaseResp response) {

        }

        @Override
        public void getAddressInfoFail(int errno, String error) {

        }

        @Override
        public void getUserFavoritesSuccess(GetFavGoodsResp response) {

        }

        @Override
        public void getUserFavoritesFail(int errno, String error) {

        }

        @Override
        public void operateCollectionSuccess(BaseResp response) {

        }

        @Override
        public void operateCollectionFail(int errno, String error) {

        }

        @Override
        public void onGetAccountInfoSuccess(GetAccountBalanceResp response) {

        }

        @Override
        public void onGetAccountInfoFail(int errno, String error) {

        }

        @Override
        public void onAddWithdrawSuccess(BaseResp response) {

        }

        @Override
        public void onAddWithdrawFail(int errno, String error) {

        }

        @Override
        public void onGetRecordSuccess(GetTransactionRecodResp response) {

        }

        @Override
        public void onGetRecordFail(int errno, String error) {

        }

        @Override
        public void onTransactionSuccess(BaseResp response) {

        }

        @Override
        public void onTransactionFail(int errno, String error) {

        }

        @Override
        public void onGetRcTokenSuccess(GetRcTokenResp response) {

        }

        @Override
        public void onGetRcTokenFail(int errno, String error) {

        }

        @Override
        public void onGetInvitSuccess(GetInvitResp response) {

        }

        @Override
        public void onGetInvitFail(int errno, String error) {

        }

        @Override
        public void onSetNicknameRemackSuccess(BaseResp response) {

        }

        @Override
        public void onSetNicknameRemackFail(int errno, String error) {

        }

        @Override
        public void onRemoveManagerSuccess(BaseResp response) {

        }

        @Override
        public void onRemoveManagerFail(int errno, String error) {

        }

        @Override
        public void onGetBalanceDetailSuccess(GetBalanceDetailResp response) {

        }

        @Override
        public void onGetBalanceDetailFail(int errno, String error) {

        }

        @Override
        public void onGetPreBalanceSuccess(GetPreBalanceDetailResp response) {

        }

        @Override
        public void onGetPreBalanceFail(int errno, String error) {

        }

        @Override
        public void onGetChatListSuccess(RCUserInfoResp response) {

        }

        /**
         * An override must keep the lowercase l of onGetChatlistFail to replace this empty body.
         */
        @Override
        public void onGetChatlistFail(int errno, String msg) {

        }

        @Override
        public void onGetShareListSuccess(GetShareGoodsResp response) {

        }

        @Override
        public void onGetShareListFail(int errno, String msg) {

        }

        @Override
        public void onDelShareSuccess(BaseResp response) {

        }

        @Override
        public void onDelShareFail(int errno, String msg) {

        }

        @Override
        public void onBindWeixinSuccess(GetUserResp response) {

        }

        @Override
        public void onBindWeixinFail(int errno, String msg) {

        }

        @Override
        public void onGetWithdrawSuccess(DepositRecordResp response) {

        }

        @Override
        public void onGetWithdrawFail(int errno, String msg) {

        }

        @Override
        public void onGetScheduleSuccess(DepostProgressBaseResp response) {

        }

        /**
         * The errnon parameter name here and in onGetAddressBookFail can be renamed freely in a
         * subclass, as parameter names are not checked when overriding.
         */
        @Override
        public void onGetScheduleFail(int errnon, String msg) {

        }

        @Override
        public void onGetAddressBookSuccess(AddressBookBaseResp response) {

        }

        @Override
        public void onGetAddressBookFail(int errnon, String msg) {

        }

        /**
         * The respone parameter name used by the lesson and CayseMenu stubs is only a local name
         * and does not bind subclasses.
         */
        @Override
        public void onGetLessonQuerySuccess(CoursewareBaseResp respone) {

        }

        @Override
        public void onGetLessonQueryFail(int errno, String msg) {

        }

        @Override
        public void onGetLessonTeacherSuccess(CoursewareTeacherBeanResp respone) {

        }

        @Override
        public void onGetLessonTeacherFail(int errno, String msg) {

        }

        @Override
        public void onGetLessonAddPvSuccess(BaseResp respone) {

        }

        @Override
        public void onGetLessonAddPvFail(int errno, String msg) {

        }

        @Override
        public void onGetCayseMenuSuccess(CauseMenuBaseResp respone) {

        }

        @Override
        public void onGetCayseMenuFail(int errno, String msg) {

        }

        @Override
        public void onGetMemberSearchSuccess(SearchMemberBaseResp response) {

        }

        @Override
        public void onGetMemberSearchFail(int errno, String msg) {

        }

        @Override
        public void onGetCouponsSuccess(GetCouponsResp response) {

        }

        @Override
        public void onGetCouponsFail(int errno, String msg) {

        }

        @Override
        public void onSavePayPwdSuccess(BaseResp response) {

        }

        @Override
        public void onSavePayPwdFail(int errno, String msg) {

        }

        @Override
        public void onCheckPayPwdSuccess(BaseResp response) {

        }

        @Override
        public void onCheckPayPwdFail(int errno, String msg) {

        }

        /**
         * Like every other stub, the update-password hooks ignore both the response and the error,
         * so a listener must override both to surface either outcome.
         */
        @Override
        public void onUpdatePayPasswordSuccess(BaseResp response) {

        }

        @Override
        public void onUpdatePayPasswordFail(int errno, String msg) {

        }
    }
}

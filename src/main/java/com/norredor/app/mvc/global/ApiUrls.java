/*
 * Holds the app's server endpoint addresses as static string constants, each formed by appending a
 * fixed path to one shared base address. The base is read once when the class is first
 * initialized, and every other constant is built from it in declaration order, so all endpoints
 * follow whatever mode that call returned at that moment. Paths sit under /service/ad/ and
 * /service/bo/ for the two roles named in the line comments, and under /service/common,
 * /service/Common and /service/login for shared calls.
 */
package com.norredor.app.mvc.global;

import com.norredor.app.utils.AppConfig;

/**
 * api接口地址
 */

public class ApiUrls {

    /**
     * AppConfig here resolves to the imported com.norredor.app.utils.AppConfig, not the AppConfig
     * class in this package, because a single-type import shadows same-package types. Since
     * baseUrl comes from a method call, it is not a compile-time constant. The URLs are therefore
     * computed at runtime, not inlined into callers, and none of them change if the mode changes
     * after ApiUrls is loaded. It must stay above the other fields, because the compiler rejects a
     * simple-name forward reference to it.
     */
    public static final String baseUrl = AppConfig.getCurrentModeNew();
    /**
     * Each path is appended verbatim, with its own leading slash, and nothing adds or trims a
     * slash at the join. If baseUrl were X, this would be
     * X/service/ad/conversation_repair/getConversationRepairList. This constant and
     * boConversationRepairListUrl differ only in the ad or bo segment, and the two
     * getConversationRepairDetail constants pair the same way.
     */
    public static final String adConversationRepairListUrl = baseUrl + "/service/ad/conversation_repair/getConversationRepairList"; // 物业-协商维修-问题列表
    public static final String boConversationRepairListUrl = baseUrl + "/service/bo/conversation_repair/getConversationRepairList"; // 业主-协商维修-问题列表
    public static final String uploadImgFileThumbUrl = baseUrl + "/service/upload/uploadImgFileThumb"; // 上传图片
    public static final String boHouseNodePathUrl = baseUrl + "/service/bo/conversation_repair/getBOHouseNodePath"; // 业主-协商维修-房屋信息
    public static final String createConversationRepairUrl = baseUrl + "/service/bo/conversation_repair/createConversationRepair"; // 业主-协商维修-报修
    public static final String commentConversationUrl = baseUrl + "/service/bo/conversation_repair/commentConversation"; // 业主-协商维修-提交评价
    public static final String boConversationRepairDetailUrl = baseUrl + "/service/bo/conversation_repair/getConversationRepairDetail"; // 业主-协商维修-详情
    public static final String payConversationRepairUrl = baseUrl + "/service/bo/conversation_repair/payConversationRepair"; // 业主-协商维修-确认付款
    public static final String cancelConversationRepairUrl = baseUrl + "/service/bo/conversation_repair/cancelConversationRepair"; // 业主-协商维修-取消报修
    public static final String setConversationRepairCostUrl = baseUrl + "/service/ad/conversation_repair/setConversationRepairCost"; // 物业-协商维修-提交报价
    public static final String adConversationRepairDetailUrl = baseUrl + "/service/ad/conversation_repair/getConversationRepairDetail"; // 物业-协商维修-问题详情
    public static final String confirmConversationPaidUrl = baseUrl + "/service/ad/conversation_repair/confrimConversationPaid"; // 物业-协商维修-确认支付
    public static final String assignConversationRepairTaskUrl = baseUrl + "/service/ad/conversation_repair/assignConversationRepairTask"; // 物业-协商维修-分发任务
    public static final String closeConversationRepairTaskUrl = baseUrl + "/service/ad/conversation_repair/closeConversationRepairTask"; // 物业-协商维修-关闭任务
    /**
     * The two login endpoints share /service/login/ and differ only in the last segment,
     * ownerLogin or adminLogin.
     */
    public static final String ownerLoginUrl = baseUrl + "/service/login/ownerLogin"; // 业主登录
    public static final String adminLoginUrl = baseUrl + "/service/login/adminLogin"; // 工作人员登录
    public static final String repairerInfoListUrl = baseUrl + "/service/ad/conversation_repair/getRepairerInfoList"; // 物业-协商维修-维修人员列表
    public static final String boNoticeListUrl = baseUrl + "/service/bo/notice/getBONoticeList"; // 业主-公告栏
    public static final String hongbaoRecordListUrl = baseUrl + "/service/bo/hongbao/getHongbaoRecordList"; // 业主-红包历史记录
    public static final String rechargeProductsListUrl = baseUrl + "/service/bo/recharge/getRechargeProductsList"; // 业主-充值产品列表
    public static final String submitRechargeOrderUrl = baseUrl + "/service/bo/recharge/submitRechargeOrder"; // 业主-提交充值
    public static final String rechargeRecordUrl = baseUrl + "/service/bo/recharge/getRechargeRecord"; // 业主-充值记录
    public static final String boPointsInfoUrl = baseUrl + "/service/bo/points/getBOPointsInfo"; // 业主-积分信息
    public static final String pointsRecordListUrl = baseUrl + "/service/bo/points/getPointsRecordList"; // 业主-积分记录
    /**
     * This group and demoCommunityListUrl are built on the same base as the other constants, under
     * the common and Common path segments rather than a role segment.
     */
    public static final String sendSmsUrl = baseUrl + "/service/Common/sendSMS"; // 发送验证码
    public static final String boResetPasswordUrl = baseUrl + "/service/common/boResetPassword"; // 重置登录密码
    public static final String registUrl = baseUrl + "/service/common/regist"; // 注册
    public static final String demoCommunityListUrl = baseUrl + "/service/Common/getDemoCommunityList"; // 获取示例社区列表
    public static final String activateHongbaoByUnlockUrl = baseUrl + "/service/bo/hongbao/activatesHongbaoByUnlock"; // 业主-开门触发红包
    public static final String postHongbaoUrl = baseUrl + "/service/bo/hongbao/postHongbao"; // 业主-送出红包
    public static final String notPostHongbaoListUrl = baseUrl + "/service/bo/hongbao/getNotPostHongbaoList"; // 业主-红包未送出列表
    public static final String uploadUnlockLogUrl = baseUrl + "/service/bo/access/uploadUnlockLog"; // 业主-上传开门日志
    /**
     * The authorize constants from here to authorizeQrcodeContentUrl, together with grantorListUrl
     * below, all sit under /service/bo/authorize/.
     */
    public static final String authorizeHouseListUrl = baseUrl + "/service/bo/authorize/getAuthorizeHouseList"; // 授权-授权人房屋列表
    public static final String delAuthorizeUrl = baseUrl + "/service/bo/authorize/delAuthorize"; // 授权-删除某个被授权人
    public static final String granteeListUrl = baseUrl + "/service/bo/authorize/getGranteeList"; // 授权-被授权人列表
    public static final String applyAuthorizeUrl = baseUrl + "/service/bo/authorize/applyAuthorize"; // 授权-申请授权
    public static final String confirmAuthorizeUrl = baseUrl + "/service/bo/authorize/confrimAuthorize"; // 授权-确认授权
    public static final String cancelAuthorizeUrl = baseUrl + "/service/bo/authorize/cancelAuthorize"; // 授权-取消授权
    public static final String authorizeQrcodeContentUrl = baseUrl + "/service/bo/authorize/getAuthorizeQrcodeContent"; // 授权-二维码内容
    public static final String propertyFeeHistoryUrl = baseUrl + "/service/bo/property_fee/getPropertyFeeHistory"; // 业主-物业费缴纳历史
    public static final String propertyFeeListUrl = baseUrl + "/service/bo/property_fee/getPropertyFeeList"; // 业主-物业费列表
    public static final String currentPropertyFeeUrl = baseUrl + "/service/bo/property_fee/getCurrentPropertyFee"; // 业主-当前物业费
    public static final String payPropertyFeeUrl = baseUrl + "/service/bo/property_fee/payPropertyFee"; // 业主-缴纳物业费
    /**
     * tempAuthCodeUrl, unlockLogListUrl and uploadUnlockLogUrl share the /service/bo/access/
     * prefix.
     */
    public static final String tempAuthCodeUrl = baseUrl + "/service/bo/access/getTempAuthCode"; // 业主-临时授权码
    public static final String unlockLogListUrl = baseUrl + "/service/bo/access/getUnlockLogList"; // 业主-开门日志
    public static final String grantorListUrl = baseUrl + "/service/bo/authorize/getGrantorList"; // 授权-授权人列表
    public static final String houseListUrl = baseUrl + "/service/bo/bowner/getHouseList"; // 业主-房屋列表
    public static final String updateBoInfoUrl = baseUrl + "/service/bo/Bowner/updateBOInfo"; // 业主-修改个人信息
    public static final String modifyPasswordUrl = baseUrl + "/service/bo/Bowner/modifyPassword"; // 业主-修改密码
    public static final String boDetailUrl = baseUrl + "/service/bo/bowner/getBODetail"; // 业主-个人信息
    public static final String boBaseStatistInfoUrl = baseUrl + "/service/bo/bowner/getBOBaseStatistInfo"; // 业主-基本统计信息
    /**
     * Every constant from shopHomeUrl to likeCommentUrl shares the /service/bo/shop/ prefix.
     */
    public static final String shopHomeUrl = baseUrl + "/service/bo/shop/getShopHome"; // 商城首页
    public static final String shareInfoUrl = baseUrl + "/service/bo/shop/getShareInfo"; // 商城分享信息
    public static final String commentShopUrl = baseUrl + "/service/bo/shop/commentShop"; // 评论商家
    public static final String shopDetailUrl = baseUrl + "/service/bo/shop/getShopDetail"; // 商家详情
    public static final String shopFootprintListUrl = baseUrl + "/service/bo/shop/getShopFootprintList"; // 业主足迹历史
    public static final String shopCommentListUrl = baseUrl + "/service/bo/shop/getShopCommentList"; // 商家评论
    public static final String likeCommentUrl = baseUrl + "/service/bo/shop/likeComment"; // 评论点赞
    public static final String advInfoUrl = baseUrl + "/service/common/getAdvInfo"; // 获取广告信息


}

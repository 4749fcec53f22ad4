/*
 * Holds string constants that name message handler actions, notification and response prefixes,
 * and user-update notification types. Most are produced by StringDecoder.decode once, when the
 * class is initialised, so their text stays fixed for the life of the process. The five
 * notification types are plain string literals.
 */
package app.messages;

import strings.StringDecoder;

/**
 * 消息动作常量
 * 定义消息处理器的action标识符
 */
public class MessageActions {
    
    // ========== 测试相关 ==========
    public static final String testHandler = StringDecoder.decode(new byte[]{}, "");
    
    // ========== 用户相关 ==========
    public static final String loginHandler = StringDecoder.decode(new byte[]{}, "");
    
    // ========== 商品相关 ==========
    public static final String goodsListHandler = StringDecoder.decode(new byte[]{}, "");
    
    // ========== 兑换相关 ==========
    public static final String exchangeOrderHandler = StringDecoder.decode(new byte[]{}, "");
    /**
     * Every decoded field is set during static initialisation, so an exception in
     * StringDecoder.decode would stop the whole class from loading.
     */
    public static final String exchangeListHandler = StringDecoder.decode(new byte[]{}, "");
    
    // ========== 内购相关 ==========
    public static final String iapOrderHandler = StringDecoder.decode(new byte[]{}, "");
    public static final String iapCallbackHandler = StringDecoder.decode(new byte[]{}, "");
    public static final String iapNotifyAckHandler = StringDecoder.decode(new byte[]{}, "");
    
    // ========== 订阅相关 ==========
    public static final String subscribeOrderHandler = StringDecoder.decode(new byte[]{}, "");
    public static final String subscribeCallbackHandler = StringDecoder.decode(new byte[]{}, "");
    
    // ========== 积分墙相关 ==========
    public static final String offerwallOffersHandler = StringDecoder.decode(new byte[]{}, "");
    
    public static final String updateInfoHandler = StringDecoder.decode(new byte[]{}, "");
    public static final String feedbackHandler = StringDecoder.decode(new byte[]{}, "");
    public static final String faqUrlHandler = StringDecoder.decode(new byte[]{}, "");
    
    // ========== 通知前缀 ==========
    public static final String notifyPrefix = StringDecoder.decode(new byte[]{}, "");
    public static final String responsePrefix = StringDecoder.decode(new byte[]{}, "");
    
    // ========== 通知消息类型 ==========
    public static final String notifyUpdateUserInfo = "NOTIFY_UPDATE_USER_INFO";
    /**
     * The notification types are compile-time constants, so their text is inlined into the code
     * that uses them, whereas the decoded fields are read at run time.
     */
    public static final String notifyUpdateUserExchange = "NOTIFY_UPDATE_USER_EXCHANGE";
    public static final String notifyUpdateUserIap = "NOTIFY_UPDATE_USER_IAP";
    public static final String notifyUpdateUserSubscribe = "NOTIFY_UPDATE_USER_SUBSCRIBE";
    public static final String notifyUpdateUserFaqUnreadCount = "NOTIFY_UPDATE_USER_FAQ_UNREADCOUNT";
}

/*
 * Process-wide static switches and strings read across the app. Every field starts false or empty,
 * and only the run-time group is expected to change while the app runs. Values live as long as the
 * process and return to their defaults after a restart.
 */
package com.ixnevan.utils;

/**
 * Build flavour switches. All are off by default (normal build, debug off); the few that the
 * code assigns at run time are state flags.
 */
public final class AppConfig {
	// debug switches
	public static boolean DEBUG = false;
	/**
	 * These debug names overlap, but each is a separate field, so setting one leaves the others
	 * unchanged.
	 */
	public static boolean debug = false;
	public static boolean debugEnabled = false;
	public static boolean debugLogging = false;
	public static boolean debugMode = false;
	public static boolean isDebug = false;
	public static boolean logEnabled = false;

	// flavour: server, login and requests
	public static boolean isVip = false;
	public static boolean isSubVip = false;
	public static boolean vipMode = false;
	public static boolean vipServerEnabled = false;
	public static boolean simpleRequest = false;
	public static boolean simpleV2Request = false;
	public static boolean appendConfigSuffix = false;
	public static boolean useHashedConfig = false;
	public static boolean useCnf = false;
	public static boolean useDirectConnect = false;
	public static boolean pushDisabled = false;
	public static boolean gcmEnabled = false;
	public static boolean NEED_RELOGIN = false;
	/**
	 * The strings start empty rather than null, so callers can compare or concatenate them without
	 * a null check.
	 */
	public static String channel = "";
	public static String loginType = "";
	public static String variant = "";

	// activation and distribution
	public static boolean ACTIVATION_ENABLED = false;
	public static boolean isDistributor = false;
	public static boolean isHostedVersion = false;

	// referral and install tracking
	public static boolean referralEnabled = false;
	public static boolean installTrackingEnabled = false;
	public static boolean useReferralChannel = false;
	/**
	 * Empty until assigned; read together with useReferralChannel.
	 */
	public static String referralChannel = "";

	// purchase
	public static boolean billingEnabled = false;
	public static boolean directPurchase = false;
	public static boolean purchaseEnabled = false;
	public static boolean hideCardDetail = false;
	public static boolean smsSuffixEnabled = false;
	public static boolean extraSmsSuffixEnabled = false;
	public static boolean tvaSmsSyntax = false;

	// display
	public static boolean liteMode = false;
	public static boolean forceDefaultTheme = false;
	public static boolean useOriginalAppName = false;
	public static boolean rateAppEnabled = false;
	public static boolean AVATAR_USE_NETWORK = false;
	public static boolean ENABLE_MAXI_USERNAME = false;
	public static boolean hideNames = false;
	public static boolean hidePlayerInfo = false;
	public static boolean maskNames = false;
	public static boolean maskPlayerName = false;
	public static boolean skipAvatarLoading = false;
	public static boolean enabled = false;

	// run-time state
	public static boolean isLoggedIn = false;
	/**
	 * Written while the app runs. Being static, it is shared by every screen and thread of the
	 * process.
	 */
	public static boolean connected = false;
	public static boolean forceReconnect = false;

	/**
	 * A private constructor, so the class is only used through its static fields.
	 */
	private AppConfig() {
	}
}

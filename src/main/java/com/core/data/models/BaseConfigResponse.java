/*
 * Holds the app configuration as one flat set of public fields on top of BaseResponseModel: URLs,
 * feature switches, timings, counters and texts. Nested inner classes group related settings such
 * as banner, payment, loyalty prefixes, analytics switches and event pop-ups. A few fields get
 * starting values from initializers, and the rest begin at Java defaults (null, false or 0). The
 * nested classes are non-static, so each of their instances belongs to an enclosing
 * BaseConfigResponse.
 */
package com.core.data.models;

import java.util.ArrayList;

public class BaseConfigResponse extends BaseResponseModel {
    public String support;
    public String videobaseurl;
    public String cdnbaseurl;
    public String customercareemail;
    public boolean enableManualPickUpFlow;
    public String googleAPIKey;
    public String tnclink;
    public String playstoreurl;
    public String leftmenu_url;
    public LoyaltyThankyouText loyaltyThankyouText;
    public String defaultStoreId;
    public long orderProcessTime;
    public int timeout;
    /**
     * Starts at 0 on a new instance.
     */
    public int unifiedPollingTime = 0;
    /**
     * Starts true. It is the only boolean at this level with a true initializer; the other
     * initialized switches start false.
     */
    public boolean isSavedCardFeatureDisabled = true;
    public boolean isDuplicateOrderRequired = false;
    public AddOnBanner addonBanner;
    public Payment payment;
    public boolean showFormattedAddress;
    public int maximumcartitems;
    public String bottomnavigation_url;
    public boolean isManualLocatorEnable;
    public boolean isEdvDiscountEnable = false;
    public boolean isCouponDiscountEnable = false;
    public boolean isFeadbackEnable = false;
    public EdvMixMatch edvMixMatch;
    public boolean isDiscountViewEnable = false;
    public boolean isEdvIrctcOff = false;
    public boolean isOnlyDelivery = false;
    public boolean isShowMyAddresses;
    public String ipCity;
    public ArrayList<String> hidePaymentMethodsForWallet;
    public boolean is_wallet_points;
    public String storeInCurrentIpCity;
    public boolean isForceEnglish;
    public boolean isDefaultWalletApplied;
    public String deliveryCharge;
    public DriveNPickReady driveNPickDetails;
    public boolean showAllPaymentAdvanceOrder;
    public boolean showTrackView;
    public boolean isIrctcWorking;
    public ArrayList<String> deliveryInstructionsV1;
    public UpgradeCrust upgradeCrust;
    public LanguageTnc languageTnc;
    public String dynamicETAUrl;
    public boolean showOneClickReorderTimer;
    /**
     * This is a plain array, while the other lists in this class are ArrayList.
     */
    public String[] csatSequence;
    /**
     * Starts at 30 on a new instance.
     */
    public int duplicateOrderTimeInMin =30;
    public int locationPopUpTimeInSec;
    public String questionaireId;
    public UpgradeConfigModel upgrade;
    public long locationCacheTime;
    public long locationNotificationCacheTime;
    public String homePickupText;
    public VehicleDetail vehicleDetails;
    public int extracheesecount;
    public boolean showExtraCheeseOption;
    public EventPopUp eventPopUp;
    public String offerNudgeText;
    public String trackOrderSecondaryMessage;
    public long feedbackOrderShownLimitInSec;
    public long appResetTimeStamp;
    public WalletInfo walletInfo;
    public int maxShownDistance;
    public int searchRadiusOnMapPickUp;
    public int upfrontResultsInPickUp;
    public int storeSearchViewVisibilityCounter;
    public ArrayList<String> startupCarousel;
    /**
     * The pickup and delivery contactless settings share the ContactLessDeliveryResponse type.
     */
    public ContactLessDeliveryResponse noContactPickupCV4;
    public ContactLessDeliveryResponse noContactDeliveryCV4;
    public String panIndiaStore;
    public boolean isBatchAPIEnable;
    public Analytics analytics;
    public String crossSellRecommendationHeader;
    /**
     * Starts at 5 on a new instance.
     */
    public int maxCrossSellRecommendationShown = 5;
    /**
     * Holds the A/B settings, whose ABTestValue entries carry the string keys a, b, c and p.
     */
    public ABTesting abTesting;
    public int storeNotFoundCounter;
    public boolean showOneClickOrderCancel;
    public PrefixLoyalty prefixLoyalty;
    public boolean multiDeliveryInstructionsAllowed;

    /**
     * Banner settings: a content type and a feature type, an integer position and the widget data.
     */
    public class AddOnBanner {
        public String contentType;
        public String featureType;
        public int position;
        public WidgetResponseData data;
    }
    /**
     * Both analytics switches start true.
     */
    public class Analytics
    {
        public boolean isMoengageEnables = true;
        public boolean isManthanEnables = true;
    }

    public class Payment {
        public String paymentUrl;
        public String errorMessage;
    }

    public class LanguageTnc {
        public String hindiTncText;
        public String englishTncText;
    }

    public class VehicleDetail {
        public int maxLength;
        public String placeholder;
        public String placeholderheading;
    }

    public class WalletInfo {
        public String ledgerPointsText;
    }

    /**
     * Loyalty prefix settings: a cart prefix with its list of keys, and a separate ledger prefix
     * string.
     */
    public class PrefixLoyalty {
        public PrefixCart prefixCart;
        public String prefixLedger;
    }

    public class PrefixCart {
        public String prefix;
        public ArrayList<String> keys;
    }

    public class LoyaltyThankyouText {
        public String topText;
        public String bottomText;
        public String leftText;
    }
    /**
     * Both texts start with initial values that contain the token XX.
     */
    public class EdvMixMatch{
       public String firstPizzaText="You have saved XX till now! Add a second pizza";
       public String secondPizzaText="Yay!! You saved XX";
    }
    /**
     * Holds the ready time and the ready message, both as strings.
     */
    public class DriveNPickReady{
        public String driveNPickReadyTime;
        public String driveNPickReadyMessage;
    }

    /**
     * Pop-up content for an event: an integer id plus the success message, the icon and the OK
     * button text.
     */
    public class EventPopUp
    {
        public int eventId;
        public String eventSucessfulMsg;
        public String eventSucessIcon;
        public String eventOkButton;
    }

}

/*
 * Models the server's view of a cart: string totals, float delivery charges, lists of valid and
 * invalid products, addons, calculation rows, an information note, a wallet and an explicit promo.
 * Each Product wraps a Products catalogue entry with its quantity, prices, errors, size and crust
 * choices and topping lists. Products can nest other Products through groupableList, and
 * calculation rows can nest through childList. The nested classes are non-static inner classes, so
 * each one needs an enclosing ServerCartItem instance.
 */
package com.core.data.models.cart;

import com.core.data.models.BaseResponseModel;
import com.core.data.models.ErrorMessage;
import com.core.data.models.menu.Addons;
import com.core.data.models.menu.MenuSize;
import com.core.data.models.menu.Option;
import com.core.data.models.orders.Tax;
import com.core.data.models.payment.Banner;
import com.core.data.models.payment.PaymentOptions;

import java.io.Serializable;
import java.util.ArrayList;

public class ServerCartItem extends BaseResponseModel implements Serializable {
    /**
     * Starts false and changes only when a caller assigns it.
     */
    public boolean manualApplyPromo=false;
    /**
     * These amounts are strings and must be parsed before arithmetic; deliveryCharges below is the
     * only top-level amount stored as a number.
     */
    public String displayNetPrice;
    public String discount;
    public Promo explicitPromo;
    public String price;
    public String netPrice;
    public String taxAmount;
    public Tax tax;
    public String itemId;
    public String strikePrice;
    public String orderDateTimeInSec;
    public float deliveryCharges;
    /**
     * validItems and invalidItems split the cart's products; each stays null until it is assigned.
     */
    public ArrayList<Product> validItems;
    public ArrayList<Product> invalidItems;
    public ArrayList<Addons> addons;
    public ArrayList<CartCalculation> cartCalculations;
    public AmountInformationModel information;
    public Wallet wallet;

    public class AmountInformationModel implements Serializable {
        public String orderValueAmount;
        public String description;
    }

    public class Wallet implements Serializable{
        public String totalBalance;
        public Banner banner;
        public ArrayList<ErrorMessage> errors;
    }


    public class Promo implements Serializable {
        public String discount;
        public String id;
        public String promoCode;
        public String basePromoCode;
        public String promoType;
        public String description;
        public String promoGroupid;
        /**
         * This is a boxed Float, so it is null when no potential discount is given; check for null
         * before unboxing it.
         */
        public Float potentialDiscount;
        public ArrayList<ErrorMessage> errors;
        public String nudgeMessage;
        public PaymentOptions.TNC tnc;
    }

    public class Product implements Serializable {
        public ArrayList<ErrorMessage> errors;
        public Products product;
        /**
         * A list of the same type, so one product can hold others; the groupable flag is set
         * separately from this list.
         */
        public ArrayList<Product> groupableList;
        public boolean groupable;
        public boolean nonVeg;
        public ArrayList<Addons> addons;
        public boolean customizable;
        public boolean isEDVOApplied;
        public String productType;

        public ArrayList<Promo> promoPerQty;

        public String totalPriceBeforeDiscount;
        public String totalPriceAfterDiscount;
        public boolean qtyModifiable;
        /**
         * quantity is a string, unlike CartItemModel.qty, so parse it before counting.
         */
        public String quantity;
        public String totalDiscount;
        public String pricePerQty;
        /**
         * Defaults: isRemoveUIShow false, enabled true, isMultiple and freeItem false. The other
         * booleans start false, as all Java boolean fields do.
         */
        public boolean isRemoveUIShow = false;
        /**
         * size and crust hold the chosen Items objects, while selectedSizeId and selectedCrustId
         * below hold bare ids; these pairs are separate fields, and neither is derived from the
         * other.
         */
        public Items size;
        public Items crust;
        public String taxAmount;
        public boolean enabled = true;
        public boolean showAddCustomizeView;
        public boolean showDescriptionView;
        public boolean showReplaceCustomizeView;
        public ArrayList<String> addonIds;
        /**
         * Topping changes are kept in three lists, for added, replaced and removed toppings, while
         * addonIds above holds addon ids as plain strings.
         */
        public ArrayList<Items> addTopngs;
        public ArrayList<Items> repTopngs;
        public ArrayList<Items> remTopngs;
        public boolean isMultiple = false;
        public int position;
        public String itemId;
        public boolean freeItem = false;

        public String selectedSizeId;
        public String selectedCrustId;
    }

    public class Products implements Serializable {

        public String productId;
        public String name;
        public String description;
        public String menuCat;
        public String foodType;
        public String id;
        public boolean veg;
        public MenuSize size;
        public String menuCode;
        public boolean baked;
        public String sizeCode;
        public String sizeName;
        public String price;
        /**
         * basePrice is a float while price is a string; neither is derived from the other.
         */
        public float basePrice;
        public String imageUrl;
        public String categoryName;
        public ArrayList<String> productTags;
        public String imageName;
        /**
         * Set explicitly to null, so a Products object with no options assigned has null here
         * rather than an empty list.
         */
        public ArrayList<Option> options = null;
        public String limitPerOrder;
        public String limitExceedErrorMessage;
    }

    public class Items implements Serializable {
        public String name;
        public String description;
        public String foodType;
        public String id;
        public String price;
        public String customAttribField;
    }

    public class CartCalculation implements Serializable {
        public String label;
        public boolean hasChild;
        public String value;
        public String strikeValue;
        public boolean discount;
        public boolean wallet;
        /**
         * Rows nest through childList; hasChild is set independently of this list.
         */
        public ArrayList<CartCalculation> childList;
        public String description;
        public String prefix;
        /** Whether the row's breakup is shown; the cart's calculation list flips it on a tap. */
        public boolean isOpen;

    }

}

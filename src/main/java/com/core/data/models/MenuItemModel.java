/*
 * Holds one menu product as parsed from a response, including its crusts, their sizes, the
 * selected crust and size ids and its topping lists. The lookup methods walk crust and each
 * crust's sizes to build picker lists and to resolve prices, names and size codes.
 * setTotalSizesArrayList gathers every size name across crusts into totalSizes, and getSizebyCrust
 * depends on that list for its order. Lookups run inside try blocks, so a null crust or a bad
 * entry gives a fallback value such as "0", null or an empty list instead of an exception.
 */
package com.core.data.models;

import com.core.data.models.cart.ServerCartItem;
import com.core.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressWarnings("serial")
public class MenuItemModel implements Serializable, Comparator<MenuItemModel> {
    public String code;
    public String name;
    public String description;
    public String menuCode;
    public String price;
    public String defaultPrice;
    public String sizeCode;
    public String id;
    public int position;
    public boolean isChecked=false;
    public int qty;
    public ArrayList<String> defaultToppings;
    public ArrayList<String> addToppings;
    public ArrayList<String> deleteToppings;
    public ArrayList<String> replaceToppings;
    public ArrayList<String> allowedToppings;
    public ArrayList<String> totalToppingsid;
    public ArrayList<String> totalToppings;
    public ArrayList<CrustModel> crust;
    public String default_crust;
    public int discount;
    public boolean isSelected=true;
    public boolean isCustomizable;
    public boolean canReplaceToppings;
    public boolean isReplaceable;
    public int dealId;
    public String itemId;
    public String defaultselectedCrustId;
    public String defaultselectedSizeId;
    public String selectedCrustId ;
    public String selectedSizeId;
    public boolean isCrustChanged=false;
    public boolean isPersonalised;
    public int productType;
    public boolean isExtraCheeseAdded;
    public boolean isNonVegToppingAdded;
    public boolean isCrossSellSidesShown;
    public ArrayList<MenuItemModel> recommendedProducts;
    public String image;
    public String limitPerOrder;
    public String limitExceedErrorMessage;
    public boolean isfromReplace;
    public String buttonText;
    public boolean disableClick;
    public boolean qtyModifiable = true;
    public ArrayList<ServerCartItem.Promo> promoPerQty;
    public String stampImage;
    public String stampText;
/**
 * Size names from all crusts, without exact-text duplicates, in first-seen order. It is empty
 * until getCrustbySize or getSizebyCrust runs, and it only grows.
 */
public ArrayList<String> totalSizes=new ArrayList<>();

    public boolean isPreviousOrder = false;
    public boolean isBestSeller = false;
    /**
     * Appends each size name that is not already in totalSizes, keeping the order of crust and
     * then size. Nothing is removed, so repeated calls only add names that are new.
     */
    private void setTotalSizesArrayList() {
        try{
            for (CrustModel crustModel : crust){
                if(crustModel.sizes != null && crustModel.sizes.size()>0)
                    for (SizeModel sizeModel : crustModel.sizes) {
                        // contains is case-sensitive, so "Medium" and "medium" would both be kept,
                        // while later matching uses equalsIgnoreCase.
                        if(!totalSizes.contains(sizeModel.name))
                            totalSizes.add(sizeModel.name);
                    }
            }
        }catch (Exception e){
            // A null crust list or a null entry ends the scan here, and totalSizes keeps whatever
            // was added before the failure.
            e.printStackTrace();
        }

    }

    /**
     * Builds one new CrustModel per crust for a size picker. Each gets crustId, name and the price
     * of the first size whose name equals crustName ignoring case, or is disabled when no size
     * matches. Returns an empty list when crust is null or empty, or when an exception occurs.
     */
    public ArrayList<CrustModel> getCrustbySize(String crustName){
        try{
            if(crust !=null && crust.size()>0){
                setTotalSizesArrayList();
                ArrayList<CrustModel> crustModels = new ArrayList<>();
                for (CrustModel crustModel : crust){
                    // New objects, so setting price or isDisabled here leaves the item's own crust
                    // entries unchanged.
                    CrustModel crust =new CrustModel();
                    crust.crustId = crustModel.getCrustId();
                    crust.name = crustModel.name;
                        if(crustModel.sizes != null && crustModel.sizes.size()>0) {
                            boolean isfound=false;

                            for (SizeModel sizeModel : crustModel.sizes) {
                                if (sizeModel.name.equalsIgnoreCase(crustName)) {
                                    crust.price =sizeModel.price;
                                    isfound=true;

                                    // Only the first matching size sets the price. For sizes
                                    // [Regular 199, regular 249], the argument "REGULAR" gives
                                    // 199.
                                    break;
                                }
                            }
                            // Crusts that do not offer the requested size are disabled
                            if(!isfound)
                                crust.isDisabled=true;
                        }else{
                            crust.isDisabled=true;
                        }

                    crustModels.add(crust);
                }
                // Orders the copies by CrustModel's own natural ordering.
                Collections.sort(crustModels);
                return crustModels;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return new ArrayList<CrustModel>();
    }
    /**
     * For the first crust whose name equals crustName ignoring case, returns one entry per name in
     * totalSizes, in totalSizes order. Sizes the crust offers are returned as its own SizeModel
     * objects. Missing ones become new disabled placeholders with an empty description. No match,
     * a null or empty crust, or a matching crust with no sizes gives an empty list.
     */
    public ArrayList<SizeModel> getSizebyCrust(String crustName,boolean ignoreSort){
        try{
            if(crust !=null && crust.size()>0){
                setTotalSizesArrayList();
                ArrayList<SizeModel> sizesModels =new ArrayList<>();
                for (CrustModel crustModel : crust){
                    if(crustModel.name.equalsIgnoreCase(crustName)){
                        if(crustModel.sizes != null && crustModel.sizes.size()>0) {
                            SizeModel sizeModel = null;
                            boolean isfound=false;

                           // Example: totalSizes [Regular, Medium, Large] and a crust with only
                           // Medium gives [Regular(disabled), Medium, Large(disabled)].
                           for(String sizes :totalSizes){
                                for (SizeModel size :crustModel.sizes){
                                    if(sizes.equalsIgnoreCase(size.name)){
                                        sizeModel = size;
                                        isfound=true;
                                        break;
                                    }else{
                                        isfound=false;

                                    }
                                }
                                // isfound is reset on each non-matching size, but the break stops
                                // the loop on a match, so after the loop it shows whether this
                                // size name was found.
                                if(!isfound){
                                    sizeModel =new SizeModel();
                                    sizeModel.name =sizes;
                                    sizeModel.description="";
                                    sizeModel.isDisabled=true;
                                    sizesModels.add(sizeModel);
                                }else{
                                    sizesModels.add(sizeModel);
                                }


                                }


                        }
                        // SizeModel orders enabled before disabled, and Collections.sort is
                        // stable, so the example becomes [Medium, Regular, Large] with the
                        // disabled ones kept in totalSizes order.
                        if(!ignoreSort)
                        Collections.sort(sizesModels);
                        // Returns inside the loop, so later crusts with the same name are never
                        // looked at.
                        return sizesModels;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return new ArrayList<SizeModel>();
    }

    /**
     * Returns the price of the size matching selectedSizeId within the crust matching
     * selectedCrustId, with both ids compared ignoring case. There is no break, so the last
     * enabled match wins. A disabled or missing match, a null crust or any exception leaves "0".
     */
    public String getPriceForCrust() {
        String crustprice = "0";
        try {

            for (CrustModel crusts : crust) {
                if (crusts.getCrustId().equalsIgnoreCase(selectedCrustId)) {
                    if (crusts.sizes != null && crusts.sizes.size() > 0) {
                        for (SizeModel sizes : crusts.sizes) {
                            if (sizes.getSizeId().equalsIgnoreCase(selectedSizeId)) {
                                // A disabled size leaves the result unchanged. For crust "2" and
                                // size "7" priced "399" the result is "399", and if that size is
                                // disabled it is "0".
                                if(!sizes.isDisabled)
                                crustprice = sizes.price;
                            }
                        }
                    }
                }


            }


        }catch (Exception e){
            e.printStackTrace();
        }
        return crustprice;
    }
    /**
     * Same search as the no-argument version, but the caller passes the ids instead of using the
     * selectedCrustId and selectedSizeId fields.
     */
    public String getPriceForCrust(String selectedCrustId,String selectedSizeId) {
        String crustprice = "0";
        try {

            for (CrustModel crusts : crust) {
                if (crusts.getCrustId().equalsIgnoreCase(selectedCrustId)) {
                    if (crusts.sizes != null && crusts.sizes.size() > 0) {
                        for (SizeModel sizes : crusts.sizes) {
                            if (sizes.getSizeId().equalsIgnoreCase(selectedSizeId)) {
                                if(!sizes.isDisabled)
                                crustprice = sizes.price;
                            }
                        }
                    }
                }


            }


        }catch (Exception e){
            e.printStackTrace();
        }
        return crustprice;
    }
    /**
     * Same search as getPriceForCrust on the selected ids, but it returns the size's mrp field,
     * and "0" when nothing enabled matches.
     */
    public String getOldPriceForCrust(){
        String crustprice="0";
        try {

            for (CrustModel crusts : crust){
                if(crusts.getCrustId().equalsIgnoreCase(selectedCrustId)){
                    if(crusts.sizes != null && crusts.sizes.size()>0){
                        for(SizeModel sizes :crusts.sizes){
                            if(sizes.getSizeId().equalsIgnoreCase(selectedSizeId)){
                                if(!sizes.isDisabled)
                                crustprice = sizes.mrp;
                            }
                        }
                    }
                }


            }


        }catch (Exception e){
            e.printStackTrace();
        }
        return crustprice;
    }

    /**
     * Returns the name of the first crust whose id equals crustid ignoring case. It returns null
     * when none matches or an exception occurs, such as a null crust list.
     */
    public String getSelectedCrutName(String crustid){
        try {
            // An empty id falls back to the fixed id "1" before searching.
            if(StringUtils.isEmpty(crustid))
                crustid="1";

            for (CrustModel crusts : crust){
                if(crusts.getCrustId().equalsIgnoreCase(crustid)){

                        return crusts.name;
                }


            }


            return null;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Returns the name of the first size, across crusts in order, whose id equals sizeId ignoring
     * case. The crust is not checked, so the first crust that has that id decides the result.
     */
    public String getSelectedSizeName(String sizeId){
        try {
            // An empty id falls back to the fixed id "7".
            if(StringUtils.isEmpty(sizeId))
                sizeId="7";

            for (CrustModel crusts : crust){

                if(crusts.sizes != null && crusts.sizes.size()>0){
                    for(SizeModel sizes :crusts.sizes){
                        if(sizes.getSizeId().equalsIgnoreCase(sizeId)){
                            return sizes.name;
                        }
                    }
                }


            }


            return null;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    // Returns the size code, sent as a custom attribute
    public String getSelectedSizeCustAttrib(String sizeId){
        // Searches every crust in order, like getSelectedSizeName, and returns the code of the
        // first size whose id matches. An empty sizeId becomes "7", and the result is null when
        // nothing matches.
        try {
            if(StringUtils.isEmpty(sizeId))
                sizeId="7";

            for (CrustModel crusts : crust){

                if(crusts.sizes != null && crusts.sizes.size()>0){
                    for(SizeModel sizes :crusts.sizes){
                        if(sizes.getSizeId().equalsIgnoreCase(sizeId)){
                            return sizes.code;
                        }
                    }
                }


            }


            return null;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    // Returns the size code of the given crust, sent as a custom attribute
    public String getSelectedSizeCustAttrib(String sizeId,String crustId){
        // Unlike the one-argument version, only crusts whose crustId exactly equals crustId
        // (case-sensitive) are searched.
        try {
            if(StringUtils.isEmpty(sizeId))
                sizeId="7";
            for (CrustModel crusts : crust){
                if(crusts.crustId.equals(crustId)){
                    // There is no null check on sizes here, so a crust with null sizes raises an
                    // exception that the catch below turns into null.
                    for(SizeModel sizes :crusts.sizes){
                        if(sizes.getSizeId().equalsIgnoreCase(sizeId)){
                            return sizes.code;
                        }
                    }
                }
            }
            return null;
        }catch (Exception e){
            // No stack trace is printed, so any failure simply returns null.
            return null;
        }
    }

    /**
     * Returns the code of the size whose id matches sizeId ignoring case, within the crust whose
     * crustId exactly equals crustId. An empty sizeId becomes "7", and null is returned when there
     * is no match or an exception occurs.
     */
    public String getSelectedSizeCode(String sizeId,String crustId){
        try {
            if(StringUtils.isEmpty(sizeId))
                sizeId="7";
            for (CrustModel crusts : crust){
                if(crusts.crustId.equals(crustId)){
                    if(crusts.sizes != null && crusts.sizes.size()>0){
                        for(SizeModel sizes :crusts.sizes){
                            if(sizes.getSizeId().equalsIgnoreCase(sizeId)){
                                return sizes.code;
                            }
                        }
                    }
                }
            }
            return null;
        }catch (Exception e){
            return null;
        }
    }


    @Override
    public int compare(MenuItemModel model1, MenuItemModel model2) {
        return 0;
    }
}

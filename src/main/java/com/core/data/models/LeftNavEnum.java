/*
 * Names navigation targets as constants, mostly in lowercase, with MENU_LIST and PRODUCT_LIST in
 * upper case. Enum.valueOf matches names exactly and by case, so menu and MENU_LIST are distinct
 * and string lookups must use these exact spellings.
 */
package com.core.data.models;

public enum LeftNavEnum {
    home,
    call,
    menu,
    deals,
    edv,
    edvitems,
    user_profile,
    my_order,
    fav,
    share,
    rating,
    feedback,
    wallet,
    web_view,
    book_train_pizza,
    trackList,
    cart,
    video,
    home_widget,
    easyreorder,
    MENU_LIST,
    PRODUCT_LIST,
    offers,
    webview_order,
    customise,
    edvList,
    contact_us,
    addtocart,
    takeaway,
    dinein,
    languages,
    track_order,
    address,
    thankyou,
    rnr,
    pre_order_rnr,
    web_view_campaign
}

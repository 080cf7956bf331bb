/*
 * Holds the web service endpoints as compile-time string constants. Each request URL joins one
 * host base with a query string whose act parameter selects the server action. The private bases
 * are used only to build the public URLs below, while the public bases are exposed for callers to
 * add their own paths. Every field is static final and built from literals, so the values are
 * fixed and cannot change at run time.
 */
package com.allatec.utils;

@SuppressWarnings("unused")
public class ServerUrl {
    /**
     * BASE URL
     */
    public static final String BASE = "https://portal.example/webservice/";

    /**
     * Service base URLs
     */
    private static final String CAR_BASE = "http://car.portal.example/webservice/";
    private static final String TAXI_BASE = "http://taxi.portal.example/webservice/";
    /**
     * Left public, unlike the service bases, so code outside this class can build upload paths
     * from it.
     */
    public static final String COMPANY_BASE = "http://portal.example/upload/company/";
    public static final String PIC_BASE = "http://portal.example/upload/category/";
    private static final String RESTAURENT_BASE = "http://restorant.portal.example/webservice";
    private static final String PROPERTY_BASE = "http://buyproperty.portal.example/webservice/";
    private static final String PROPERTY_RENT_BASE = "http://rentproperty.portal.example/webservice/";


    /**
     * REQUEST URLs
     */
    public static final String CATEGORY_URL = BASE + "?act=category";
    public static final String STATE_CITY_URL = BASE + "?act=state_city";
    public static final String SUB_CATEGORY_URL = BASE + "?act=sub_category";
    public static final String SEARCH_URL = BASE + "?act=search";
    public static final String PRODUCT_DETAIL_URL = BASE + "?act=companydetail";
    public static final String ENQUIRY_URL = BASE + "?act=sendCompany";
    public static final String PIONEER_URL = BASE + "?act=addpioneer";
    public static final String ADD_ALERT = BASE + "?act=add_alert";
    public static final String MY_ADD_URL = BASE + "?act=my_ads";
    public static final String MY_ALERT = BASE + "?act=my_alert";
    public static final String DELETE_ADD = BASE + "?act=delete_ad";
    public static final String DELETE_ALERT = BASE + "?act=delete_alert";
    public static final String FONOCOM_URL = BASE + "?act=addfonocom";

    /**
     * Written as a full literal with its own host and index path, so changes to BASE do not affect
     * it.
     */
    public static final String INSTALL_URL = "http://agent.portal.example/webservice/index?act=save_download";


    /**
     * The car, taxi, restaurant and property services reuse the same act values, such as search,
     * so the base alone decides which service answers.
     */
    public static final String SEARCH_CAR = CAR_BASE + "?act=search";
    /**
     * SEND_SMS_CAR and BOOK_CAR use the same base with different act values, sendsms and sentsms.
     */
    public static final String SEND_SMS_CAR = CAR_BASE + "?act=sendsms";
    public static final String BOOK_CAR = CAR_BASE + "?act=sentsms";

    public static final String SEARCH_VEHICLE = TAXI_BASE + "?act=search";
    public static final String BOOK_TAXI = TAXI_BASE + "?act=sentsms";

    /**
     * The query string is appended with no slash added, so the result depends on how
     * RESTAURENT_BASE itself ends.
     */
    public static final String SEARCH_RESTAURENT = RESTAURENT_BASE + "?act=search";
    public static final String SEND_SMS_RESTAURENT = RESTAURENT_BASE + "?act=sentsms";

    public static final String SEARCH_PROPERTY = PROPERTY_BASE + "?act=search";
    public static final String SEND_SMS_BUY_PROPERTY = PROPERTY_BASE + "?act=sentsms";

    /**
     * Rent searches use their own base, separate from PROPERTY_BASE, so buy and rent requests go
     * to different services.
     */
    public static final String SEARCH_RENT_PROPERTY = PROPERTY_RENT_BASE + "?act=search";
    public static final String SEND_SMS_RENT_PROPERTY = PROPERTY_RENT_BASE + "?act=sentsms";
}

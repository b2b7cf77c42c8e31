/*
 * Lists the analytics screen identifiers. Each constant carries a title that is a '>'-separated
 * path from a top-level section down to a sub-screen, for example search>filters>price. Constants
 * are grouped under KDoc headings, but a title's first segment does not always match its heading.
 * Some titles hold bracketed tokens such as [hotel_name] or [offer_name], which this enum stores
 * literally and never substitutes.
 */
package com.fenleren.hotels.common.analytics.datalayer

/**
 * The suppression only silences IDE warnings. Renaming a constant changes code references alone,
 * while editing a title changes the string that title returns.
 */
@Suppress("unused", "SpellCheckingInspection")
enum class ScreenName(val title: String) {
    /**
     * LOGIN
     */
    SCREENFIRSTLAUNCH("first-launch"),
    /**
     * The login titles share one root segment plus one sub-screen segment, except first-launch
     * above, which has a single segment.
     */
    SCREENLOGIN("radisson-rewards>login"),
    SCREENSIGNUP("radisson-rewards>signup"),
    SCREENENROLL("radisson-rewards>enroll-sign-in"),
    SCREENFORGOTPASSWORD("radisson-rewards>forgot-password"),
    SCREENACTIVATE("radisson-rewards>activate"),

    /**
     * HOMEPAGE
     */
    SCREENHOMEPAGE("homepage"),

    /**
     * SEARCH
     */
    SCREENSEARCH("search"),
    /**
     * Search titles nest one level (search>occupancy) or two (search>filters>price), and the
     * results-filter constants map to search>filters paths.
     */
    SCREENSEARCHOCCUPANCY("search>occupancy"),
    SCREENSEARCHSPECIALRATES("search>special-rates"),
    SCREENSEARCHRESULTSFILTERS("search>filters"),
    SCREENSEARCHRESULTSFILTERSSORTBY("search>filters>sort-by"),
    SCREENSEARCHRESULTSFILTERSPRICE("search>filters>price"),
    SCREENSEARCHRESULTSFILTERSSERVICES("search>filters>services"),
    SCREENSEARCHRESULTSFILTERSCATEGORY("search>filters>category"),
    SCREENSEARCHRESULTSFILTERSBRANDS("search>filters>brands"),

    /**
     * RATE SELECT
     */
    SCREENRESULTPAGERESULTS("booking>search-results"),
    /**
     * The no-results title is a sibling of the results title under booking>, not its child.
     */
    SCREENRESULTPAGENORESULTS("booking>search-noresults"),
    SCREENBOOKINGRATEDETAIL("booking>rate-detail"),
    SCREENROOMDISPLAY("booking>room-display"),

    /**
     * CHECKOUT
     */
    SCREENCHECKOUT("booking>checkout"),
    SCREENCHECKOUTVOUCHER("booking>checkout>voucher"),
    UPSELLING("booking>upsell"),
    SCREENCONFIRMATION("booking>confirmation"),

    /**
     * PROPERTY PAGE
     */
    SCREENHOTELSHOTELNAME("hotels>[hotel_name]"),
    /**
     * Unlike its neighbours, this title has no [hotel_name] token, so it stays fixed text.
     */
    SCREEBHOTELSPROPERTYPAGE("hotels>property-page"),
    SCREENHOTELSHOTELNAMEGALLERY("hotels>[hotel_name]>gallery"),
    SCREENHOTELSHOTELNAMESERVICES("hotels>[hotel_name]>services"),
    SCREENHOTELSHOTELNAMEOFFERS("hotels>[hotel_name]>offers"),
    SCREENHOTELSHOTELNAMEREVIEWS("hotels>[hotel_name]>reviews"),
    SCREENHOTELSHOTELNAMERESTAURANTS("hotels>[hotel_name]>restaurants"),
    SCREENHOTELSHOTELNAMELOCATION("hotels>[hotel_name]>location"),
    SCREENHOTELSHOTELNAMEATTRACTIONS("hotels>[hotel_name]>attractions"),
    SCREENHOTELSHOTELNAMECONTACT("hotels>[hotel_name]>contact"),
    SCREENHOTELSHOTELNAMEMETTINGS("hotels>[hotel_name]>meetings"),
    SCREENHOTELSHOTELNAMESPA("hotels>[hotel_name]>spa"),
    SCREENHOTELSHOTELNAMEWEDDINGS("hotels>[hotel_name]>weddings"),

    /**
     * HOTEL-DEALS
     */
    SCREENHOTELDEALS("hotel-deals"),
    /**
     * Offer titles put [offer_name] in the second segment, while the search and filter titles
     * below use a fixed search segment there.
     */
    SCREENHOTELDEALSOFFERNAME("hotel-deals>[offer_name]"),
    SCREENHOTELDEALSSEARCHDESTINATION("hotel-deals>search>destination"),
    SCREENHOTELDEALSOFFERNAMEREGISTRATION("hotel-deals>[offer_name]>registration"),
    SCREENHOTELDEALSOFFERNAMEREGISTRATIONSCS("hotel-deals>[offer_name]>registration>success"),
    SCREENHOTELDEALSSEARCHFILTERS("hotel-deals>search>filters"),
    SCREENHOTELDEALSSEARCHFILTERSDATES("hotel-deals>search>filters>dates"),
    SCREENHOTELDEALSSEARCHFILTERSCATEGORY("hotel-deals>search>filters>category"),
    SCREENHOTELDEALSSEARCHFILTERSDESTINATION("hotel-deals>search>filters>destination"),
    SCREENHOTELDEALSSEARCHFILTERSBRANDS("hotel-deals>search>filters>brands"),

    /**
     * MANAGE YOUR RESERVATION
     */
    SCREENREWARDSFINDYOURRESERVATION("reservation>find-your-reservation"),
    /**
     * This title uses the rewards root, while the rest of this group starts with reservation>.
     */
    SCREENREWARDSMYRESERVATIONS("radisson-rewards>my-reservations"),
    SCREENREWARDSMYRESERVATIONSSUMMARY("reservation>active>booking-summary"),
    SCREENREWARDSMYRESERVATIONSMODIFY("reservation>modify"),
    /**
     * Confirmation titles append >confirmation to the action they confirm, e.g. reservation>modify
     * becomes reservation>modify>confirmation.
     */
    SCREENREWARDSMYRESMODIFYCONF("reservation>modify>confirmation"),
    SCREENREWARDSMYRESERVATIONSEXPLOREHOTEL("reservation>active>explore-hotel"),
    SCREENREWARDSMYRESERVATIONSSEEBENEFITS("reservation>active>see-benefits"),
    SCREENREWARDSMYRESERVATIONSCANCELROOM("reservation>cancel-room"),
    SCREENREWARDSMYRESCANCELROOMCONF("reservation>cancel-room>confirmation"),
    SCREENREWARDSMYRESCANCELRES("reservation>cancel"),
    SCREENREWARDSMYRESCANCELRESCONF("reservation>cancel>confirmation"),

    /**
     * MORE (OPTIONS)
     */
    SCREENMOREOPTIONS("more>options"),
    SCREENMORESETTINGS("more>settings"),
    SCREENMOREABOUT("more>about"),
    SCREENMOREABOUTSOCIALMEDIA("more>about>social-media"),
    SCREENMOREGIFTCARDS("more>gift-cards"),

    /**
     * MY ACCOUNT
     */
    SCREENMYACCOUNT("radisson-rewards>my-account"),
    SCREENMYACCOUNTMYPROFILE("radisson-rewards>my-account>my-profile"),
    SCREENMYACCOUNTMYPROFIEPERSONALDATA("radisson-rewards>my-account>my-profile>personal-data"),
    SCREENMYACCOUNTCONTACTINFO("radisson-rewards>my-account>contact-info"),
    /**
     * This title starts with my-profile> rather than the root shared by this group, and
     * travel-information below also omits the my-account segment.
     */
    SCREENMYACCOUNTRRPREFERENCES("my-profile>radisson-rewards-preferences"),
    SCREENMYACCOUNTPROGRAM("radisson-rewards>my-account>program"),
    SCREENMYACCOUNTTRAVELINFO("radisson-rewards>travel-information"),
    SCREENMYACCOUNTREGISTEREDOFFERS("radisson-rewards>my-account>my-registered-offers"),
    SCREENMYACCOUNTACCOUNTSECURITY("radisson-rewards>my-account>account-security"),
    SCREENMYACCOUNTCOMUNICATIONPREFS("radisson-rewards>my-account>communication-preferences"),
    SCREENMYACCOUNTB2BPREFS("radisson-rewards>my-account>b2b-preferences"),
    SCREENMYACCOUNTMYPROMOCODE("radisson-rewards>my-account>my-promo-codes"),
    SCREENMYACCOUNTBENEFITS("radisson-rewards>my-account>benefits"),
    SCREENMYACCOUNTSTATEMENTS("radisson-rewards>my-account>my-statements"),

    /**
     * CONTACT US
     */
    SCREENCONTACT("contact-us"),
    SCREENCONTACTEMAIL("contact-us>email"),
    SCREENCONTACTPHONE("contact-us>phone"),

    /**
     * BRAND CORNER (OUR BRANDS)
     */
    SCREENBRANDCORNEROURBRANDS("brandcorner>our-brands"),

    /**
     * MISC
     */
    SCREENCURRENCYSELECTION("currency-selection"),
    SCREENLANGUAGESELECTION("language-selection"),
    SCREENNOTIFICATIONSINBOX("notifications>inbox"),
    /**
     * Adding a constant after this one needs a comma, and adding enum members needs a semicolon
     * after the last constant.
     */
    SCREENDEEPLINK("deep-link")
}

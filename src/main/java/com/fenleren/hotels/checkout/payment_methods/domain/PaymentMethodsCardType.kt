/*
 * Lists the card and payment types checkout recognises, each with a display code, a drawable, an
 * optional input mask, a Luhn flag and optional prefix and length requirements built by the
 * private helpers at the end. Lookup goes through the companion map keyed by id, which defaults to
 * code, so an entry can share its code with another yet still be found on its own. bestStartMatch
 * hands a typed number to the entry's PaymentMethodsCardRequirement. Entries without requirements
 * return a default CardRequirementsMatching.
 */
package com.fenleren.hotels.checkout.payment_methods.domain

import com.fenleren.hotels.R

/**
 * The id field is private and only keys the lookup map. Mask and requirements default to null and
 * luhnValidation defaults to true, so entries that omit the flag, such as AliPay, keep it on.
 */
@Suppress("EnumEntryName", "EnumNaming")
enum class PaymentMethodsCardType(
    val code: String,
    val image: Int,
    val mask: Mask? = null,
    val luhnValidation: Boolean = true,
    val requirements: PaymentMethodsCardRequirement? = null,
    val accessibilityName: String,
    private val id: String = code
) {
    AustraliaBankcard(
        code = "AB",
        image = R.drawable.card_type_ab,
        accessibilityName = "Australia Bankcard"
    ),
    AliPay(
        code = "AL",
        image = R.drawable.card_type_al,
        accessibilityName = "AliPay"
    ),
    AliPayChinese(
        code = "ALCN",
        image = R.drawable.card_type_alcn,
        accessibilityName = "AliPayChinese"
    ),
    /**
     * Two arguments select the vararg overload, giving the Single prefixes "34" and "37". The
     * number must also pass the single length constraint of 15.
     */
    AmericanExpress(
        code = "AX",
        image = R.drawable.card_type_ax,
        mask = Mask.Amex,
        requirements = requirements(
            pattern(34, 37),
            length(15)
        ),
        accessibilityName = "American Express"
    ),
    ApplePay(
        code = "AP",
        image = R.drawable.card_type_ap,
        accessibilityName = "ApplePay"
    ),
    BaiduWallet(
        code = "BAID",
        image = R.drawable.card_type_baid,
        accessibilityName = "Baidu Wallet"
    ),
    BCA(
        code = "BC",
        image = R.drawable.card_type_bc,
        mask = Mask.BCA,
        requirements = requirements(
            pattern(1),
            length(14..19)
        ),
        accessibilityName = "BCA"
    ),
    BankAxept(
        code = "BA",
        image = R.drawable.card_type_ba,
        luhnValidation = false,
        accessibilityName = "BankAxept"
    ),
    BanemxMexico(
        code = "BX",
        image = R.drawable.card_type_bx,
        luhnValidation = false,
        accessibilityName = "Banemx Mexico"
    ),
    /**
     * The prefixes 36 and 38 also appear in DinersClub, so a number starting with 36 passes the
     * prefix check of both entries.
     */
    CarteBlanche(
        code = "CB",
        image = R.drawable.card_type_cb,
        mask = Mask.Long,
        requirements = requirements(
            pattern(30, 36, 38, 94, 95),
            length(1..20)
        ),
        accessibilityName = "Carte Blanche"
    ),
    CorporateLodgingCard(
        code = "CL",
        image = R.drawable.card_type_cl,
        accessibilityName = "Corporate Lodging Card"
    ),
    Dankort(
        code = "DA",
        image = R.drawable.card_type_da,
        luhnValidation = false,
        accessibilityName = "Dankort"
    ),
    /**
     * The range 300..305 expands to the six strings "300" to "305". These are joined with three
     * Single prefixes into one constraint list.
     */
    DinersClub(
        code = "DC",
        image = R.drawable.card_type_dc,
        mask = Mask.DinerClub,
        requirements = requirements(
            pattern(300..305) + pattern(36, 38, 39),
            length(14, 16, 19)
        ),
        accessibilityName = "Diners club"
    ),
    Discover(
        code = "DI",
        image = R.drawable.card_type_di,
        mask = Mask.Default,
        requirements = requirements(
            pattern(6011, 65) + pattern(644..649), length(16, 19)
        ),
        accessibilityName = "Discover"
    ),
    DerTravelVoucher(
        code = "DR",
        image = R.drawable.card_type_dr,
        luhnValidation = false,
        accessibilityName = "Der travel voucher"
    ),
    DiscoverVoucher(
        code = "DV",
        image = R.drawable.card_type_dv,
        luhnValidation = false,
        accessibilityName = "Discover voucher"
    ),
    Eurocard(
        code = "EC",
        image = R.drawable.card_type_ec,
        mask = Mask.Long,
        requirements = requirements(
            pattern(2),
            length(1..20)
        ),
        accessibilityName = "Eurocard"
    ),
    EFTPOS(
        code = "EF",
        image = R.drawable.card_type_ef,
        luhnValidation = false,
        accessibilityName = "EFTPOS facilities available"
    ),
    /**
     * The lengths combine a Range and a Single. The number passes the length check if either one
     * validates.
     */
    EnRoute(
        code = "ER",
        image = R.drawable.card_type_default,
        mask = Mask.Long,
        requirements = requirements(
            pattern(2, 36),
            length(1..14) + length(20)
        ),
        accessibilityName = "EnRoute"
    ),
    GooglePay(
        code = "GOP",
        image = R.drawable.card_type_gop,
        accessibilityName = "GooglePay"
    ),
    GreatWall(
        code = "GW",
        image = R.drawable.card_type_gw,
        mask = Mask.Default,
        requirements = requirements(
            pattern(8),
            length(13..16)
        ),
        accessibilityName = "Great Wall credit card"
    ),
    HapagLloyd(
        code = "HL",
        image = R.drawable.card_type_hl,
        accessibilityName = "Hapag-Lloyd voucher"
    ),
    InternationalMonetaryFund(
        code = "IM",
        image = R.drawable.card_type_im,
        luhnValidation = false,
        accessibilityName = "International Monetary Fund"
    ),
    IATA_Accepted_TA_Voucher(
        code = "IV",
        image = R.drawable.card_type_iv,
        luhnValidation = false,
        accessibilityName = "IATA-accepted TA voucher"
    ),
    /**
     * Calling length() with no arguments goes to the vararg overload and gives an empty list. As a
     * result, validateNumber accepts any length, while startMatchNumber reports false for the
     * length part, because any over an empty list is false.
     */
    JapaneseCreditBureau(
        code = "JC",
        image = R.drawable.card_type_jc,
        mask = Mask.Default,
        requirements = requirements(pattern(35), length()),
        accessibilityName = "Japanese Credit Bureau card"
    ),
    Lufthansa(
        code = "LU",
        image = R.drawable.card_type_lu,
        accessibilityName = "Lufthansa"
    ),
    Maestro(
        code = "MA",
        image = R.drawable.card_type_ma,
        accessibilityName = "Maestro"
    ),
    /**
     * The range 2221..2720 expands to 500 four-digit strings. Every validation and start match
     * scans all of them plus the nine from 51..59.
     */
    Mastercard(
        code = "MC",
        image = R.drawable.card_type_mc,
        mask = Mask.Default,
        requirements = requirements(
            pattern(51..59) + pattern(2221..2720),
            length(16)
        ),
        accessibilityName = "Mastercard"
    ),
    MobilePay(
        code = "MOBP",
        image = R.drawable.card_type_mobp,
        accessibilityName = "Mobile Pay"
    ),
    NeimanMarcus(
        code = "NM",
        image = R.drawable.card_type_nm,
        luhnValidation = false,
        accessibilityName = "Neiman Marcus"
    ),
    Override(
        code = "OV",
        image = R.drawable.card_type_ov,
        luhnValidation = false,
        accessibilityName = "Override (approved by supervisor)"
    ),
    Paypal(
        code = "PAP",
        image = R.drawable.card_type_pap,
        luhnValidation = false,
        accessibilityName = "Paypal"
    ),
    PAYTM(
        code = "PAYTM",
        image = R.drawable.card_type_paytm,
        luhnValidation = false,
        accessibilityName = "PAYTM"
    ),
    RuPay(
        code = "RU",
        image = R.drawable.card_type_ru,
        luhnValidation = false,
        accessibilityName = "RuPay"
    ),
    Sofort(
        code = "SOFO",
        image = R.drawable.card_type_sofo,
        luhnValidation = false,
        accessibilityName = "Sofort"
    ),
    /**
     * These ranges expand to 1,276 prefix strings in total (990 from 622010..622999 alone). They
     * are built once, when the entry is initialised. No mask is set, so mask stays null.
     */
    ChinaUnionPay(
        code = "UP",
        image = R.drawable.card_type_up,
        requirements = requirements(
            pattern(620, 6270, 6272, 6276, 6291, 6292, 810) +
                pattern(623..626) +
                pattern(6282..6289) +
                pattern(62100..62182) +
                pattern(62184..62197) +
                pattern(62200..62205) +
                pattern(62207..62209) +
                pattern(622010..622999) +
                pattern(627700..627779) +
                pattern(627781..627799) +
                pattern(8110..8171),
            length(14..19)
        ),
        accessibilityName = "China UnionPay"
    ),
    UPI(
        code = "UPI",
        image = R.drawable.card_type_upi,
        accessibilityName = "UPI"
    ),
    VIPPS(
        code = "VPS",
        image = R.drawable.card_type_vps,
        accessibilityName = "VIPPS"
    ),
    /**
     * For "4170123412341234", this entry's start match scores 1, while VisaRewards scores 4.
     */
    Visa(
        code = "VI",
        image = R.drawable.card_type_vi,
        mask = Mask.Default,
        requirements = requirements(
            pattern(4),
            length(13, 16)
        ),
        accessibilityName = "Visa"
    ),
    /**
     * The code is the same as Visa's, but the separate id "VIR" gives this entry its own key in
     * the lookup map.
     */
    VisaRewards(
        code = "VI",
        image = R.drawable.card_type_vir,
        mask = Mask.Default,
        requirements = requirements(
            pattern(4170), length(13, 16)
        ),
        accessibilityName = "Rewards visa",
        id = "VIR"
    ),
    CitconWeChatPay(
        code = "WC",
        image = R.drawable.card_type_wc,
        luhnValidation = false,
        accessibilityName = "Citcon-WeChatPay"
    ),
    WagonlitVoucher(
        code = "WL",
        image = R.drawable.card_type_wl,
        luhnValidation = false,
        accessibilityName = "Wagonlit voucher"
    ),
    WholesaleVoucher(
        code = "WV",
        image = R.drawable.card_type_wv,
        luhnValidation = false,
        accessibilityName = "Wholesale voucher"
    ),
    /**
     * This is the fallback that get returns when no id matches and no other default is passed. It
     * has no requirements, so bestStartMatch always returns the default result.
     */
    DEFAULT(
        code = "DEFAULT",
        image = R.drawable.card_type_default,
        luhnValidation = false,
        accessibilityName = "Default"
    );

    companion object {
        /**
         * associateBy keeps the last entry for a repeated key. Every id here is distinct, so every
         * entry can be reached.
         */
        private val map = entries.associateBy(PaymentMethodsCardType::id)
        /**
         * Matching is exact and case-sensitive on id. For example, get("VI") returns Visa, never
         * VisaRewards, and an unknown code returns default.
         */
        fun get(code: String, default: PaymentMethodsCardType = DEFAULT): PaymentMethodsCardType {
            return map[code] ?: default
        }
    }

    /**
     * Entries with null requirements skip scoring entirely.
     */
    fun bestStartMatch(
        cardNumber: String
    ): CardRequirementsMatching {
        return requirements?.startMatchNumber(cardNumber)
            ?: CardRequirementsMatching()
    }

}

/**
 * The whole IntRange is kept as one constraint. PaymentMethodsCardRequirement expands pattern
 * ranges into strings.
 */
private fun pattern(range: IntRange): List<Range> = listOf(Range(range))

/**
 * A length range stays a single Range, checked through Constraint.validate rather than expanded.
 */
private fun length(range: IntRange): List<Range> = listOf(Range(range))

/**
 * With exactly one argument, the non-vararg overload below is chosen. Both produce the same
 * one-element list.
 */
private fun pattern(vararg values: Int): List<Single> = values.map { Single(it) }

private fun pattern(value: Int): List<Single> = listOf(Single(value))

private fun length(value: Int): List<Single> = listOf(Single(value))

/**
 * When called with no arguments, as for JapaneseCreditBureau, this returns an empty list.
 */
private fun length(vararg values: Int): List<Single> = values.map { Single(it) }

/**
 * Positional order is patterns, then lengths. The lengths argument is passed to the class's length
 * parameter by name.
 */
private fun requirements(
    patterns: List<Constraint>,
    lengths: List<Constraint>
) = PaymentMethodsCardRequirement(
    patterns = patterns,
    length = lengths
)

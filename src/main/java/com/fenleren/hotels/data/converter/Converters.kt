/*
 * Maps domain values to and from the column types that Room can store, as annotated static
 * converter pairs that Room chooses by parameter and return type. Enums are written either by
 * constant name or by their own code or value property, and read back through valueOf or the
 * enum's get lookup. Dates become epoch seconds at midnight in the device zone, and times become
 * nanoseconds of the day. Lists and nested objects become Gson JSON text. Each pair must read back
 * exactly what its partner wrote. Some readers turn bad JSON into null, while the others let the
 * parse exception escape.
 */
package com.fenleren.hotels.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenleren.hotels.benefitsloyalty.domain.Benefits
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingCategory
import com.fenleren.hotels.bookings_new.myBookings.domain.BookingType
import com.fenleren.hotels.bookings_new.myBookings.domain.HotelInfo
import com.fenleren.hotels.bookings_new.myBookings.domain.Invoice
import com.fenleren.hotels.callus.domain.PhoneNumber
import com.fenleren.hotels.cobrand.domain.CoBrandImages
import com.fenleren.hotels.common.domain.Address
import com.fenleren.hotels.common.domain.Coordinate
import com.fenleren.hotels.common.domain.ExternalImage
import com.fenleren.hotels.common.domain.GalleryMediaType
import com.fenleren.hotels.common.domain.HotelStatusCode
import com.fenleren.hotels.common.domain.Image
import com.fenleren.hotels.common.domain.MemberType
import com.fenleren.hotels.common.domain.NotificationMessenger
import com.fenleren.hotels.common.domain.OccupancyChildren
import com.fenleren.hotels.common.domain.ProgramType
import com.fenleren.hotels.common.domain.Theatre
import com.fenleren.hotels.common.domain.TierType
import com.fenleren.hotels.common.domain.enums.BrandType
import com.fenleren.hotels.common.domain.enums.Crowd
import com.fenleren.hotels.common.domain.enums.MealPlan
import com.fenleren.hotels.common.domain.enums.TreatmentTitle
import com.fenleren.hotels.contactus.domain.ContactUsMenuType
import com.fenleren.hotels.dna.domain.DnaProperty
import com.fenleren.hotels.more.aboutmenu.domain.AboutMenuType
import com.fenleren.hotels.more.root.domain.MoreMenuType
import com.fenleren.hotels.nextTier.domain.NextTier
import com.fenleren.hotels.nextTier.domain.TierInfo
import com.fenleren.hotels.nextTier.domain.TierInfoForNext
import com.fenleren.hotels.profile.myaccount.domain.model.ProfileCompletionQuestionType
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

class Converters {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromGender(value: TreatmentTitle?): String? {
            // The enum is stored by constant name, so renaming a TreatmentTitle constant leaves
            // older rows unreadable by toGender.
            return value?.name
        }

        @TypeConverter
        @JvmStatic
        fun toGender(value: String?): TreatmentTitle? {
            // A null column maps to null without a lookup. A non-null string that matches no
            // constant name makes valueOf throw IllegalArgumentException while the row is being
            // read.
            return value?.let {
                TreatmentTitle.valueOf(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun toMoreMenuType(value: String?): MoreMenuType? {
            // Reads the name written by fromMoreMenuType, and throws on a name that is no longer a
            // MoreMenuType constant.
            return value?.let {
                MoreMenuType.valueOf(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromMoreMenuType(value: MoreMenuType?): String? {
            return value?.name
        }

        @TypeConverter
        @JvmStatic
        fun toAboutMenuType(value: String?): AboutMenuType? {
            // Reads the name written by fromAboutMenuType, with the same failure as valueOf on
            // unknown names.
            return value?.let {
                AboutMenuType.valueOf(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromAboutMenuType(value: AboutMenuType?): String? {
            return value?.name
        }

        @TypeConverter
        @JvmStatic
        fun fromLocalDate(value: LocalDate?): Long? {
            // Stores the instant of local midnight as epoch seconds in the current default zone.
            // For example, in a UTC zone the day after the epoch day becomes 86400. The value
            // depends on the zone, so one date gives different numbers on devices with different
            // zones.
            return value?.atStartOfDay(ZoneId.systemDefault())?.toEpochSecond()
        }

        @TypeConverter
        @JvmStatic
        fun toLocalDate(value: Long?): LocalDate? {
            // Reverses fromLocalDate by taking the epoch second to a local date in the current
            // default zone. The zone must match the one used for writing. Midnight written in a
            // zone two hours east of UTC is 22:00 UTC of the day before, so a reader in UTC would
            // get the previous date.
            return value?.let { Instant.ofEpochSecond(it).atZone(ZoneId.systemDefault()).toLocalDate() }
        }

        @TypeConverter
        @JvmStatic
        fun fromLocalTime(value: LocalTime?): Long? {
            // Stores nanoseconds since midnight, from 0 up to 86_399_999_999_999. For example,
            // 01:00 becomes 3_600_000_000_000.
            return value?.toNanoOfDay()
        }

        @TypeConverter
        @JvmStatic
        fun toLocalTime(value: Long?): LocalTime? {
            // ofNanoOfDay throws DateTimeException for a value outside the day's nanosecond range,
            // so only values from fromLocalTime read back cleanly.
            return value?.let { LocalTime.ofNanoOfDay(it) }
        }

        @TypeConverter
        @JvmStatic
        fun fromTheatre(value: Theatre): String {
            // The parameter is non-null, so this converter can only serve a non-null Theatre
            // column.
            return value.name
        }

        @TypeConverter
        @JvmStatic
        fun toTheatre(value: String): Theatre {
            // Throws on any string that is not a Theatre constant name.
            return Theatre.valueOf(value)
        }

        @TypeConverter
        @JvmStatic
        fun fromBrandType(value: BrandType): String {
            // Stored by the code property rather than the constant name, so stored rows depend on
            // code values and not on constant names.
            return value.code
        }

        @TypeConverter
        @JvmStatic
        fun toBrandType(value: String): BrandType {
            // The read path must use the same code lookup that fromBrandType writes with.
            // Otherwise stored brand codes would not map back.
            return BrandType.get(value)
        }

        @TypeConverter
        @JvmStatic
        fun fromHotelStatusCode(value: HotelStatusCode): String {
            // Stored by name, so the pair reads back only while the HotelStatusCode constant names
            // stay unchanged.
            return value.name
        }

        @TypeConverter
        @JvmStatic
        fun toHotelStatusCode(value: String): HotelStatusCode {
            return HotelStatusCode.valueOf(value)
        }

        @TypeConverter
        @JvmStatic
        fun fromStringList(value: List<String>?): String {
            // Gson writes a JSON array of strings. A null list is written as the text null rather
            // than a null column.
            return Gson().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toStringList(value: String): List<String>? {
            // The anonymous TypeToken subclass keeps the generic List<String> type at runtime, so
            // Gson knows the element type despite erasure. The text null parses back to a null
            // list.
            val listType = object : TypeToken<List<String>>() {}.type
            return Gson().fromJson(value, listType)
        }

        @TypeConverter
        @JvmStatic
        fun toContactUsMenuType(value: String): ContactUsMenuType {
            return ContactUsMenuType.valueOf(value)
        }

        @TypeConverter
        @JvmStatic
        fun fromContactUsMenuType(contactUsMenuType: ContactUsMenuType): String {
            return contactUsMenuType.name
        }

        @TypeConverter
        @JvmStatic
        fun toPhoneNumber(value: String): List<PhoneNumber> {
            val listType = object : TypeToken<List<PhoneNumber>>() {}.type
            // Nothing catches errors here, so malformed JSON throws a Gson parse exception up to
            // the Room query that reads the row.
            return Gson().fromJson(value, listType)
        }

        @TypeConverter
        @JvmStatic
        fun fromPhoneNumber(phoneNumber: List<PhoneNumber>): String {
            // A non-null list is required, and an empty list is stored as an empty JSON array.
            return Gson().toJson(phoneNumber)
        }

        @TypeConverter
        @JvmStatic
        fun toNotificationMessenger(value: String): List<NotificationMessenger>? {
            val listType = object : TypeToken<List<NotificationMessenger>>() {}.type
            // The reader takes non-null text, while fromNotificationMessenger writes the text null
            // for a null list, which parses back to null.
            return Gson().fromJson(value, listType)
        }

        @TypeConverter
        @JvmStatic
        fun fromNotificationMessenger(list: List<NotificationMessenger>?): String {
            return Gson().toJson(list)
        }

        @TypeConverter
        @JvmStatic
        fun toGallery(value: String): List<Image> {
            val listType = object : TypeToken<List<Image>>() {}.type
            // Malformed JSON throws rather than giving an empty gallery.
            return Gson().fromJson(value, listType)
        }

        @TypeConverter
        @JvmStatic
        fun fromGallery(gallery: List<Image>): String {
            return Gson().toJson(gallery)
        }

        @TypeConverter
        @JvmStatic
        fun toNextTier(value: String?): NextTier? {
            // runCatching turns any parse exception into null. A null column also gives null,
            // because Gson returns null for null JSON input.
            return runCatching {
                val type = object : TypeToken<NextTier>() {}.type
                Gson().fromJson<NextTier>(value, type)
            }.getOrNull()
        }

        @TypeConverter
        @JvmStatic
        fun fromNextTier(nextTier: NextTier?): String? {
            // A null NextTier stays a null column instead of the JSON text null.
            return nextTier?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun toTierInfo(value: String?): TierInfo? {
            // Same contract as toNextTier: null or malformed text reads back as null TierInfo.
            return runCatching {
                val type = object : TypeToken<TierInfo>() {}.type
                Gson().fromJson<TierInfo>(value, type)
            }.getOrNull()
        }

        @TypeConverter
        @JvmStatic
        fun fromTierInfo(tierInfo: TierInfo?): String? {
            return tierInfo?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun toTierInfoForNext(value: String?): TierInfoForNext? {
            // Same contract as toNextTier, for TierInfoForNext.
            return runCatching {
                val type = object : TypeToken<TierInfoForNext>() {}.type
                Gson().fromJson<TierInfoForNext>(value, type)
            }.getOrNull()
        }

        @TypeConverter
        @JvmStatic
        fun fromTierInfoForNext(tierInfoForNext: TierInfoForNext?): String? {
            return tierInfoForNext?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromCrowd(value: Crowd?): String? {
            // Stored by the value property, and read back with Crowd.get. The pair round-trips
            // only while get resolves the same value strings.
            return value?.value
        }

        @TypeConverter
        @JvmStatic
        fun toCrowd(value: String?): Crowd? {
            return value?.let {
                Crowd.get(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromTierType(value: TierType?): String? {
            // Written by constant name but read through TierType.get, so the round trip relies on
            // get accepting the constant name.
            return value?.name
        }

        @TypeConverter
        @JvmStatic
        fun toTierType(value: String?): TierType? {
            return value?.let {
                TierType.get(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromProgramType(value: ProgramType?): String? {
            // Also written by name and read through ProgramType.get, which must accept that name
            // for the row to read back.
            return value?.name
        }

        @TypeConverter
        @JvmStatic
        fun toProgramType(value: String?): ProgramType? {
            return value?.let {
                ProgramType.get(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromMemberType(value: MemberType?): String? {
            // Stored by the value property, and read back with MemberType.get.
            return value?.value
        }

        @TypeConverter
        @JvmStatic
        fun toMemberType(value: String?): MemberType? {
            return value?.let {
                MemberType.get(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun toHotelInfo(value: String?): HotelInfo? {
            // Invalid stored hotel JSON becomes a null HotelInfo instead of failing the read.
            return runCatching {
                val type = object : TypeToken<HotelInfo>() {}.type
                Gson().fromJson<HotelInfo>(value, type)
            }.getOrNull()
        }

        @TypeConverter
        @JvmStatic
        fun fromHotelInfo(hotelInfo: HotelInfo?): String? {
            return hotelInfo?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun toCoBrandImages(value: String?): CoBrandImages? {
            // Same null-on-failure parsing as the other single-object readers.
            return runCatching {
                val type = object : TypeToken<CoBrandImages>() {}.type
                Gson().fromJson<CoBrandImages>(value, type)
            }.getOrNull()
        }

        @TypeConverter
        @JvmStatic
        fun fromCoBrandImages(coBrandImages: CoBrandImages?): String? {
            return coBrandImages?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun toBenefits(value: String): List<Benefits> {
            val listType = object : TypeToken<List<Benefits>>() {}.type
            // Unlike the single-object readers, this list reader has no runCatching, so malformed
            // JSON throws.
            return Gson().fromJson(value, listType)
        }

        @TypeConverter
        @JvmStatic
        fun fromBenefits(benefits: List<Benefits>): String {
            return Gson().toJson(benefits)
        }

        @TypeConverter
        @JvmStatic
        fun toAddress(value: String?): Address? {
            return runCatching {
                // Gives null for a null column or unparseable text.
                val type = object : TypeToken<Address>() {}.type
                Gson().fromJson<Address>(value, type)
            }.getOrNull()
        }

        @TypeConverter
        @JvmStatic
        fun fromAddress(address: Address?): String? {
            return address?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun toExternalImage(value: String?): ExternalImage? {
            return runCatching {
                // Gives null for a null column or unparseable text.
                val type = object : TypeToken<ExternalImage>() {}.type
                Gson().fromJson<ExternalImage>(value, type)
            }.getOrNull()
        }

        @TypeConverter
        @JvmStatic
        fun fromExternalImage(externalImage: ExternalImage?): String? {
            return externalImage?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun toCoordinate(value: String?): Coordinate? {
            return runCatching {
                // Gives null for a null column or unparseable text.
                val type = object : TypeToken<Coordinate>() {}.type
                Gson().fromJson<Coordinate>(value, type)
            }.getOrNull()
        }

        @TypeConverter
        @JvmStatic
        fun fromCoordinate(coordinate: Coordinate?): String? {
            return coordinate?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromBookingCategory(category: BookingCategory): String {
            // Stored by name, and read back by valueOf, which throws for unknown names.
            return category.name
        }

        @TypeConverter
        @JvmStatic
        fun toBookingCategory(value: String): BookingCategory {
            return BookingCategory.valueOf(value)
        }

        @TypeConverter
        @JvmStatic
        fun fromBookingType(type: BookingType): String {
            // Stored by name, and read back by valueOf, which throws for unknown names.
            return type.name
        }

        @TypeConverter
        @JvmStatic
        fun toBookingType(value: String): BookingType {
            return BookingType.valueOf(value)
        }

        @TypeConverter
        @JvmStatic
        fun fromMealPlan(mealPlan: MealPlan): String {
            // Stored by name, and read back by valueOf, which throws for unknown names.
            return mealPlan.name
        }

        @TypeConverter
        @JvmStatic
        fun toMealPlan(value: String): MealPlan {
            return MealPlan.valueOf(value)
        }

        @TypeConverter
        @JvmStatic
        fun toProfileQuestion(value: String): List<ProfileCompletionQuestionType> {
            val listType = object : TypeToken<List<ProfileCompletionQuestionType>>() {}.type
            // Gson maps each JSON element to a ProfileCompletionQuestionType constant. Malformed
            // text throws because nothing catches it.
            return Gson().fromJson(value, listType)
        }

        @TypeConverter
        @JvmStatic
        fun fromProfileQuestion(benefits: List<ProfileCompletionQuestionType>): String {
            return Gson().toJson(benefits)
        }

        @TypeConverter
        @JvmStatic
        fun toDnaProperties(value: String): List<DnaProperty> {
            val listType = object : TypeToken<List<DnaProperty>>() {}.type
            // Malformed JSON throws Gson's parse exception during the row read.
            return Gson().fromJson(value, listType)
        }

        @TypeConverter
        @JvmStatic
        fun fromDnaProperties(dnaProperties: List<DnaProperty>): String {
            return Gson().toJson(dnaProperties)
        }

        @TypeConverter
        @JvmStatic
        fun toInvoice(value: String): Invoice? {
            // The input is non-null text, and any parse failure is turned into null by
            // runCatching.
            return runCatching {
                val type = object : TypeToken<Invoice>() {}.type
                Gson().fromJson<Invoice>(value, type)
            }.getOrNull()
        }

        @TypeConverter
        @JvmStatic
        fun fromInvoice(invoice: Invoice?): String? {
            // There is no null check, so a null Invoice is written as the JSON text null, which
            // toInvoice parses back to null.
            return Gson().toJson(invoice)
        }

        @TypeConverter
        @JvmStatic
        fun fromGalleryMediaType(value: GalleryMediaType): String {
            // Stored by name, and read back by valueOf, which throws for unknown names.
            return value.name
        }

        @TypeConverter
        @JvmStatic
        fun toGalleryMediaType(value: String): GalleryMediaType {
            return GalleryMediaType.valueOf(value)
        }

        @TypeConverter
        @JvmStatic
        fun fromOccupancyChildren(children: List<OccupancyChildren>?): String? {
            // A null list stays a null column, and an empty list becomes an empty JSON array.
            return children?.let {
                Gson().toJson(it)
            }
        }

        @TypeConverter
        @JvmStatic
        fun toOccupancyChildren(value: String?): List<OccupancyChildren>? {
            // A null column or malformed JSON both read back as a null list.
            return runCatching {
                val type = object : TypeToken<List<OccupancyChildren>>() {}.type
                Gson().fromJson<List<OccupancyChildren>>(value, type)
            }.getOrNull()
        }
    }
}

/*
 * Holds one shop grid item: the list-level fields from the constructor plus a nested
 * GoodsDetailData whose showType, names and price fields drive most derived values. Grid span
 * comes from showType through width and height, the tag comes from substring matches on markTag,
 * and display text, image paths and SharjahEvent requests are built from goodsId and displayTitle.
 * The price setters and updatePrice write into the shared fieldData, so later discount checks and
 * texts read the changed values. Parceling writes and reads the fields in one fixed order, with
 * fieldData carried as a Gson JSON string and the three body properties last.
 */
package com.ralbetec.jalnoren.eshop.page.shop.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent
import com.ralbetec.jalnoren.eshop.widget.gridview.bean.GridItemSize
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * Only the constructor properties take part in the generated equals, copy and componentN, so
 * topBanner, groupName and groupId do not affect equality.
 */
data class GoodsData(
        val areaDataID: Int = 0,
        val dataCode: String = "",
        val id: String = "",
        val refDataCode: String = "",
        val refID: String = "",
        val title: String = "",
        val picUrl: String = "",
        val markTag: String = "",
        val sortIndex: Int = 0,
        val publicDate: Long = 0L,
        var fieldData: GoodsDetailData = GoodsDetailData()
) : GridItemSize, Parcelable {

    /**
     * 是否是顶部大banner
     */
    var topBanner = false

    /**
     * 组名，用于区分不同的组件
     */
    var groupName = ""

    /**
     * 组ID，用于区分组名相同的多个组件
     */
    var groupId = ""

    /**
     * Reads back every property in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readLong()
    ) {
        // The primary constructor leaves fieldData at its default, and this replaces it with the
        // object parsed from the JSON string written after publicDate.
        readDetail(parcel)
        // topBanner travels as an Int, 1 for true and 0 for false.
        topBanner = parcel.readInt() != 0
        groupName = parcel.readString() ?: ""
        groupId = parcel.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Must stay in step with the Parcel constructor and readDetail: fieldData is a single
        // JSON string between publicDate and topBanner.
        dest.writeInt(areaDataID)
        dest.writeString(dataCode)
        dest.writeString(id)
        dest.writeString(refDataCode)
        dest.writeString(refID)
        dest.writeString(title)
        dest.writeString(picUrl)
        dest.writeString(markTag)
        dest.writeInt(sortIndex)
        dest.writeLong(publicDate)
        // Gson turns the whole detail object into one string, so readDetail can rebuild it with a
        // single fromJson call.
        dest.writeString(Gson().toJson(fieldData))
        dest.writeInt(if (topBanner) 1 else 0)
        dest.writeString(groupName)
        dest.writeString(groupId)
    }

    private fun readDetail(parcel: Parcel) {
        fieldData = Gson().fromJson(parcel.readString(), GoodsDetailData::class.java)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Column span taken from showType: "3" and "5" span two columns, and any other value,
     * including an unknown one, spans one.
     */
    override val width: Int get() {
        return when (fieldData.showType) {
            "3", "5" -> 2
            else -> 1
        }
    }

    /**
     * Row span: "2" and "5" take two rows, "4" gives 0 and the rest one, so together with width
     * "5" is a 2x2 cell and "3" a 2x1 cell.
     */
    override val height: Int get() {
        return when (fieldData.showType) {
            "2", "5" -> 2
            "4" -> 0
            else -> 1
        }
    }

    companion object CREATOR : Parcelable.Creator<GoodsData> {
        override fun createFromParcel(parcel: Parcel): GoodsData {
            return GoodsData(parcel)
        }

        override fun newArray(size: Int): Array<GoodsData?> {
            return arrayOfNulls(size)
        }
    }

    val productId: String
        get() = fieldData.inAppProductID
    val tagType: TagType?
        get() =
                when {
                    markTag.contains(TagType.REMOTE_TAG.key) -> TagType.REMOTE_TAG
                    markTag.contains(TagType.DISCOUNT.key) -> TagType.DISCOUNT
                    markTag.contains(TagType.NEW.key) -> TagType.NEW
                    markTag.contains(TagType.HOT.key) -> TagType.HOT
                    else -> null
                }

    val tagPicUrl: String
        get() = fieldData.tagPic
    val displayTitle: String
        get() = fieldData.goodsName.ifBlank { title }

    val displayGroupName: String
        get() = if (topBanner) "大banner" else groupName

    val imageUrl: String
        get() = picUrl

    /**
     * Example: topBanner false, groupName "A", groupId "7", displayTitle "X", goodsId "42" gives
     * "A/7_X/42"; a top banner gives "大banner_X/42".
     */
    fun buildImagePath(): String =
            if (topBanner) "大banner_$displayTitle/${goodsId}" else "$groupName/${groupId}_$displayTitle/${goodsId}"

    val displayOriginalPrice: String
        get() = "${fieldData.getPriceSymbol()}  ${fieldData.getOriginalPriceText()}"
    val startVersion: String
        get() = fieldData.startVerID

    /**
     * Compares the numeric price values, not the formatted texts.
     */
    fun hasDiscount(): Boolean = fieldData.getOriginalPriceValue() > fieldData.getPriceValue()

    fun isDiscount(): Boolean = tagType == TagType.DISCOUNT
    fun isFullWidthLayout(): Boolean {
        return fieldData.showType == "3" || fieldData.showType == "4" || fieldData.showType == "5"
    }

    /**
     * A DISCOUNT or REMOTE_TAG tag alone is not enough; the original price must also be above the
     * current one.
     */
    fun isPromoted(): Boolean =
            (tagType == TagType.DISCOUNT || tagType == TagType.REMOTE_TAG) && hasDiscount()

    /**
     * Hashes the same constructor properties that the generated equals compares, so items
     * differing only in topBanner or the group fields hash alike.
     */
    override fun hashCode(): Int {
        var result = areaDataID
        result = 31 * result + dataCode.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + refDataCode.hashCode()
        result = 31 * result + refID.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + picUrl.hashCode()
        result = 31 * result + markTag.hashCode()
        result = 31 * result + sortIndex
        result = 31 * result + publicDate.hashCode()
        result = 31 * result + fieldData.hashCode()
        return result
    }

    /**
     * Falls back to the area id when the detail has no goods id, e.g. areaDataID 15 gives "15".
     */
    val goodsId: String
        get() = fieldData.goodsID.ifBlank { "$areaDataID" }
    val moduleId: String
        get() = fieldData.moduleID
    val displayPrice: String
        get() = "${fieldData.getPriceSymbol()} ${fieldData.getPriceText()}"

    /**
     * 折扣率：现价与原价之比
     */
    private val discountRatio: Float
        get() = fieldData.getPriceValue() / fieldData.getOriginalPriceValue()

    fun isRemoteTag(): Boolean = tagType == TagType.REMOTE_TAG

    fun setOriginPrice(originPrice: String) {
        fieldData.original_Price = originPrice
    }

    fun setDetailTag(tag: String) {
        fieldData.setPriceSymbol(tag)
    }

    fun setPrice(price: String) {
        fieldData.price = price
    }

    fun setTitle(title: String) {
        fieldData.goodsName = title
    }

    fun isFullScreen(): Boolean {
        return fieldData.showType == "4"
    }

    fun toPageRequest(pageCode: String): SharjahEvent {
        return SharjahEvent.ofPageCode(goodsId, displayTitle, typeLabel(), pageCode)
    }

    fun toDetailRequest(): SharjahEvent {
        return SharjahEvent.ofStyle(goodsId, displayTitle, typeLabel())
    }

    fun toActionRequest(selectAction: String = ""): SharjahEvent {
        return SharjahEvent.ofSelectAction(goodsId, displayTitle, selectAction)
    }

    fun toStyleRequest(selectStyle: String): SharjahEvent {
        return SharjahEvent.ofSelectStyle(goodsId, displayTitle, typeLabel(), selectStyle)
    }

    /**
     * A top banner always gets its own label whatever its showType; otherwise showType picks the
     * label and any other value falls to "详情页购买".
     */
    private fun typeLabel() =
            if (topBanner) "顶部大Banner"
            else {
                when (fieldData.showType) {
                    "1" -> "小图"
                    "2" -> "竖屏"
                    "3" -> "横图"
                    "4" -> "通屏"
                    "5" -> "大图"
                    else -> "详情页购买"
                }
            }

    /**
     * Example: "¥12.50元" gives "¥元"; replace removes every occurrence of the extracted text.
     */
    fun removeNumber(price: String): String {
        val number = extractNumber(price)
        return price.replace(number, "") //将数字去除，剩下的就是单位
    }

    private fun extractNumber(number: String): String {
        try {
            val strBuf = StringBuffer()
            // The unescaped dot matches any character, and matching is greedy: "¥12.50元" yields
            // "12.50". A lone run of digits such as "12" matches as well.
            val p = Pattern.compile("\\d+(.+\\d+)?") //匹配从第一个数字到最后一个数字之间的内容
            val m = p.matcher(number)
            // Matches are appended in order; because the greedy pattern runs to the last digit on
            // a line, a single-line string normally gives one match.
            while (m.find()) {
                strBuf.append(m.group())
            }
            return strBuf.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only when the regex step throws, in which case the input is returned unchanged.
        return number
    }

    /**
     * 按折扣率由价格（百万分之一单位）换算出原价
     */
    fun updatePrice(price: Long) {
        try {
            // Example: price 12000000 with a discount ratio of 0.5 gives 24.0; with a ratio of 0.8
            // and price 10000000 it gives about 12.5.
            val originalPrice = price / discountRatio / 1000000f
            // A whole number is printed without decimals ("24"), anything else with two ("12.50").
            val priceStr = if (originalPrice.roundToInt() - originalPrice == 0f) {
                String.format(Locale.CHINESE, "%.0f", originalPrice)
            } else {
                String.format(Locale.CHINESE, "%.2f", originalPrice)
            }
            fieldData.original_Price = priceStr
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getDiscountText(isPercent: Boolean): String {
        val discountRatio = discountRatio
        // The ratio is clamped before display: above 1 becomes 0.99 and below 0 becomes 0.
        val value = when {
            discountRatio > 1f -> 0.99f
            discountRatio < 0f -> 0f
            else -> discountRatio
        }
        // toInt truncates: a ratio of 0.75 gives "75" as a percent and "7" otherwise.
        return ((if (isPercent) value * 100 else value * 10).toInt()).toString()
    }

    /**
     * key is the substring tagType looks for in markTag; the two icon ids are drawables, and 0 for
     * DISCOUNT and REMOTE_TAG.
     */
    enum class TagType(val key: String, val iconInland: Int, val iconOverseas: Int) {
        DISCOUNT("限时打折", 0, 0),

        /**
         * 纯标签图
         */
        REMOTE_TAG("纯标签图", 0, 0),

        NEW(
            "新",
            R.drawable.eshop_inland_tag_new,
            R.drawable.eshop_overseas_tag_new
        ),

        HOT(
            "热",
            R.drawable.eshop_inland_tag_hot,
            R.drawable.eshop_overseas_tag_hot
        ),

        /**
         * 限时免费
         */
        LIMITED_TIME_FREE(
            "限时打折",
            R.drawable.eshop_inland_tag_limited_time_free,
            R.drawable.eshop_overseas_tag_limited_time_free
        ),
    }
}

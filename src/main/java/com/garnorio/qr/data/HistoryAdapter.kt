/*
 * Binds a list of HistoryListBean records into two row layouts: a plain row, and a row that also
 * carries a date header. getDefItemViewType chooses the header layout (type 1) for the first item
 * and for any item whose day differs from the previous item's day, so rows must be grouped by day
 * for each day to get one header. onCreateDefViewHolder inflates the binding that matches that
 * type. convert then casts the holder's binding back to the same class, parses the item's content
 * into a map and passes the views to setContentInfo, which sets the icons, the type label, the
 * content text and the date. Clicks go to one optional listener, and binding attaches click
 * handlers only while that listener is set.
 */
package com.garnorio.qr.data

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding
import com.galbenix.west.snap.R
import com.galbenix.west.snap.databinding.ItemHistoryBinding
import com.galbenix.west.snap.databinding.ItemHistoryDateBinding
import com.garnorio.qr.base.BaseBindingAdapter
import com.garnorio.qr.base.VBViewHolder
import com.garnorio.qr.model.HistoryListBean
import com.garnorio.qr.widget.CustomTextView
import java.text.DateFormat
import java.util.Locale
import app.util.DateUtils
import app.util.QrContentParser

/**
 * Rows are built from ItemHistoryBinding (view type 0) or ItemHistoryDateBinding (every other
 * type), so convert and onCreateDefViewHolder must agree on this mapping.
 */
class HistoryAdapter :
    BaseBindingAdapter<HistoryListBean, ViewBinding>() {

    /**
     * Stays null until setOnItemClickListener is called, and rows bound while it is null get no
     * click handlers until they are bound again.
     */
    private var mOnItemClickListener: ItemActionListener? = null

    /**
     * Parses the day string with DateUtils.toDate and formats it in the medium date style of the
     * default locale. When the string equals DateUtils.getToday(), the formatted date is passed as
     * the argument to the todaydesc string resource instead of being shown alone.
     */
    private fun getDateText(dateString: String): String {
        val date = DateUtils.toDate(dateString)
        val temp = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date)
        var dayText = temp
        if (DateUtils.getToday() == dateString) {
            dayText = context.getString(R.string.todaydesc, temp)
        }
        return dayText
    }

    /**
     * 設定資訊
     */
    private fun setContentInfo(
        mContentMap: Map<String, Any?>,
        tvDate: CustomTextView?,
        ivCode: ImageView,
        ivQrType: ImageView,
        tvQrType: CustomTextView,
        tvContent: CustomTextView,
        ivClose: ImageView,
        historyListBean: HistoryListBean
    ) {
        // A srcType of 0 shows the code icon, and any other value shows the scan icon.
        if (historyListBean.srcType == 0) {
            ivCode.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_code_icon
                )
            )
        } else {
            ivCode.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_scan_icon
                )
            )
        }

        // 設定日期
        tvDate?.let { it.text = getDateText(historyListBean.day) }

        // The delete callback receives the clicked view and this row's bean, so the listener can
        // tell which record was chosen.
        if (mOnItemClickListener != null) {
            ivClose.setOnClickListener {
                mOnItemClickListener!!.onDeleteBtnClick(
                    it,
                    historyListBean
                )
            }
        }

        // The parsed "type" value selects the label, the type icon and which map key fills the
        // content text. A missing or null text value shows an empty string. For a type not listed
        // in this chain, no branch runs and these three views are left as they are.
        val contentTxt = mContentMap.get("type")
        if (contentTxt == "text") {
            tvQrType.text = context.getString(R.string.text)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_text_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "url") {
            tvQrType.text = context.getString(R.string.url)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_url_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "wifi") {
            tvQrType.text = context.getString(R.string.wifi)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_wifi_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "phone") {
            tvQrType.text = context.getString(R.string.phone)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_phone_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "mail") {
            tvQrType.text = context.getString(R.string.mail)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_mail_icon
                )
            )
            // Mail is the only listed type that shows "txt2". Every other branch shows "txt1".
            tvContent.text = (mContentMap.get("txt2") as String?) ?: ""
        } else if (contentTxt == "contacts") {
            tvQrType.text = context.getString(R.string.contact)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_contact_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "event") {
            tvQrType.text = context.getString(R.string.event)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_event_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "sms") {
            tvQrType.text = context.getString(R.string.sms)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_sms_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "facebook") {
            tvQrType.text = context.getString(R.string.facebook)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_facebook_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "instagram") {
            tvQrType.text = context.getString(R.string.instagram)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_instagram_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "whatsapp") {
            tvQrType.text = context.getString(R.string.whatsapp)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_whatsapp_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "twitter") {
            tvQrType.text = context.getString(R.string.twitter)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_twitter_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "youtube") {
            tvQrType.text = context.getString(R.string.youtube)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_youtube_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "tiktok") {
            tvQrType.text = context.getString(R.string.tiktok)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_tiktok_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        } else if (contentTxt == "bitcoin") {
            tvQrType.text = context.getString(R.string.bitcoin)
            ivQrType.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_bitcoin_icon
                )
            )
            tvContent.text = (mContentMap.get("txt1") as String?) ?: ""
        }

    }

    /**
     * Always inflates the plain row layout. It takes the LayoutInflater from viewGroup's context
     * and does not use the inflater it is given.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup
    ): ViewBinding {
        return ItemHistoryBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
    }

    /**
     * Type 1 means the row needs a date header. For example, days [A, A, B] give types [1, 0, 1],
     * because only the first row and the change from A to B start a new day.
     */
    override fun getDefItemViewType(position: Int): Int {

        val itemType = if (position == 0) {
            1
        } else {

            // Assumes position is a valid index into data. Position 0 is handled above, so
            // position - 1 never goes below 0.
            val historyListBean = data[position]

            val historyListBeanLast = data[position - 1]

            if (historyListBean.day == historyListBeanLast.day) {
                0
            } else {
                1
            }
        }
        return itemType
    }

    /**
     * The listener is read when a row is bound, so rows already on screen pick up a new listener
     * only after they are bound again.
     */
    fun setOnItemClickListener(l: ItemActionListener) {
        mOnItemClickListener = l
    }

    /**
     * Both callbacks receive the clicked view and the bean of the row it belongs to.
     */
    interface ItemActionListener {
        fun onLineItemClick(v: View?, vcLineBean: HistoryListBean)
        fun onDeleteBtnClick(v: View?, vcLineBean: HistoryListBean)
    }

    /**
     * Despite its name, it stores no position. It only asks every visible row to bind again
     * through notifyDataSetChanged.
     */
    fun setSelectedLinePosition() {
        notifyDataSetChanged()
    }

    /**
     * The holder's binding must match the type computed for this item, because the casts below
     * would fail on the other layout class.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: VBViewHolder<ViewBinding>,
        item: HistoryListBean
    ) {


        // Finds the item's position with indexOf, which returns the first element equal to item.
        // The type is then computed from that index rather than from the holder.
        val position = data.indexOf(item)
        val itemTypeC = getItemViewType(position)

        // The map from QrContentParser supplies the "type", "txt1" and "txt2" keys that
        // setContentInfo reads.
        val mContentMap = QrContentParser.parse(item.content)


        // Type 0 is a plain row, so there is no date view and null is passed in its place.
        if (itemTypeC == 0) {

            val vbHourly = holder.vb as ItemHistoryBinding

            val ivCode = vbHourly.ivCode
            val ivQrType = vbHourly.ivQrType
            val tvQrType = vbHourly.tvType
            val tvContent = vbHourly.tvContent
            val ivClose = vbHourly.ivClose

            setContentInfo(
                mContentMap,
                null,
                ivCode,
                ivQrType,
                tvQrType,
                tvContent,
                ivClose,
                item
            )
        } else {

            // Every type other than 0 was inflated as ItemHistoryDateBinding in
            // onCreateDefViewHolder, which makes this cast match.
            val vbDate = holder.vb as ItemHistoryDateBinding

            val tvDate = vbDate.tvDate
            val ivCode = vbDate.ivCode
            val ivQrType = vbDate.ivQrType
            val tvQrType = vbDate.tvType
            val tvContent = vbDate.tvContent
            val ivClose = vbDate.ivClose

            setContentInfo(
                mContentMap,
                tvDate,
                ivCode,
                ivQrType,
                tvQrType,
                tvContent,
                ivClose,
                item
            )
        }


        // A click anywhere on the row reports this bean through onLineItemClick. The delete icon
        // has its own handler set in setContentInfo.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener {
                mOnItemClickListener!!.onLineItemClick(
                    it,
                    item
                )
            }

        }


    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VBViewHolder<ViewBinding> {

        // The same rule as the binding casts in convert applies: 0 gives the plain row, and any
        // other type gives the date-header row.
        val vb: ViewBinding = if (viewType == 0) {

            ItemHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        } else {
            ItemHistoryDateBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }

        // The holder keeps the binding so that convert can reach the views by their typed fields.
        val vbViewHolder =
            VBViewHolder(vb, vb.root)

        return vbViewHolder

    }


}

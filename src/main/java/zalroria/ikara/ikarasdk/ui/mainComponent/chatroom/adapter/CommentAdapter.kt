/*
 * Renders a live room's chat feed as RecyclerView rows, picking one of six row layouts for each
 * Comment from its roomType string. Chat, gift, lucky-gift and song-invite rows share
 * showLevelVip, which fills the role, VIP, room-role and level badges and returns their total
 * pixel width. That width becomes a first-line LeadingMarginSpan, so the message text starts after
 * the badges. Notification and bulletin rows instead fire room callbacks when bound and color the
 * user's name inside the message. Callers push each new list and room through addData, removeData,
 * setData or updateData, which store both and then notify the RecyclerView.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import app.model.Comment
import app.model.LevelBackground
import app.model.Room
import app.model.User
import app.ui.binding.CommentItemBinding
import app.ui.binding.ItemCommentBulletinBinding
import app.ui.binding.ItemCommentGiftBinding
import app.ui.binding.ItemCommentLiveDuetBinding
import app.ui.binding.CommentLuckyItemBinding
import app.ui.binding.CommentNotiItemBinding

import com.bumptech.glide.Glide

import zalroria.ikara.ikarasdk.R
import zalroria.ikara.ikarasdk.R.dimen as DimenRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.RoomCommands
import zalroria.ikara.ikarasdk.constant.RoomRole
import zalroria.ikara.ikarasdk.ui.base.LocalizedListAdapter
import zalroria.ikara.ikarasdk.ui.base.LocalizedViewHolder
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.SvgLoader

import java.util.ArrayList

/**
 * Every user action is handed back through the constructor lambdas, so the adapter itself changes
 * no room state. user is the signed-in account: its facebookId is compared with comment targets,
 * chair removals and song owners.
 */
class CommentAdapter(
    context: Context?,
    private val user: User,
    private val onTagUserComment: (User) -> Unit,
    private val onShowInfoUser: (User) -> Unit,
    private val onShowLuckyGift: (Comment) -> Unit,
    private val onAddUserIntoRoom: (Comment) -> Unit,
    private val onAddUserFamilyRoom: (Comment) -> Unit,
    private val onMCRemoveChair: (Comment) -> Unit,
    private val onJoinLive: (Comment) -> Unit
) :
    LocalizedListAdapter<Comment, LocalizedViewHolder<in Comment>>(context, CommentDiffCallback()) {

    /**
     * Holds the list that getItemCount, getItemViewType and onBindViewHolder read. It is replaced
     * by reference in the four data methods, so the caller's list must already contain the change
     * being notified.
     */
    private var arrayComment: List<Comment> = ArrayList()
    /**
     * Read only by showRoomType, where a non-null family switches the owner, admin and VIP labels
     * to their family variants; it stays null until a data method runs.
     */
    private var liveRoom: Room? = null
    /**
     * Level buckets, each with minLevel, maxLevel and a bgLevel drawable id, scanned by
     * showUserLevel for every bind that has a userLevel.
     */
    private var listBgLevel: ArrayList<LevelBackground> = LevelBackground().getArrList()

    /**
     * Returns the pixel width of every badge in front of the name, for use as the first-line
     * indent. Example with role box 40, VIP box 30, dp_3 as 9, type label 50 and level badge 45:
     * widthVip = 30 + 9 + 40 = 79, plus 50 + 9 = 138, widthLv = 45 + 9 = 54, result 192.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showLevelVip(
        context: Context,
        item: Comment,
        icVip: ImageView,
        rlIcVip: LinearLayout,
        tvLevelUser: TextView,
        tvLevelUser1: TextView,
        rlLevelUser1: RelativeLayout,
        imgLevelUser1: ImageView,
        tvTypeUser: TextView,
        rlIcRole: LinearLayout,
        icRole: ImageView
    ): Int {
        var widthVip = 0
        var widthRole = 0
        var widthLv = 0
        // The role box copies whatever visibility showRoleUser left on icRole. measure(0, 0)
        // passes UNSPECIFIED specs, which gives the natural size during bind, before any layout
        // pass has set a width.
        item.role?.let {
            CommonUtils.showRoleUser(context, it, icRole)
            rlIcRole.visibility = if (icRole.visibility == VISIBLE) VISIBLE else GONE
            rlIcRole.measure(0, 0)
            widthRole += (rlIcRole.measuredWidth)
        }
            ?: kotlin.run {
                rlIcRole.visibility = GONE
            }

        // vipLevel 0 or 1 takes the same path as a missing vipInfo: no VIP icon, and only the role
        // width is carried over.
        item.vipInfo?.takeIf { it.vipLevel > 1 }?.let {
            rlIcVip.visibility = VISIBLE
            // Hides the room-role label for VIP users. The userType step below runs later, so
            // showRoomType can make the label visible again.
            tvTypeUser.visibility = GONE
            tvTypeUser.background = null
            // Only levels 2 to 12 show an icon, loaded as ic_vip<level>.svg. A higher level hides
            // the box, and only widthRole is then added.
            if (it.vipLevel in 2..12) {
                rlIcVip.visibility = VISIBLE
                icVip.setImageBitmap(
                    SvgLoader.getBitmapFromSVG(
                        context,
                        "svg",
                        "assets/images/svg/ic_vip/ic_vip" + it.vipLevel + ".svg"
                    )
                )
            } else {
                rlIcVip.visibility = GONE
            }
            rlIcVip.measure(0, 0)
            // The VIP width includes the role width, so the role box is counted exactly once
            // whichever branch runs.
            widthVip += if (rlIcVip.visibility == VISIBLE) (rlIcVip.measuredWidth + context.resources.getDimension(DimenRes.dp_3)
                .toInt() + widthRole) else widthRole
        } ?: kotlin.run {
            // Both empty cases still pass widthRole on, so a user with a role but no VIP is
            // indented by the role box alone.
            rlIcVip.visibility = GONE
            widthVip += widthRole
        }
        // A non-null userType adds the label width from showRoomType, which is 0 when the type is
        // not OWNER, ADMIN or VIP.
        item.userType?.let {
            widthVip += showRoomType(context, item, tvTypeUser)
        } ?: kotlin.run {
            tvTypeUser.visibility = GONE
            tvTypeUser.background = null
        }

        // showUserLevel is called only when userLevel is non-null, and it relies on that for its
        // non-null assertions.
        item.userLevel?.let {
            widthLv += showUserLevel(context, item, tvLevelUser, tvLevelUser1, rlLevelUser1, imgLevelUser1)
        } ?: kotlin.run {
            tvLevelUser.visibility = GONE
            rlLevelUser1.visibility = GONE
        }
        // The level width is kept apart only for clarity. The caller gets the plain sum of both.
        return widthVip + widthLv
    }

    /**
     * Sets the room-role label text and background and returns its measured width plus dp_3. It
     * returns 0 and hides the label for any other userType. The local named widthType holds the
     * background drawable id, not a width.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showRoomType(context: Context, item: Comment, tvTypeUser: TextView): Int {
        val widthType: Int
        tvTypeUser.background = null
        tvTypeUser.visibility = VISIBLE
        // Each known role picks a family label when liveRoom has a family and the plain label
        // otherwise. OWNER in a family room, for example, shows room_family_master.
        when (item.userType) {
            RoomRole.OWNER -> {
                tvTypeUser.text =
                    if (liveRoom?.family !== null) context.getString(StringResources.room_family_master)
                    else context.getString(StringResources.room_master)
                widthType = DrawableIds.bg_type_user_owner
            }
            RoomRole.ADMIN -> {
                tvTypeUser.text =
                    if (liveRoom?.family !== null) context.getString(StringResources.room_family_manager)
                    else context.getString(StringResources.room_manager)
                widthType = DrawableIds.bg_type_user_admin
            }
            RoomRole.VIP -> {
                tvTypeUser.text =
                    if (liveRoom?.family !== null) context.getString(StringResources.room_family_vip)
                    else context.getString(StringResources.room_vip)
                widthType = DrawableIds.bg_type_user_vip
            }
            else -> {
                // The background is cleared as well, so a recycled row shows no trace of an
                // earlier role label.
                tvTypeUser.visibility = GONE
                tvTypeUser.background = null
                return 0
            }
        }
        // The background is applied before measuring, because the drawable's padding can change
        // the measured width.
        tvTypeUser.background = context.getDrawable(widthType)
        tvTypeUser.measure(0, 0)
        return (tvTypeUser.measuredWidth + context.resources.getDimension(DimenRes.dp_3).toInt())
    }

    /**
     * Picks the level badge from listBgLevel and returns its width plus dp_3 for each bucket that
     * matches. Buckets whose maxLevel is at most 39 use the text badge; higher buckets use the
     * image badge with the bare number.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun showUserLevel(
        context: Context,
        item: Comment,
        tvLevelUser: TextView,
        tvLevelUser1: TextView,
        rlLevelUser1: RelativeLayout,
        imgLevelUser1: ImageView
    ): Int {
        var widthLv = 0
        // Both badges are hidden first, so a recycled row whose level now matches no bucket shows
        // neither badge.
        tvLevelUser.visibility = GONE
        rlLevelUser1.visibility = GONE
        // The scan does not stop at a match, so the width gathers every bucket that matches the
        // level.
        for (it in listBgLevel) {
            if (it.minLevel.toInt() <= item.userLevel!!.toInt() && item.userLevel!!.toInt() <= it.maxLevel.toInt()) {
                // Example: level 25 in a bucket from 20 to 29 shows "Lv25" on that bucket's
                // bgLevel drawable, and the width is the text badge plus dp_3.
                if (it.maxLevel.toInt() <= 39) {
                    tvLevelUser.background = context.getDrawable(it.bgLevel.toInt())
                    tvLevelUser.text = "Lv" + item.userLevel
                    tvLevelUser.visibility = VISIBLE
                    rlLevelUser1.visibility = GONE
                    tvLevelUser.measure(0, 0)
                    widthLv += tvLevelUser.measuredWidth
                } else {
                    // Higher buckets draw bgLevel into imgLevelUser1 through
                    // setBackgroundWithAspectRatio and put only the number, such as "150", in
                    // tvLevelUser1.
                    CommonUtils.setBackgroundWithAspectRatio(context, imgLevelUser1, it.bgLevel.toInt())
                    tvLevelUser1.text = item.userLevel!!.toString()

                    tvLevelUser.visibility = GONE
                    rlLevelUser1.visibility = VISIBLE
                    rlLevelUser1.measure(0, 0)
                    widthLv += rlLevelUser1.measuredWidth
                }
                // The dp_3 gap is added once per matching bucket, after either badge branch.
                widthLv += context.resources.getDimension(DimenRes.dp_3).toInt()
            } else {
                // Levels of 190 or more also use the bucket whose minLevel is 190, even when the
                // level lies above that bucket's range. Level 250, for example, takes that
                // bucket's image badge.
                if (item.userLevel!!.toInt() >= 190 && it.minLevel?.toInt() == 190) {
                    CommonUtils.setBackgroundWithAspectRatio(context, imgLevelUser1, it.bgLevel.toInt())
                    tvLevelUser1.text = item.userLevel.toString()
                    tvLevelUser.visibility = GONE
                    rlLevelUser1.visibility = VISIBLE
                    rlLevelUser1.measure(0, 0)
                    widthLv += (rlLevelUser1.measuredWidth + context.resources.getDimension(DimenRes.dp_3).toInt())
                }
            }
        }
        return widthLv
    }

    /**
     * Builds a User from the comment's author fields and hands it to onShowInfoUser. The avatar
     * click in each row calls it.
     */
    private fun showInfoUser(item: Comment) {
        val userInfo = User()
        userInfo.apply {
            facebookId = item.userId
            uid = item.userUid
            profileImageLink = item.userProfile
            name = item.userName
            roomUserType = item.userType
        }
        // vipInfo is set only when present, so the User keeps its own default otherwise.
        item.vipInfo?.let {
            userInfo.vipInfo = it
        }
        ArrayList<String?>().add(userInfo.facebookId)
        onShowInfoUser.invoke(userInfo)
    }

    /**
     * Passes only id, name and avatar link to onTagUserComment, unlike showInfoUser, which also
     * passes uid, room role and VIP info.
     */
    private fun tagComment(item: Comment) {
        val userInfo = User()
        userInfo.apply {
            facebookId = item.userId
            name = item.userName
            profileImageLink = item.userProfile
        }
        onTagUserComment.invoke(userInfo)
    }

    /**
     * True when the name text's natural width is smaller than the lucky-gift image box.
     * LuckyGiftViewHolder uses this to choose between its two image slots.
     */
    private fun checkWidthLucky(nameUser: TextView, rlImgLuckyGift: RelativeLayout): Boolean {
        nameUser.measure(0, 0)
        val widthName = nameUser.measuredWidth
        rlImgLuckyGift.measure(0, 0)
        return (widthName - rlImgLuckyGift.measuredWidth < 0)
    }

    /**
     * The last ENTER_ROOM comment whose callback ran, shared by the notification and bulletin
     * holders. Only consecutive binds of the same userId are skipped, so alternating users fire
     * again.
     */
    private var checkIntoRoom: Comment = Comment()

    inner class CommentViewHolder(private val binding: CommentItemBinding) :
        LocalizedViewHolder<Comment>(binding) {

        @SuppressLint(value = ["ResourceAsColor"])
        override fun bind(context: Context, item: Comment) {
            super.bind(context, item)
            // The leading space puts a character at index 0 for the one-character
            // LeadingMarginSpan, and the name color covers it.
            val nameUser = " " + item.userName!!.trim().toString()

            val icVip = binding.icVip
            val rlIcVip = binding.rlIcVip
            val tvLevelUser = binding.tvLevelUser
            val tvLevelUser1 = binding.tvLevelUser1
            val rlLevelUser1 = binding.rlLevelUser1
            val imgLevelUser1 = binding.imgLevelUser1
            val tvTypeUser = binding.tvTypeUser
            val rlIcRole = binding.rlIcRole
            val icRole = binding.icRole
            // Badges are filled and measured first, because the indent for the text below depends
            // on their total width.
            val wShowLV = showLevelVip(
                context,
                item,
                icVip,
                rlIcVip,
                tvLevelUser,
                tvLevelUser1,
                rlLevelUser1,
                imgLevelUser1,
                tvTypeUser,
                rlIcRole,
                icRole
            )
            // Glide caches both source and transformed images on disk (ALL) and shows ic_no_singer
            // until the avatar loads.
            Glide.with(context)
                .load(item.userProfile)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.ic_no_singer))
                .into(binding.avatar)
            binding.lnTypeUser.visibility = VISIBLE
            // colorCode switches the frame to a rounded drawable: 2 px stroke, 17 px radius and a
            // "#33000000" fill, which is black at 0x33 alpha.
            if (item.colorCode != null) {
                val background = GradientDrawable()
                val strokeWidth = 2
                val roundRadius = 17
                // colorCode must be 6 or 8 hex digits without '#', because Color.parseColor throws
                // IllegalArgumentException for anything else.
                val strokeColor: Int = Color.parseColor("#" + item.colorCode)
                val fillColor: Int = Color.parseColor("#33000000")
                background.setColor(fillColor)
                background.setStroke(strokeWidth, strokeColor)
                background.cornerRadius = roundRadius.toFloat()
                binding.rlComment.background = background

            } else {
                binding.rlComment.setBackgroundResource(DrawableIds.bg_chat_box)
            }
            // The same colorCode check gates the decoration icon loaded from resourceUrl.
            if (item.colorCode != null) {
                Glide.with(context)
                    .load(item.resourceUrl)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.iconComment)
                binding.iconComment.visibility = VISIBLE
            } else {    
                // INVISIBLE keeps the icon's space in the layout, so rows with and without a
                // colorCode keep the same shape.
                binding.iconComment.visibility = INVISIBLE
            }
            binding.rlComment.visibility = VISIBLE
            binding.nameUser.visibility = VISIBLE

            val txtComment: String
            val spannabletxtComment: SpannableStringBuilder
            val purple = "#E5BA2F"
            val yellow = "#F9A400"
            val indent = wShowLV
            // With a target the text gains "@targetName" unless the message already names the
            // target. Example, name "Ann", target "Bob": message "hi" gives " Ann: @Bob hi";
            // messages "@Bob hi" and "Bob hi" are kept as they are.
            if (item.targetId != null) {
                val containsName =
                    if (item.targetName != null) item.message!!.contains(item.targetName!!, false) else false
                // Both contains calls are case-sensitive, since ignoreCase is false.
                txtComment = if (item.message!!.contains("@" + item.targetName, false)) {
                    "$nameUser: " + item.message
                } else if (!containsName) {
                    "$nameUser: @" + item.targetName.toString() + " " + item.message
                } else {
                    "$nameUser: " + item.message
                }
                // Only when the target is the signed-in user does the @mention get its own color.
                val isSameId = item.targetId.equals(user.facebookId)
                spannabletxtComment = if (isSameId) {
                    SpannableStringBuilder(txtComment).apply {
                        // The name color covers the leading space, the name and the colon. " Ann:"
                        // gives the range 0 to 5.
                        setSpan(
                            ForegroundColorSpan(Color.parseColor(purple)),
                            0,
                            (nameUser + ":").length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        if (txtComment.contains("@" + item.targetName.toString(), false)) {
                            // indexOf finds the first "@target" in the whole text, and the span
                            // ends after the full "@" plus name.
                            val startTarget =
                                txtComment.indexOf(("@" + item.targetName.toString()), 0, false)
                            val endTarget = startTarget + ("@" + item.targetName.toString()).length
                            setSpan(
                                ForegroundColorSpan(Color.parseColor(yellow)),
                                startTarget,
                                endTarget,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        // Standard(indent, 0) shifts only the first line by the badge width, and
                        // wrapped lines start at the left edge. The span must begin at 0 because
                        // it acts on the paragraph.
                        setSpan(
                            LeadingMarginSpan.Standard(indent, 0),
                            0,
                            1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    SpannableStringBuilder(txtComment).apply {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor(purple)),
                            0,
                            (nameUser + ":").length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            LeadingMarginSpan.Standard(indent, 0),
                            0,
                            1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                    }
                }
            } else {
                // Without a target the text is just the name, a colon and the message. It gets the
                // same name color and indent.
                txtComment = "$nameUser: " + item.message

                spannabletxtComment = SpannableStringBuilder(txtComment).apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor(purple)),
                        0,
                        (nameUser + ":").length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        LeadingMarginSpan.Standard(indent, 0),
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The color array passed to renderNameComment depends on VIP: no VIP info or a level
            // below 8 uses name_comment, and 8 or more uses red_2_yellow.
            if (item.vipInfo == null || item.vipInfo!!.vipLevel < 8) {
                CommonUtils.renderNameComment(
                    context,
                    txtComment,
                    item,
                    spannabletxtComment,
                    binding.nameUser,
                    R.array.name_comment
                )
            } else {
                CommonUtils.renderNameComment(
                    context,
                    txtComment,
                    item,
                    spannabletxtComment,
                    binding.nameUser,
                    R.array.red_2_yellow
                )
            }

            // Listeners are set again on every bind, so a recycled row never keeps another
            // comment's item.
            binding.nameUser.setOnClickListener {
                tagComment(item)
            }
            binding.avatar.setOnClickListener {
                showInfoUser(item)
            }
        }
    }

    /**
     * Gift row: badges, gift image, an "x" count and "name: <give text> [recipient]", with the
     * same indent and name coloring as chat rows.
     */
    inner class GiftViewHolder(private val binding: ItemCommentGiftBinding) :
        LocalizedViewHolder<Comment>(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(context: Context, item: Comment) {
            super.bind(context, item)
            val nameUser = " " + item.userName!!.trim().toString()

            val icVip = binding.icVip
            val rlIcVip = binding.rlIcVip
            val tvLevelUser = binding.tvLevelUser
            val tvLevelUser1 = binding.tvLevelUser1
            val rlLevelUser1 = binding.rlLevelUser1
            val imgLevelUser1 = binding.imgLevelUser1
            val tvTypeUser = binding.tvTypeUser
            val rlIcRole = binding.rlIcRole
            val icRole = binding.icRole
            val wShowLV = showLevelVip(
                context,
                item,
                icVip,
                rlIcVip,
                tvLevelUser,
                tvLevelUser1,
                rlLevelUser1,
                imgLevelUser1,
                tvTypeUser,
                rlIcRole,
                icRole
            )

            binding.lnTypeUser.visibility = VISIBLE
            binding.rlGift.visibility = VISIBLE
            binding.rlGift.setBackgroundResource(DrawableIds.bg_chat_box)
            Glide.with(context)
                .load(item.giftUrl)
                .into(binding.imgGift)
            // The count is noItemSent when it is non-zero, else giftNoItem, and "1" when that is 0
            // too. noItemSent 0 and giftNoItem 5 show "x5"; both 0 show "x1".
            binding.message1.text = "x" + (if (item.noItemSent != 0L) item.noItemSent else if (item.giftNoItem == 0L) "1" else item.giftNoItem)
            Glide.with(context)
                .load(item.userProfile)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(DrawableIds.ic_no_singer)
                )
                .into(binding.avatar)
            // The recipient name is appended after the localized give text only when userNameTo is
            // present.
            val txtComment = if (item.userNameTo != null) {
                "$nameUser: " + context.getString(StringResources.main_user_gift_give) + " " + item.userNameTo!!
            } else {
                "$nameUser: " + context.getString(StringResources.main_user_gift_give)
            }
            val purple = "#E5BA2F"
            val indent = wShowLV

            val spannabletxtComment = SpannableStringBuilder(txtComment).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor(purple)),
                    0,
                    (nameUser + ":").length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(LeadingMarginSpan.Standard(indent, 0), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // VIP level 8 and above gets red_2_yellow here.
            if (item.vipInfo != null && item.vipInfo!!.vipLevel >= 8) {
                CommonUtils.renderNameComment(
                    context,
                    txtComment,
                    item,
                    spannabletxtComment,
                    binding.nameUserGift,
                    R.array.red_2_yellow
                )
            } else {
                CommonUtils.renderNameComment(
                    context,
                    txtComment,
                    item,
                    spannabletxtComment,
                    binding.nameUserGift,
                    R.array.name_comment
                )
            }
            binding.nameUserGift.setOnClickListener {
                tagComment(item)
            }
            binding.avatar.setOnClickListener {
                showInfoUser(item)
            }
        }
    }

    /**
     * Lucky-gift row: badges, name and a clickable gift image whose URL is the comment's message.
     * Either click opens onShowLuckyGift with the item.
     */
    inner class LuckyGiftViewHolder(private val binding: CommentLuckyItemBinding) :
        LocalizedViewHolder<Comment>(binding) {

        override fun bind(context: Context, item: Comment) {
            super.bind(context, item)
            val nameUser = " " + item.userName!!.trim().toString()

            val icVip = binding.icVip
            val rlIcVip = binding.rlIcVip
            val tvLevelUser = binding.tvLevelUser
            val tvLevelUser1 = binding.tvLevelUser1
            val rlLevelUser1 = binding.rlLevelUser1
            val imgLevelUser1 = binding.imgLevelUser1
            val tvTypeUser = binding.tvTypeUser
            val rlIcRole = binding.rlIcRole
            val icRole = binding.icRole
            val wShowLV = showLevelVip(
                context,
                item,
                icVip,
                rlIcVip,
                tvLevelUser,
                tvLevelUser1,
                rlLevelUser1,
                imgLevelUser1,
                tvTypeUser,
                rlIcRole,
                icRole
            )

            Glide.with(context)
                .load(item.userProfile)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.ic_no_singer))
                .into(binding.avatar)
            binding.lnTypeUser.visibility = VISIBLE
            binding.rlComment.visibility = VISIBLE
            binding.rlComment.setBackgroundResource(DrawableIds.bg_chat_box)
            // The text holds only the name and a colon; the gift is shown as an image instead of
            // text.
            val txtComment = "$nameUser: "
            val blue = "#E5BA2F"
            val indent = wShowLV
            val spannabletxtComment = SpannableStringBuilder(txtComment).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor(blue)),
                    0,
                    (nameUser + ":").length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                setSpan(LeadingMarginSpan.Standard(indent, 0), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
            // VIP level 8 and above gets red_2_yellow here.
            if (item.vipInfo != null && item.vipInfo!!.vipLevel >= 8) {
                CommonUtils.renderNameComment(
                    context,
                    txtComment,
                    item,
                    spannabletxtComment,
                    binding.nameUser,
                    R.array.red_2_yellow
                )
            } else {
                CommonUtils.renderNameComment(
                    context,
                    txtComment,
                    item,
                    spannabletxtComment,
                    binding.nameUser,
                    R.array.name_comment
                )
            }
            // The width check runs after renderNameComment has filled nameUser, so it measures the
            // final name text.
            if (checkWidthLucky(binding.nameUser, binding.rlImgLuckyGift)) {
                binding.imgLuckyGift1.visibility = VISIBLE
                binding.rlImgLuckyGift1.visibility = VISIBLE
                binding.imgLuckyGift.visibility = GONE
                // Both branches load item.message as an image URL into whichever slot is shown and
                // wire the same click.
                Glide.with(context)
                    .load(item.message)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.imgLuckyGift1)
                binding.imgLuckyGift1.setOnClickListener {
                    onShowLuckyGift.invoke(item)
                }
            } else {
                binding.imgLuckyGift1.visibility = GONE
                binding.rlImgLuckyGift1.visibility = GONE
                binding.imgLuckyGift.visibility = VISIBLE
                Glide.with(context)
                    .load(item.message)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.imgLuckyGift)
                binding.imgLuckyGift.setOnClickListener {
                    onShowLuckyGift.invoke(item)
                }
            }

            binding.nameUser.setOnClickListener {
                tagComment(item)
            }
            binding.avatar.setOnClickListener {
                showInfoUser(item)
            }
        }
    }

    /**
     * System notice row: fires room callbacks by detailType, then shows the message with the
     * author's name colored and an avatar.
     */
    inner class NotificationViewHolder(private val binding: CommentNotiItemBinding) :
        LocalizedViewHolder<Comment>(binding) {

        override fun bind(context: Context, item: Comment) {
            super.bind(context, item)
            // Callbacks run inside bind, so they can run again whenever the row is rebound, for
            // example after scrolling, subject only to the checkIntoRoom check for ENTER_ROOM.
            if (item.detailType == RoomCommands.ENTER_ROOM) {
                // The duplicate check compares only userId with the last ENTER_ROOM item handled.
                if (!item.userId.equals(checkIntoRoom.userId)) {
                    onAddUserIntoRoom.invoke(item)
                    checkIntoRoom = item
                }
            } else if (item.detailType == RoomCommands.ACCEPT_JOIN_FAMILY) {
                onAddUserFamilyRoom.invoke(item)
            } else if (item.detailType == RoomCommands.MC_REMOVE_CONVERSATION_ROOM_CHAIR) {
                // The chair-removal callback fires only when the removed user is the signed-in
                // user.
                if (user.facebookId == item.userId) {
                    onMCRemoveChair.invoke(item)
                }
            }
            binding.lnNoti.setBackgroundResource(DrawableIds.bg_chat_box)
            binding.lnNoti.visibility = VISIBLE
            // Strangers get no tag action. Setting null clears any listener a recycled row still
            // holds.
            if (item.roomUserType != "STRANGER") {
                binding.lnNoti.setOnClickListener {
                    tagComment(item)
                }
            } else {
                binding.lnNoti.setOnClickListener(null)
            }
            binding.notiAvatar.setOnClickListener {
                showInfoUser(item)
            }
            Glide.with(context)
                .load(item.userProfile)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(DrawableIds.ic_no_singer)
                )
                .into(binding.notiAvatar)

            // The text and avatar visibility are set only when both userName and message are
            // non-null.
            item.userName?.let { itUserName ->
                item.message?.let { itMessage ->
                    val startIndex = itMessage.indexOf(itUserName, 0)

                    // indexOf is case-sensitive and finds the first occurrence of the name.
                    if (startIndex < 0) {
                        // Nếu không tìm thấy tên trong tin nhắn
                        val textComment = SpannableStringBuilder().apply {
                            val colorWhite = "#FFFFFF"
                            val whiteSpan = ForegroundColorSpan(Color.parseColor(colorWhite))
                            val start = length
                            append(item.message)
                            setSpan(whiteSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        binding.noti.text = textComment
                        // The avatar is hidden when the message does not contain the author's
                        // name.
                        binding.notiAvatar.visibility = GONE
                    } else {
                        val purple = "#E5BA2F"
                        val colorWhite = "#FFFFFF"

                        // The name is appended with a trailing space, and the rest of the message
                        // follows in the second color.
                        if (startIndex == 0) {
                            val messageAfterName = itMessage.removePrefix(itUserName)
                            val textComment = SpannableStringBuilder().apply {
                                val nameSpan = ForegroundColorSpan(Color.parseColor(purple))
                                val nameStart = length
                                append(item.userName + " ")
                                setSpan(nameSpan, nameStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                val afterSpan = ForegroundColorSpan(Color.parseColor(colorWhite))
                                val afterStart = length
                                append(messageAfterName)
                                setSpan(afterSpan, afterStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            binding.noti.text = textComment
                        } else {
                            // Name in the middle: the text before it, the name, then whatever
                            // follows. Example, "Hi Bob" with name "Bob": startIndex 3 and
                            // endIndex 6 equal the length, so the else branch builds "Hi " plus
                            // "Bob ".
                            val messageBeforeName = itMessage.substring(0, startIndex)
                            val endIndex = startIndex + itUserName.length

                            // The third part is added only when text remains after the name.
                            if (endIndex < itMessage.length) {
                                val messageAfterName = itMessage.substring(endIndex, itMessage.length)
                                val textComment = SpannableStringBuilder().apply {
                                    val beforeSpan = ForegroundColorSpan(Color.parseColor(colorWhite))
                                    val beforeStart = length
                                    append(messageBeforeName)
                                    setSpan(beforeSpan, beforeStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                    val nameSpan = ForegroundColorSpan(Color.parseColor(purple))
                                    val nameStart = length
                                    append(item.userName + " ")
                                    setSpan(nameSpan, nameStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                    val afterSpan = ForegroundColorSpan(Color.parseColor(colorWhite))
                                    val afterStart = length
                                    append(messageAfterName)
                                    setSpan(afterSpan, afterStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                                binding.noti.text = textComment
                            } else {
                                val textComment = SpannableStringBuilder().apply {
                                    val beforeSpan = ForegroundColorSpan(Color.parseColor(colorWhite))
                                    val beforeStart = length
                                    append(messageBeforeName)
                                    setSpan(beforeSpan, beforeStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                    val nameSpan = ForegroundColorSpan(Color.parseColor(purple))
                                    val nameStart = length
                                    append(item.userName + " ")
                                    setSpan(nameSpan, nameStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                                binding.noti.text = textComment
                            }
                        }
                        // The avatar shows whenever the name was found, wherever it sits.
                        binding.notiAvatar.visibility = VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Bulletin row: fires the same room callbacks as notifications and shows the name in the name
     * color followed by the message.
     */
    inner class BulletinViewHolder(private val binding: ItemCommentBulletinBinding) :
        LocalizedViewHolder<Comment>(binding) {

        @SuppressLint(value = ["ResourceAsColor"])
        override fun bind(context: Context, item: Comment) {
            super.bind(context, item)
            // This is the same dispatch as NotificationViewHolder, and it shares checkIntoRoom, so
            // an ENTER_ROOM handled by either row type is not repeated by the other for the same
            // user.
            if (item.detailType == RoomCommands.ENTER_ROOM) {
                if (!item.userId.equals(checkIntoRoom.userId)) {
                    onAddUserIntoRoom.invoke(item)
                    checkIntoRoom = item
                }
            } else if (item.detailType == RoomCommands.ACCEPT_JOIN_FAMILY) {
                onAddUserFamilyRoom.invoke(item)
            } else if (item.detailType == RoomCommands.MC_REMOVE_CONVERSATION_ROOM_CHAIR) {
                if (user.facebookId == item.userId) {
                    onMCRemoveChair.invoke(item)
                }
            }
            // Only the background is set here; visibility and click handlers come from the layout.
            binding.lnBulletin.setBackgroundResource(DrawableIds.bg_chat_box)

            item.userName?.let { itUserName ->
                item.message?.let { itMessage ->
                    val fullMessage = itUserName + itMessage
                    val startIndex = fullMessage.indexOf(itUserName, 0)

                    if (startIndex == 0) {
                        // removePrefix leaves exactly the original message. Example: "Bob" and "
                        // won" give "Bob won", with "Bob" in the name color.
                        val messageAfterName = fullMessage.removePrefix(itUserName)
                        val textComment = SpannableStringBuilder().apply {
                            val purple = "#E5BA2F"
                            val nameSpan = ForegroundColorSpan(Color.parseColor(purple))
                            val nameStart = length
                            append(item.userName)
                            setSpan(nameSpan, nameStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                            val white = "#FFFFFF"
                            val afterSpan = ForegroundColorSpan(Color.parseColor(white))
                            val afterStart = length
                            append(messageAfterName)
                            setSpan(afterSpan, afterStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        binding.bulletinContent.text = textComment
                    } else {
                        val messageBeforeName = fullMessage.substring(0, startIndex)
                        val endIndex = startIndex + itUserName.length

                        if (endIndex < fullMessage.length) {
                            val afterMessage = fullMessage.substring(endIndex, fullMessage.length)

                            val finalText = SpannableStringBuilder().apply {
                                val white = "#FFFFFF"
                                val beforeSpan = ForegroundColorSpan(Color.parseColor(white))
                                val beforeStart = length
                                append(messageBeforeName)
                                setSpan(beforeSpan, beforeStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                val purple = "#E5BA2F"
                                val nameSpan = ForegroundColorSpan(Color.parseColor(purple))
                                val nameStart = length
                                append(item.userName)
                                setSpan(nameSpan, nameStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                val afterSpan = ForegroundColorSpan(Color.parseColor(white))
                                val afterStart = length
                                append(afterMessage)
                                setSpan(afterSpan, afterStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            binding.bulletinContent.text = finalText
                        } else {
                            val finalText = SpannableStringBuilder().apply {
                                val white = "#FFFFFF"
                                val beforeSpan = ForegroundColorSpan(Color.parseColor(white))
                                val beforeStart = length
                                append(messageBeforeName)
                                setSpan(beforeSpan, beforeStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                                val purple = "#E5BA2F"
                                val nameSpan = ForegroundColorSpan(Color.parseColor(purple))
                                val nameStart = length
                                append(item.userName)
                                setSpan(nameSpan, nameStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                            binding.bulletinContent.text = finalText
                        }
                    }
                }
            }
        }
    }

    /**
     * Song-invite row: comment text plus song thumbnail, title, singer and a join button whose
     * state depends on the signed-in user.
     */
    inner class UserCommentViewHolder(private val binding: ItemCommentLiveDuetBinding) :
        LocalizedViewHolder<Comment>(binding) {

        @SuppressLint(value = ["ResourceAsColor", "UseCompatLoadingForDrawables"])
        override fun bind(context: Context, item: Comment) {
            super.bind(context, item)
            val ownerInfo = item.ownerInfo
            // The name comes from ownerInfo rather than the comment's userName.
            val nameUser = " " + ownerInfo.name?.let { it.trim().toString() }
            // These writes change the Comment object in the list itself, so showLevelVip, the
            // avatar load, tagComment and showInfoUser all read the owner's data.
            item.userId = ownerInfo.facebookId
            item.userProfile = ownerInfo.profileImageLink
            item.userLevel = ownerInfo.level.toInt()
            item.vipInfo = ownerInfo.vipInfo

            val icVip = binding.icVip
            val rlIcVip = binding.rlIcVip
            val tvLevelUser = binding.tvLevelUser
            val tvLevelUser1 = binding.tvLevelUser1
            val rlLevelUser1 = binding.rlLevelUser1
            val imgLevelUser1 = binding.imgLevelUser1
            val tvTypeUser = binding.tvTypeUser
            val rlIcRole = binding.rlIcRole
            val icRole = binding.icRole
            val wShowLV = showLevelVip(
                context,
                item,
                icVip,
                rlIcVip,
                tvLevelUser,
                tvLevelUser1,
                rlLevelUser1,
                imgLevelUser1,
                tvTypeUser,
                rlIcRole,
                icRole
            )

            Glide.with(context)
                .load(item.userProfile)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(DrawableIds.ic_no_singer))
                .into(binding.avatar)
            // CenterCrop runs before RoundedCorners, so the dp_3 corners are cut on the final
            // cropped bounds.
            Glide.with(context)
                .load(item.songInfo.thumbnailUrl)
                .apply(
                    RequestOptions().transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(context.resources.getDimension(DimenRes.dp_3).toInt())
                        )
                    ).diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .into(binding.thumbnailSong)
            binding.nameSong.text = item.songInfo.name
            binding.nameSinger.text = ownerInfo.name
            binding.lnTypeUser.visibility = VISIBLE
            if (item.colorCode != null) {
                val background = GradientDrawable()
                val strokeWidth = 2
                val roundRadius = 17
                val strokeColor: Int = Color.parseColor("#" + item.colorCode)
                val fillColor: Int = Color.parseColor("#33000000")
                background.setColor(fillColor)
                background.setStroke(strokeWidth, strokeColor)
                background.cornerRadius = roundRadius.toFloat()
                binding.rlComment.background = background
            } else {
                binding.rlComment.setBackgroundResource(DrawableIds.bg_chat_box)
            }
            if (item.colorCode != null) {
                Glide.with(context)
                    .load(item.resourceUrl)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(binding.iconComment)
                binding.iconComment.visibility = VISIBLE
            } else {
                binding.iconComment.visibility = INVISIBLE
            }
            // The listener is cleared first, so only the joinable branch below leaves the button
            // clickable.
            binding.btnJoinSong.setOnClickListener(null)
            // The owner sees the joined background with the invite text and no click action.
            if (user.facebookId == ownerInfo.facebookId) {
                binding.btnJoinSong.background = context.getDrawable(DrawableIds.bg_btn_joined_song)
                binding.tvJoinSong.text = context.getString(StringResources.btn_invite_song)
            } else {
                // available == false is false when available is null, so a missing flag counts as
                // available. Users already in partners cannot join again.
                if (item.available == false || (item.partners != null && item.partners!!.contains(user.facebookId))) {
                    binding.btnJoinSong.background = context.getDrawable(DrawableIds.bg_btn_joined_song)
                    binding.tvJoinSong.text = context.getString(StringResources.btn_join_song)
                } else {
                    binding.btnJoinSong.background = context.getDrawable(DrawableIds.bg_btn_join_song)
                    binding.tvJoinSong.text = context.getString(StringResources.btn_join_song)
                    binding.btnJoinSong.setOnClickListener {
                        onJoinLive.invoke(item)
                    }
                }
            }
            binding.rlComment.visibility = VISIBLE
            binding.nameUser.visibility = VISIBLE

            // The text is the owner name, a colon and the message, with the same name color and
            // indent as chat rows.
            val txtComment = "$nameUser: " + item.message
            val spannabletxtComment = SpannableStringBuilder(txtComment)
            val purple = "#E5BA2F"
            val indent = wShowLV

            spannabletxtComment.setSpan(
                ForegroundColorSpan(Color.parseColor(purple)),
                0,
                (nameUser + ":").length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannabletxtComment.setSpan(
                LeadingMarginSpan.Standard(indent, 0),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (item.vipInfo == null || item.vipInfo!!.vipLevel < 8) {
                CommonUtils.renderNameComment(
                    context,
                    txtComment,
                    item,
                    spannabletxtComment,
                    binding.nameUser,
                    R.array.name_comment
                )
            } else {
                CommonUtils.renderNameComment(
                    context,
                    txtComment,
                    item,
                    spannabletxtComment,
                    binding.nameUser,
                    R.array.red_2_yellow
                )
            }
            binding.nameUser.setOnClickListener {
                tagComment(item)
            }
            binding.avatar.setOnClickListener {
                showInfoUser(item)
            }
        }
    }

    /**
     * The roomType strings map to view-type ints; any other roomType falls through to COMMENT.
     */
    companion object {
        private const val COLOR_CHAT = "#FFFFFF"
        private const val COLOR_NAME = "#E5BA2F"
        private const val COLOR_TAG_NAME = "#F9A400"

        private const val GIFT = "GIFT"
        private const val NOTIFICATION = "NOTIFICATION"
        private const val LUCKYGIFT = "LUCKYGIFT"
        private const val BULLETIN = "BULLETIN"
        private const val INVITE_LIVE_DUET = "INVITE_LIVE_DUET"
        /**
         * These ints are the view types shared by getItemViewType and onCreateViewHolder, so both
         * must change together.
         */
        private const val COMMENTGIFT = 0
        private const val COMMENTNOTI = 1
        private const val COMMENTLUCKY = 2
        private const val COMMENT = 3
        private const val COMMENTBULLETIN = 4
        private const val COMMENTLIVEDUET = 5
        private const val STRANGER = "STRANGER"
    }

    /**
     * Stores the room and the new list, then announces one insertion at position. The list must
     * already contain the new item at that index.
     */
    fun addData(liveRoom: Room, arrayComment: List<Comment>, position: Int) {
        this.liveRoom = liveRoom
        this.arrayComment = arrayComment
        notifyItemInserted(position)
    }

    /**
     * The count comes from arrayComment, not from a list handed to the base adapter.
     */
    override fun getItemCount(): Int {
        return arrayComment.size
    }

    /**
     * A null or unknown roomType maps to the plain comment row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = arrayComment[position]

        return when (item.roomType) {
            GIFT -> COMMENTGIFT

            NOTIFICATION -> COMMENTNOTI

            LUCKYGIFT -> COMMENTLUCKY

            BULLETIN -> COMMENTBULLETIN

            INVITE_LIVE_DUET -> COMMENTLIVEDUET

            else -> COMMENT
        }
    }

    override fun onBindViewHolder(holder: LocalizedViewHolder<in Comment>, position: Int) {
        // Binding uses the base class's localeContext, not parent.context, so text comes from the
        // localized resources.
        holder.bind(localeContext!!, arrayComment[position])
    }

    /**
     * Each view type inflates its own binding with attachToRoot false, as RecyclerView attaches
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalizedViewHolder<Comment> {
        return when (viewType) {
            COMMENTGIFT -> {
                GiftViewHolder(
                    ItemCommentGiftBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )

            }

            COMMENTNOTI -> {
                NotificationViewHolder(
                    CommentNotiItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            COMMENTBULLETIN -> {
                BulletinViewHolder(
                    ItemCommentBulletinBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            COMMENTLIVEDUET -> {
                UserCommentViewHolder(
                    ItemCommentLiveDuetBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            COMMENTLUCKY -> {
                LuckyGiftViewHolder(
                    CommentLuckyItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            else -> {
                // COMMENT and any unmatched value get the plain chat row.
                CommentViewHolder(
                    CommentItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }

    }

    /**
     * Same contract as addData, but for one removal: the list passed in must no longer contain the
     * item.
     */
    fun removeData(liveRoom: Room, arrayComment: List<Comment>, position: Int) {
        this.liveRoom = liveRoom
        this.arrayComment = arrayComment
        notifyItemRemoved(position)
    }

    /**
     * Rebinds every row, so all callbacks in the notification and bulletin rows can run again.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(liveRoom: Room, arrayComment: List<Comment>) {
        this.liveRoom = liveRoom
        this.arrayComment = arrayComment
        notifyDataSetChanged()
    }

    /**
     * Marks one row changed so it is rebound with the new list's item at position.
     */
    fun updateData(liveRoom: Room, arrayComment: List<Comment>, position: Int) {
        this@CommentAdapter.liveRoom = liveRoom
        this@CommentAdapter.arrayComment = arrayComment
        notifyItemChanged(position)
    }


    /**
     * Given to the base adapter: rows match by idFirebase, and their contents count as equal when
     * Comment.equals holds.
     */
    class CommentDiffCallback : DiffUtil.ItemCallback<Comment>() {
        override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
            // Two comments with the same idFirebase count as the same row even when their text
            // differs.
            return oldItem.idFirebase == newItem.idFirebase
        }

        override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
            // Equality here is whatever Comment.equals defines; for a data class that means all
            // constructor properties match.
            return oldItem == newItem
        }
    }


}

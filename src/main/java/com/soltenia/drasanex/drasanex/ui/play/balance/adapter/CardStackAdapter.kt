/*
 * Binds account cards into a stacked card view. Each card shows its balance, its employee name, a
 * background picked by that name, and a title carrying the account state label. The adapter
 * inflates one layout per card and hands binding to the holder. The holder shows or hides its
 * content container as the stack animates a card into or out of selection.
 */
package com.soltenia.drasanex.drasanex.ui.play.balance.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.soltenia.drasanex.drasanex.R
import com.soltenia.drasanex.drasanex.ui.play.account.AccountActivity
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.AccountCard
import com.soltenia.drasanex.drasanex.ui.play.recharge.RechargeActivity
import com.soltenia.drasanex.drasanex.ui.play.widget.CardStackView
import com.soltenia.drasanex.drasanex.ui.play.widget.StackAdapter

/**
 * Gets its inflater and card data from StackAdapter; every view type gets the same layout, so
 * viewType is ignored.
 */
class CardStackAdapter(context: Context) : StackAdapter<AccountCard>(context) {

    override fun onCreateView(parent: ViewGroup, viewType: Int): CardStackView.ViewHolder {
        val view: View = layoutInflater.inflate(R.layout.list_card_item_larger_header, parent, false)
        return CardViewHolder(view)
    }

    /**
     * A holder of any other type, or a null holder, falls through the when and is left unbound.
     */
    override fun bindView(data: AccountCard?, position: Int, holder: CardStackView.ViewHolder?) {
        when (holder) {
            is CardViewHolder -> {
                holder.onBind(data, position, holder.context)
            }
        }
    }

    /**
     * Looks up its child views once, at construction, so each bind only sets values and listeners.
     */
    class CardViewHolder(view: View) : CardStackView.ViewHolder(view) {
        private val mLayout: View = view.findViewById(R.id.frame_list_card_item)
        var mContainerContent: View =
            view.findViewById(R.id.container_list_content)
        private val mTvAccount: View = view.findViewById(R.id.tv_account)
        private val mTvRecharge: View = view.findViewById(R.id.tv_recharge)
        var mTitle: TextView? = view.findViewById(R.id.title)
        var mIcon: ImageView? = view.findViewById(R.id.bg)
        var tvBalance: TextView? = view.findViewById(R.id.tv_balance)
        var tvEmp: TextView? = view.findViewById(R.id.tv_emp)

        /**
         * Expanding shows the content container; collapsing uses GONE, so the container takes no
         * space in the card.
         */
        override fun onItemExpand(b: Boolean) {
            mContainerContent.visibility = if (b) View.VISIBLE else View.GONE
        }

        fun onBind(data: AccountCard?, position: Int, context: Context) {
            // accountFee is turned into a Double and formatted by AccountCard.formatMoneyDi100; a
            // null card or a null fee sets the text to null.
            tvBalance?.text = data?.accountFee?.let { AccountCard.formatMoneyDi100(it.toDouble()) }
            tvEmp?.text = data?.empName
            // The lookup keys on the exact empName; a name absent from the map, or a null card,
            // yields null and clears the image.
            val cardBackgroundIcon = mCardBackgroundRes[data?.empName]
            mIcon?.apply {
                setImageDrawable(cardBackgroundIcon?.run { context.getDrawable(this) })
            }

            // Listeners are replaced on every bind, so a click opens the screen with the card
            // bound now, not one from an earlier bind of a reused holder.
            mTvAccount.setOnClickListener {
                AccountActivity.start(context, data)
            }
            mTvRecharge.setOnClickListener {
                RechargeActivity.start(context, data)
            }

            // The state label sits inside the parentheses; for a state outside 1..10 the
            // parentheses are left empty.
            mTitle?.text = "我的钱包(${getTitle(data)})"
        }

        /**
         * Maps accountState through toInt to one of ten fixed labels; for example, state 3 gives
         * the third label, while null or 11 gives an empty string.
         */
        private fun getTitle(data: AccountCard?):String {
            return when(data?.accountState?.toInt()){
                1-> "正常"
                2-> "挂失"
                3-> "退卡"
                4-> "报损"
                5-> "解挂"
                6-> "发卡不成功"
                7-> "未发卡"
                8-> "销卡"
                9-> "冻结"
                10-> "解冻"
                else -> ""
            }
        }

        /**
         * Only two cases change visibility: state 0 heading toward selection expands, and state 1
         * heading away from selection collapses; every other pair leaves the container as it is.
         */
        override fun onAnimationStateChange(state: Int, willBeSelect: Boolean) {
            super.onAnimationStateChange(state, willBeSelect)
            if (state == 0 && willBeSelect) {
                onItemExpand(true)
            }
            if (state == 1 && !willBeSelect) {
                onItemExpand(false)
            }
        }
    }
    /**
     * Shared by all holders; maps five empName values to card background drawables.
     */
    companion object {
        val mCardBackgroundRes = mapOf(
                "黄花园区" to R.drawable.consume_hh,
                "星沙园区" to R.drawable.consume_xs,
                "榔梨园区" to R.drawable.consume_ll,
                "浏阳园区" to R.drawable.consume_ly,
                "湘潭园区" to R.drawable.consume_xt)
    }
}

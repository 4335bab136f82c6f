/*
 * Builds the recharge screen through data binding. Back closes it, and tapping the menu row flips
 * the checkbox. Each edit of the amount field is copied into the inputMoney view. The companion's
 * start helper launches the screen with a plain intent.
 */
package com.soltenia.drasanex.drasanex.ui.play.recharge

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.text.Editable
import android.text.TextWatcher
import com.soltenia.drasanex.commons.base.BaseActivity
import com.soltenia.drasanex.drasanex.R
import com.soltenia.drasanex.drasanex.databinding.ActivityRechargeBinding
import com.soltenia.drasanex.drasanex.ui.play.balance.api.response.AccountCard

class RechargeActivity : BaseActivity() {
    /**
     * This is set in initView and then read with !!, so nothing may touch it before initView runs.
     */
    private var binding :ActivityRechargeBinding? = null
    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recharge)

        binding!!.ivBack.setOnClickListener { finish() }
        binding!!.menuZhongxin.setOnClickListener { binding!!.checkBox.isChecked = !binding!!.checkBox.isChecked  }

        binding!!.rechargeMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Copies the field's whole current text on every change, so the display follows
                // typing, deletions and an emptied field alike.
                binding!!.inputMoney.text = s

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, data: AccountCard?) {
            val starter = Intent(context, RechargeActivity::class.java)
            context.startActivity(starter)
        }
    }
}

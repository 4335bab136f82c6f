/*
 * Shows the end-of-live summary screen: the room topic, the viewer count and the total live time
 * worked out from two timestamp strings. The companion starter puts these values into Intent
 * extras, and initView reads them back under the same keys. It then parses the start and end
 * times, splits the gap into days, hours, minutes and seconds, and fills the bound views. The
 * finish button closes the screen.
 */
package com.evtetia.chatmodel.ui.group

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.view.View

import com.drasanex.cameralibrary.util.LogUtil
import com.evtetia.chatmodel.R
import com.evtetia.chatmodel.base.BaseUserInfoActivity
import com.evtetia.chatmodel.databinding.ActivityGroupLiveEndBinding

import java.text.SimpleDateFormat

class GroupLiveEndActivity : BaseUserInfoActivity(), View.OnClickListener {

    var binding: ActivityGroupLiveEndBinding? = null

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_live_end)

        // These keys must match the ones set in starLiveActivity; if userOnline is missing, the
        // count shows 0.
        val roomSub = intent.getStringExtra("roomSub")
        val userOnline = intent.getIntExtra("userOnline", 0)

        val startTime = intent.getStringExtra("startTime")
        val endTime = intent.getStringExtra("endTime")

        LogUtil.i("dev", "startTime:$startTime")
        LogUtil.i("dev", "endTime:$endTime")

        // A null or badly formatted time throws inside this block and is swallowed. The duration
        // text then stays at its layout default, while topic, viewers and the click listener below
        // are still set.
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val start = dateFormat.parse(startTime)
            val end = dateFormat.parse(endTime)
            val diff = end.time - start.time
            // Each unit takes what is left after the larger units are removed. For example, a diff
            // of 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
            val days = diff / (1000 * 60 * 60 * 24)
            val hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
            val minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60)
            val second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000

            LogUtil.i("dev", "diff:$diff")
            LogUtil.i("dev", "days:$days")
            LogUtil.i("dev", "hours:$hours")
            LogUtil.i("dev", "minutes:$minutes")
            LogUtil.i("dev", "second:$second")

            // Zero units are left out, so exactly 3 minutes gives "3分". A gap under one second
            // leaves the string empty, and only the label is shown.
            val sb = StringBuffer()
            if(days > 0){
                sb.append(days.toString() + "天")
            }
            if(hours > 0){
                sb.append(hours.toString() + "时")
            }
            if(minutes > 0){
                sb.append(minutes.toString() + "分")
            }
            if(second > 0){
                sb.append(second.toString() + "秒")
            }
            binding!!.tvLiveTime.text = "总时长：$sb"
        } catch (e: Exception) {

        }

        binding!!.tvLiveTopic.text = roomSub
        binding!!.tvLiveUsers.text = "观众数：" + userOnline
        binding!!.tvFinish.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_finish -> finish()
        }
    }

    companion object {

        @JvmStatic
        fun starLiveActivity(context: Context, roomSub: String?, userOnline: Int, startTime: String?, endTime: String?) {
            val intent = Intent(context, GroupLiveEndActivity::class.java)
            // NEW_TASK lets this be started from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("roomSub", roomSub)
            intent.putExtra("userOnline", userOnline)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            context.startActivity(intent)
        }
    }
}

/*
 * Screen for one sent group message: it shows the sender, a text version of the content, and the
 * send time, then two tabs with read and unread member counts. initData reads the message and its
 * type from the intent extras. It fills the header, sets the tab labels, builds the read and
 * unread member lists from the group's stored member records, and then shows the read tab. Each
 * tab's fragment reads its list back through getReadMembers or getUnreadMembers. showFragment
 * tracks the tab on screen so a tap on that same tab does nothing.
 */
package com.evtetia.chatmodel.ui.message;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.bean.message.MessageBean;
import com.evtetia.chatmodel.databinding.ActivityMsgDetailBinding;
import com.evtetia.chatmodel.db.MucInfo;
import com.evtetia.chatmodel.db.MucUser;
import com.evtetia.chatmodel.utils.SmileUtils;
import com.evtetia.chatmodel.view.spannable.SpannableClickable;
import com.evtetia.chatmodel.view.spannable.SpannableUtil;
import com.soltenia.drasanex.commons.base.BaseMvpActivity;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.mvp.factory.CreatePresenter;
import com.soltenia.drasanex.commons.utils.L;
import com.soltenia.drasanex.commons.utils.StringUtils;
import com.soltenia.drasanex.commons.utils.TDevice;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

@CreatePresenter(MessageDetailPresenter.class)
public class MessageDetailActivity extends BaseMvpActivity<MessageDetailView, MessageDetailPresenter> implements MessageDetailView {
    private ActivityMsgDetailBinding ui;
    private MessageBean bean;

    /**
     * Tab ids: LEFT is the read list and RIGHT is the unread list; each constant name is also used
     * as its fragment tag.
     */
    public enum EReadTabs {
        LEFT(0),
        RIGHT(1);
        public final int value;

        EReadTabs(int value) {
            this.value = value;
        }

        /**
         * Linear scan over both constants; any int other than 0 or 1 throws
         * IllegalArgumentException.
         */
        public static EReadTabs fromInt(int value) {
            EReadTabs result = null;
            for (EReadTabs item : values()) {
                if (item.value == value) {
                    result = item;
                    break;
                }
            }
            if (result == null) {
                throw new IllegalArgumentException("ELoginTabs - fromInt");
            }
            return result;
        }
    }

    private String mucId;
    private int msgType;
    /**
     * These two lists are created once and then cleared and refilled, never replaced, because the
     * fragment adapters hold these same list objects.
     */
    private List<Muc.MucMemberItem> readMembers;
    private List<Muc.MucMemberItem> unreadMembers;

    private Fragment mCurrentFragment;
    private EReadTabs mCurrentTab;

    /**
     * The extra keys "data" and "magType" must match the keys that initData reads back.
     */
    public static void startActivity(Context context, MessageBean data, int magType) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        bundle.putInt("magType", magType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Sets the content view and binding; initData relies on ui being set here.
        ui = DataBindingUtil.setContentView(this, R.layout.activity_msg_detail);
        initBackButton(ui.toolbar, false);
        ui.toolbar.setTitleText(getString(R.string.detail_of_message));
        ui.toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        bean = getIntent().getParcelableExtra("data");
        // The type defaults to 0 when the extra is missing, so the raw content is shown.
        msgType = getIntent().getIntExtra("magType", 0);

        // With no message extra the screen stays empty: no tabs, lists or fragment.
        if (bean != null) {
            ui.tvName.setText(bean.getNick());

            // Types 0 and 10 show the message text itself, while each listed type shows a fixed
            // label string. A type not listed here, such as 12, leaves the content view untouched.
            if (msgType == 0) {
                initText(ui.tvContent, bean.getContent());
            } else if (msgType == 1) {
                initText(ui.tvContent, getString(R.string.img_message));
            } else if (msgType == 2) {
                initText(ui.tvContent, getString(R.string.voice_message));
            } else if (msgType == 3) {
                initText(ui.tvContent, getString(R.string.vedio_message));
            } else if (msgType == 4) {
                initText(ui.tvContent, getString(R.string.map_message));
            } else if (msgType == 6) {
                initText(ui.tvContent, getString(R.string.face_message));
            } else if (msgType == 5) {
                initText(ui.tvContent, getString(R.string.vote_message));
            } else if (msgType == 7) {
                initText(ui.tvContent, getString(R.string.contact_message));
            } else if (msgType == 8) {
                initText(ui.tvContent, getString(R.string.notice_message));
            } else if (msgType == 9) {
                initText(ui.tvContent, getString(R.string.card_message));
            } else if (msgType == 10) {
                initText(ui.tvContent, bean.getContent());
            } else if (msgType == 11) {
                initText(ui.tvContent, getString(R.string.multiple_message));
            } else if (msgType == 16) {
                initText(ui.tvContent, getString(R.string.vediocall_message));
            } else if (msgType == 17) {
                initText(ui.tvContent, getString(R.string.voicecall_message));
            }

            ui.tvTime.setText(StringUtils.friendly_time3(new Date(bean.getTime())));

            // The order matters: initTab sets the labels and tap handlers, loadReadedMembers fills
            // the lists the fragments read, and only then does showFragment create the first
            // fragment.
            initTab();

            loadReadedMembers();

            showFragment(EReadTabs.LEFT);
        }
    }

    private void initText(TextView tv_msg, String string) {
        if (!TextUtils.isEmpty(string)) {
            Matcher matcher1 = StringUtils.URL1.matcher(string);
            SpannableStringBuilder spannBuilder = new SpannableStringBuilder();
            Spannable span;
            if (matcher1.find()) {
                String linkStr = string.substring(matcher1.start(), matcher1.end());
                spannBuilder.append(string.substring(0, matcher1.start()));
                spannBuilder.append(setClickableSpan(linkStr));
                spannBuilder.append(string.substring(matcher1.end()));
                span = SpannableUtil.getAtText(SmileUtils.getSmiledText(ContextHelper.getContext(), spannBuilder, (int) TDevice.dpToPixel(14)));
            } else {
                span = SmileUtils.getSmiledText(ContextHelper.getContext(), string, (int) TDevice.dpToPixel(14));
            }
            tv_msg.setText(span);
        }
    }

    /**
     * The span covers the whole string, and a tap opens it with ACTION_VIEW. The intent carries
     * this app's package name under Browser.EXTRA_APPLICATION_ID.
     */
    public SpannableString setClickableSpan(String textStr) {
        SpannableString subjectSpanText = new SpannableString(textStr);
        subjectSpanText.setSpan(new SpannableClickable() {
                                    @Override
                                    public void onClick(View widget) {
                                        L.i("ChatRowText:setClickableSpan--onclick");
                                        Uri uri = Uri.parse(textStr);
                                        Context context = widget.getContext();
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                                        context.startActivity(intent);
                                    }
                                }
                , 0, subjectSpanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    private void initTab() {
        // Takes the group member count minus one. loadReadedMembers likewise drops the current
        // user from the unread list.
        int totalMember = MucInfo.getMucMemberCount(bean.getTo()) - 1;
        List<String> readedUsers = bean.getReadedUserList();
        // Example: 10 members and 3 readers give "3" plus the some_read label and "6" plus the
        // some_unread label. A null or empty reader list gives 0 read and 9 unread.
        if (readedUsers != null && readedUsers.size() > 0) {
            int size = readedUsers.size();
            ui.tvLeft.setText(size + getString(R.string.some_read));
            ui.tvRight.setText((totalMember - size) + getString(R.string.some_unread));
        } else {
            ui.tvLeft.setText("0" + getString(R.string.some_read));
            ui.tvRight.setText(totalMember + getString(R.string.some_unread));
        }

        ui.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab already shown is ignored, so the fragment is not replaced
                // again.
                if (mCurrentTab != EReadTabs.LEFT) {
                    showFragment(EReadTabs.LEFT);
                }
            }
        });

        ui.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTab != EReadTabs.RIGHT) {
                    showFragment(EReadTabs.RIGHT);
                }
            }
        });
    }

    /**
     * Clearing instead of reallocating keeps the list objects the adapters already hold. The order
     * of steps: look up each reader id, add any found member to the read list and remove it from
     * the group list, remove the current user, and the rest are unread. A reader id with no stored
     * member is skipped. A duplicate id adds that member twice.
     */
    public void loadReadedMembers() {
        List<String> readedUsers = bean.getReadedUserList();
        if (readMembers == null) {
            readMembers = new ArrayList<>();
        } else {
            readMembers.clear();
        }
        if (unreadMembers == null) {
            unreadMembers = new ArrayList<>();
        } else {
            unreadMembers.clear();
        }

        mucId = bean.getTo();
        List<Muc.MucMemberItem> members = MucInfo.selectMucMemberItem(ContextHelper.getContext(), mucId);
        if (readedUsers != null && readedUsers.size() > 0) {
            int size = readedUsers.size();
            for (int i = 0; i < size; i++) {
                Muc.MucMemberItem mucMemberItem = MucUser.selectUserById(ContextHelper.getContext(), mucId, readedUsers.get(i));
                if (mucMemberItem != null) {
                    readMembers.add(mucMemberItem);
                    // Removal depends on MucMemberItem equality between records from the two
                    // separate lookups.
                    members.remove(mucMemberItem);
                }
            }
        }
        Muc.MucMemberItem myInfo = MucUser.selectUserById(ContextHelper.getContext(), mucId, UserInfoRepository.getUserId());
        // If the current user has no stored record, myInfo is null and no member is removed.
        members.remove(myInfo);
        unreadMembers.addAll(members);
    }

    public List<Muc.MucMemberItem> getReadMembers() {
        return readMembers;
    }

    public List<Muc.MucMemberItem> getUnreadMembers() {
        return unreadMembers;
    }

    private void showFragment(EReadTabs readedTab) {
        FragmentManager fm = getSupportFragmentManager();
        // Reuses a fragment already registered under the tab's constant name and only creates one
        // when none is found.
        Fragment newFragment = fm.findFragmentByTag(readedTab.toString());
        if (newFragment == null) {
            newFragment = createFragment(readedTab);
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_content, newFragment, readedTab.toString());
        transaction.attach(newFragment);
        // commitAllowingStateLoss lets the switch go ahead even after the activity state has been
        // saved.
        transaction.commitAllowingStateLoss();
        mCurrentTab = readedTab;
        setCurrentFragment(newFragment);
        // The tab on screen gets blue text and the other tab gets black.
        if (readedTab == EReadTabs.LEFT) {
            ui.tvRight.setTextColor(ContextHelper.getColor(R.color.black));
            ui.tvLeft.setTextColor(ContextHelper.getColor(R.color.blue));
        } else {
            ui.tvLeft.setTextColor(ContextHelper.getColor(R.color.black));
            ui.tvRight.setTextColor(ContextHelper.getColor(R.color.blue));
        }
    }

    private Fragment createFragment(EReadTabs readedTab) {
        switch (readedTab) {
            case LEFT:
                return new FragmentReadedList();
            case RIGHT:
                return new FragmentUnreadedList();
            default:
                break;
        }
        return null;
    }

    private void setCurrentFragment(Fragment fragment) {
        this.mCurrentFragment = fragment;
    }
}

/*
 * Shows a full-screen comment dialog with a text field, a send button and a list of
 * LiveMessageBean rows. onCreate inflates the layout and builds an adapter that reads the message
 * field on every bind and count. It also hands the send button the listener given to the
 * constructor. setMessage swaps that list and scrolls to its end. A keyboard listener closes the
 * dialog when the soft keyboard hides, and dismiss() tears that listener down so show() can create
 * a fresh one each time the dialog reopens; taps on the root layout and the edit field's
 * keyboard-hide callback also close it.
 */
package com.valvavio.avchatkit.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.bean.LiveMessageBean;
import com.valvavio.avchatkit.common.log.LogUtil;
import com.valvavio.avchatkit.view.KeyboardChangeListener;
import com.valvavio.avchatkit.view.RecycleViewCustomer;
import com.valvavio.avchatkit.view.TextEditTextView;
import com.evtetia.chatmodel.adapter.AbstractRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：评论弹窗
 */
public class EdittextCommentDialog extends Dialog {
    private ImageView image_send;
    private TextView txt_cover;
    private TextView txt_more_text;
    private ConstraintLayout linear_view;
    private TextEditTextView edit_content;
    /**
     * Backing list for the adapter, looked up at bind and count time; setMessage replaces the
     * reference, so the adapter follows the latest list without being rebuilt.
     */
    List<LiveMessageBean> message = new ArrayList<>();
    /**
     * Set only by the listener constructor and attached to the send button in onCreate.
     */
    private View.OnClickListener listener;
    AbstractRecyclerAdapter<LiveMessageBean> abstractRecyclerAdapter;
    LinearLayoutManager linearLayoutManager;
    RecycleViewCustomer rvLiveMessage;
    /**
     * Null between a dismiss() and the next show(); show() recreates it whenever it finds null
     * here.
     */
    KeyboardChangeListener keyboardChangeListener;

    /**
     * Delegates to the theme constructor with the no-background style, then stores listener for
     * onCreate to hand to the send button.
     */
    public EdittextCommentDialog(Context context, View.OnClickListener listener) {
        this(context, R.style.Dialog_nobg);
        setCanceledOnTouchOutside(true);
        this.listener = listener;
    }

    /**
     * Used on its own, this leaves listener null, so the send button gets no click handler.
     */
    public EdittextCommentDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // On the first show, super.show() has already run onCreate, which attached a listener, so
        // this check prevents a second one.
        if (keyboardChangeListener == null) {
            attachKeyboardListener();
        }
        // The window fills the screen with no decor padding, so the root layout covers it and taps
        // on its empty area reach the root's dismiss handler.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
//设置窗口的对齐方式
        layoutParams.gravity = Gravity.CENTER;
//设置窗口的宽度。为填满全屏
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
//设置窗口的高度
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
//去掉装饰视图的内边距
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
//将修改后的参数设置给dialog
        getWindow().setAttributes(layoutParams);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_newapp_keyword);
        // Created here, and again by show() after dismiss() has destroyed it.
        attachKeyboardListener();
        edit_content = findViewById(R.id.edit_content);
        linear_view = findViewById(R.id.rl_dialog);
        image_send = findViewById(R.id.image_send);
        rvLiveMessage = findViewById(R.id.rv_live_message);
        // Row adapter over the message field; it reads the list when binding instead of keeping
        // its own copy.
        abstractRecyclerAdapter = new AbstractRecyclerAdapter<LiveMessageBean>(getContext()) {
            @Override
            public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                MessageHolder messageHolder = new MessageHolder(View.inflate(mContext,
                        com.evtetia.chatmodel.R.layout.item_live_message, null));
                return messageHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                MessageHolder holder1 = (MessageHolder) holder;
                // Each row shows the content and sender name of the bean at the same position.
                holder1.tvSendMessage.setText(message.get(position).getSendContent());
                holder1.tvSendName.setText(message.get(position).getSendName());
            }

            @Override
            public int getItemCount() {
                return message.size();
            }

            @Override
            public void setItemClickListener(AbstractRecyclerAdapter.OnItemClickListener mItemClickListener) {
                super.setItemClickListener(mItemClickListener);
            }

            class MessageHolder extends RecyclerView.ViewHolder {
                TextView tvSendName, tvSendMessage;

                public MessageHolder(View itemView) {
                    super(itemView);
                    tvSendName = itemView.findViewById(R.id.tv_live_send_name);
                    tvSendMessage = itemView.findViewById(R.id.tv_live_send_msg);
                }
            }
        };
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvLiveMessage.setLayoutManager(linearLayoutManager);
        rvLiveMessage.setAdapter(abstractRecyclerAdapter);
        image_send.setOnClickListener(listener);
        // A tap on the full-screen root layout closes the dialog.
        linear_view.setOnClickListener(v -> dismiss());
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The edit view's keyboard-hide callback closes the dialog too, alongside the keyboard
        // listener.
        edit_content.setOnKeyBoardHideListener((keyCode, event) -> dismiss());

    }

    /**
     * Binds a KeyboardChangeListener to this dialog; a hide report (isShow false) dismisses the
     * dialog, a show report is only logged, and keyboardHeight is not used.
     */
    private void attachKeyboardListener() {
        keyboardChangeListener = KeyboardChangeListener.create(this);
        keyboardChangeListener.setKeyboardListener((isShow, keyboardHeight) -> {
            LogUtil.i("zy", "====================");
            if (isShow) {
                LogUtil.i("zy", "软键盘弹起");
            } else {
                LogUtil.i("zy", "软键盘隐藏");
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        // dismiss() can be reached from the root tap, the key handler and the keyboard listener,
        // and destroy() runs only on the first call after each show().
        if (keyboardChangeListener != null) {
            keyboardChangeListener.destroy();
            keyboardChangeListener = null;
        }
        super.dismiss();
    }

    public TextView getTxt_more_text() {
        return txt_more_text;
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    public EditText getEdit_content() {
        return edit_content;
    }

    /**
     * Returns the typed text without surrounding whitespace, e.g. "  hi " becomes "hi" and blank
     * input becomes empty; needs onCreate to have run, since edit_content is assigned there.
     */
    public String getContentText() {
        return edit_content.getText().toString().trim();
    }


    /**
     * The view is made focusable and focused before showSoftInput, because the input method
     * attaches to the focused view; before onCreate edit_content is null and nothing happens.
     */
    public void showKeyboard(Context context) {
        if (edit_content != null) {
            edit_content.setFocusable(true);
            edit_content.setFocusableInTouchMode(true);
            edit_content.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(edit_content, 0);
        }
    }


    /**
     * Hides the keyboard through the edit field's window token; does nothing while edit_content is
     * still null.
     */
    public void hideKeyboard(Context context) {
        if (edit_content != null) {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(edit_content.getWindowToken(), 0);
        }

    }

    /**
     * Replaces any existing filters with one length cap, e.g. 50 stops input at 50 characters;
     * call only after the dialog has been created, since edit_content is assigned in onCreate.
     */
    public void setMaxLength(int maxLength) {
        edit_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setHint(String hintStr) {
        edit_content.setHint(hintStr);
    }

    /**
     * Before onCreate both checks fail and the list is only stored, then drawn once the adapter is
     * built; after creation the adapter refreshes and the view scrolls to the last item, index
     * size - 1.
     */
    public void setMessage(List<LiveMessageBean> message) {
        this.message = message;
        if (abstractRecyclerAdapter != null) {
            abstractRecyclerAdapter.notifyDataSetChanged();
        }
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(abstractRecyclerAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        }
    }
}

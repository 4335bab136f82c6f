/*
 * Minimal screen that only runs the superclass lifecycle and inflates the message review detail
 * layout, with no further behaviour.
 */
package com.evtetia.chatmodel.ui.message_review;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evtetia.chatmodel.R;

public class MessageReviewDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_review_detail);
    }
}

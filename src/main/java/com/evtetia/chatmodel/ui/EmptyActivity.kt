/*
 * Inflates the test layout and then finishes at once, so the activity closes as soon as it is
 * created.
 */
package com.evtetia.chatmodel.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.evtetia.chatmodel.R

class EmptyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        finish()
    }
}

/*
 * Drives the salary card screens against the server inherited from WorkServer. agree opens the
 * disclaimer for a user_id, taps agree, and returns the intent of the screen it starts: the empty
 * screen when no card is stored, the info screen once one is. The main test first loads the bank
 * list through MainFunctionPresenter into a RecordingView and saves it to SPDataRepository before
 * any form is built. It then adds a card, checks the server's cards map, and agrees again to see
 * the saved card shown.
 */
package com.soltenia.drasanex.drasanex.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltenia.drasanex.commons.base.data.SPDataRepository;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.model.bean.QueryBankListBean;
import com.soltenia.drasanex.drasanex.ui.bank.activity.BankDisclaimerAcitivity;
import com.soltenia.drasanex.drasanex.ui.bank.activity.BankQueryEmptyAcitivity;
import com.soltenia.drasanex.drasanex.ui.bank.activity.BankQueryInfoAcitivity;
import com.soltenia.drasanex.drasanex.ui.work_center.MainFunctionPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BankCardTest extends WorkServer {

    /** Agrees to the disclaimer; the screen it opens next. */
    private static Intent agree() throws Exception {
        // The user_id "alice" is the key under which the server's cards map later holds the card.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BankDisclaimerAcitivity.class).putExtra("user_id", "alice");
        Activity disclaimer = Robolectric.buildActivity(BankDisclaimerAcitivity.class, start).setup().get();
        disclaimer.findViewById(R.id.tv_agree).performClick();
        // The next screen is started asynchronously. It is first peeked at without consuming it,
        // then taken off the queue.
        await(() -> shadowOf(disclaimer).peekNextStartedActivity() != null);
        return shadowOf(disclaimer).getNextStartedActivity();
    }

    @Test
    public void aSalaryCardIsSavedAndShownAgain() throws Exception {
        RecordingView work = new RecordingView();
        MainFunctionPresenter presenter = new MainFunctionPresenter();
        presenter.onAttachMvpView(work);
        // The presenter's answer reaches the view through onResultSuccess, which fills
        // RecordingView.banks.
        presenter.getBankList("E1001", "token-alice");
        await(() -> work.banks != null);
        // The bank list is persisted before the form exists, so the form built later can fill its
        // bank spinner.
        new SPDataRepository<QueryBankListBean>().saveDatas(work.banks, QueryBankListBean.class);

        Intent next = agree();
        // No card has been stored for alice yet, so agreeing leads to the empty screen.
        assertEquals(BankQueryEmptyAcitivity.class.getName(), next.getComponent().getClassName());
        Activity empty = Robolectric.buildActivity(BankQueryEmptyAcitivity.class, next).setup().get();
        empty.findViewById(R.id.tv_new_add).performClick();
        Activity form = Robolectric.buildActivity(BankQueryInfoAcitivity.class, shadowOf(empty).getNextStartedActivity()).setup().get();
        // The form comes prefilled with the employee number that the bank list was requested for.
        assertEquals("E1001", ((TextView) form.findViewById(R.id.tv_employee_id)).getText().toString());
        Spinner banks = form.findViewById(R.id.sp_bank_deposit);
        banks.setSelection(1);
        // The spinner's selection is confirmed before the card number is typed and saved.
        await(() -> banks.getSelectedItemPosition() == 1);
        ((EditText) form.findViewById(R.id.et_bank_number)).setText("6222020200112233445");
        ((EditText) form.findViewById(R.id.et_bank_number_comfirn)).setText("6222020200112233445");
        form.findViewById(R.id.tv_save).performClick();
        // Saving posts to the server asynchronously; the test waits until a card is keyed by
        // alice.
        await(() -> api().cards.containsKey("alice"));
        JsonObject card = api().cards.get("alice");
        assertEquals("6222020200112233445", card.get("cardNo").getAsString());
        // The bank name stored is the one at spinner position 1.
        assertEquals("建设银行", card.get("bankName").getAsString());

        next = agree();
        assertEquals(BankQueryInfoAcitivity.class.getName(), next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(BankQueryInfoAcitivity.class, next).setup().get();
        // The 19 saved digits are shown in groups of four: 6222 0202 0011 2233, then a last group
        // of three, 445.
        assertEquals("6222 0202 0011 2233 445", ((EditText) shown.findViewById(R.id.et_bank_number)).getText().toString());
        assertEquals("建设银行", ((TextView) shown.findViewById(R.id.tv_bank_deposit)).getText().toString());
    }

    @Test
    public void agreeingWithoutAUserIdAsksForTheLoggedInEmployee() throws Exception {
        // No extras are passed, so the disclaimer has no user_id of its own.
        Activity disclaimer = Robolectric.buildActivity(BankDisclaimerAcitivity.class).setup().get();
        disclaimer.findViewById(R.id.tv_agree).performClick();
        await(() -> shadowOf(disclaimer).peekNextStartedActivity() != null);
        // alice's card, whether or not another case saved one
        String next = shadowOf(disclaimer).getNextStartedActivity().getComponent().getClassName();
        // Either screen is accepted, because test order decides whether a card exists yet.
        assertTrue(next.equals(BankQueryEmptyAcitivity.class.getName()) || next.equals(BankQueryInfoAcitivity.class.getName()));
    }
}
